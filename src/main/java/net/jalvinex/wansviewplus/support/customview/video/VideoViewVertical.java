/*
 * Shows a PrivateMedia player inside a ScaleFrameLayout that takes the content area's swapped
 * dimensions and is turned by -90 degrees, so the video appears rotated within its container and
 * can be zoomed. The constructors inflate the layout and post applyRotation; init must then create
 * the player, set the 1920 by 1080 size, fit the surface and build the double-tap detector. The
 * getters that dereference customMedia without a null check only work after init. Every zoom
 * change, from a pinch on the frame or a double tap, goes through onScaleChange into
 * changeSurfaceSize, which recomputes the player's size and margins. Other calls pass straight to
 * the player, and two helpers put a blurred backdrop image behind it.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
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
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.FastBlur;

import app.netcallback.BitmapCallback;

import app.net2.HttpResult;

import config.AppConfig;

public class VideoViewVertical extends FrameLayout implements ScaleFrameLayout.OnScaleListener {
    private static final String TAG = "VideoViewVertical";
    private FrameLayout layout_content;
    private ScaleFrameLayout sfl_play;
    private PrivateMedia customMedia;
    private String mDeviceId;
    private ImageView iv_blur;
    /**
     * Visible and full video dimensions; init sets all four to 1920 by 1080, so the visible
     * fractions used in sizing are 1.
     */
    private int mVideoVisibleWidth;
    private int mVideoVisibleHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private Context mContext;
    /**
     * Count of quick two-finger presses kept by onSurfaceTouch, paired with the time of the last
     * one.
     */
    private int clickNum = 0;
    private long lastClickTime = 0;
    /**
     * Zoom level that double tap returns to; changeSurfaceSize resets it to 1 on every call.
     */
    private float defaultScale = 1f;
    /**
     * Current zoom as last applied, compared with defaultScale to decide which way a double tap
     * goes.
     */
    private float videoScale = 1f;
    private GestureDetector gestureDetector;

    public VideoViewVertical(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VideoViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Resets the frame's zoom and passes it the visible fractions before refitting at scale zero.
     * The fit is posted so it runs after the frame has been laid out and layout_content reports a
     * real size.
     */
    public void changeSurfaceSize() {
        sfl_play.resetScale();
        float visiblePctWidth = mVideoVisibleWidth / (float) mVideoWidth;
        float visiblePctHeight = mVideoVisibleHeight / (float) mVideoHeight;
        sfl_play.setVisibleWPct(visiblePctWidth);
        sfl_play.setVisibleHPct(visiblePctHeight);
        sfl_play.post(new Runnable() {
            @Override
            public void run() {

                changeSurfaceSize(0f, 0f, 0f, 0f);
            }
        });
    }

    public void play(int place) {
        if (customMedia != null) {
            customMedia.play(place);
        }
    }

    public void play(int place, boolean isNeedEncry) {
        if (customMedia != null) {
            customMedia.play(place, isNeedEncry);
        }
    }

    public VideoViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoViewVertical(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating into this view makes the layout's children its own, so findViewById below can
        // resolve them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_vertical, this);
        layout_content = findViewById(R.id.layout_content);
        iv_blur = findViewById(R.id.iv_blur);
        sfl_play = findViewById(R.id.player_surface_frame);
        sfl_play.setScaleListener(this);
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);

        // Posted because layout_content is 0 by 0 until the first layout pass, and applyRotation
        // copies its size.
        layout_content.post(new Runnable() {
            @Override
            public void run() {
                applyRotation();
            }
        });
    }

    public void changeSurfaceSize(float previousScale, float scale, float focusPointX, float focusPointY) {
        int parentHeight = layout_content.getHeight();
        int parentWidth = layout_content.getWidth();
        int dw = layout_content.getHeight();
        int dh = layout_content.getWidth();

        // Zero while the content area is not yet laid out; the method then leaves the player as it
        // is.
        if (dw * dh == 0) {
            WLog.e(TAG, "Invalid surface size");
            return;
        }

        if (mVideoWidth * mVideoHeight == 0 || mVideoVisibleHeight * mVideoVisibleWidth == 0) {
            WLog.e(TAG, "Invalid surface size");
            return;
        }

        // the surface frame is rotated, so the content height maps to the video width
        double videoScale = (double) dw / dh;
        // The ratio 1.7777777777777777 equals 1920/1080. Whichever side is too long for that shape
        // is cut back. For content 1080 wide and 600 high, dw is 600 and dh is 1080, the ratio is
        // 0.56, so dw becomes (int)(1080 * 1.777...) = 1920.
        if (videoScale > 1.7777777777777777) {
            dh = (int) (dw / 1.7777777777777777);
        } else {
            dw = (int) (dh * 1.7777777777777777);
        }
        customMedia.setFixedSize(mVideoWidth, mVideoHeight);
        // With visible and full sizes equal these are just dw and dh, for example 1920 and 1080;
        // they are the player size at scale 1 before lp multiplies by scale.
        double width = Math.ceil((double) (dw * mVideoWidth / mVideoVisibleWidth));
        double height = Math.ceil((double) (dh * mVideoHeight / mVideoVisibleHeight));
        LayoutParams lp = (LayoutParams) customMedia
                .getLayoutParams();
        double marginLetf = 0;
        double marginTop = 0;

        Rect bounds = new Rect();
        layout_content.getGlobalVisibleRect(bounds);

        // The minimum zoom stays at 1, so pinching can never shrink the video below the fitted
        // size.
        defaultScale = 1f;
        sfl_play.setMinScale(1f);

        WLog.d("changeSurfaceSize", "preScale:" + previousScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
        // Both scales zero is the initial fit from changeSurfaceSize(), which places the player at
        // defaultScale and centres it.
        if (previousScale == 0 && scale == 0) {
            WLog.d("changeSurfaceSize", "==========1============");
            scale = defaultScale;
            customMedia.setLeft(0);
            customMedia.setTop(0);
            sfl_play.changeSurfaceScale(scale);
            this.videoScale = scale;

            // Centring offset along the rotated axes. Continuing the example, 600/2 - 1920/2 =
            // -660 for the left margin and 1080/2 - 1080/2 = 0 for the top. A player larger than
            // the parent keeps a margin of zero or less, and a smaller one keeps zero or more.
            marginLetf = parentHeight / 2 - dw / 2 + customMedia.getLeft();
            marginTop = parentWidth / 2 - dh / 2 + customMedia.getTop();
            WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());
            if (parentHeight > dw) {
                marginLetf = Math.max((int) marginLetf, 0);
            } else {
                marginLetf = Math.min((int) marginLetf, 0);
            }
            if (parentWidth > dh) {
                marginTop = Math.max((int) marginTop, 0);
            } else {
                marginTop = Math.min((int) marginTop, 0);
            }
        } else {
            WLog.d("changeSurfaceSize", "==========3============");
            // Zooming in makes difference negative, so the margins move up and left by 95 percent
            // of the focus point times the change. For focus x 500 going from 1 to 2, offsetX is
            // ceil(-475) = -475.
            float difference = previousScale - scale;
            int offsetX = (int) Math.ceil(focusPointX * difference * 0.95F);
            int offsetY = (int) Math.ceil(focusPointY * difference * 0.95F);
            WLog.d("testaaaaa", "pivotX:" + focusPointX);
            marginLetf = customMedia.getLeft() + offsetX;
            marginTop = customMedia.getTop() + offsetY;
            WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());

            // Margins are clamped only when zooming out or holding scale, which pulls the enlarged
            // player back so no gap opens at the edges. When zooming in, the focus offset alone is
            // applied.
            if (previousScale >= scale) {
                // videoScale here is the local aspect ratio from above, not the zoom field, so
                // this picks the axis cut back to the 1920/1080 shape.
                if (videoScale > 1.7777777777777777) {
                    // Keeps the top margin between 0 and the negative overflow, so the scaled
                    // player always covers the parent's height.
                    marginTop = Math.min(0, Math.max((int) (parentWidth - dh * scale), (int) marginTop));
                    float overflowHeight = parentHeight - dw * scale;
                    int maxLeft;
                    int minLeft;
                    // If the scaled player is still narrower than the parent, the left margin may
                    // range around the centred position; otherwise it ranges from the full
                    // overflow up to 0.
                    if (parentHeight > dw * scale) {
                        maxLeft = (parentHeight - dw) / 2;
                        minLeft = (int) (overflowHeight - maxLeft);
                    } else {
                        minLeft = (int) overflowHeight;
                        maxLeft = 0;
                    }
                    marginLetf = Math.min(maxLeft, Math.max(minLeft, (int) marginLetf));
                } else {
                    marginLetf = Math.min(0, Math.max((int) (parentHeight - dw * scale), (int) marginLetf));
                    float overflowWidth = parentWidth - dh * scale;
                    int maxTop;
                    int minTop;
                    if (parentWidth > dh * scale) {
                        maxTop = (parentWidth - dh) / 2;
                        minTop = (int) (overflowWidth - maxTop);
                    } else {
                        minTop = (int) overflowWidth;
                        maxTop = 0;
                    }
                    marginTop = Math.min(maxTop, Math.max(minTop, (int) marginTop));
                }
            }
        }
        // The base size is multiplied by the zoom, so at scale 4 the 1920 by 1080 example becomes
        // 7680 by 4320.
        lp.width = (int) (width * scale);
        lp.height = (int) (height * scale);

        // Centre gravity together with only left and top margins sets where the player sits; right
        // and bottom stay 0.
        lp.gravity = Gravity.CENTER;
        lp.setMargins((int) marginLetf, (int) marginTop, 0, 0);
        WLog.e("====gpr==", "marginLeft:" + marginLetf + "; marginTop:" + marginTop);
        customMedia.setLayoutParams(lp);
        customMedia.invalidate();
    }

    public static void applyRotation(VideoViewVertical view) {
        view.applyRotation();
    }

    // swaps the frame size to the content's and turns it upright
    private void applyRotation() {
        LayoutParams layoutParams = (LayoutParams) sfl_play.getLayoutParams();
        layoutParams.width = layout_content.getHeight();
        layoutParams.height = layout_content.getWidth();
        layoutParams.gravity = Gravity.CENTER;
        sfl_play.setLayoutParams(layoutParams);
        // Rotation pivots on the view's centre by default, and the frame is centred with swapped
        // sides, so after turning it covers the content area exactly.
        sfl_play.setRotation(-90);
    }

    public boolean canSeekable() {
        // Like several getters below, this dereferences customMedia directly and needs init to
        // have run.
        return customMedia.canSeekable();
    }

    public void destroy() {
        if (customMedia != null) {
            customMedia.destroy();
        }
    }

    public CustomMedia getCustomMedia() {
        return customMedia;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public long getLength() {
        return customMedia.getLength();
    }

    public int getPlayerState() {
        // Returns 0 before init, when there is no player.
        return customMedia == null ? 0 : customMedia.getPlayerState();
    }

    public float getPosition() {
        return customMedia.getPosition();
    }

    public float getRate() {
        return customMedia.getRate();
    }

    public long getTime() {
        return customMedia.getTime();
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVolume() {
        return customMedia.getVolume();
    }

    /**
     * Calling init again puts a new PrivateMedia in place, because removeAllViews detaches
     * whatever the frame held before adding it. It must also run before any touch reaches
     * onSurfaceTouch, which feeds gestureDetector.
     */
    public void init(String deviceID, String did) {
        mDeviceId = deviceID;
        mVideoVisibleWidth = 1920;
        mVideoVisibleHeight = 1080;
        mVideoWidth = 1920;
        mVideoHeight = 1080;
        customMedia = new PrivateMedia(mContext);
        sfl_play.removeAllViews();
        sfl_play.addView(customMedia);
        customMedia.setOnTouchListener(onSurfaceTouch);
        customMedia.init(0, deviceID, did, mVideoWidth, mVideoHeight);
        changeSurfaceSize();
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            // Toggles between defaultScale and a fixed 4x zoom around the tap point. onScaleChange
            // does the resizing, and changeSurfaceScale keeps the frame's own zoom state in step.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoScale != defaultScale) {
                    onScaleChange(videoScale, defaultScale, e.getX(), e.getY());
                    videoScale = defaultScale;
                } else {
                    onScaleChange(videoScale, 4.0F, e.getX(), e.getY());
                    videoScale = 4.0F;
                }
                sfl_play.changeSurfaceScale(videoScale);
                return super.onDoubleTap(e);
            }
        });
    }

    public void initPlayer(String account) {
        if (customMedia != null) {
            customMedia.initPlayer(account);
        }
    }

    public boolean isNowPlaying() {
        return customMedia.isNowPlaying();
    }

    public boolean isPlaying() {
        return customMedia == null ? false : customMedia.isPlaying();
    }

    public boolean isSeekable() {
        return customMedia.isSeekable();
    }

    public boolean isVideoOut() {
        return customMedia == null ? false : customMedia.isVideoOut();
    }

    @Override
    public void onScaleChange(float previousScale, float scale, float focusX, float focusY) {
        videoScale = scale;
        changeSurfaceSize(previousScale, scale, focusX, focusY);
        WLog.d(TAG, "width:" + customMedia.getMeasuredWidth() + "\theight:" + customMedia.getMeasuredHeight());
    }

    public void pause() {
        if (customMedia != null) {
            customMedia.pause();
        }
        // Pausing, like stopping, turns pinch zoom and drag off on the frame.
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    public void seek(int pos) {
        if (customMedia != null) {
            customMedia.seek(pos);
        }
    }

    public void setBlurBgFromUri(String url) {
        // Alpha animation from 0 to 1 over 500 ms, used to fade the backdrop in.
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500L);
        // The argument is used as a local file path; if no file exists there, nothing changes.
        File file = new File(url);
        if (file.exists()) {
            Bitmap loacalBitmap = CameraUtil.getLoacalBitmap(file.getPath(), false);
            // The bitmap is blurred with radius 25 before it is shown.
            iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, loacalBitmap, 25));
            iv_blur.setVisibility(VISIBLE);
            // After VISIBLE is set, isShown is false only when an ancestor is hidden or the view
            // is detached, and only then is the fade attached.
            if (!iv_blur.isShown()) {
                iv_blur.setAnimation(animation);
                animation.start();
            }
        }
    }

    public void setBlurFromUrl(String cameraCoverUrl) {
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500L);
        ((GetRequest) AppConfig.okGo.get(cameraCoverUrl).tag(this)).execute(new BitmapCallback() {
            @Override
            public void onSuccess(HttpResult<Bitmap> httpResult) {
                Bitmap bitmap = httpResult.value;
                if (bitmap != null) {
                    iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, bitmap, 25));
                    iv_blur.setVisibility(VISIBLE);
                    if (!iv_blur.isShown()) {
                        iv_blur.setAnimation(animation);
                        animation.start();
                    }
                }
            }
        });
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setOnChangeListener(VideoChangeLitener videoChangeLitener) {
        if (customMedia != null) {
            customMedia.setOnVideoChangeListener(videoChangeLitener);
        }
    }


    public void setRate(float i) {
        // Rates from 1 to 8 inclusive are accepted; anything else, such as 0.5 or 10, is ignored
        // without notice.
        if (i > 8 || i < 1) return;
        if (customMedia != null) {
            customMedia.setRate(i);
        }
    }

    public void setTime(long time) {
        if (customMedia != null) {
            customMedia.setTime(time);
        }
    }

    public void setVolume(int i) {
        if (customMedia != null) {
            customMedia.setVolume(i);
        }
    }

    public void setposition(float f) {
        if (customMedia != null) {
            customMedia.setposition(f);
        }
    }

    public void start(int place) {
        if (customMedia != null) {
            customMedia.startUrl(place);
        }
    }

    public void stop() {
        if (customMedia != null) {
            customMedia.stop();
        }
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    /**
     * Receives every touch event that onSurfaceTouch sees, before the gesture detector handles it.
     */
    private OnVideoTouchListener mOnVideoTouchListener;

    public interface OnVideoTouchListener {
        void onVideoTouch(MotionEvent event);
    }

    public void setOnVideoTouchListener(OnVideoTouchListener onVideoTouchListener) {
        this.mOnVideoTouchListener = onVideoTouchListener;
    }

    private View.OnTouchListener onSurfaceTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //touch点的个数
            int pointCount = event.getPointerCount();
            //触屏事件
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Counts two-finger presses that arrive within 500 ms of each other, up to 4.
                    // Presses at 0, 300 and 600 ms give 1, 2 and 3; one at 1200 ms resets the
                    // count to 1. A press with any other number of pointers sets it back to 0.
                    if (pointCount == 2) {

                        long pressTime = System.currentTimeMillis();
                        if (clickNum != 0) {
                            if (pressTime - lastClickTime > 500) {
                                clickNum = 1;
                            } else if (clickNum == 4 || clickNum >= 4) {
                            } else {
                                clickNum++;
                            }
                        } else {
                            clickNum++;
                        }

                        lastClickTime = pressTime;
                    } else {
                        clickNum = 0;
                    }
                    break;
            }
            if (null != mOnVideoTouchListener) {
                mOnVideoTouchListener.onVideoTouch(event);
            }
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every event, so later touches in the same gesture keep
            // coming to this listener.
            return true;
        }
    };
}
