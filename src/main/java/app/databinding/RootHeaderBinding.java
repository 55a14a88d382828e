/*
 * Holds the root ConstraintLayout of a header layout together with the binding for its nested
 * toolbar and title.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class RootHeaderBinding implements RootBinding {

    public final ConstraintLayout rootView;
    public final ToolbarTitleBinding toolbarTitle;

    public RootHeaderBinding(ConstraintLayout rootView, ToolbarTitleBinding toolbarTitle) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
    }
}
