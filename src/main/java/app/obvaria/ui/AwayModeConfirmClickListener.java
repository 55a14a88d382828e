/*
 * Confirm button of the AwayModeNotifyDialog that toggleAwayMode shows the first time: forwards
 * every click to ObvaRiaMainFragment.toggleAwayMode for the bound fragment.
 */
package app.obvaria.ui;

import android.view.View;

public final class AwayModeConfirmClickListener implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public AwayModeConfirmClickListener(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ObvaRiaMainFragment.toggleAwayMode(fragment);
    }
}
