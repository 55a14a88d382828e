/*
 * Shows a cover thumbnail for one local video file and plays that file in a LandscapeVideoView
 * when the user taps play. The thumbnail loads only once the fragment is both user-visible and
 * past onActivityCreated, so whichever of those callbacks comes second starts it. A Handler bound
 * to this fragment runs a 500 ms progress loop and shows or hides the control overlay. A second
 * Handler polls the player until audio output can start. Pausing, hiding or reaching the end
 * resets the page, so the next tap reloads the file, and full screen is handed to the host
 * VideoPagerActivity.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import account.AccountManager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

/**
 * Also serves as the player's change listener and as the Handler.Callback for mHandler, so
 * buffering, completion and overlay messages all arrive in this one object.
 */
public class VideoDetailFragment extends WVFragment implements View.OnClickListener, VideoChangeLitener, Handler.Callback {
    private LandscapeVideoView pv_video;
    private ImageView iv_fullscreen;
    private ImageView iv_play_pause;
    private TextView tv_time;
    private AppCompatSeekBar sb_progress;
    private LinearLayout ll_loading;
    private ImageView iv_cover;
    private LinearLayout rootView;
    private RelativeLayout videoControl;

    /**
     * Local file path of the video, read from the "url" argument; empty when no arguments were
     * given.
     */
    private String mImageUrl;
    /**
     * True while in full screen; only then do touches toggle the overlay and does the overlay hide
     * on a timer.
     */
    private boolean isLandScape;
    /**
     * Set when playback starts or resumes and cleared on pause; the play/pause button uses it to
     * choose the action.
     */
    private boolean isPlaying;

    private OnVideoListener onImageListener;
    private OnLoadListener onLoadListener;
    /**
     * Message codes for mHandler: SHOW_PROGRESS reposts itself while playing, and the overlay
     * codes set the visibility of rl_video_control.
     */
    private static final int SHOW_PROGRESS = 0;
    public static final int HIDE_OVERLAY = 11;
    public static final int SHOW_OVERLAY = 12;

    /**
     * Last sample rate read by PlayVlcAudioRunnable; zero means the player has not reported one
     * yet.
     */
    private int AudioPlaySample;
    private Handler hPlayVlcAudioHandler=new Handler();
    // Polls until the player is playing with a known sample rate, then starts audio output
    private Runnable PlayVlcAudioRunnable=new Runnable() {
        @Override
        public void run() {
            AudioPlaySample = pv_video.getCustomMedia().GetAudioSampleRate();
            // Both checks must pass before initAudioPlay runs; otherwise the runnable retries
            // every 100 ms until onPause or hiding removes the callback.
            if (pv_video.getCustomMedia().getPlayerState() == 3 && AudioPlaySample != 0) {
                pv_video.getCustomMedia().initAudioPlay(false);
            } else {
                hPlayVlcAudioHandler.postDelayed(PlayVlcAudioRunnable, 100);
            }
        }
    };

    /**
     * Bound to this fragment's handleMessage, so removeMessages on this handler cancels the
     * pending overlay and progress messages.
     */
    private Handler mHandler = new Handler(this);

