/*
 * On tap, starts the video lock playback screen with the lock's video ID, read from the fragment
 * when the tap happens, rather than its device ID or did.
 */
package app.obvaria.ui;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;

public final class VideoLockClickListener
    implements View.OnClickListener {
    public final CameraLockMainFragment fragment;

    public VideoLockClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoLockPlayActivity.start(fragment.getActivity(), fragment.obvaRia.getVideoID());
    }
}
