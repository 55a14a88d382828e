/*
 * Hosts a VLC video surface inside a frame that can be pinched and dragged, keeps the surface
 * sized and placed inside layout_content, and passes playback calls through to the player. init
 * must run first: it sets the default 1080x1920 video size, replaces any earlier VlcMedia, hooks
 * up touch handling and builds the gesture detector. Pinch changes arrive through onScaleChange
 * and double taps through the gesture detector; both end in the four-argument changeSurfaceSize,
 * which rewrites the surface's layout params. Play and start turn frame scaling and dragging on,
 * and stop and pause turn them off. A blurred image can be shown behind the video.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrifen.home.core.net.okgo.request.GetRequest;

import java.io.File;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.FastBlur;

import app.netcallback.BitmapCallback;

import app.net2.HttpResult;

import config.AppConfig;

public class VideoViewVlcVertical extends FrameLayout implements ScaleFrameLayout.OnScaleListener {
    private static final String TAG = VideoViewVlcVertical.class.getSimpleName();
    private ImageView iv_blur;
    private ScaleFrameLayout sfl_play;

    private Context mContext;
    /**
     * Created by init and replaced on every later init call; methods that skip the null check need
     * init to have run first.
     */
    private VlcMedia customMedia;
    // 连续两指点击的次数
    private int clickNum = 0;
    /**
     * Time of the last two-finger pointer-down, used with clickNum to detect taps less than 500 ms
     * apart.
     */
    private long lastClickTime = 0L;
    private FrameLayout layout_content;
    private GestureDetector gestureDetector;
    /**
     * Minimum and reset scale; changeSurfaceSize sets it back to 1.0 on every call and passes it
     * to sfl_play as the minimum scale.
     */
    private float defaultScale = 1.0f;
    /**
     * Current zoom, updated by pinch callbacks and double taps, and compared with defaultScale to
     * decide which way a double tap goes.
     */
    private float videoScale = 1.0f;

    @Override
    public void onScaleChange(float preScale, float scale, float pivotX, float pivotY) {
        // Stored before relayout so that a double tap which follows knows whether the view is
        // zoomed.
        videoScale = scale;
        changeSurfaceSize(preScale, scale, pivotX, pivotY);
        if (customMedia != null) {
            WLog.d(TAG, "width:" + customMedia.getMeasuredWidth() + "\theight:" + customMedia.getMeasuredHeight());
        }
    }

    private OnVideoTouchListener mOnVideoTouchListener;

    private String mDeviceId;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Visible part of the decoded frame; visible/full sets sfl_play's visible percentages and
     * enlarges the surface so the visible part fills the render area.
     */
    private int mVideoVisibleWidth;
    private int mVideoVisibleHeight;

    public void setOnVideoTouchListener(OnVideoTouchListener onVideoTouchListener) {
        mOnVideoTouchListener = onVideoTouchListener;
    }

    public interface OnVideoTouchListener {
        void onVideoTouch(MotionEvent motionEvent);
    }

    public VideoViewVlcVertical(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VideoViewVlcVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public VideoViewVlcVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoViewVlcVertical(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Resets sfl_play's zoom, then lays out again after a post so that layout_content has its
     * measured size; passing all zeros selects the centering branch.
     */
    public void changeSurfaceSize() {
        sfl_play.resetScale();
        sfl_play.setVisibleWPct(mVideoVisibleWidth * 1.0f / mVideoWidth);
        sfl_play.setVisibleHPct(mVideoVisibleHeight * 1.0f / mVideoHeight);

        sfl_play.post(new Runnable() {
            @Override
            public void run() {
                changeSurfaceSize(0, 0, 0, 0);
            }
        });
    }

    /**
     * 动态计算设置surface size，并物理显示区域跟着缩放移动
     *
     * @param preScale    上一次缩放值
     * @param scale       当前缩放值
     * @param pivotOffsetX 缩放中心点距绘制区域中心点偏移量
     * @param pivotOffsetY 缩放中心点距绘制区域中心点偏移量
     */
    public void changeSurfaceSize(float preScale, float scale, float pivotOffsetX, float pivotOffsetY) {
        // Both the display and the render size start from layout_content; only the render size is
        // then shrunk to keep the fixed ratio.
        int displayWidth = layout_content.getWidth();
        int displayHeight = layout_content.getHeight();

        int render_width = layout_content.getWidth();
        int render_height = layout_content.getHeight();

        if (render_width * render_height == 0) {
            WLog.e(TAG, "Invalid surface size");
            return;
        }

        // Also guards the divisions by the visible sizes below.
        if (mVideoWidth * mVideoHeight == 0 || mVideoVisibleHeight * mVideoVisibleWidth == 0) {
            WLog.e(TAG, "Invalid surface size");
            return;
        }
        // Equals 1080/1920, the width/height ratio init gives the video; the render box is shrunk
        // along one axis to keep it.
        double min_ratio = 0.5625;

        double render_ratio = render_width / (double) render_height;
        // Example: content 1080x1500 gives ratio 0.72, so render_width becomes
        // (int)(1500*0.5625)=843; content 720x1600 gives 0.45, so render_height becomes
        // (int)(720/0.5625)=1280.
        if (render_ratio < min_ratio) {
            render_height = (int) (render_width / min_ratio);
        } else {
            render_width = (int) (render_height * min_ratio);
        }

        customMedia.setFixedSize(mVideoWidth, mVideoHeight);
        // Enlarges the surface by full/visible so that only the visible part covers the render
        // box; with init's values both ratios are 1, so dw equals render_width.
        double dw = Math.ceil(render_width * mVideoWidth / mVideoVisibleWidth);
        double dh = Math.ceil(render_height * mVideoHeight / mVideoVisibleHeight);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) customMedia.getLayoutParams();
        double marginLeft = 0;
        double marginTop = 0;

        Rect windowRect = new Rect();
        layout_content.getGlobalVisibleRect(windowRect);
        defaultScale = 1.0f;
        sfl_play.setMinScale(defaultScale);

        WLog.d("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
        // Any nonzero scale means a pinch or double tap, handled by moving the surface relative to
        // the pivot; the all-zero call from changeSurfaceSize() recenters instead.
        if (preScale != 0 || scale != 0) {
            WLog.d("changeSurfaceSize", "==========3============");
            // When zooming in, diffScale is negative, so the surface shifts left and up by the
            // pivot offset times the growth; for example pivot 100 going from 1 to 2 gives
            // ceil(-95)=-95.
            float diffScale = preScale - scale;
            int offsetX = (int) Math.ceil(pivotOffsetX * diffScale * 0.95f);
            int offsetY = (int) Math.ceil(pivotOffsetY * diffScale * 0.95f);

            WLog.d("testaaaaa", "pivotX:" + pivotOffsetX);

            //判断是否超出显示区域
            offsetX = customMedia.getLeft() + offsetX;
            offsetY = customMedia.getTop() + offsetY;
            WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());
            //缩小时修正边界
            if (preScale >= scale) {
                // A strictly taller render ratio counts as tall content: the vertical offset is
                // clamped to [displayHeight - render_height*scale, 0] and the horizontal one is
                // handled below.
                if (render_ratio > 0.5625) {
                    // Height background
                    // 实际下边界不能超出其所在父布局下边界
                    offsetY = Math.min(0, Math.max((int) (displayHeight - render_height * scale), offsetY));
                    int overEdgeHalfX;
                    float overEdgeX = displayWidth - render_width * scale;
                    int upEdgeX;

                    // Example: display 1080 wide, render 843, scale 1 gives overEdgeX 237 and
                    // upEdgeX 118, and the clamp min(118, max(119, x)) lands on 118; at scale 2
                    // the range becomes [-606, 0].
                    if (displayWidth > render_width * scale) {
                        //如果有效边界大于实际当前缩放值比例下的绘制宽度，往右对齐计算
                        upEdgeX = (displayWidth - render_width) / 2;
                        overEdgeHalfX = (int) (overEdgeX - upEdgeX);
                    } else {
                        overEdgeHalfX = (int) overEdgeX;
                        upEdgeX = 0;
                    }
                    //判断是否允许左右最大移动边界
                    offsetX = Math.min(upEdgeX, Math.max(overEdgeHalfX, offsetX));
                } else {
                    // wide background
                    offsetX = Math.min(0, Math.max((int) (displayWidth - render_width * scale), offsetX));
                    int overEdgeHalfX;
                    float overEdgeY = displayHeight - render_height * scale;
                    int upEdgeY;

                    if (displayHeight > render_height * scale) {
                        upEdgeY = (displayHeight - render_height) / 2;
                        overEdgeHalfX = (int) (overEdgeY - upEdgeY);
                    } else {
                        overEdgeHalfX = (int) overEdgeY;
                        upEdgeY = 0;
                    }
                    offsetY = Math.min(upEdgeY, Math.max(overEdgeHalfX, offsetY));
                }
            }
            marginLeft = offsetX;
            marginTop = offsetY;
        }
        // 居中，不动态绘制
        else {
            WLog.d("changeSurfaceSize", "==========1============");
            // Zeroing left and top first makes getLeft and getTop below read 0, so the margins are
            // just the centering gaps.
            scale = defaultScale;//默认按居中对齐，缩放为居满
            customMedia.setLeft(0);
            customMedia.setTop(0);
            sfl_play.changeSurfaceScale(scale);
            videoScale = scale;//复位videoScale的值
            // With display 1080x1500 and render 843x1500, this gives 540-421=119 for marginLeft
            // and 0 for marginTop; when render is larger, the negative offset is kept instead.
            int offsetX = (int) (displayWidth / 2 - render_width / 2);
            offsetX = customMedia.getLeft() + offsetX;
            WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());
            marginLeft = displayWidth > render_width ? Math.max(offsetX, 0) : Math.min(offsetX, 0);
            int offsetY = (int) (displayHeight / 2 - render_height / 2);
            offsetY = customMedia.getTop() + offsetY;
            marginTop = displayHeight > render_height ? Math.max(offsetY, 0) : Math.min(offsetY, 0);
        }

        // Scale is applied to the enlarged size here, so the surface grows while the margins from
        // either branch place it.
        lp.width = (int) (dw * scale);
        lp.height = (int) (dh * scale);
        lp.setMargins((int) (marginLeft), (int) (marginTop), 0, 0);
        WLog.e("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);

        customMedia.setLayoutParams(lp);
        customMedia.invalidate();
    }

    public void init(int channel, String deviceId, String streamName) {
        this.mDeviceId = deviceId;

        // Fixed defaults; they also make the ratio used in changeSurfaceSize match the video.
        mVideoWidth = 1080;
        mVideoHeight = 1920;
        mVideoVisibleWidth = 1080;
        mVideoVisibleHeight = 1920;

        if (customMedia != null) {
            customMedia.deinit();
            final VlcMedia oldMedia = customMedia;
            sfl_play.post(() -> sfl_play.removeView(oldMedia));
        }
        customMedia = new VlcMedia(mContext, true);
        sfl_play.removeAllViews();
        sfl_play.addView(customMedia);
        // Dimensions are passed to the player so the surface buffer matches mVideoWidth by
        // mVideoHeight.
        customMedia.init(channel, mDeviceId, streamName, mVideoWidth, mVideoHeight);
        customMedia.setOnSurfaceTouchListener(onSurfaceTouch);
        // Called before the gesture detector is built; touches reach onSurfaceTouch only once the
        // listener set above receives events.
        changeSurfaceSize();

        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between defaultScale and 4x around the tap point, then
                // syncs sfl_play's own scale to the new value.
                if (videoScale != defaultScale) {
                    onScaleChange(videoScale, defaultScale, e.getX(), e.getY());
                    videoScale = defaultScale;
                } else {
                    onScaleChange(videoScale, 4.0f, e.getX(), e.getY());
                    videoScale = 4.0f;
                }
                sfl_play.changeSurfaceScale(videoScale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * 设置背景图片
     *
     * @param imgUrl
     */
    public void setBlurFromUrl(String imgUrl) {
        // Fades the blurred background in only when iv_blur is not already shown.
        final Animation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(500);
        ((GetRequest) AppConfig.okGo.get(imgUrl)
                .tag(this))
                .execute(new BitmapCallback() {

                    @Override
                    public void onSuccess(HttpResult<Bitmap> result) {
                        Bitmap mBitmap = result.value;
                        if (null != mBitmap) {
                            // Blur radius 25 via FastBlur's RenderScript path.
                            iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, mBitmap, 25f));
                            iv_blur.setVisibility(VISIBLE);
                            if (!iv_blur.isShown()) {
                                iv_blur.setAnimation(animation);
                                animation.start();
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when the file does not exist; otherwise it decodes, blurs and shows the image
     * the same way as setBlurFromUrl.
     */
    public void setBlurBgFromUri(String imgFullPath) {
        final Animation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(500);
        File mFile = new File(imgFullPath);
        if (mFile.exists()) {
            Bitmap mBitmap = CameraUtil.getLoacalBitmap(mFile.getPath(), false);
            iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, mBitmap, 25f));
            iv_blur.setVisibility(VISIBLE);
            if (!iv_blur.isShown()) {
                iv_blur.setAnimation(animation);
                animation.start();
            }
        }
    }

    private void removeCustomMediaView() {
        sfl_play.removeView(customMedia);
    }

    /**
     * Scaling and dragging are switched on even when no player exists yet.
     */
    public void play(int position) {
        if (customMedia != null) {
            customMedia.play(position);
        }
        sfl_play.setScalable(true);
        sfl_play.setDragable(true);
    }

    public void play(int position, boolean flag) {
        if (customMedia != null) {
            customMedia.play(position, flag);
        }
        sfl_play.setScalable(true);
        sfl_play.setDragable(true);
    }

    public void initPlayer(String url) {
        if (customMedia != null) {
            customMedia.initPlayer(url);
        }
    }

    public void start(int position) {
        if (customMedia != null) {
            customMedia.startUrl(position);
        }
        sfl_play.setScalable(true);
        sfl_play.setDragable(true);
    }

    /**
     * Turns scaling and dragging off so a stopped or paused picture cannot be pinched or moved.
     */
    public void stop() {
        if (customMedia != null) {
            customMedia.stop();
        }
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    public void pause() {
        if (customMedia != null) {
            customMedia.pause();
        }
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    public void destroy() {
        if (customMedia != null) {
            customMedia.destroy();
        }
    }

    public boolean isNowPlaying() {
        return customMedia.isNowPlaying();
    }

    public boolean isPlaying() {
        return customMedia == null ? false : customMedia.isPlaying();
    }

    public int getPlayerState() {
        return customMedia == null ? 0 : customMedia.getPlayerState();
    }

    public boolean isSeekable() {
        return customMedia.isSeekable();
    }

    public boolean isVideoOut() {
        return customMedia == null ? false : customMedia.isVideoOut();
    }

    public boolean canSeekable() {
        return customMedia.canSeekable();
    }

    public long getTime() {
        return customMedia.getTime();
    }

    public void setTime(long time) {
        if (customMedia != null) {
            customMedia.setTime(time);
        }
    }

    public float getPosition() {
        return customMedia.getPosition();
    }

    public void setposition(float position) {
        if (customMedia != null) {
            customMedia.setposition(position);
        }
    }

    public long getLength() {
        return customMedia.getLength();
    }

    public void seek(int delta) {
        if (customMedia != null) {
            customMedia.seek(delta);
        }
    }

    public CustomMedia getCustomMedia() {
        return customMedia;
    }

    public int getVolume() {
        return customMedia.getVolume();
    }

    public void setVolume(int volume) {
        if (customMedia != null) {
            customMedia.setVolume(volume);
        }
    }

    public float getRate() {
        return customMedia.getRate();
    }

    /**
     * Accepts rates from 1.0 to 8.0 inclusive; for example 0.5 or 10 is dropped silently.
     */
    public void setRate(float rate) {
        if (rate > 8.0 || rate < 1.0f) {
            return;
        }
        if (customMedia != null) {
            customMedia.setRate(rate);
        }
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Has no effect before init, and is lost when a later init replaces customMedia.
     */
    public void setOnChangeListener(VideoChangeLitener onVideoChangeListener) {
        if (customMedia != null) {
            customMedia.setOnVideoChangeListener(onVideoChangeListener);
        }
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * Counts two-finger taps: pointer-down events with exactly two pointers less than 500 ms apart
     * raise clickNum up to 4; a longer gap restarts at 1, and a pointer-down with any other count
     * resets it to 0.
     */
    private View.OnTouchListener onSurfaceTouch = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int pointId = event.getPointerCount();
            int action = event.getActionMasked();
            // 5 is MotionEvent.ACTION_POINTER_DOWN, a finger added while another is already down.
            if (action == 5) {
                if (pointId == 2) {
                    long curClickTime = System.currentTimeMillis();
                    if (clickNum != 0) {
                        if (curClickTime - lastClickTime > 500) {
                            clickNum = 1;
                        } else {
                            if (clickNum < 4) {
                                clickNum++;
                            }
                        }
                    } else {
                        clickNum++;
                    }
                    lastClickTime = curClickTime;

                } else {
                    clickNum = 0;
                }
            }
            // Every event, counted or not, goes to the external listener and then to the gesture
            // detector; returning true consumes it.
            if (mOnVideoTouchListener != null) {
                mOnVideoTouchListener.onVideoTouch(event);
            }

            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    /**
     * Registers this view as the frame's scale listener and keeps scaling and dragging off until
     * playback starts.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_vlc_vertical, this);

        layout_content = (FrameLayout) findViewById(R.id.layout_content);
        iv_blur = (ImageView) findViewById(R.id.iv_blur);
        sfl_play = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
        sfl_play.setScaleListener(this);
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }
}
