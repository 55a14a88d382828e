/*
 * Plays a stream URL through a LibVLC MediaPlayer onto a SurfaceView inside a ScaleFrameLayout,
 * and sizes that surface to a 16:9 box within the inflated content layout. initPlayer stores the
 * URI and gives a Media to the player. start or play attaches the surface and begins playback,
 * while pause and stop freeze or detach it and switch off pinch and drag in the frame. Pinch
 * callbacks from the frame and double taps both lead into changeSurfaceSize, which recomputes the
 * surface width, height and margins from the current and target scale. Player events become
 * OnChangeListener callbacks, and the player state saved after the previous event separates first
 * buffering and load completion from later ones.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;
import net.jalvinex.wansviewplus.support.utils.SizeUtil;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * Registers itself as the VLC output callback and as the frame's scale listener, so output events
 * and pinch changes arrive on this instance.
 */
public class VideoView16to9 extends VideoPlayArea16To9 implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, ScaleFrameLayout.OnScaleListener {

    private static final String TAG = VideoView16to9.class.getSimpleName();
    /**
     * Surface that VLC renders into; changeSurfaceSize rewrites its layout width, height and
     * margins to zoom and pan.
     */
    private SurfaceView sv_play;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Frame that handles pinch and drag; scaling and dragging are turned on only by start and
     * play, and turned off again by init, pause and stop.
     */
    private ScaleFrameLayout sfl_play;
    private int perUnit = 10;
    private LibVLC mLibVLC = null;
    /**
     * Container whose measured width and height bound every surface calculation; before it is laid
     * out both are zero and changeSurfaceSize returns early.
     */
    private VideoPlayArea16To9 layout_content;
    /**
     * Visible and full video sizes are set to 1920x1080 in init and nowhere else here, so their
     * ratios are 1.
     */
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private int mVideoHeight;
    private int mVideoWidth;
    /**
     * Counts two-finger taps that each came within 500 ms of the previous one, capped at 4; a
     * slower tap restarts the count and a pointer-down with any other finger count clears it.
     */
    private int clickNum = 0;
    private long lastClickTime = 0;
    /**
     * Scale a double tap returns to, and the scale currently applied; changeSurfaceSize resets
     * defaultScale to 1 on every call.
     */
    private float defaultScale = 1f;
    private float videoScale = 1f;
    /**
     * Music stream volume captured at construction, as a percentage of the stream maximum;
     * setMute restores it when unmuting.
     */
    private float volume;
    /**
     * Becomes true at the first PositionChanged event and is never reset afterwards, so position
     * and seek calls are ignored only until playback has reported a position.
     */
    private boolean mCanSeek = false;
    /**
     * Cleared by any touch, pinch or tap on the surface; only setSensorAable sets it back.
     */
    private boolean sensorAable = true;
    private boolean isMute;
    private GestureDetector gestureDetector;
    private SensorManager sensorMag;
    private Sensor gravitySensor;
    private static final int UPTATE_INTERVAL_TIME = 400; // 传感器的更新时间间隔
    private long lastUpdateTime;
    int oldHeightSpacing;
    int oldWidthSpacing;
    private OnChangeListener mOnChangeListener;
    private Uri uri;
    private MediaPlayer mMediaPlayer;
    private int fullAdapter = 0;//0 全面适应 1 全屏裁剪
    private OnVideoTouchListener mOnVideoTouchListener;

    public static final int FULL_100 = 0;//全面适应
    public static final int FULL_FULL = 1;//全屏裁剪

