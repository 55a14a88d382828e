/*
 * Click handler for the limit picker that calls AutoUnlockLimitFragment.updateLimit on the owning
 * fragment with false and true, then dismisses that fragment's picker.
 */
package app.autounlock;

import android.view.View;

import com.elrifen.home.ui.autounlock.AutoUnlockLimitFragment;

public final class DisableAutoUnlockClickListener implements View.OnClickListener {

    public final AutoUnlockLimitFragment outer;

    public DisableAutoUnlockClickListener(AutoUnlockLimitFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        AutoUnlockLimitFragment.updateHeaders(outer, false, true);
        outer.picker.dismiss();
    }

}
