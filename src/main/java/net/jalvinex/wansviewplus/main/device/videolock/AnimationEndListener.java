/*
 * Removes the temporary snapshot ImageView from the activity's video view once its shrink
 * animation ends.
 */
package net.jalvinex.wansviewplus.main.device.videolock;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

class AnimationEndListener implements Animation.AnimationListener {
    private final VideoLockPlayActivity activity;
    private final ImageView imageView;

    public AnimationEndListener(VideoLockPlayActivity activity, ImageView iv) {
        this.activity = activity;
        imageView = iv;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal until after this animation callback returns.
        new Handler().post(() -> activity.getLayoutVideo().removeView(imageView));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
