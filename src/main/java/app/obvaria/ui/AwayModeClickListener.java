/*
 * Click listener for the away-mode icon of ObvaRiaMainFragment: it plays the press animation on
 * the icon and toggles the lock's away mode.
 */
package app.obvaria.ui;

import android.view.View;

import androidx.activity.AppUtils;

public final class AwayModeClickListener
    implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public AwayModeClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.awayModeIcon.startAnimation(AppUtils.pressAnimation());
        ObvaRiaMainFragment.toggleAwayMode(fragment);
    }
}
