/*
 * Runs one of two refresh tasks of a VideoLockReplayFragment, chosen by the kind number: 0 runs
 * the first and any other value runs the second. The fragment stays strongly referenced for as
 * long as this runnable is held.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

public final class ReplayRefreshTask implements Runnable {
    public final int kind;
    public final VideoLockReplayFragment fragment;

    public ReplayRefreshTask(VideoLockReplayFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        VideoLockReplayFragment fragment = this.fragment;
        switch(i) {
            case 0:
                VideoLockReplayFragment.runFirstRefreshTask(fragment);
                break;
            default:
                VideoLockReplayFragment.runSecondRefreshTask(fragment);
                break;
        }
    }
}
