/*
 * Click listener that passes the clicked view to a static handler on TfCardReplayFragment,
 * choosing between two handlers by the mode fixed at construction.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;

public final class TfCardReplaySecondaryClickListener
        implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int mode;
    public final TfCardReplayFragment fragment;

    public TfCardReplaySecondaryClickListener(TfCardReplayFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TfCardReplayFragment.onSecondaryFirstClick(this.fragment, view);
                return;
            }
        }
        // Any mode but 0, for example 1 or 5, lands here.
        TfCardReplayFragment.onSecondaryDefaultClick(this.fragment, view);
    }
}