    /**
     * Main-thread loop that pins the surface's left margin between screen width minus surface
     * width and 0, then reposts itself after 1 ms with the same what. It clears its own queue and
     * stops once the frame reports a drag. Example: screen 1080 and surface 1920 give autoX -840,
     * so a margin of -1000 becomes -840 and a margin of 50 becomes 0.
     */
    private Handler refreshVideoHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sfl_play.isDragging()) {
                refreshVideoHandle.removeCallbacksAndMessages(null);
                return;
            }

            ViewGroup.MarginLayoutParams msg_mp = (ViewGroup.MarginLayoutParams) sv_play.getLayoutParams();
            float autoX = SizeUtil.getScreenWidth(mContext) - msg_mp.width;
            float left = msg_mp.leftMargin;
            if (sfl_play.isDragging()) {
                refreshVideoHandle.removeCallbacksAndMessages(null);
                return;
            }
            msg_mp.setMargins((int) Math.max(autoX, Math.min(left, 0f)), 0, 0, 0);
            sv_play.setLayoutParams(msg_mp);
            sv_play.invalidate();
            // A new Message is built because the one being handled is recycled by the Looper after
            // handleMessage returns.
            Message msg1 = new Message();
            msg1.what = msg.what;
            refreshVideoHandle.sendMessageDelayed(msg1, 1);
        }
    };
    private Context mContext;

    /**
     * Every constructor stores the context before init, because init uses mContext for LibVLC, the
     * audio service and the gesture detector.
     */
    public VideoView16to9(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VideoView16to9(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public VideoView16to9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoView16to9(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * 初始化播放器参数
     */
    private void init() {

        // Player objects are created before inflation; newMediaPlayer needs mLibVLC to be assigned
        // first.
        ArrayList<String> options = new ArrayList<>();
        // -vvv asks LibVLC for its most verbose logging.
        options.add("-vvv");
        mLibVLC = new LibVLC(mContext, options);
        mMediaPlayer = newMediaPlayer();
        mMediaPlayer.setEventListener(mMediaPlayerListener);
        initVolume();

        // Inflating into this view has to come before the findViewById calls below, which look up
        // children of the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_16_9, this);

        layout_content = findViewById(R.id.layout_content);
        sv_play = findViewById(R.id.player_surface);
        mSurfaceHolder = sv_play.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        // Requests a 32-bit RGBX surface; surfaceChanged logs which format was actually granted.
        mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
        sv_play.setOnTouchListener(onSurfaceTouch);
        sfl_play = findViewById(R.id.player_surface_frame);
        sfl_play.setScaleListener(this);
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
        IVLCVout vout = mMediaPlayer.getVLCVout();
        vout.setVideoView(sv_play);
        // Seeding both sizes with 1920x1080 keeps the visible-to-full ratios at 1 and passes the
        // zero checks in changeSurfaceSize.
        mVideoVisibleWidth = 1920;
        mVideoVisibleHeight = 1080;
        mVideoWidth = 1920;
        mVideoHeight = 1080;
        vout.setWindowSize(1920, 1080);
        changeSurfaceSize();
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
                sfl_play.changeSurfaceScale(videoScale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                sensorAable = false;
                return super.onSingleTapConfirmed(e);
            }

        });
    }

    /**
     * Reads the current music stream volume from AudioManager, or keeps 50 when the service is
     * unavailable.
     */
    private void initVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//相对音量
        } else
            volume = 50;
    }

    /**
     * When the player has a media, detaches both listeners, stops, clears and releases that media;
     * then releases the player and LibVLC.
     */
    public void destroy() {
        if (mMediaPlayer != null) {
            Media media = (Media) mMediaPlayer.getMedia();
            if (media != null) {
                media.setEventListener(null);
                // The player listener is removed before stop, so the Stopped event does not reach
                // onVideoStop.
                mMediaPlayer.setEventListener(null);
                mMediaPlayer.stop();
                mMediaPlayer.setMedia(null);
                media.release();
            }
            mMediaPlayer.release();
        }
        if (mLibVLC != null) {
            mLibVLC.release();
        }
    }

    @Override
    public void onScaleChange(final float curScale, final float scale, float x, float y) {
        sensorAable = false;
        videoScale = scale;
        changeSurfaceSize(curScale, scale, x, y);
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    /**
     * Takes FULL_100 or FULL_FULL. Any other value leaves the landscape box at the container size
     * and makes zoom-out clamping place the surface at 0,0.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        changeSurfaceSize();
    }

    /**
     * Resets the frame's scale and passes it the visible fraction of the video, then posts the
     * default layout so it runs after pending layout and sees real container sizes.
     */
    public void changeSurfaceSize() {
        sfl_play.resetScale();
        sfl_play.setVisibleWPct(((float) mVideoVisibleWidth) / mVideoWidth);
        sfl_play.setVisibleHPct(((float) mVideoVisibleHeight) / mVideoHeight);
        sfl_play.post(new Runnable() {
            @Override
            public void run() {
                changeSurfaceSize(0, 0, 0, 0);
            }
        });
    }

    /**
     * 按16:9计算显示区域，再根据缩放比例和缩放中心调整surface的大小和边距
     */
    public void changeSurfaceSize(float curScale, float scale, float x, float y) {
        boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // sh and dw both start as the container width, and h and dh as its height; sh and h keep
        // the container bounds while dw and dh become the 16:9 box.
        int sh = layout_content.getWidth();
        int h = layout_content.getHeight();
        int dw = layout_content.getWidth();
        int dh = layout_content.getHeight();
        // A zero video dimension would throw in the integer divisions below, and a zero container
        // has nothing to fit, so the call only logs and returns.
        if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0 || mVideoVisibleHeight * mVideoVisibleWidth == 0) {
            WLog.e(TAG, "Invalid surface size");
            return;
        }

        // compute the aspect ratio
        //viewW/viewH
        double dar = (double) dw / dh;

        // Portrait fits the width: a 1080-wide container gives dh = 1080 / (16/9) = 607.
        if (isPort) {
            dh = (int) (dw / (16.0 / 9));
        } else {
            // FULL_100 always keeps the full height, so a 2400x1080 container gives a 1920x1080
            // box with gaps at the sides. FULL_FULL covers the container: dar 2400/1080 ≈ 2.22 is
            // above 16/9, so it keeps width 2400 and grows the height to 1350, overflowing top and
            // bottom.
            switch (fullAdapter) {
                case FULL_100:
                    dw = (int) (dh * (16.0 / 9));
                    break;
                case FULL_FULL:
                    if (dar > 16.0 / 9)
                        dh = (int) (dw / (16.0 / 9));
                    else
                        dw = (int) (dh * (16.0 / 9));
                    break;
            }
        }

        // The buffer stays at the video's own size, and the layout size set below only changes how
        // it is displayed.
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        // Scales the box by the full-to-visible ratio; with the sizes from init that ratio is 1,
        // so rateW = dw and rateH = dh. The products are divided as ints, so ceil receives a whole
        // number.
        double rateW = Math.ceil((mVideoWidth * dw) / mVideoVisibleWidth);
        double rateH = Math.ceil((mVideoHeight * dh) / mVideoVisibleHeight);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sv_play.getLayoutParams();

        Rect vRect = new Rect();
        // 获取层布局
        layout_content.getGlobalVisibleRect(vRect);

        // defaultScale is forced to 1 here and passed to the frame as its minimum scale.
        defaultScale = 1;
        float finalDefaultScale = defaultScale;

        sfl_play.setMinScale(defaultScale);

        WLog.d("changeSurfaceSize", "preScale:" + curScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
    
        double left, top;
        // Both scales being 0 is the request from changeSurfaceSize(): reset to scale 1 and center
        // the box. With a 2400x1080 container, FULL_100 gives left = 1200 - 960 = 240. FULL_FULL
        // gives left = 0 and top = 540 - 675 = -135, so the overflow is split between top and
        // bottom.
        if (curScale == 0 && scale == 0) {
            WLog.d("changeSurfaceSize", "==========1============");
            //default
            sv_play.setLeft(0);
            sv_play.setTop(0);
            scale = finalDefaultScale;
            sfl_play.changeSurfaceScale(scale);
            videoScale=scale;
            left = (sh / 2 - dw / 2) + sv_play.getLeft();
            WLog.e("====gpr==", "getLeft:" + sv_play.getLeft() + "; getTop:"+sv_play.getTop());

             // A box narrower than the container keeps an offset of zero or more; a wider one
             // keeps an offset of zero or less.
             if (sh > dw) {
                left = Math.max((int) left, 0);
            } else {
                left = Math.min((int) left, 0);
            }
            top = (h / 2 - dh / 2) + sv_play.getTop();
            if (h > dh) {
                top = Math.max((int) top, 0);
            } else {
                top = Math.min((int) top, 0);
            }

        } else {
            WLog.d("changeSurfaceSize", "==========3============");
            // The pivot shift is damped to 85% in portrait and 95% in landscape. Example: zooming
            // from 1 to 2 at x = 500 in landscape gives skx = ceil(-1 * 500 * 0.95) = -475, moving
            // the surface left so the pivot stays near the finger.
            float ky = isPort ? 0.85f : 0.95f;
            int skx = (int) Math.ceil((curScale - scale) * x * ky);
            int sky = (int) Math.ceil((curScale - scale) * y * ky);
            WLog.d("testaaaaa", "pivotX:" + x);
            // The shift is added to the surface's current laid-out position, which reflects the
            // previous margins.
            left = skx + sv_play.getLeft();
            top = sky + sv_play.getTop();
            WLog.e("====gpr==", "getLeft:" + sv_play.getLeft() + "; getTop:"+sv_play.getTop());

            // Bounds are applied only when the scale is not growing; while zooming in, the shifted
            // margins are used unclamped.
            if (curScale >= scale) {
                // Horizontally the scaled box must cover the container, so left stays in [sh -
                // dw*scale, 0]. A box shorter than the container is held around its centered
                // offset: at scale 1 both bounds equal (h - dh)/2 up to rounding, so top is
                // centered. A taller box stays between h - dh*scale and 0.
                if (isPort) {
                    int minLeft = (int) (sh - dw * scale);
                    left = Math.min(0, Math.max(minLeft, (int) left));
                    if (h > dh * scale) {
                        int offsetY = (h - dh) / 2;
                        top = Math.min(offsetY, Math.max((int) (h - dh * scale - offsetY), (int) top));
                    } else {
                        int maxTop = (int) (h - dh * scale);
                        top = Math.min(0, Math.max(maxTop, (int) top));
                    }
                } else {
                    // Same rules as portrait, applied to whichever axis can show a gap. With dar
                    // above 16/9 the box is narrower than the container, so left gets the
                    // centering range while fitting and top the covering range; otherwise the axes
                    // swap roles.
                    switch (fullAdapter) {
                        case FULL_100:
                            int minLeft, maxTop;
                            if (dar > 16.0 / 9) {
                                maxTop = (int) (h - dh * scale);
                                if (sh > dw * scale) {
                                    int offsetX = (sh - dw) / 2;
                                    left = Math.min(offsetX, Math.max((int) (sh - dw * scale - offsetX), (int) left));
                                } else {
                                    minLeft = (int) (sh - dw * scale);
                                    left = Math.min(0, Math.max(minLeft, (int) left));
                                }
                                top = Math.min(0, Math.max(maxTop, (int) top));
                            } else {
                                minLeft = (int) (sh - dw * scale);
                                left = Math.min(0, Math.max(minLeft, (int) left));
                                if (h > dh * scale) {
                                    int offsetY = (h - dh) / 2;
                                    top = Math.min(offsetY, Math.max((int) (h - dh * scale - offsetY), (int) top));
                                } else {
                                    maxTop = (int) (h - dh * scale);
                                    top = Math.min(0, Math.max(maxTop, (int) top));
                                }
                            }
                            break;
                        case FULL_FULL:
                            // The FULL_FULL box covers the container on both axes, so both margins
                            // keep it flush with the edges.
                            minLeft = (int) (sh - dw * scale);
                            maxTop = (int) (h - dh * scale);
                            left = Math.min(0, Math.max(minLeft, (int) left));
                            top = Math.min(0, Math.max(maxTop, (int) top));
                            break;
                        default:
                            // An unrecognised fullAdapter pins the zoomed-out surface to the
                            // top-left corner.
                            left = 0;
                            top = 0;
                            break;
                    }
                }
            }
        }
        // Final size is the base box times the target scale; the margins from whichever branch ran
        // place it inside the frame.
        lp.width = (int) (rateW * scale);
        lp.height = (int) (rateH * scale);
        lp.setMargins((int) left, (int) top, 0, 0);
        WLog.e("====gpr==", "marginLeft:"+left+"; marginTop:"+top);
        sv_play.setLayoutParams(lp);
        sv_play.invalidate();

    }

    /**
     * 初始化MediaPlayer
     */
    private MediaPlayer newMediaPlayer() {
        // Registers this view for VLC output callbacks before any surface is attached; mLibVLC has
        // to exist when this runs.
        MediaPlayer mediaPlayer = new MediaPlayer(mLibVLC);
        mediaPlayer.getVLCVout().addCallback(this);
        return mediaPlayer;
    }

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Only logs the pixel format the surface actually received.
            if (format == PixelFormat.RGBX_8888)
                WLog.d(TAG, "Pixel format is RGBX_8888");
            else if (format == PixelFormat.RGB_565)
                WLog.d(TAG, "Pixel format is RGB_565");
            else if (format == ImageFormat.YV12)
                WLog.d(TAG, "Pixel format is YV12");
            else
                WLog.d(TAG, "Pixel format is other/unknown");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaching when Android destroys the surface leaves areViewsAttached false, which is
            // what makes play and initPlayer attach the new surface later.
            if (getMediaPlayer() != null) {
                getMediaPlayer().getVLCVout().detachViews();
            }
        }

    };

    /**
     * Set on a Vout event while the saved state is 3 and a listener is set, cleared on Stopped;
     * buffering is reported only while it is true.
     */
    boolean isVideoOut = false;
    /**
     * Player state saved after each event of this instance's player.
     */
    public int OldEvent = 0;
    private final MediaPlayer.EventListener mMediaPlayerListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            switch (event.type) {
                case MediaPlayer.Event.MediaChanged:
                    WLog.i(TAG, "MediaChanged");
                    break;
                case MediaPlayer.Event.Opening:
                    WLog.i(TAG, "Opening");
                    break;
                case MediaPlayer.Event.Buffering:
                    WLog.d(TAG, "Buffering");
                    // Buffering that comes when the saved state is 3 goes to onFirstBufferChanged,
                    // any other buffering goes to onBufferChanged, both with the event's buffering
                    // value.
                    if (mOnChangeListener != null && isVideoOut) {
                        int oldE = OldEvent;
                        if (oldE == 3) {
                            mOnChangeListener.onFirstBufferChanged(event.getBuffering());
                        } else {
                            mOnChangeListener.onBufferChanged(event.getBuffering());
                        }
                    }
                    break;
                case MediaPlayer.Event.Playing:
                    WLog.i(TAG, "Playing");
                    break;
                case MediaPlayer.Event.Paused:
                    WLog.i(TAG, "Paused");
                    break;
                case MediaPlayer.Event.Stopped:
                    WLog.i(TAG, "Stopped");
                    if (mOnChangeListener != null) {
                        isVideoOut = false;
                        mOnChangeListener.onVideoStop();
                    }
                    break;
                case MediaPlayer.Event.EndReached:
                    WLog.d(TAG, "EndReached");

                    // An end reached while the saved state equals MediaPlayer.Event.Buffering is
                    // reported as onError, any other as onEnd.
                    if (mOnChangeListener != null) {
                        if (OldEvent == MediaPlayer.Event.Buffering) {
                            mOnChangeListener.onError();
                        } else {
                            mOnChangeListener.onEnd();
                        }
                    }
                    break;
                case MediaPlayer.Event.EncounteredError:
                    WLog.d(TAG, "EncounteredError");
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onError();
                    }
                    break;
                case MediaPlayer.Event.TimeChanged:
                    if (mOnChangeListener != null) {
                        mOnChangeListener.onTimeChange(event.getTimeChanged());
                    }
                    break;
                case MediaPlayer.Event.PositionChanged:
                    if (!mCanSeek)
                        mCanSeek = true;
                    break;
                case MediaPlayer.Event.SeekableChanged:
                    WLog.d(TAG, "SeekableChanged");
                    break;
                case MediaPlayer.Event.PausableChanged:
                    WLog.d(TAG, "PausableChanged");
                    break;
                case MediaPlayer.Event.Vout:
                    WLog.d(TAG, "Vout:" + OldEvent);
                    // Reports onLoadComplet when video output appears while the saved state is 3;
                    // this is also what turns buffering reports on.
                    if (mOnChangeListener != null && OldEvent == 3) {
                        isVideoOut = true;
                        mOnChangeListener.onLoadComplet();
                    }
                    break;
                case MediaPlayer.Event.ESAdded:
                    WLog.d(TAG, "ESAdded");
                    break;
                case MediaPlayer.Event.ESDeleted:
                    WLog.d(TAG, "ESDeleted");
                    break;
                case MediaPlayer.Event.ESSelected:
                    WLog.d(TAG, "ESSelected");
                    break;
                default:
                    WLog.d(TAG, "default");
                    break;
            }
            // Saved after the switch, so each case above sees the state from before this event.
            OldEvent = mMediaPlayer.getPlayerState();
            WLog.d(TAG, "PlayerState:" + OldEvent);
        }
    };

    /**
     * Reports the local mCanSeek flag, not the player's own isSeekable.
     */
    public boolean canSeekable() {
        return mCanSeek;
    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    /**
     * VLC layout sizes are ignored, so the surface keeps the 1920x1080 sizes from init.
     */
    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {

    }

    public void start() {
        // Needs initPlayer to have set uri, otherwise it returns without touching the player.
        // Like play, it attaches the surface only when detached, and it always replaces the media
        // with a new one built from uri.
        if (uri == null)
            return;
        sv_play.setKeepScreenOn(true);
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            getMediaPlayer().getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        Media media = new Media(mLibVLC, uri);
        // Both flags false turn off hardware decoding for this media.
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        // Drops this method's reference once the media has been handed to the player.
        media.release();
        mMediaPlayer.play();
        sfl_play.setScalable(true);
        sfl_play.setDragable(true);
    }

    public void pause() {
        // Views stay attached so play can resume on the same surface; zoom and drag are frozen
        // meanwhile.
        mMediaPlayer.pause();
        sv_play.setKeepScreenOn(false);
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    public void play() {
        // Reattaches only when the views are detached, as after stop or a destroyed surface.
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        mMediaPlayer.play();
        sv_play.setKeepScreenOn(true);
        sfl_play.setScalable(true);
        sfl_play.setDragable(true);
    }

    public void stop() {
        // Detaching here makes the next play attach the current surface again.
        mMediaPlayer.stop();
        mMediaPlayer.getVLCVout().detachViews();
        sv_play.setKeepScreenOn(false);
        sfl_play.setScalable(false);
        sfl_play.setDragable(false);
    }

    public void initPlayer(final String url) {
        // Prepares without playing: a null or empty url is ignored, otherwise uri is kept for
        // start and the media is set with the rate reset to 1.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        uri = Uri.parse(url);
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            // A failure to attach is swallowed; the media is still set, and start attaches again.
            try {
                mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
                mMediaPlayer.getVLCVout().attachViews();
            } catch (Exception e) {

            }
        }
        Media media = new Media(mLibVLC, uri);
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        mMediaPlayer.setRate(1.0f);
        media.release();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    /**
     * Each method is called from mMediaPlayerListener for the player events mapped there.
     */
    public interface OnChangeListener {

        void onTimeChange(long timeChanged);

        void onLoadComplet();

        void onVideoStop();

        void onEnd();

        void onError();

        void onBufferChanged(float buffering);

        void onFirstBufferChanged(float buffering);
    }

    public void setTime(long time) {
        // Absolute time in milliseconds, applied without the mCanSeek check that seek and
        // setposition use.
        getMediaPlayer().setTime(time);
    }

    public int getVolume() {
        return getMediaPlayer().getVolume();
    }

    public void setVolume(int volume) {
        getMediaPlayer().setVolume(volume);
    }

    public float getRate() {
        return getMediaPlayer().getRate();
    }

    public void setRate(float rate) {
        // Rates outside 1 to 8 are ignored, so speeds below normal are never applied.
        if (rate > 8.0 || rate < 1) return;
        getMediaPlayer().setRate(rate);
    }

    public long getLength() {
        return getMediaPlayer().getLength();
    }

    public long getTime() {
        return getMediaPlayer().getTime();
    }

    public boolean isPlaying() {
        return getMediaPlayer().isPlaying();
    }

    public boolean isSeekable() {
        return getMediaPlayer().isSeekable();
    }

    public float getPosition() {
        // Returns 0 until the first PositionChanged event.
        if (!mCanSeek) {
            return 0;
        }
        return getMediaPlayer().getPosition();
    }

    public void seek(int delta) {
        // Moves by delta milliseconds from the current time and clamps below at 0; does nothing
        // when the length is 0 or less, or before a position has been reported. Example: time 3000
        // and delta -5000 seek to 0.
        if (getMediaPlayer().getLength() > 0 && mCanSeek) {
            long position = getMediaPlayer().getTime() + delta;
            if (position < 0)
                position = 0;
            getMediaPlayer().setTime(position);
        }
    }

    public void setposition(float pos) {
        // Takes the player's position fraction; ignored until mCanSeek is set.
        if (!mCanSeek)
            return;
        getMediaPlayer().setPosition(pos);
    }

    public int getPlayerState() {
        return getMediaPlayer().getPlayerState();
    }

    /**
     * Returns true for every event so the gesture detector gets the full down-to-up sequence it
     * needs for double taps; the external listener sees each event before the detector does.
     */
    private View.OnTouchListener onSurfaceTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            sensorAable = false;
            int fingersNum = event.getPointerCount();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN://多個手指按下
                    if (fingersNum == 2) {
                        // Example: a second two-finger tap 300 ms after the first raises clickNum
                        // to 2; one 600 ms later restarts it at 1.
                        long clickTime = System.currentTimeMillis();
                        long l = clickTime - lastClickTime;
                        if (clickNum == 0) {
                            clickNum++;
                        } else {
                            if (l > 500) {//大于500毫秒重新统计点击次数
                                clickNum = 1;
                            } else if (clickNum < 4) {
                                clickNum++;
                            }
                        }
                        lastClickTime = clickTime;
                    } else {
                        clickNum = 0;
                    }
                    break;
            }
            if (mOnVideoTouchListener != null) {
                mOnVideoTouchListener.onVideoTouch(event);
            }
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    public void setOnVideoTouchListener(OnVideoTouchListener onVideoTouchListener) {
        mOnVideoTouchListener = onVideoTouchListener;
    }

    public interface OnVideoTouchListener {
        void onVideoTouch(MotionEvent event);
    }

    public boolean sensorAable() {
        return sensorAable;
    }

    public void setSensorAable(boolean sensorAable) {
        this.sensorAable = sensorAable;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Unmuting restores the volume captured by initVolume, cut to an int, not a level set through
     * setVolume.
     */
    public void setMute(boolean mute) {
        isMute = mute;
        if (isMute) {
            mMediaPlayer.setVolume(0);
        } else {
            mMediaPlayer.setVolume((int) volume);
        }
    }


    /**
     * Returns the size set in init; nothing here updates it from the stream.
     */
    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Saves the picture now shown as dir + "vlcsnap-" + time + ".png" (the served LibVLC player
     * has no snapshot call, so the surface is copied).
     */
    public boolean takeSnapShot(String dir, int width, int height) {
        if (width <= 0 || height <= 0 || !sv_play.getHolder().getSurface().isValid()) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        HandlerThread thread = new HandlerThread("snapshot");
        thread.start();
        CountDownLatch latch = new CountDownLatch(1);
        int[] result = {PixelCopy.ERROR_UNKNOWN};
        try {
            PixelCopy.request(sv_play, bitmap, copyResult -> {
                result[0] = copyResult;
                latch.countDown();
            }, new Handler(thread.getLooper()));
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException | IllegalArgumentException e) {
            return false;
        } finally {
            thread.quitSafely();
        }
        if (result[0] != PixelCopy.SUCCESS) {
            return false;
        }
        String filePath = dir + "vlcsnap-" + DateUtil.getImageFileName(System.currentTimeMillis()) + ".png";
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
