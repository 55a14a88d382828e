/*
 * Holds a layout's button and image view, each set once in the constructor and exposed as a final
 * field so callers reach them directly.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonIconBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton compatButton;
    public final ImageView compatImageView;

    public ButtonIconBinding(ConstraintLayout rootView, AppCompatButton compatButton, ImageView compatImageView) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.compatImageView = compatImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
