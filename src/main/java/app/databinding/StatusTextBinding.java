/*
 * Holds the root layout, a button and three text views of a status layout as final fields. Both
 * constructors store the same five views, so either builds an equivalent binding.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StatusTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatButton compatButton;
    /**
     * firstText, secondText and tiredText keep the constructor's argument order, so callers pick a
     * text view by that order.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView tiredText;

    public StatusTextBinding(ConstraintLayout rootView, AppCompatButton compatButton, TextView firstText, TextView secondText, TextView tiredText) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.tiredText = tiredText;
    }

    public StatusTextBinding(ConstraintLayout rootView, AppCompatButton compatButton, TextView firstText, TextView secondText, TextView tiredText, int i) {
        this.rootView = rootView;
        this.compatButton = compatButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.tiredText = tiredText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
