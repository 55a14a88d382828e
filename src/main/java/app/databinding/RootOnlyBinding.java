/*
 * Exposes only the root ConstraintLayout, for layouts that need no other view references.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class RootOnlyBinding implements RootBinding {

    public final ConstraintLayout rootView;

    public RootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