    /**
     * True until the first play tap after creation or a reset; that tap loads the file instead of
     * resuming.
     */
    private boolean isFirst = true;
    /**
     * Guards the hide branch of setUserVisibleHint, which can run before onViewCreated has found
     * the views.
     */
    private boolean isViewLoad = false;
    /**
     * Set in onActivityCreated and cleared when the page is hidden, so initData loads the
     * thumbnail once per creation and not on every reshow.
     */
    private boolean isNewCreate = false;
    private boolean isVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnLoadListener) {
            onLoadListener = (OnLoadListener) getActivity();
        }
    }

    /**
     * Stores the path under "url" in the arguments so onCreate can read it back after the fragment
     * is recreated.
     */
    public static VideoDetailFragment newInstance(String imageUrl) {
        final VideoDetailFragment f = new VideoDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        mImageUrl = args != null ? args.getString("url", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_detail_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initData, which does nothing unless both isNewCreate and isVisible
        // are true.
        isNewCreate = true;
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewLoad = true;
        pv_video = view.findViewById(R.id.pv_video);
        iv_fullscreen = view.findViewById(R.id.iv_fullscreen);
        iv_play_pause = view.findViewById(R.id.iv_play_pause);
        tv_time = view.findViewById(R.id.tv_time);
        sb_progress = view.findViewById(R.id.sb_progress);
        ll_loading = view.findViewById(R.id.ll_loading);
        iv_cover = view.findViewById(R.id.iv_cover);
        rootView = view.findViewById(R.id.ll_root);
        videoControl = view.findViewById(R.id.rl_video_control);

        pv_video.init(null, null, false);
        pv_video.setOnChangeListener(this);
        iv_fullscreen.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In portrait every touch is consumed and ignored, and the overlay keeps its
                // state.
                if (!isLandScape) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showControl();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Each release queues a hide 5 s later; showControl removes pending hides
                        // only when it is about to show the overlay.
                        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                        break;
                }
                return true;
            }
        });
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is treated as a percent and turned into a fraction of the length, e.g.
                // 50 becomes 0.5.
                pv_video.setposition(seekBar.getProgress() * 1.0f / 100);
            }
        });
    }

    /**
     * Toggles the overlay. A visible overlay hides at once. A hidden one first drops pending
     * hides, so a queued hide cannot close it right after it appears.
     */
    private void showControl() {
        if (videoControl.getVisibility() == View.VISIBLE) {
            mHandler.sendEmptyMessage(HIDE_OVERLAY);
        } else {
            mHandler.removeMessages(HIDE_OVERLAY);
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    /**
     * Does nothing when the player or its media object is absent, so onPause and
     * setUserVisibleHint can call it at any stage.
     */
    public void TurnOffPlayAudio()
    {
        if (pv_video!=null &&pv_video.getCustomMedia()!=null) {

            pv_video.getCustomMedia().stopAudio();
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS:
                // The loop reposts itself only while the player reports playing, so it ends by
                // itself when playback stops; onMediaPause and onMediaStop also remove any pending
                // tick.
                if (pv_video.isPlaying()) {
                    int time = (int) pv_video.getTime();
                    float length = pv_video.getLength();
                    float position = pv_video.getTime();
                    if (time >= 0)
                        tv_time.setText(millisToString(time, false));
                    if (length >= 0 && position >= 0) {
                        // Percent of the length played, e.g. position 30000 of length 120000 gives
                        // 25.
                        sb_progress.setProgress((int) (position * 100 / length));
                    }
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500);
                }
                break;
            case HIDE_OVERLAY:
                videoControl.setVisibility(View.GONE);
                break;
            case SHOW_OVERLAY:
                videoControl.setVisibility(View.VISIBLE);
        }
        // Returning false lets Handler.handleMessage run as well, and the plain Handler used here
        // leaves that method empty.
        return false;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. With text false, 3725000 gives
     * "1:02:05" and 65000 gives "1:05". With text true, 3725000 gives "1h02min". A negative input
     * keeps a leading minus.
     */
    private String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = Math.abs(millis);

        millis /= 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;

        // Locale.US keeps ASCII digits whatever the device locale, and the pattern "00" pads to
        // two digits.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern("00");
        DecimalFormat format1 =  (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format1.applyPattern("000");
        String time;
        String ms = "";
        if (text) {
            if (hours > 0) {
                time = "" + hours + "h" + format.format(min);
                ms = "min";
            } else if (min > 0) {
                time = "" + min;
                ms = "min";
            } else {
                time = "" + sec;
                ms = "s";
            }
        } else {
            if (hours > 0) {
                time = "" + hours + ":" + format.format(min);
            } else {
                time = "" + min;
            }
            time += ":" + format.format(sec);
        }

        return (negative ? "-" : "") + time + ms;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fullscreen) {
            if (isLandScape) {
                exitFullScreen();
            } else {
                fullScreen();
            }
        } else if (id == R.id.iv_play_pause) {
            // The first tap builds the player from the file; later taps only pause or resume that
            // player.
            if (isFirst) {
                onMediaPlay(mImageUrl);
                isFirst = false;
            } else if (isPlaying) {
                onMediaPause();
            } else {
                onMediaStart();
            }
        }
    }

    private void exitFullScreen() {
        isLandScape = false;
        iv_fullscreen.setImageResource(R.mipmap.ic_full_screen_white);
        ((VideoPagerActivity) mActivity).fullScreen(false);
        // Cancels pending hides so the overlay stays visible in portrait, where touches cannot
        // bring it back.
        mHandler.removeMessages(HIDE_OVERLAY);
    }

    private void fullScreen() {
        isLandScape = true;
        iv_fullscreen.setImageResource(R.mipmap.ic_small_screen_white);
        ((VideoPagerActivity) mActivity).fullScreen(true);
        // In full screen the overlay starts visible and hides after 5 s unless a touch changes it.
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
    }

    private void onMediaPlay(String path) {
        // Returns quietly on a missing view, an empty path or a nonexistent file, leaving the
        // button and the flags unchanged.
        if (pv_video == null || TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            tv_time.setVisibility(View.VISIBLE);
            sb_progress.setVisibility(View.VISIBLE);
            tv_time.setText("00:00");
            sb_progress.setProgress(0);
            ll_loading.setVisibility(View.VISIBLE);
            // ic_stop_white serves as the pause icon while playing.
            iv_play_pause.setImageResource(R.mipmap.ic_stop_white);
            isPlaying = true;
            pv_video.initPlayer(file);
            // The progress loop does not start here; onLoadComplet starts it once the player
            // reports the media loaded.
            pv_video.play(0);
            // Audio starts separately: the runnable first checks after 500 ms and then keeps
            // polling.
            hPlayVlcAudioHandler.postDelayed(PlayVlcAudioRunnable,500);
        } catch (Exception e) {
            isPlaying = false;
            iv_play_pause.setImageResource(R.mipmap.ic_play_white);
            ll_loading.setVisibility(View.GONE);
        }
    }

    private void onMediaStart() {
        if (pv_video == null) {
            return;
        }
        iv_play_pause.setImageResource(R.mipmap.ic_stop_white);
        isPlaying = true;
        pv_video.play(0);
        // Restarts the progress loop that onMediaPause removed.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    private void onMediaPause() {
        if (pv_video == null) {
            return;
        }
        isPlaying = false;
        iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        pv_video.pause();
        mHandler.removeMessages(SHOW_PROGRESS);
        // In full screen the overlay is forced visible while paused so the play button stays
        // reachable.
        if (isLandScape) {
            mHandler.removeMessages(HIDE_OVERLAY);
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    private void onMediaStop() {
        if (pv_video == null) {
            return;
        }
        pv_video.stop();
        iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        mHandler.removeMessages(SHOW_PROGRESS);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the player resize its surface for the new configuration.
        pv_video.changeSurfaceSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page stops playback and restores the cover with isFirst set, so returning
        // needs a new play tap that reloads the file.
        onMediaStop();
        iv_cover.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.GONE);
        sb_progress.setVisibility(View.GONE);
        isFirst = true;
        hPlayVlcAudioHandler.removeCallbacks(PlayVlcAudioRunnable);
        mHandler.removeMessages(SHOW_PROGRESS);
        TurnOffPlayAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pv_video != null) {
            // Player teardown happens only here; onPause and hiding only stop playback.
            pv_video.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onLoadListener = null;
    }

    private void initData() {
        // isVisible comes from setUserVisibleHint and isNewCreate from onActivityCreated;
        // whichever arrives second triggers the load.
        if (isVisible && isNewCreate) {
            if (onImageListener != null) {
                onImageListener.onInit();
            }
            showImage();
        }
    }

    private void showImage() {
        // The path flows through loadThumbnail, errors are replaced by fallback, and the consumer
        // below puts the resulting bitmap on iv_cover.
        Flowable<String> observeOn = Flowable.just(mImageUrl).observeOn(Schedulers.io());
        Function<String, Bitmap> loadThumbnail = new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) {
                Bitmap bitmap = null;
                try {
                    // Frame taken from the video itself; null when it cannot be produced.
                    Bitmap video = ThumbnailUtils.createVideoThumbnail(s, MediaStore.Video.Thumbnails.MINI_KIND);
                    if(video==null){
                        // Looks for a saved snapshot instead. The segment after the first "__" is
                        // cut at its first dot, so ".../cam__clip1.mp4" gives clip1.jpg in the
                        // snapshot directory of the current user.
                        String filename = s.split("__")[1];
                        String fileNameWithoutExt = filename.split("\\.")[0];//取出文件名
                        if (!TextUtils.isEmpty(fileNameWithoutExt)){
                            String ImageScreenSnapDir= MainApplication.fileIO.getVideoDownloadFileSnapDirectory(AccountManager.getInstance().getDecryptedUsername());
                            File videosnap=new File(ImageScreenSnapDir+ File.separator + fileNameWithoutExt + ".jpg");
                            if (videosnap.exists()){
                                video = BitmapFactory.decodeFile(videosnap.getPath());
                            }
                        }
                    }
                    // Scales and crops to 800 by 450 and lets ThumbnailUtils recycle the source
                    // bitmap.
                    bitmap = ThumbnailUtils.extractThumbnail(video, 800, 450, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                } catch (OutOfMemoryError | NullPointerException e) {

                }
                // An out-of-memory or null-pointer failure above ends here and uses the default
                // device image; with no context, null is returned.
                if (bitmap == null) {
                    Context context = getContext();
                    if (context != null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_device_default);
                    }
                }
                return bitmap;
            }
        };
        Flowable<Bitmap> mapped = observeOn.map(loadThumbnail);
        // Falls back to the default device image when loading fails
        Function<Throwable, Bitmap> fallback = new Function<Throwable, Bitmap>() {
            @Override
            public Bitmap apply(Throwable e) {
                return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_device_default);
            }
        };
        mapped.onErrorReturn(fallback).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                try {
                    iv_cover.setVisibility(View.VISIBLE);
                    iv_cover.setImageBitmap(bitmap);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The listener is invoked in initData just before the thumbnail load starts.
     */
    public void setOnImageListener(OnVideoListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnVideoListener {
        void onInit();
    }

    public interface OnLoadListener {
        void onLoadStart();
        void onLoadSuccess();
        void onLoadFailed();
    }

    @Override
    public void onBufferChanged(float buffer) {
        // The loading indicator stays visible until the buffer reaches 100.
        ll_loading.setVisibility(buffer >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onTimeChange(long time) {

    }

    @Override
    public void onEnd() {
        // On completion the page goes back to its pre-play look, and isFirst makes the next tap
        // reload the file.
        iv_cover.setVisibility(View.VISIBLE);
        iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        isFirst = true;
        tv_time.setText("00:00");
        sb_progress.setProgress(0);
        // As with pause, full screen keeps the overlay visible so playback can be restarted.
        if (isLandScape) {
            mHandler.removeMessages(HIDE_OVERLAY);
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    @Override
    public void onError() {
        // A file the player cannot open or decode ends here: the page goes back from playing.
        isPlaying = false;
        iv_play_pause.setImageResource(R.mipmap.ic_play_white);
        ll_loading.setVisibility(View.GONE);
    }

    @Override
    public void onFirstBufferChanged(float buffer) {
    }

    @Override
    public void onLoadComplet() {
        // Once the media is loaded, the surface is sized, the cover and spinner are hidden, and
        // the progress loop begins.
        pv_video.changeSurfaceSize();
        iv_cover.setVisibility(View.GONE);
        ll_loading.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    @Override
    public void onSurfaceChange() {
        // The cover is put back over the video whenever the surface changes.
        iv_cover.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before initData, which reads it.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initData();
        } else {
            // Hiding stops playback and resets to the cover, but only once the views exist.
            if (isViewLoad) {
                iv_cover.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                sb_progress.setVisibility(View.GONE);
                isFirst = true;
                onMediaStop();
                hPlayVlcAudioHandler.removeCallbacks(PlayVlcAudioRunnable);
                TurnOffPlayAudio();
            }
            // Cleared so reshowing the page does not reload the thumbnail; only a new
            // onActivityCreated sets it again.
            isNewCreate = false;
        }
    }
}
