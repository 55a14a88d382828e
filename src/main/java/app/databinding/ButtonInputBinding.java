/*
 * Holds a layout's button and one second view under textInputEditText. The field is typed as View
 * so that either constructor can fill it: one takes an ImageView, the other a TextInputEditText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ButtonInputBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton compatButton;
    /**
     * Callers must cast this to the view type the chosen constructor stored.
     */
    public final View textInputEditText;

    public ButtonInputBinding(ConstraintLayout rootView, AppCompatButton compatButton, ImageView imageView) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.textInputEditText = imageView;
    }

    public ButtonInputBinding(ConstraintLayout rootView, AppCompatButton compatButton, TextInputEditText textInputEditText) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.textInputEditText = textInputEditText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
