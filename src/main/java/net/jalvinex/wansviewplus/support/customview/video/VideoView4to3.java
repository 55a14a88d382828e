/*
 * Hosts a camera video player inside a scalable frame and lays out its surface so a 16:9 picture
 * fits, fills or zooms within the content area. init picks a PrivateMedia or VlcMedia player, puts
 * it in sfl_play and sizes it. Pinch and drag callbacks from ScaleFrameLayout, and double taps,
 * all go through changeSurfaceSize. That method recomputes the surface's width, height and
 * top-left margins from the content size, the orientation, mCurrentSize and fullAdapter. Playback,
 * volume, seek, rate and PTZ calls are forwarded to the current CustomMedia, and a blurred
 * backdrop image can be loaded from a file or a URL.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.elrifen.home.core.net.okgo.request.GetRequest;

import java.io.File;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.CameraUtil;
import net.jalvinex.wansviewplus.support.utils.FastBlur;

import app.netcallback.BitmapCallback;

import app.net2.HttpResult;

import config.AppConfig;

public class VideoView4to3 extends VideoPlayArea16To9 implements ScaleFrameLayout.OnScaleListener {
	private static final String TAG = VideoView4to3.class.getSimpleName();

	/**
	 * Receives every raw touch on the player surface, before the gesture detector sees it.
	 */
	public interface OnVideoTouchListener{
		void onVideoTouch(MotionEvent event);
	}

	private OnVideoTouchListener mOnVideoTouchListener;

	private static final int HW_ERROR = 1000;
	private Context mContext;
	/** 布局 */
	private VideoPlayArea16To9 layout_content;
	private ImageView iv_blur;
	/** 播放容器 */
	private ScaleFrameLayout sfl_play;
	/**
	 * SurfaceView显示尺寸
	 */
	private int mCurrentSize = 5;

	/**
	 * The size of the real video.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	/**
	 * The size of the visible video.
	 */
	private int mVideoVisibleWidth;
	private int mVideoVisibleHeight;
	private int perUnit = 10;
	/**
	 * Counts two-finger presses that follow each other within 500 ms, from 1 up to 4;
	 * lastClickTime holds the time of the previous press.
	 */
	private int clickNum = 0;
	private long lastClickTime = 0;
	/** 默认缩放（自适应窗口缩放） */
	private float defaultScale = 1;
	/** 当前缩放功率 */
	private float videoScale = 1;

	/**
	 * 播放控件
	 */
	private CustomMedia customMedia;

	/**
	 * fullAdapter values, read by changeSurfaceSize only in landscape; FULL_100 fits the 16:9 area
	 * to the height, FULL_FULL makes it cover the whole content area.
	 */
	public static final int FULL_100 = 0;
	public static final int FULL_FULL = 1;
	/**
	 * 全屏适配方式：100%, FULL
	 */
	private int fullAdapter = FULL_100;

	/**
	 * Takes effect at once, because it reruns the full layout and resets the frame's scale.
	 */
	public void setFullAdapter(int fullAdapter) {
		this.fullAdapter = fullAdapter;
		changeSurfaceSize();
	}

	/**
	 * 当前播放的设备
	 */
	private String deviceId;

	/**
	 * Every constructor calls initView, so sfl_play and layout_content exist before any other
	 * method runs.
	 */
	public VideoView4to3(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public VideoView4to3(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public VideoView4to3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	@TargetApi(21)
	public VideoView4to3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		initView();
	}

	/**
	 * 设置surface_partent的尺寸，包含layout_content和surface
	 */
	public void changeSurfaceSize() {
		// Resets the frame's zoom and passes it the visible fraction of the video (1 and 1 after
		// init, since both sizes are 1920x1080). The recompute is posted so that it runs after
		// pending layout, when layout_content has a nonzero size; all-zero arguments select the
		// initial-fit branch.
		sfl_play.resetScale();
		sfl_play.setVisibleWPct((float) mVideoVisibleWidth / mVideoWidth);
		sfl_play.setVisibleHPct((float) mVideoVisibleHeight / mVideoHeight);
		sfl_play.post(new Runnable() {
			@Override
			public void run() {
				changeSurfaceSize(0, 0, 0, 0);
			}
		});
	}

	/**
	 * 按缩放前后的比例和缩放中心重新计算播放窗口的尺寸和边距
	 */
	public void changeSurfaceSize(float preScale, float scale, float pivotXPct, float pivotYPct) {
		// Named tablet, but set purely from the portrait orientation; every later tablet branch
		// means portrait.
		boolean tablet = false;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			tablet = true;
		}
		final int scrWidth = layout_content.getWidth();
		final int scrHeight = layout_content.getHeight();
		int playWidthAuto = layout_content.getWidth();
		int playHeightAuto = layout_content.getHeight();

		// Returns before any division and leaves the current layout unchanged when the content
		// area or either video size is zero, for example before the first layout pass.
		if (playWidthAuto * playHeightAuto == 0
				|| mVideoWidth * mVideoHeight == 0
				|| mVideoVisibleHeight * mVideoVisibleWidth == 0) {
			WLog.e(TAG, "Invalid surface size");
			return;
		}
		final double scrRatio = (double) scrWidth / scrHeight;
		// 播放画面按16:9计算宽或高
		if (tablet) {
			// In portrait, mCurrentSize 5 derives the width from the height (a 600 px tall area
			// gives a width of 1066), and 4 derives the height from the width; any other value
			// keeps the full content size.
			if (mCurrentSize == 5) {
				playWidthAuto = (int) (scrHeight * (16 / 9.0));
			} else if (mCurrentSize == 4) {
				playHeightAuto = (int) (scrWidth / (16 / 9.0));
			}
		} else {
			// Landscape example: on 2400x1080, FULL_100 gives a 1920x1080 area. FULL_FULL sees a
			// ratio of 2.22, above 16:9, and keeps the width of 2400 with a height of 1350, so the
			// picture covers the screen and is cropped vertically.
			if (fullAdapter == FULL_100) {
				playWidthAuto = (int) (scrHeight * (16 / 9.0));
			} else if (fullAdapter == FULL_FULL) {
				if (scrRatio > (16 / 9.0)) {
					playHeightAuto = (int) (scrWidth / (16 / 9.0));
				} else {
					playWidthAuto = (int) (scrHeight * (16 / 9.0));
				}
			}
		}
		customMedia.setFixedSize(mVideoWidth, mVideoHeight);
		// Scales the play area by real/visible size; while both are 1920x1080, videoWidth simply
		// equals playWidthAuto.
		double videoWidth = Math.ceil(mVideoWidth * playWidthAuto / mVideoVisibleWidth);
		double videoHeight = Math.ceil(mVideoHeight * playHeightAuto / mVideoVisibleHeight);

		final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) customMedia.getLayoutParams();

		double marginLeft = 0, marginTop = 0;

		Rect rect = new Rect();
		layout_content.getGlobalVisibleRect(rect);
		// Only the portrait 4:3 mode may pinch below the default scale, down to 0.75; every other
		// mode stops at 1.
		if (tablet) {
			if (mCurrentSize == 5) {
				defaultScale = 1;
				sfl_play.setMinScale(0.75f);
			} else if (mCurrentSize == 4) {
				defaultScale = 1;
				sfl_play.setMinScale(1);
			}
		} else {
			defaultScale = 1f;
			sfl_play.setMinScale(1);
		}
		WLog.d("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale
				+ "\tdefaultScale:" + defaultScale);
		// Initial fit: the scale becomes defaultScale, the frame is told the same value, and the
		// area is centred. Example: a 1080 wide area with playWidthAuto 1066 gives x = 540 - 533 =
		// 7; since the area is wider, the margin is max(7, 0) = 7.
		if (preScale == 0 && scale == 0) {
			WLog.d("changeSurfaceSize", "==========1============");
			// 自适应屏幕初始化
			customMedia.setLeft(0);// 重置上一次的坐标
			customMedia.setTop(0);
			scale = defaultScale;
			sfl_play.changeSurfaceScale(scale);
			videoScale = scale;

			int x = (int) (scrWidth / 2 - playWidthAuto / 2);
			x += customMedia.getLeft();// +上次生成的偏移量
			WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());
			marginLeft = (scrWidth>playWidthAuto )?Math.max(x, 0):Math.min(x, 0);
			int y = (int) (scrHeight / 2 - playHeightAuto / 2);
			y += customMedia.getTop();// +上次生成的偏移量
			marginTop = (scrHeight>playHeightAuto )?Math.max(y, 0):Math.min(y, 0);
		} else {
			WLog.d("changeSurfaceSize", "==========3============");
			// Zoom step: the surface is shifted by the scale change times the pivot, damped by
			// 0.95 (0.85 in portrait). Example in landscape: preScale 1, scale 2 and pivotXPct 300
			// give ceil(-1 * 300 * 0.95) = -285, which is added to the current left.
			float numberOffset = .95f;
			if(tablet){
				numberOffset = .85f;
			}
			float offsetX = preScale - scale;
			int reduceX = (int) Math.ceil(offsetX * pivotXPct * numberOffset);
			int reduceY = (int) Math.ceil(offsetX * pivotYPct * numberOffset);
			WLog.d("testaaaaa", "pivotX:" + pivotXPct);

			int x = reduceX + customMedia.getLeft();
			int y = reduceY + customMedia.getTop();
			WLog.e("====gpr==", "getLeft:" + customMedia.getLeft() + "; getTop:" + customMedia.getTop());

			// 缩小时把边距限制在可拖动范围内
			if (preScale >= scale) {
				// When the scale stays the same or shrinks, the margins are clamped so the
				// enlarged surface cannot be dragged past the edges. The usual bound keeps the
				// left margin between scrWidth - scaledWidth and 0.
				if(tablet){
					if (mCurrentSize == 5) {
						if (scale >= defaultScale) {
							marginLeft = Math.min(0, Math.max((int) (scrWidth - playWidthAuto * scale), x));
							marginTop = Math.min(0, Math.max((int) (scrHeight - playHeightAuto * scale), y));
						} else {
							// Below the default scale in portrait 4:3, the vertical limits move in
							// by one eighth of the height: the top stays between scrHeight*7/8 -
							// scaledHeight and scrHeight/8.
							marginLeft = Math.min(0, Math.max((int) (scrWidth - playWidthAuto * scale), x));
							marginTop = Math.min(scrHeight / 8, Math.max((int) (scrHeight * 7 / 8 - playHeightAuto * scale), y));
						}
					} else if (mCurrentSize == 4) {
						// If the scaled height is smaller than the area, the top margin is limited
						// to a band around the centred offset deput, and the left margin is
						// finally capped at 0.
						marginLeft = (int) (scrWidth - playWidthAuto * scale);
						marginTop = (int) (scrHeight - playHeightAuto * scale);
						if (scrHeight > playHeightAuto * scale) {
							int deput = (scrHeight - playHeightAuto) / 2;
							marginTop = Math.min(deput, Math.max((int) (scrHeight - playHeightAuto * scale - deput), y));
							marginLeft = Math.max(marginLeft, x);
						} else {
							marginTop = Math.min(0, Math.max(marginTop, y));
							marginLeft = Math.max(marginLeft, x);
						}
						marginLeft = Math.min(0, marginLeft);
					}
				}
				else{
					if (fullAdapter == FULL_100) {
						// On a screen wider than 16:9 the picture is narrower than the area, so
						// the same band logic is applied horizontally using deput on the width.
						if (scrRatio > (16 / 9.0)) {
							marginLeft = (int) (scrWidth - playWidthAuto * scale);
							marginTop = (int) (scrHeight - playHeightAuto * scale);
							if (scrWidth > playWidthAuto * scale) {
								int deput = (scrWidth - playWidthAuto) / 2;
								marginLeft = Math.min(deput, Math.max((int) (scrWidth - playWidthAuto * scale - deput), x));
								marginTop = Math.max(marginTop, y);
							} else {
								marginLeft = Math.min(0, Math.max(marginLeft, x));
								marginTop = Math.max(marginTop, y);
							}
							marginTop = Math.min(0, marginTop);

						} else {
							marginLeft = (int) (scrWidth - playWidthAuto * scale);
							marginTop = (int) (scrHeight - playHeightAuto * scale);
							if (scrHeight > playHeightAuto * scale) {
								int deput = (scrHeight - playHeightAuto) / 2;
								marginTop = Math.min(deput, Math.max((int) (scrHeight - playHeightAuto * scale - deput), y));
								marginLeft = Math.max(marginLeft, x);
							} else {
								marginTop = Math.min(0, Math.max(marginTop, y));
								marginLeft = Math.max(marginLeft, x);
							}
							marginLeft = Math.min(0, marginLeft);
						}
					} else if (fullAdapter == FULL_FULL) {
						// FULL_FULL example: scrWidth 1920, playWidthAuto 1920 and scale 1.5 give
						// a lower bound of -960, so an x of -1200 is clamped to -960.
						marginLeft = Math.min(0, Math.max((int) (scrWidth - playWidthAuto * scale), x));
						marginTop = Math.min(0, Math.max((int) (scrHeight - playHeightAuto * scale), y));
					}
				}
			}
			else{
				// While zooming in, the shifted position is used without clamping.
				marginLeft = x;
				marginTop = y;
			}
		}
		// The final size is the unscaled surface size times the current scale; the position is set
		// only through the left and top margins.
		lp.width = (int) (videoWidth * scale);
		lp.height = (int) (videoHeight * scale);
		lp.setMargins((int)marginLeft, (int)marginTop, 0, 0);
		WLog.e("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);
		customMedia.setLayoutParams(lp);
		// 强制刷新播放窗口
		customMedia.invalidate();
	}

    /**
     * Records the scale first, so a double tap compares against the latest pinch result.
     */
    @Override
    public void onScaleChange(float preScale, float scale, float pivotXPct, float pivotYPct) {
        videoScale = scale;
        changeSurfaceSize(preScale, scale, pivotXPct, pivotYPct);
		WLog.d(TAG, "width:" + customMedia.getMeasuredWidth() + "\theight:" + customMedia.getMeasuredHeight());
    }

	public boolean canSeekable() {
		return customMedia.canSeekable();
	}

	/**
	 * Does nothing before init has created a player.
	 */
	public void destroy() {
		if (customMedia != null) {
			customMedia.destroy();
		}
	}

	/**
	 * 获取当前播放的时长
	 */
	public long getLength() {
		return customMedia.getLength();
	}

	/**
	 * Returns 0 when no player exists yet.
	 */
	public int getPlayerState() {
		if (customMedia == null) {
			return 0;
		}
		return customMedia.getPlayerState();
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

	/**
	 * 获取当前音量
	 */
	public int getVolume() {
		return customMedia.getVolume();
	}

	/**
	 * The real and visible sizes must be nonzero before changeSurfaceSize runs, or it returns
	 * early. The Wi-Fi flag chooses PrivateMedia, otherwise VlcMedia is used.
	 */
	public void init(int channel, String deviceId, String url, boolean isWifi) {
		this.deviceId = deviceId;
		mVideoVisibleWidth = 1920;
		mVideoVisibleHeight = 1080;
		mVideoWidth = 1920;
		mVideoHeight = 1080;
		if (isWifi) {
			customMedia = new PrivateMedia(mContext);
		} else {
			customMedia = new VlcMedia(mContext);
		}
		// Clears any previous player view, so repeated init calls leave a single surface in the
		// frame.
		sfl_play.removeAllViews();
		sfl_play.addView(customMedia);
		customMedia.init(channel, deviceId, url, mVideoWidth, mVideoHeight);
		customMedia.setOnSurfaceTouchListener(onSurfaceTouch);
		// Runs after customMedia is added, because the layout code calls setFixedSize and reads
		// its layout params.
		changeSurfaceSize();
		// Created after the touch listener is registered; the listener passes every event to it.
		gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return super.onSingleTapConfirmed(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap toggles between defaultScale and 4x. onScaleChange does the relayout,
				// and the frame's own scale is then set to match.
				if (videoScale != defaultScale) {
					onScaleChange(videoScale, defaultScale, e.getX(), e.getY());
					videoScale = defaultScale;
				} else {
					onScaleChange(videoScale, 4, e.getX(), e.getY());
					videoScale = 4;
				}
				sfl_play.changeSurfaceScale(videoScale);
				return super.onDoubleTap(e);
			}
		});

	}

	public void initPlayer(String url) {
		if (customMedia != null) {
			customMedia.initPlayer(url);
		}
	}

	public boolean isNowPlaying() {
		return customMedia.isNowPlaying();
	}

	public boolean isPlaying() {
		if (customMedia == null) {
			return false;
		}
		return customMedia.isPlaying();
	}

	public boolean isSeekable() {
		return customMedia.isSeekable();
	}

	public boolean isVideoOut() {
		if (customMedia == null) {
			return false;
		}
		return customMedia.isVideoOut();
	}

	/**
	 * Pausing, like stopping, turns off pinch and drag on the frame; start turns them back on.
	 */
	public void pause() {
		if (customMedia != null) {
			customMedia.pause();
		}
		sfl_play.setScalable(false);
		sfl_play.setDragable(false);
	}

	// PrivateMedia使用自己的方向码，需先转换；其他播放器直接使用传入的方向
	public void ptzCtrl(int direct_orientation) {
		if (customMedia == null) {
			return;
		}
		// For PrivateMedia, the values 8, 10, 9 and 11 start movement as 3, 1, 4 and 2. The values
		// 1, 3, 2 and 4 stop movement with the same targets. Any other value, SCROLL_LEFT
		// included, becomes 0 with isStart false; other players receive the value unchanged with
		// isStart true.
		boolean isStart = true;
		int translate = direct_orientation;
		if (customMedia instanceof PrivateMedia) {
			if (direct_orientation == SCROLL_RIGHT) {
				translate = 3;
			} else if (direct_orientation == 10) {
				translate = 1;
			} else if (direct_orientation == SCROLL_MIDDLE) {
				translate = 4;
			} else if (direct_orientation == 11) {
				translate = 2;
			} else if (direct_orientation == 1) {
				translate = 3;
				isStart = false;
			} else if (direct_orientation == 3) {
				translate = 1;
				isStart = false;
			} else if (direct_orientation == 2) {
				translate = 4;
				isStart = false;
			} else if (direct_orientation == 4) {
				translate = 2;
				isStart = false;
			} else {
				translate = 0;
				isStart = false;
			}
		}
		customMedia.ptzControl(translate, isStart);
	}

	public void seek(int i) {
		if (customMedia != null) {
			customMedia.seek(i);
		}
	}

	/**
	 * Shows nothing when the file does not exist. Otherwise the bitmap is loaded, blurred with 25
	 * as the blur argument and shown behind the video.
	 */
	public void setBlurBgFromUri(String uri) {
		final Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(500);
		File file = new File(uri);
		if (file.exists()) {
			Bitmap result = CameraUtil.getLoacalBitmap(file.getPath(), false);
			iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, result, 25));
			iv_blur.setVisibility(VISIBLE);
			// The animation is attached only if the view is still not shown after becoming
			// VISIBLE, for example while an ancestor is hidden.
			if (!iv_blur.isShown()) {
				iv_blur.setAnimation(animation);
				animation.start();
			}
		}
	}

	public void setBlurFromUrl(String url) {
		final Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(500);
		((GetRequest) AppConfig.okGo.get(url).tag(this)).execute(new BitmapCallback() {
			@Override
			public void onSuccess(HttpResult<Bitmap> response) {
				Bitmap result = response.value;
				if (null != result) {
					iv_blur.setImageBitmap(FastBlur.renderScriptBlur(mContext, result, 25));
					iv_blur.setVisibility(View.VISIBLE);
					if (!iv_blur.isShown()) {
						iv_blur.setAnimation(animation);
						animation.start();
					}
				}
			}
		});
	}

	/**
	 * Replaces only the reference; the view in sfl_play and the touch listener set by init remain
	 * as they were.
	 */
	public void setCustomMedia(CustomMedia customMedia) {
		this.customMedia = customMedia;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Has no effect if called before init, since the listener is stored on the player.
	 */
	public void setOnChangeListener(VideoChangeLitener changeListener) {
		if (customMedia != null) {
			customMedia.setOnVideoChangeListener(changeListener);
		}
	}

	public void setOnVideoTouchListener(OnVideoTouchListener l){
		mOnVideoTouchListener = l;
	}

	public void setRate(float speed) {
		// Only speeds from 1 to 8 inclusive are passed on; anything else is ignored.
		if (speed > 8d || speed < 1F) {
			return;
		}
		if (customMedia != null) {
			customMedia.setRate(speed);
		}
	}

	public void setSurfaceViewer16To9() {
		// Only stores the mode; the layout changes on the next changeSurfaceSize call, and only in
		// portrait.
		mCurrentSize = 4;
	}

	public void setSurfaceViewer4To3() {
		mCurrentSize = 5;

	}

	/** 设置播放时间 */
	public void setTime(long time) {
		if (customMedia != null) {
			customMedia.setTime(time);
		}
	}

	/**
	 * 设置音量
	 */
	public void setVolume(int progress) {
		if (customMedia != null) {
			customMedia.setVolume(progress);
		}
	}

	public void setposition(float pos) {
		if (customMedia != null) {
			customMedia.setposition(pos);
		}
	}

	/**
	 * Enables pinch and drag even when there is no player.
	 */
	public void start(int channel) {
		if (customMedia != null) {
			customMedia.startUrl(channel);
		}
		sfl_play.setScalable(true);
		sfl_play.setDragable(true);
	}

	public void play(int nBitrate) {
		if (customMedia != null) {
			customMedia.play(nBitrate);
		}
		sfl_play.setScalable(true);
		sfl_play.setDragable(true);
	}

	public void play(int nBitrate, boolean isMute) {
		if (customMedia != null) {
			customMedia.play(nBitrate, isMute);
		}
		sfl_play.setScalable(true);
		sfl_play.setDragable(true);
	}

	public void stop() {
		if (customMedia != null) {
			customMedia.stop();
		}
		sfl_play.setScalable(false);
		sfl_play.setDragable(false);
	}

	public CustomMedia getCustomMedia() {
		return customMedia;
	}

	public int getmVideoHeight() {
		return mVideoHeight;
	}

	public int getmVideoWidth() {
		return mVideoWidth;
	}

	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Values 8 and 9 are compared in ptzCtrl; SCROLL_LEFT is never matched there and falls into
	 * the default case.
	 */
	private static final int SCROLL_LEFT = 7;
	private static final int SCROLL_RIGHT = 8;
	private static final int SCROLL_MIDDLE = 9;
	private static final int UPTATE_INTERVAL_TIME = 400;
	private static final int SURFACE_BEST_FIT = 0;
	private static final int SURFACE_FIT_HORIZONTAL = 1;
	private static final int SURFACE_FIT_VERTICAL = 2;
	private static final int SURFACE_FILL = 3;
	private static final int SURFACE_16_9 = 4;
	private static final int SURFACE_4_3 = 5;
	private static final int SURFACE_ORIGINAL = 6;
	private GestureDetector gestureDetector;
	private long lastUpdateTime = 0;

	/**
	 * Always returns true, so this listener consumes every touch on the surface.
	 */
	private final View.OnTouchListener onSurfaceTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int pointerCount = event.getPointerCount();
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
				// 第二个手指按下
				if (pointerCount == 2) {
					// A press more than 500 ms after the previous one restarts the count at 1;
					// faster presses raise it, up to 4.
					long time = System.currentTimeMillis();
					if (clickNum != 0) {
						if (time - lastClickTime > 500) {
							clickNum = 1;
						} else if (clickNum != 4 &&  clickNum < 4){
							clickNum++;
						}
					} else {
						clickNum++;
					}
					lastClickTime = time;
				} else {
					// A pointer-down with any other pointer count resets the count to 0.
					clickNum = 0;
				}
			}

			if (mOnVideoTouchListener != null){
				mOnVideoTouchListener.onVideoTouch(event);
			}
			gestureDetector.onTouchEvent(event);
			return true;
		}
	};

	/**
	 * Both scaling and dragging start disabled; they are enabled only by start.
	 */
	private void initView() {

		LayoutInflater.from(getContext()).inflate(R.layout.view_player, this);
		layout_content = (VideoPlayArea16To9) findViewById(R.id.layout_content);
		iv_blur = (ImageView) findViewById(R.id.iv_blur);
		sfl_play = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
		sfl_play.setScaleListener(this);
		sfl_play.setScalable(false);
		sfl_play.setDragable(false);
	}

	public int getFullAdapter() {
		return fullAdapter;
	}
}
