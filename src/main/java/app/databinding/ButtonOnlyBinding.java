/*
 * Wraps a layout that only needs its button exposed; the reference is set once in the constructor
 * and never changes.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class ButtonOnlyBinding implements RootBinding {

    public final AppCompatButton compatButton;

    public ButtonOnlyBinding(ConstraintLayout rootView, AppCompatButton compatButton) {
        this.compatButton = compatButton;
    }
}
