/*
 * Sends a click to one of four static control handlers on VideoLockReplayFragment, chosen by the
 * kind number fixed at construction, so one class can serve several controls. Kinds 0, 1 and 2
 * select the first three handlers.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import android.view.View;

public final class ReplayControlClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoLockReplayFragment fragment;

    public ReplayControlClickListener(VideoLockReplayFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        VideoLockReplayFragment fragment = this.fragment;
        switch(i) {
            case 0:
                VideoLockReplayFragment.onFirstControlClick(fragment, view);
                break;
            case 1:
                VideoLockReplayFragment.onSecondControlClick(fragment, view);
                break;
            case 2:
                VideoLockReplayFragment.onThirdControlClick(fragment, view);
                break;
            // Any kind outside 0 to 2, including negatives, lands on the fourth handler instead of
            // being rejected.
            default:
                VideoLockReplayFragment.onFourthControlClick(fragment, view);
                break;
        }
    }
}
