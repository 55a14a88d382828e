/*
 * Sends a click to one of four static option handlers on VideoLockReplayFragment, chosen by the
 * kind number fixed at construction, so one class can serve several options. Kinds 0, 1 and 2
 * select the first three handlers.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import android.view.View;

public final class ReplayOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoLockReplayFragment fragment;

    public ReplayOptionClickListener(VideoLockReplayFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        VideoLockReplayFragment fragment = this.fragment;
        switch(i) {
            case 0:
                VideoLockReplayFragment.onFirstOptionClick(fragment, view);
                break;
            case 1:
                VideoLockReplayFragment.onSecondOptionClick(fragment, view);
                break;
            case 2:
                VideoLockReplayFragment.onThirdOptionClick(fragment, view);
                break;
            // Any kind outside 0 to 2, including negatives, lands on the fourth handler instead of
            // being rejected.
            default:
                VideoLockReplayFragment.onFourthOptionClick(fragment, view);
                break;
        }
    }
}
