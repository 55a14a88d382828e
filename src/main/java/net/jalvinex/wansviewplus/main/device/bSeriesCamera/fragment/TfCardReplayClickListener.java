/*
 * Click listener that forwards each click, together with the clicked view, to one of three static
 * handlers on TfCardReplayFragment, chosen by the mode given at construction.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;

public final class TfCardReplayClickListener
        implements android.view.View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int mode;
    public final TfCardReplayFragment fragment;

    public TfCardReplayClickListener(TfCardReplayFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TfCardReplayFragment.onPrimaryFirstClick(this.fragment, view);
                return;
            }
            case 1: {
                TfCardReplayFragment.onPrimarySecondClick(this.fragment, view);
                return;
            }
        }
        // Reached for every mode other than 0 and 1, so mode 2 and mode -1 both go to the default
        // handler.
        TfCardReplayFragment.onPrimaryDefaultClick(this.fragment, view);
    }
}
