/*
 * On a confirm click, requests pair mode from the fragment with a new PairModeCallback, which
 * keeps this listener to reach the fragment.
 */
package apconfig2;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final PreparePairFragment fragment;

    public NextClickListener(PreparePairFragment preparePairFragment) {
        this.fragment = preparePairFragment;
    }

    @Override
    public final void onClick(View view) {
        PairModeCallback pairModeCallback = new PairModeCallback(this);
        this.fragment.requestBindToken(pairModeCallback);
    }
}
