/*
 * Wraps a layout that only needs its button exposed; the reference is set once in the constructor
 * and never changes.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonOnlyBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton compatButton;

    public ButtonOnlyBinding(ConstraintLayout rootView, AppCompatButton compatButton) {
        this.rootView = rootView;
        this.compatButton = compatButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
