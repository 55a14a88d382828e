/*
 * Passes every click to the static onReplayViewClick handler and holds no fragment reference of
 * its own.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import android.view.View;

public final class ReplayViewClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoLockReplayFragment.onReplayViewClick(view);
    }
}
