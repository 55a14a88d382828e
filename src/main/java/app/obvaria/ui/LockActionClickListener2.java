/*
 * Forwards every click to ObvaRiaMainFragment.toggleAwayMode for the bound fragment.
 */
package app.obvaria.ui;

import android.view.View;

public final class LockActionClickListener2 implements View.OnClickListener {
    public final ObvaRiaMainFragment fragment;

    public LockActionClickListener2(ObvaRiaMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ObvaRiaMainFragment.toggleAwayMode(fragment);
    }
}
