/*
 * Holds a button together with its icon image and label text, each as a final field set by the
 * constructor. Both constructors store the same three views, so either builds an equivalent
 * binding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonIconLabelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatButton compatButton;
    public final ImageView imageView;
    public final TextView textView;

    public ButtonIconLabelBinding(ConstraintLayout rootView, AppCompatButton compatButton, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.imageView = imageView;
        this.textView = textView;
    }

    public ButtonIconLabelBinding(ConstraintLayout rootView, AppCompatButton compatButton, ImageView imageView, TextView textView, int i) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
