/*
 * Wraps one fixed rack function button and its label. The button gets a bounce animation, and each
 * tap is forwarded to the AirerRackActivity that was passed in as callback. bind must run before
 * setActivated or setEnabled, since those use the views it looks up. Both setters update the
 * button and the label together so their visual states always match.
 */
package com.elrifen.home.ui.airer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

public final class FunctionButtonHolder {

    /////////////////////////////////////////////////////////////////////////

    public interface RackActionListener {

    }

    ///////////////////////////////////////////////////////////////////////////

    public Button functionButton;
    public TextView functionLabel;

    /**
     * This is the function reported on every tap, and it is fixed for the holder's whole life.
     */
    public final Function function;
    public final RackActionListener callback;

    public FunctionButtonHolder(Function function, RackActionListener callback) {

        this.function = function;

        this.callback = callback;
    }

    ///////////////////////////////////////////////////////////////////////////

    public final void bind(View parent, int resButton, int resText) {

        functionButton = parent.findViewById(resButton);
        functionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        Button button = functionButton;
                        //按钮的弹跳缩放效果
                        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        // The overshoot interpolator makes the 0.8 to 1.0 scale pass slightly
                        // beyond full size before settling, over 500 ms, pivoting on the view's
                        // centre.
                        animation.setInterpolator(new OvershootInterpolator());
                        animation.setDuration(500);
                        button.startAnimation(animation);

                        // With a null callback the button still animates but nothing else happens;
                        // a non-null callback must be the AirerRackActivity, since it is cast to
                        // reach onFunctionClicked.
                        if (callback != null)
                            ((AirerRackActivity) callback).onFunctionClicked(function);
                    }
                }
        );

        // If resText is not found under parent, the label stays null and both state setters below
        // will throw.
        functionLabel = parent.findViewById(resText);
    }

    public final void setActivated(boolean activated) {
        functionButton.setActivated(activated);
        functionLabel.setActivated(activated);
    }

    public final void setEnabled(boolean enabled) {
        functionButton.setEnabled(enabled);
        functionLabel.setEnabled(enabled);
    }
}
