/*
 * Shows one image inside a zoomable, draggable frame and pans it sideways as the device tilts. An
 * accelerometer listener samples the x axis at most every 400 ms and turns it into a left, right
 * or recenter command. A main-looper handler then steps the image's left margin by a fixed amount
 * every millisecond, clamped to the screen. Touches, taps and scale callbacks clear the shared
 * sensorAable flag, which stops tilt panning until setSensorAable turns it back on.
 * changeSurfaceSize derives the image's size and margins from the display area, orientation,
 * aspect mode and zoom, and waits for layout when sizes are still zero.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;
import net.jalvinex.wansviewplus.support.utils.SizeUtil;

@SuppressLint("AppCompatCustomView")
public class SlideImageView extends VideoPlayArea4To3 implements ScaleFrameLayout.OnScaleListener {

    /**
     * Aspect modes read by mCurrentSize in changeSurfaceSize; they only need to differ from each
     * other.
     */
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    private Context mContext;
    private ImageView mImage;
    private ScaleFrameLayout mScale;

    private SensorManager sensorMag;
    private Sensor gravitySensor;
    /**
     * Gate for tilt panning: starts true and is cleared by every touch, tap and scale change.
     */
    private boolean sensorAable = true;
    private GestureDetector gestureDetector;
    private long lastClickTime = 0;
    private VideoPlayArea4To3 mImageArea;
    /**
     * Scale at which the image fits the display, recomputed on every sizing pass; tilt panning
     * runs only while videoScale equals it.
     */
    private float defaultScale = 1;
    private float videoScale = 1;
    /**
     * Counts two-finger presses that come within 500 ms of each other, capped at 4.
     */
    private int clickNum = 0;
    /**
     * Visible and full video sizes; their ratios tell the scale frame what fraction of the image
     * is shown.
     */
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Message codes for the pan loop; translateView keeps at most one of them queued.
     */
    private static final int SCROLL_LEFT = 7;
    private static final int SCROLL_RIGHT = 8;
    private static final int SCROLL_MIDDLE = 9;
    /**
     * Pixels the left margin moves per loop step.
     */
    private int perUnit = 10;
    /**
     * Runs on the main looper, so layout changes always happen on the UI thread.
     */
    private Handler refreshVideoHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Kills the loop as soon as panning is disabled or the user drags the frame.
            if (!sensorAable() || mScale.isDragging()) {
                refreshVideoHandle.removeCallbacksAndMessages(null);
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mImage.getLayoutParams();
            // Negative when the image is wider than the screen, so valid left margins run from
            // diff up to 0. Example: screen 1080, image 1920 gives diff -840, with the centered
            // margin at -420.
            float diff = SizeUtil.getScreenWidth(mContext) - layoutParams.width;
            int left = layoutParams.leftMargin;
            float afterScroll = left;
            // Recenter moves toward diff / 2 from whichever side the margin is on.
            if (msg.what == SCROLL_MIDDLE) {
                if (left > diff / 2) {
                    afterScroll -= perUnit;
                } else {
                    afterScroll += perUnit;
                }
            } else if (msg.what == SCROLL_LEFT) {
                afterScroll -= perUnit;
            } else if (msg.what == SCROLL_RIGHT) {
                afterScroll += perUnit;
            }
            if (sensorAable() && !mScale.isDragging()) {
                afterScroll = Math.min(afterScroll, 0);
                afterScroll = Math.max(diff, afterScroll);
                if (msg.what == SCROLL_MIDDLE) {
                    float dis = layoutParams.leftMargin - diff / 2;
                    // Stops within one step of center, so the loop does not bounce around it.
                    // Example: margin -415, center -420, distance 5 ≤ 10, so the loop stops.
                    if (Math.abs(dis) <= perUnit) {
                        refreshVideoHandle.removeCallbacksAndMessages(null);
                        return;
                    }
                    // Clamps the recenter step so it cannot move past diff / 2 from either side.
                    afterScroll = (layoutParams.leftMargin > diff / 2) ? Math.max(
                            diff / 2, Math.min(afterScroll, 0)) : Math.max(diff, Math.min(afterScroll, diff / 2));
                }
                layoutParams.setMargins((int) afterScroll, 0, 0, 0);
                mImage.setLayoutParams(layoutParams);
                mImage.invalidate();
                // Builds a new Message because the delivered one is recycled after handleMessage
                // returns and cannot be queued again.
                Message message = new Message();
                message.what = msg.what;
                // Reposts itself every millisecond, so the loop keeps running, held at the clamp,
                // until another command replaces it or panning is disabled.
                refreshVideoHandle.sendMessageDelayed(message, 1);
            } else {
                refreshVideoHandle.removeCallbacksAndMessages(null);
            }
        }
    };

    private static final int UPDATE_INTERVAL_TIME = 400;
    private long lastUpdateTime;
    private SensorEventListener sensorLis = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            // Any non-accelerometer event cancels motion.
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                refreshVideoHandle.removeCallbacksAndMessages(null);
                return;
            }
            long curTime = System.currentTimeMillis();
            // Throttles tilt handling to one reading per 400 ms, however fast the sensor delivers.
            if (curTime - lastUpdateTime < UPDATE_INTERVAL_TIME) {
                return;
            }
            lastUpdateTime = curTime;
            // Acceleration along the device's x axis; its sign picks the pan direction.
            float x = event.values[0];
            if (sensorAable()) {
                // Pans only at the fit scale and when no drag is in progress, so tilt never fights
                // a zoom or drag.
                if (videoScale == defaultScale && !mScale.isDragging()) {
                    translateView(x);
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private int mCurrentSize = SURFACE_16_9;

    /**
     * Returns true for every event, so the image gets the whole gesture stream; the touch itself
     * turns tilt panning off.
     */
    private View.OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v,
                               MotionEvent event) {
            sensorAable = false;
            int touchCnt = event.getPointerCount();
            // Only a second finger going down counts. Example: presses at 0, 300 and 900 ms give
            // 1, 2, then 1 again, because 600 ms > 500.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (touchCnt == 2) {
                    long currentClickTime = System.currentTimeMillis();
                    if (clickNum != 0) {
                        if (currentClickTime - lastClickTime > 500) {
                            clickNum = 1;
                        } else if (clickNum == 4 || clickNum > 4) {
                        } else {
                            clickNum++;
                        }
                    } else {
                        clickNum++;
                    }
                    lastClickTime = currentClickTime;
                } else {
                    clickNum = 0;
                }
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    /**
     * Sets the mode only; it takes effect on the next changeSurfaceSize call.
     */
    public void setSurfaceViewer16To9() {
        mCurrentSize = SURFACE_16_9;
    }

    /**
     * URL held until the first sizing pass; isImage turns true after the first pass or URL call,
     * and imageNumberExecutions counts loads.
     */
    private String imageUrl;
    private boolean isImage = false;
    private int imageNumberExecutions = 0;

    public SlideImageView(Context context) {
        this(context, null);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideImageView(Context context,
                          AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the layout into this view and wires the touch and scale listeners. The 1920x1080
     * defaults make the visible ratio 1 on both axes. The first sizing pass defers itself until
     * the area has a size.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.slide_image_layout, this);
        mImage = findViewById(R.id.iv_image);
        mImage.setOnTouchListener(onTouchListener);
        mImageArea = findViewById(R.id.layout_content);
        mScale = findViewById(R.id.image_scale_frame);
        mScale.setScaleListener(this);
        mScale.setScalable(true);
        mScale.setDragable(true);
        mVideoVisibleWidth = 1920;
        mVideoVisibleHeight = 1080;
        mVideoWidth = 1920;
        mVideoHeight = 1080;
        changeSurfaceSize();
        // Double tap toggles between the fit scale and 4x around the tap point; single tap just
        // stops tilt panning.
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                sensorAable = false;
                if (videoScale != defaultScale) {
                    onScaleChange(videoScale, defaultScale, e.getX(), e.getY());
                    videoScale = defaultScale;
                } else {
                    onScaleChange(videoScale, 4f, e.getX(), e.getY());
                    videoScale = 4f;
                }
                // Pushes the new scale to the frame after the margins were recomputed in
                // onScaleChange.
                mScale.changeSurfaceScale(videoScale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                sensorAable = false;
                return super.onSingleTapConfirmed(e);
            }
        });
        initGravitySensor();
    }

    /**
     * Registers at SENSOR_DELAY_UI; the listener adds its own 400 ms throttle.
     */
    private void initGravitySensor() {
        sensorMag = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        gravitySensor = sensorMag.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorMag.registerListener(sensorLis, gravitySensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sensorMag.registerListener(sensorLis, gravitySensor,
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDetachedFromWindow() {
        sensorMag.unregisterListener(sensorLis);
        refreshVideoHandle.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Tilt over 1 on x maps to SCROLL_LEFT, under -1 to SCROLL_RIGHT, and anything between to
     * SCROLL_MIDDLE. Example: x = 2.5 gives SCROLL_LEFT, x = 0.3 gives SCROLL_MIDDLE.
     */
    private void translateView(float x) {
        Message msg;
        if (x > 1f) {
            msg = new Message();
            msg.what = SCROLL_LEFT;
            // A running loop always has its next message pending, so the same command returns
            // early and only one loop runs. A new command first clears the other two.
            if (refreshVideoHandle.hasMessages(SCROLL_LEFT)) {
                return;
            } else {
                refreshVideoHandle.removeMessages(SCROLL_RIGHT);
                refreshVideoHandle.removeMessages(SCROLL_MIDDLE);
            }
        } else if (x < -1f) {
            msg = new Message();
            msg.what = SCROLL_RIGHT;
            if (refreshVideoHandle.hasMessages(SCROLL_RIGHT)) {
                return;
            } else {
                refreshVideoHandle.removeMessages(SCROLL_LEFT);
                refreshVideoHandle.removeMessages(SCROLL_MIDDLE);
            }
        } else {
            msg = new Message();
            msg.what = SCROLL_MIDDLE;
            if (refreshVideoHandle.hasMessages(SCROLL_MIDDLE)) {
                return;
            } else {
                refreshVideoHandle.removeMessages(SCROLL_LEFT);
                refreshVideoHandle.removeMessages(SCROLL_RIGHT);
            }
        }
        refreshVideoHandle.sendMessage(msg);
    }

    /**
     * Called by the scale frame and by double tap; records the zoom and re-lays out the image
     * around the pivot.
     */
    @Override
    public void onScaleChange(float previousScale, float currentScale,
                              float pivotX, float pivotY) {
        sensorAable = false;
        videoScale = currentScale;
        changeSurfaceSize(previousScale, currentScale, pivotX, pivotY);
    }

    public boolean sensorAable() {
        return sensorAable;
    }

    /**
     * Resets the frame's scale and visible fractions, then passes scales of 0 and 0, which the
     * four-argument version treats as a reset to the fit scale.
     */
    public void changeSurfaceSize() {
        mScale.resetScale();
        mScale.setVisibleWPct(mVideoVisibleWidth * 1f / mVideoWidth);
        mScale.setVisibleHPct(mVideoVisibleHeight * 1f / mVideoHeight);
        changeSurfaceSize(0f, 0f, 0f, 0f);
    }

    public void changeSurfaceSize(float Previousscale, float scale, float px, float py) {
        // display area size; the whole screen in landscape
        int dw = mImageArea.getWidth();
        int dh = mImageArea.getHeight();

        int surfaceWidth = mImageArea.getWidth();
        int surfaceHeight = mImageArea.getHeight();

        // Portrait keeps the area's own size; landscape swaps in the full screen.
        int orientation = getResources().getConfiguration().orientation;
        boolean isPortait = (orientation == Configuration.ORIENTATION_PORTRAIT) ? true
                : false;
        if (!isPortait) {
            dw = SizeUtil.getScreenWidth(mContext);
            dh = SizeUtil.getScreenHeigth(mContext);
            surfaceWidth = dw;
            surfaceHeight = dh;
        }

        // Zero sizes mean layout has not happened yet. A one-shot global layout listener retries
        // once and removes itself after running.
        if (surfaceWidth * surfaceHeight == 0 || mVideoWidth * mVideoHeight == 0
                || mVideoVisibleHeight * mVideoVisibleWidth == 0) {
            mImageArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    changeSurfaceSize();
                    mImageArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return;
        }
        WLog.d("slide", "dw: " + surfaceWidth + "  dh:" + surfaceHeight);
        // Width-to-height ratio of the area, used by the 4:3 mode.
        double surHWPct = (double) surfaceWidth / surfaceHeight;

        double mediaWidth = mVideoVisibleWidth;
        double mediaHeight = mVideoVisibleHeight;

        switch (mCurrentSize) {
            // Height fills the display and width follows 16:9. Example: dh 1080 gives width 1920.
            case SURFACE_16_9:
                surfaceHeight = dh;
                surfaceWidth = (int) (surfaceHeight * (16.0 / 9));
                break;
            // Fits 4:3 inside the area. Example: a 1080x1080 area has ratio 1 < 1.333, so width
            // stays 1080 and height becomes 810.
            case SURFACE_4_3:
                double needHWPtc = (4.0 / 3);
                if (surHWPct < needHWPtc) {
                    surfaceHeight = (int) (surfaceWidth / needHWPtc);
                } else {
                    surfaceWidth = (int) (surfaceHeight * needHWPtc);
                }
                break;
            case SURFACE_ORIGINAL:
                surfaceWidth = (int) mediaWidth;
                surfaceHeight = (int) mediaHeight;
                break;
        }
        // Full size including the part hidden by the visible fractions; with the defaults it
        // equals the surface size.
        double surfaceRealWidth = Math.ceil((surfaceWidth * mVideoWidth) / mVideoVisibleWidth);
        double surfaceRealHeight = Math.ceil((surfaceHeight * mVideoHeight) / mVideoVisibleHeight);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mImage.getLayoutParams();

        Rect rect = new Rect();
        mImageArea.getGlobalVisibleRect(rect);
        double left = 0, top = 0;
        // Portrait fits at 1 and may shrink to 3/4. Landscape fits at dh / surfaceHeight, which is
        // 1 in 16:9 mode because surfaceHeight equals dh.
        if (isPortait) {
            defaultScale = 1.0f;
            mScale.setMinScale(3.0f / 4.0f);
        } else {
            defaultScale = dh / surfaceHeight;
            mScale.setMinScale(defaultScale);
        }
        // Initial pass or return to the fit scale: the image is centered horizontally. Example:
        // rect.right 1080, surfaceWidth 1920, so ax = 540 - 960 = -420. dw 1080 < 1920 keeps -420.
        if ((Previousscale == 0f && scale == 0f) || (isPortait && scale == defaultScale)
                || (!isPortait && scale == defaultScale)) {
            mImage.setLeft(0);
            mImage.setTop(0);
            scale = defaultScale;
            float PreviousX = rect.right / 2;
            mScale.changeSurfaceScale(scale);
            videoScale = scale;
            int ax = (int) PreviousX - surfaceWidth / 2;
            left = ax + mImage.getLeft();
            left = (dw > surfaceWidth) ? Math.max(left, 0) : Math.min(left, 0);
        } else if (scale >= 1f && scale < defaultScale) {
            int sptx = (int) Math.ceil((Previousscale - scale) * px);
            left = mImage.getLeft() + sptx;
            left = Math.max((int) ((1 - scale) * surfaceWidth), Math.min(left, 0));
            top = isPortait ? (((3 * surfaceRealWidth / 4) - scale
                    * surfaceRealHeight) / 2) : ((surfaceHeight - mVideoHeight * scale) / 2);
        } else {
            // Zoom shifts are damped by these factors. Example: scale 1 to 2 at px 500 in portrait
            // gives spx = ceil(-500 × 0.85) = -425.
            float mSPX = isPortait ? 0.85f : 0.95f;
            float mSPY = isPortait ? 0.85f : 0.95f;
            int spx = (int) Math.ceil((Previousscale - scale) * px * mSPX);
            int spy = (int) Math.ceil((Previousscale - scale) * py * mSPY);
            left = mImage.getLeft() + (spx);
            top = mImage.getTop() + (spy);
            // Clamping applies only when zooming out. At or above the fit scale, margins stay in
            // [area - scaled size, 0] so the image covers the area.
            if (Previousscale > scale) {
                if (scale >= defaultScale) {
                    left = Math.min(0, Math.max((int) (dw - scale * surfaceWidth), left));
                    top = Math.min(0, Math.max((int) (dh - scale * surfaceHeight), top));
                } else if (!isPortait) {
                    // Landscape below the fit scale centers horizontally and pins the top to 0.
                    if (dw > surfaceWidth) {
                        left = (double) ((dw - surfaceWidth) / 2);
                    } else {
                        left = (surfaceWidth - dw) / 2;
                    }
                    top = 0;
                } else {
                    // Portrait below the fit scale keeps the top between dh / 8 and 7/8 of dh
                    // minus the scaled height.
                    int TempTop = (int) (dh * 7 / 8 - scale * surfaceHeight);
                    int TopLimit = dh / 8;
                    left = Math.min(0, Math.max((int) (dw - scale * surfaceWidth), left));
                    top = Math.min(TopLimit, Math.max(TempTop, top));
                }
            }
        }
        // Final size is the full size times the scale; margins place it inside the area.
        layoutParams.width = (int) (surfaceRealWidth * scale);
        layoutParams.height = (int) (surfaceRealHeight * scale);
        layoutParams.setMargins((int) left, (int) top, 0, 0);
        mImage.setLayoutParams(layoutParams);
        mImage.invalidate();
        // The first pass after a URL was stored posts one 50 ms delayed load, and the counter
        // keeps it from repeating. Setting isImage afterwards makes later URL calls load at once.
        if (isImage && imageNumberExecutions == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (imageUrl != null) {
                        setImageForUrl(imageUrl);
                    }
                }
            }, 50);
            imageNumberExecutions++;
        }
        isImage = true;
    }

    /**
     * Clears the stored URL so a pending delayed load skips and the bitmap is kept.
     */
    public void setImageForBitmap(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
        imageUrl = null;
    }

    /**
     * Before the first sizing pass the URL is only stored; afterwards it loads at once through
     * GlideLoadUtils.
     */
    public void setImageForUrl(String imageUrl) {
        if (isImage) {
            GlideLoadUtils.getInstance().glideLoad(mContext, imageUrl, mImage);
            imageNumberExecutions++;
        }
        this.imageUrl = imageUrl;
        isImage = true;
    }

    /**
     * Loads the resource through the loader at once and clears the stored URL.
     */
    public void setImageForUrl(int res) {
        GlideLoadUtils.getInstance().glideLoad(mContext, res, mImage);
        imageUrl = null;
    }

    public void setImageResource(int res) {
        mImage.setImageResource(res);
    }

    /**
     * The only place in this class that can turn tilt panning back on.
     */
    public void setSensorAable(boolean sensorAable) {
        this.sensorAable = sensorAable;
    }
}
