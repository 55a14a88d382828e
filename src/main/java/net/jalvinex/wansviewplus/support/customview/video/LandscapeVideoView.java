/*
 * Hosts a video player view for landscape playback: it inflates its layout, and init() builds
 * either a PrivateMedia or a VlcMedia, places it centred in layout_content and then forwards
 * playback calls to it. init() has to run first, because getLength, getTime, pause, play, start,
 * stop and initPlayer(String) use customMedia without checking it. The state, rate, time, position
 * and listener methods skip the call or return 0 when there is no player yet. Each init() ends
 * with changeSurfaceSize(), which posts a pass that fits the container to 16:9 and scales the
 * player's layout params to match.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.tools.WLog;

public class LandscapeVideoView extends FrameLayout {
    private CustomMedia customMedia;
    private Context mContext;
    private FrameLayout layout_content;
    private int mVideoVisibleWidth;
    private int mVideoVisibleHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean isDestroy = false;
    private static final String TAG = "LandscapeVideoView";

    public LandscapeVideoView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Acts only when the current player is a VlcMedia; with a PrivateMedia, or before init(),
     * nothing happens.
     */
    public void initPlayer(File playurl) {
        if (customMedia instanceof VlcMedia) {
            ((VlcMedia) customMedia).initPlayer(playurl);
        }
    }

    public LandscapeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void initPlayer(String playurl) {
        customMedia.initPlayer(playurl);
    }

    public LandscapeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LandscapeVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_landscape, this);
        layout_content = findViewById(R.id.layout_content);
    }

    /**
     * Runs as a posted Runnable so that the container's width and height are read after layout has
     * given them real values.
     */
    public void changeSurfaceSize() {
        layout_content.post(new Runnable() {
            @Override
            public void run() {
                // get container size
                int dw = layout_content.getWidth();
                int dh = layout_content.getHeight();

                // sanity check
                if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0 || mVideoVisibleHeight * mVideoVisibleWidth == 0) {
                    WLog.e(TAG, "Invalid surface size");
                    return;
                }

                // fit the container to a 16:9 aspect ratio
                double viewWidth = dw;
                double viewHeight = dh;
                double rate = 16d / 9d;

                // Example: a 2000x1000 container has ratio 2.0 > 1.78, so dw becomes
                // (int)(1000*16/9) = 1777; a 1080x1080 container has ratio 1.0, so dh becomes
                // (int)(1080/1.78) = 607.
                if (viewWidth * 1.0 / viewHeight > rate) {
                    dw = (int) (viewHeight * rate);
                } else {
                    dh = (int) (viewWidth / rate);
                }

                customMedia.setFixedSize(mVideoWidth, mVideoHeight);
                // The operands are ints, so the division truncates before Math.ceil sees it. With
                // the visible size equal to the full size, as init() sets it, the result equals
                // dw, for example 1920*1777/1920 = 1777.
                viewWidth = Math.ceil(mVideoWidth * dw / mVideoVisibleWidth);
                viewHeight = Math.ceil(mVideoHeight * dh / mVideoVisibleHeight);
                // Mutates the params that init() attached, so their centre gravity is kept.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) customMedia.getLayoutParams();
                layoutParams.width = (int) (viewWidth * 1);
                layoutParams.height = (int) (viewHeight * 1);
                WLog.e("==gpr==", "width:" + layoutParams.width + "; height:" + layoutParams.height);
                customMedia.setLayoutParams(layoutParams);
                customMedia.invalidate();

            }
        });

    }


    public void destroy() {
        if (null != customMedia) {
            customMedia.destroy();
        }
    }

    public CustomMedia getCustomMedia() {
        return customMedia;
    }

    public long getLength() {
        return customMedia.getLength();
    }

    /**
     * Returns 0 until init() has created a player.
     */
    public int getPlayerState() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getPlayerState();
    }

    public float getRate() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getRate();
    }

    public long getTime() {
        return customMedia.getTime();
    }

    public void init(String url, String alias, boolean isPrivateChannel) {
        // Visible and full sizes start equal, so changeSurfaceSize scales the player by exactly 1
        // relative to the fitted container.
        mVideoVisibleWidth = 1920;
        mVideoVisibleHeight = 1080;
        mVideoWidth = 1920;
        mVideoHeight = 1080;
        customMedia = null;

        customMedia = isPrivateChannel ? new PrivateMedia(mContext) : new VlcMedia(mContext);
        // Clears any earlier player view so that the container holds only the new one.
        layout_content.removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        customMedia.setLayoutParams(layoutParams);
        layout_content.addView(customMedia);
        customMedia.init(0, url, alias, mVideoWidth, mVideoHeight);

        changeSurfaceSize();
    }

    public boolean isPlaying() {
        return customMedia != null && customMedia.isPlaying();
    }

    public void pause() {
        customMedia.pause();
    }

    public void play(int index) {
        customMedia.play(index);
    }

    /**
     * Attaches only to the current player, so it has to be called after init() and again after
     * each later init().
     */
    public void setOnChangeListener(VideoChangeLitener litener) {
        if (null != customMedia) {
            customMedia.setOnVideoChangeListener(litener);
        }
    }

    public void setRate(float rate) {
        // Only rates from 1 to 8 inclusive pass; for example 0.5 or 10 are ignored without any
        // message.
        if (rate > 8 || rate < 1) {
            return;
        }
        if (null != customMedia) {
            customMedia.setRate(rate);
        }
    }

    public void setTime(long time) {
        if (null != customMedia) {
            customMedia.setTime(time);
        }
    }

    public void setposition(float pos) {
        if (null != customMedia) {
            customMedia.setposition(pos);
        }
    }

    /**
     * Passes the play mode on to the player's startUrl.
     */
    public void start(int playMode) {
        customMedia.startUrl(playMode);
    }

    public void stop() {
        customMedia.stop();
    }
}
