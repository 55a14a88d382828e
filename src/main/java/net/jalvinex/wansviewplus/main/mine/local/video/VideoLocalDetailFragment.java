/*
 * Plays one local video file inside a pager page. The path comes in through the fragment
 * arguments, a MediaPlayer is created with it when the view is built, and playback is prepared
 * only once the SurfaceView's surface exists. Until the user presses play, a thumbnail taken from
 * the video is shown as a cover. A Handler bound to this fragment ticks the elapsed-time label and
 * auto-hides the landscape controls, and play, pause, completion and stop each cancel or
 * reschedule those messages. Switching to full screen is handed to the host VideoPagerActivity.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * 视频预览界面
 */
public class VideoLocalDetailFragment extends WVFragment implements SurfaceHolder.Callback,
        View.OnClickListener, Handler.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "url";

    private boolean isLandScape;
    private RelativeLayout small_screen_layout;
    private ImageView iv_fullscreen;
    private TextView tv_time;
    private SurfaceView mSurfaceView;
    private ImageView iv_play_pause;
    /**
     * Built with this fragment as its callback, so every posted message ends up in handleMessage
     * on the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler(this);
    private static final int SHOW_PROGRESS = 0;
    private static final int ON_LOADED = 1;
    /**
     * UPDATE_TIME and HIDE_CONTROL are the only message codes that handleMessage reacts to.
     */
    public static final int UPDATE_TIME = 1;
    public static final int HIDE_CONTROL = 2;
    public static final int PLAY_Completion = 3;

    private int AudioPlaySample;
    //视频文件地址
    private String mImageUrl;
    private MediaPlayer mMediaPlayer;

    private VideoDetailFragment.OnVideoListener onImageListener;

    private boolean isPlaying;
    private ImageView iv_cover;
    private LinearLayout ll_loading;
    private boolean isFirst = true;
    private boolean isCompletion = false;
    private boolean isNewCreate = false;
    private boolean isVisible = false;
    private boolean isPrepared = false;
    private boolean isPlayPending = false;
    private boolean isPrepareNeeded = false;
    private Disposable mCoverDisposable;

    /**
     * These static accessors give the anonymous touch listener and thumbnail callback their route
     * to the fragment's private state.
     */
    public static boolean isLandScape(VideoLocalDetailFragment objects) {
        return objects.isLandScape;
    }

    public static ImageView getCoverImage(VideoLocalDetailFragment objects) {
        return objects.iv_cover;
    }

    public static Handler getHandler(VideoLocalDetailFragment objects) {
        return objects.mHandler;
    }

    public static RelativeLayout getSmallScreenLayout(VideoLocalDetailFragment objects) {
        return objects.small_screen_layout;
    }

    /**
     * 格式化时间
     */
    private String formatLongToTimeStr(int milSecond) {
        int minute = 0;
        int second = 0;
        String strMinute;
        String strSecond;
        // Whole seconds come first, then minutes. For example, 125000 ms gives 125 s and 2 min, so
        // the minute part is "02:", then 125 % 60 = 5 becomes "05", giving "02:05".
        second = milSecond / 1000;
        minute = second / 60;
        // A value whose decimal text is two or more characters long is left unpadded; a single
        // digit gets a leading 0.
        if (String.valueOf(minute).length() >= 2) {
            strMinute = minute + ":";
        } else {
            strMinute = "0" + minute + ":";
        }
        second = second % 60;
        if (String.valueOf(second).length() == 2) {
            strSecond = second + "";
        } else {
            strSecond = "0" + second;
        }
        return strMinute + strSecond;
    }

    private void fullScreen() {
        boolean isLandScape = true;
        // Toggles the mode: landscape goes back to portrait and portrait goes to landscape, and
        // the icon switches to the other mode. mActivity must be a VideoPagerActivity, or the cast
        // throws.
        if (this.isLandScape) {
            ((VideoPagerActivity) mActivity).fullScreen(false);
            isLandScape = false;
            iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        } else {
            isLandScape = true;
            ((VideoPagerActivity) mActivity).fullScreen(true);
            iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        }
        this.isLandScape = isLandScape;
    }

    private void initData() {
        // The listener is optional and is set through setOnImageListener, so it must be set before
        // onActivityCreated or onInit is skipped.
        if (onImageListener != null) {
            onImageListener.onInit();
        }
        showImage();
        // The loading view starts hidden. onClick shows it on the first play press, and
        // play or onVideoSizeChanged hides it again.
        ll_loading.setVisibility(View.GONE);
    }

    private void initPlayer() {
        // Only the data source is set here. setDisplay and prepareAsync wait for surfaceCreated,
        // which relies on this player already existing.
        mMediaPlayer = new MediaPlayer();
        isPrepared = false;
        isPlayPending = false;
        isPrepareNeeded = false;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mMediaPlayer.setDataSource(mImageUrl);
            isPrepareNeeded = true;
        } catch (Exception e) {
        }
    }

    private void initSurfaceView(View rootView) {
        mSurfaceView = (SurfaceView) rootView.findViewById(R.id.sf_video);
        mSurfaceView.setZOrderOnTop(false);
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this callback is what later leads to surfaceCreated, and therefore to
        // prepareAsync.
        mSurfaceView.getHolder().addCallback(this);
        setOnTouch();
    }

    public static VideoLocalDetailFragment newInstance(String pathUrl) {
        VideoLocalDetailFragment fragment = new VideoLocalDetailFragment();
        Bundle args = new Bundle();
        // Keeping the path in the arguments means onCreate can read it back, including when the
        // system re-creates the fragment.
        args.putString(ARG_PARAM1, pathUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void pausePlay() {
        // Does nothing when the video is already paused. Unlike play, it leaves isCompletion
        // unchanged, and it stops both pending tick and auto-hide messages.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            iv_play_pause.setImageResource(R.mipmap.ic_play_white);
            mHandler.removeMessages(UPDATE_TIME);
            mHandler.removeMessages(HIDE_CONTROL);
        }
    }

    private void play() {
        if (mMediaPlayer == null) {
            return;
        }
        if (!isPrepared) {
            isPlayPending = true;
            return;
        }
        // Pausing sets isCompletion so that a pending HIDE_CONTROL will not hide the controls of a
        // paused video. Starting clears the flag, schedules the first time tick after 500 ms and
        // the auto-hide after 5 s, and hides the cover.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isCompletion = true;
            mHandler.removeMessages(UPDATE_TIME);
            mHandler.removeMessages(HIDE_CONTROL);
            iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        } else {
            mMediaPlayer.start();
            isCompletion = false;
            mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500);
            mHandler.sendEmptyMessageDelayed(HIDE_CONTROL, 5000);
            iv_cover.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            iv_play_pause.setImageResource(R.mipmap.ic_stop_white);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouch() {
        // Works only in landscape: touch-down shows the controls and touch-up schedules hiding
        // them 2 s later. Returning true consumes the whole gesture, which is what lets ACTION_UP
        // arrive after ACTION_DOWN. In portrait, touches are consumed with no effect.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLandScape(VideoLocalDetailFragment.this)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            getSmallScreenLayout(VideoLocalDetailFragment.this).setVisibility(View.VISIBLE);
                            break;
                        case MotionEvent.ACTION_UP:
                            getHandler(VideoLocalDetailFragment.this).sendEmptyMessageDelayed(HIDE_CONTROL, 2000);
                            break;
                    }
                }
                return true;
            }
        });
    }

    private void showImage() {
        // The path is wrapped in a Flowable chain. The mapper below turns it into a cover bitmap,
        // and the consumer passed to subscribe puts that bitmap on screen.
        Flowable flowable = Flowable.just(mImageUrl).observeOn(Schedulers.io());
        Function mapper = new Function() {
            @Override
            public Object apply(Object o) {
                String imagePath = (String) o;
                Bitmap bitmap = null;
                try {
                    // Takes a MINI_KIND frame from the video and scales it to 800x450.
                    // OPTIONS_RECYCLE_INPUT frees the intermediate frame.
                    bitmap = ThumbnailUtils.extractThumbnail(
                            ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Images.Thumbnails.MINI_KIND), 800, 450,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                } catch (OutOfMemoryError e) {

                } catch (NullPointerException e) {

                }
                // After any failure (a caught OutOfMemoryError or NullPointerException, or a null
                // frame), the default device image is used, so the consumer always gets a bitmap.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_device_default);
                }
                return bitmap;
            }
        };

        mCoverDisposable = flowable.map(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    Bitmap bitmap = (Bitmap) o;
                    // The cover is made visible each time a bitmap arrives. play hides it, and
                    // onCompletion shows it again.
                    getCoverImage(VideoLocalDetailFragment.this).setVisibility(View.VISIBLE);
                    getCoverImage(VideoLocalDetailFragment.this).setImageBitmap(bitmap);
                } catch (Exception e) {

                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });

    }

    private void stopPlay() {
        // Pauses and rewinds to 0, but only while the video is playing.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
        }
    }

    private void upDateTime() {
        // Shows the current position on the label; for example, 61500 ms is shown as "01:01".
        int currentPosition = mMediaPlayer.getCurrentPosition();
        tv_time.setText(formatLongToTimeStr(currentPosition));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // UPDATE_TIME posts itself again every 1000 ms, so the label keeps ticking until
        // pausePlay, play or onCompletion removes the message. HIDE_CONTROL hides the controls
        // only in landscape and only while the video is neither paused through play nor finished.
        switch (msg.what) {
            case UPDATE_TIME:
                upDateTime();
                mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                break;
            case HIDE_CONTROL:
                if (isLandScape && !isCompletion) {
                    small_screen_layout.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the views that initData touches are already bound.
        isNewCreate = true;
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fullscreen:
                fullScreen();
                break;
            case R.id.iv_play_pause:
                // Only the first play press shows the loading view.
                if (isFirst) {
                    ll_loading.setVisibility(View.VISIBLE);
                    isFirst = false;
                }
                play();
                break;
        }
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // At the end of playback, the controls and cover stay visible, isCompletion blocks the
        // auto-hide, and the tick and hide messages are removed.
        mediaPlayer.pause();
        isCompletion = true;
        small_screen_layout.setVisibility(View.VISIBLE);
        iv_cover.setVisibility(View.VISIBLE);
        iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.removeMessages(HIDE_CONTROL);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty path when the fragment has no arguments.
            mImageUrl = getArguments().getString(ARG_PARAM1, "");
        } else {
            mImageUrl = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_local_detail_fragment, container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (mCoverDisposable != null) {
            mCoverDisposable.dispose();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Rewinds and shows a generic error. Returning false means MediaPlayer then calls
        // onCompletion, which restores the cover and controls.
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(0);
        MessageUtil.snackbar(mSurfaceView, R.string.common_error);
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        if (isPlayPending) {
            isPlayPending = false;
            play();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment pauses playback and halts the time ticks.
        pausePlay();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        // The first video size report is taken as the signal that loading has finished.
        ll_loading.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initSurfaceView and initPlayer because the touch listener, click
        // handling and player callbacks all use them.
        small_screen_layout = (RelativeLayout) view.findViewById(R.id.small_screen_layout);
        iv_fullscreen = (ImageView) view.findViewById(R.id.iv_fullscreen);
        iv_play_pause = (ImageView) view.findViewById(R.id.iv_play_pause);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        initSurfaceView(view);
        iv_fullscreen.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        // The player is created after the surface callback is added. This works because
        // surfaceCreated fires only later, once the view is attached.
        initPlayer();
    }

    public void setOnImageListener(VideoDetailFragment.OnVideoListener onImageListener) {
        // Must be called before onActivityCreated for onInit to be delivered.
        this.onImageListener = onImageListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //把视频画面输出到SurfaceView
        mMediaPlayer.setDisplay(surfaceHolder);
        //缓冲
        if (isPrepareNeeded) {
            isPrepareNeeded = false;
            mMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public interface OnVideoListener {

        /**
         * Called from initData, before the cover thumbnail starts loading.
         */
        void onInit();
    }
}
