/*
 * Views of the gateway pairing step: the pairing animation, the bound and failed panels with
 * their buttons, the step image and the status and countdown texts.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one pairing layout, so callers reach each view through a
 * field rather than a lookup; every field is public and final, set once by the constructor and
 * never reassigned.
 */
public final class AddBridgePairingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView animationBindingPairing;
    public final AppCompatButton btnBindingBoundReturn;
    public final AppCompatButton btnBindingFailedRestart;
    public final ImageView imgBindingStep;
    public final ConstraintLayout lytBindingBound;
    public final ConstraintLayout lytBindingFailed;
    public final TextView txtBindingFailedSolve;
    public final TextView txtBindingPairing;
    public final TextView txtWaitBindingCountdown;

    /**
     * Stores each argument as given, with no checks, so the caller must pass views from the same
     * inflated layout, with rootView as its outermost ConstraintLayout.
     */
    public AddBridgePairingBinding(ConstraintLayout rootView, ImageView animationBindingPairing, AppCompatButton btnBindingBoundReturn, AppCompatButton btnBindingFailedRestart, ImageView imgBindingStep, ConstraintLayout lytBindingBound, ConstraintLayout lytBindingFailed, TextView txtBindingFailedSolve, TextView txtBindingPairing, TextView txtWaitBindingCountdown) {
        this.rootView = rootView;
        this.animationBindingPairing = animationBindingPairing;
        this.btnBindingBoundReturn = btnBindingBoundReturn;
        this.btnBindingFailedRestart = btnBindingFailedRestart;
        this.imgBindingStep = imgBindingStep;
        this.lytBindingBound = lytBindingBound;
        this.lytBindingFailed = lytBindingFailed;
        this.txtBindingFailedSolve = txtBindingFailedSolve;
        this.txtBindingPairing = txtBindingPairing;
        this.txtWaitBindingCountdown = txtWaitBindingCountdown;
    }

    /**
     * getRoot is the ViewBinding entry point: it returns the same rootView object the constructor
     * received, which is the view a host adds to its hierarchy or uses as its content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
