/*
 * Wraps a LibVLC MediaPlayer in an inflated layout whose SurfaceView shows the decoded video, and
 * serves the CustomMedia playback, seek, volume and lens/PTZ calls through it. init must run
 * first: it registers with CallbackService, starts a SocketServer or a local relay on a background
 * thread, and creates LibVLC, the player and its video output. initPlayer then sets the media, and
 * play or startUrl attach the surface and start it. onAV forwards matching frames to the socket
 * server, and onEvent turns player events into listener callbacks while keeping isVideoOut,
 * isPlaying and mCanSeek.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.socket.lan.SocketServer;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.tcprelay.LocalRelayHelper;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

/**
 * 功能描述：vlc视频处理
 */
public class VlcMedia extends CustomMedia implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, MediaPlayer.EventListener, CallbackService.IAV, CallbackService.IMsg {
    private static final String TAG = VlcMedia.class.getSimpleName();
    private MediaPlayer mMediaPlayer;
    private LibVLC mLibVLC = null;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView sv_play;
    private Uri uri;
    private SocketServer socketServer;
    /**
     * Bound to the main looper, so the keep-screen-on helpers posted through it run on the UI
     * thread even when playback calls come from another thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DeviceApiUnit deviceApiUnit;
    /**
     * Set true only by a Vout event that arrives while the previous state was 3. Cleared by Paused
     * and Stopped; it gates buffering callbacks and isPlaying.
     */
    private boolean isVideoOut = false;
    /**
     * Backs isNowPlaying. It becomes true only on a PositionChanged event after video is out and
     * the previous state was 3.
     */
    private boolean isPlaying = false;
    /**
     * Turns true on the first PositionChanged event and is never reset here. Until then seek and
     * setposition do nothing and getPosition returns 0.
     */
    private boolean mCanSeek = false;
    /**
     * Holds the STREAM_MUSIC level as a percentage of its maximum, or 50 when no AudioManager is
     * available. It is cast to int whenever playback is unmuted.
     */
    private float volume;
    private VideoChangeLitener videoChangeLitener;
    /**
     * Holds the player state read at the end of onEvent, so each case sees the state from before
     * the event being handled.
     */
    public int OldEvent = 0;
    private boolean isMute;
    private boolean isVertical;
    /**
     * Filled with the relay port that LocalRelayHelper reports for deviceId once the relay has
     * been set up.
     */
    private int localTFPort;
    /**
     * Filters onAV and onMsg, and is passed to the relay, the socket server and every
     * DeviceApiUnit request.
     */
    private String deviceId;
    private volatile boolean destroyed = false;

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setmMediaPlayer(MediaPlayer mMediaPlayer) {
        this.mMediaPlayer = mMediaPlayer;
    }

    public int getLocalTFPort() {
        return localTFPort;
    }

    public void setLocalTFPort(int localTFPort) {
        this.localTFPort = localTFPort;
    }

    public VlcMedia(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VlcMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VlcMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(21)
    public VlcMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * isVertical must be given here, before init, because init reads it to add the 270-degree
     * transform filter to the LibVLC arguments.
     */
    public VlcMedia(Context context, boolean isVertical) {
        super(context);
        mContext = context;
        this.isVertical = isVertical;
        initView();
    }

    /**
     * These four helpers only toggle keep-screen-on. They are always posted through mHandler so
     * the view is touched on the main thread.
     */
    private void runStop() {
        sv_play.setKeepScreenOn(false);
    }

    private void runPlay() {
        sv_play.setKeepScreenOn(true);
    }

    private void runPause() {
        sv_play.setKeepScreenOn(false);
    }

    private void runPlayScreen() {
        sv_play.setKeepScreenOn(true);
    }

    /**
     * Runs on the thread started by destroy. Media teardown happens only when a media is set:
     * listeners are removed, the player is stopped if playing, the media is cleared and then
     * released. The player and LibVLC are released afterwards.
     */
    private void runDestroy() {
        Media media = (Media) mMediaPlayer.getMedia();
        if (media != null) {
            media.setEventListener(null);
            mMediaPlayer.setEventListener(null);
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.setMedia(null);
            media.release();
        }
        mMediaPlayer.getVLCVout().removeCallback(this);
        mMediaPlayer.release();
        if (mLibVLC != null) {
            mLibVLC.release();
        }
    }

    /**
     * The relay's return code is only logged; the port read back afterwards is what later callers
     * see through getLocalTFPort.
     */
    private void runLocalRelayInit() {
        int ret = LocalRelayHelper.INSTANCE.initLocalRelay(deviceId);
        setLocalTFPort(LocalRelayHelper.INSTANCE.getPort(deviceId));
        WLog.d(TAG, "localRly_init", ret, deviceId, getLocalTFPort());
    }

    /**
     * Creates a new server for deviceId on each call. onAV feeds it frames, and destroy or deinit
     * stop it.
     */
    private void runSocketStart() {
        socketServer = new SocketServer(deviceId);
        // startService blocks in its accept loop, so a destroy that came before the server existed
        // is caught here, before it starts.
        if (destroyed) {
            socketServer.stopService();
            return;
        }
        socketServer.startService();
    }

    /**
     * Does the same steps as runLocalRelayInit, reached through initReplay instead of init.
     */
    private void runInitReplay() {
        int ret = LocalRelayHelper.INSTANCE.initLocalRelay(deviceId);
        setLocalTFPort(LocalRelayHelper.INSTANCE.getPort(deviceId));
        WLog.d(TAG, "localRly_init", ret, deviceId, getLocalTFPort());
    }

    private void runStartUrl() {
        sv_play.setKeepScreenOn(true);
    }

    static void runStop(VlcMedia media) {
        media.runStop();
    }

    static void runPlay(VlcMedia media) {
        media.runPlay();
    }

    static void runPause(VlcMedia media) {
        media.runPause();
    }

    static void runPlayScreen(VlcMedia media) {
        media.runPlayScreen();
    }

    static void runDestroy(VlcMedia media) {
        media.runDestroy();
    }

    static void runLocalRelayInit(VlcMedia media) {
        media.runLocalRelayInit();
    }

    static void runSocketStart(VlcMedia media) {
        media.runSocketStart();
    }

    static void runInitReplay(VlcMedia media) {
        media.runInitReplay();
    }

    static void runStartUrl(VlcMedia media) {
        media.runStartUrl();
    }


    /**
     * The surface callback and pixel format are set up here, before any player exists, so surface
     * events that occur before init are still observed.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vlc_player, this);
        sv_play = findViewById(R.id.player_surface);
        mSurfaceHolder = sv_play.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
    }

    /**
     * Reads the music stream level once. Later volume changes from the system are not picked up
     * until init runs again.
     */
    private void initVolume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 50;
    }

    /**
     * 该回调为vlc底层播放surface相关操作回调
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        // Only logs the new format; it neither resizes nor reattaches anything.
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (format == PixelFormat.RGBX_8888) {
                WLog.d(getLogTag(), "Pixel format is RGBX_8888");
            } else if (format == PixelFormat.RGB_565) {
                WLog.d(getLogTag(), "Pixel format is RGB_565");
            } else if (format == ImageFormat.YV12) {
                WLog.d(getLogTag(), "Pixel format is YV12");
            } else {
                WLog.d(getLogTag(), "Pixel format is other/unknown");
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Lets the listener react to a new surface, since views detached in surfaceDestroyed
            // are reattached only by play, initPlayer or startUrl.
            if (videoChangeLitener != null) {
                videoChangeLitener.onSurfaceChange();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Detaching here stops VLC from rendering into a surface that is going away. It also
            // makes areViewsAttached false, so the next play rebinds the surface.
            if (mMediaPlayer != null)
                mMediaPlayer.getVLCVout().detachViews();
        }
    };


    @Override
    public void SetRealTimeTalkFlag(int flag) {

    }

    @Override
    public void CldAlgInit(int index) {

    }

    @Override
    public int GetAudioSampleRate() {
        return 0;
    }

    @Override
    public boolean canSeekable() {
        return mCanSeek;
    }

    @Override
    public void changeQuality(int quality) {

    }

    @Override
    public void deinit() {
        // The whole teardown runs on a new thread and swallows every exception. Unlike destroy,
        // the socket stop and the unregistration also happen off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer != null) {
                        Media media = (Media) mMediaPlayer.getMedia();
                        if (media != null) {
                            media.setEventListener(null);
                            mMediaPlayer.setEventListener(null);
                            mMediaPlayer.stop();
                            mMediaPlayer.setMedia(null);
                            media.release();
                        }
                        mMediaPlayer.getVLCVout().removeCallback(VlcMedia.this);
                        mMediaPlayer.release();
                    }
                    if (mLibVLC != null) {
                        mLibVLC.release();
                    }
                    if (socketServer != null) {
                        socketServer.stopService();
                    }
                    CallbackService.unregIAV(VlcMedia.this);
                    CallbackService.unregIMsg(VlcMedia.this);
                } catch (Exception e) {

                }
            }
        }).start();
    }

    @Override
    public void destroy() {
        // Only the media and player release go to a background thread. The socket stop and
        // callback unregistration run at once, so onAV and onMsg stop reaching this instance right
        // away.
        destroyed = true;
        if (null != mMediaPlayer) {
            new Thread(this::runDestroy).start();
        }
        if (socketServer != null) {
            socketServer.stopService();
        }
        CallbackService.unregIAV(VlcMedia.this);
        CallbackService.unregIMsg(VlcMedia.this);
    }

    @Override
    public void focus(boolean near) {
        // Sends 1 as the second argument, while zoom sends 0. The direction value is 0 when near
        // is true and 1 otherwise; both outcomes are ignored.
        deviceApiUnit.doLensControl(deviceId, 1, near ? 0 : 1, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int failCode, String error) {

            }
        });
    }

    @Override
    public void focusAndZoomStop() {

    }

    @Override
    public long getLength() {
        return mMediaPlayer.getLength();
    }

    @Override
    public int getPlayerState() {
        return mMediaPlayer.getPlayerState();
    }

    public int getPort(){
        // Returns 8888 whenever no socket server exists, for example for type 1 or before the
        // runSocketStart thread has run.
        return socketServer == null ? 8888 : socketServer.getPort();
    }

    @Override
    public float getPosition() {
        // Reads 0 until the first PositionChanged event has set mCanSeek.
        return !mCanSeek ? 0 : mMediaPlayer.getPosition();
    }

    @Override
    public float getRate() {
        return mMediaPlayer.getRate();
    }

    @Override
    public long getTime() {
        return mMediaPlayer.getTime();
    }

    @Override
    public int getVolume() {
        return mMediaPlayer.getVolume();
    }

    @Override
    public void init(int type, String deviceId, String url, int width, int height) {
        this.deviceId = deviceId;
        destroyed = false;
        // Registration comes first so frames and messages for deviceId can arrive while the socket
        // server or relay is still starting.
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);
        // Type 0 starts the socket server and type 1 starts the local relay, both on new threads,
        // so socketServer can still be null just after init returns. Any other type starts
        // neither.
        if (type == 0) {
            new Thread(this::runSocketStart).start();
        } else if (type == 1) {
            new Thread(this::runLocalRelayInit).start();
        }
        final ArrayList<String> args = new ArrayList<>();
        args.add("-vvv");
        if (isVertical) {
            args.add("--transform-type=270");
            args.add("--video-filter=transform");
        }
        mLibVLC = new LibVLC(mContext, args);
        initVolume();
        deviceApiUnit = new DeviceApiUnit(mContext);
        mMediaPlayer = new MediaPlayer(mLibVLC);
        mMediaPlayer.getVLCVout().addCallback(this);
        mMediaPlayer.setEventListener(this);
        IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        vlcVout.setVideoView(sv_play);
        // width and height become the VLC window size; the SurfaceView's own size is changed only
        // through setFixedSize.
        vlcVout.setWindowSize(width, height);
    }

    @Override
    public void initAudioPlay(boolean mute) {
        isMute = mute;
        // Muting sets volume 0. Otherwise the stored percentage is truncated, so a stored 46.7
        // becomes 46.
        mMediaPlayer.setVolume(mute ? 0 : (int) volume);
    }

    public void initForBatteryReplay(String deviceId, int width, int height) {
        // Registers callbacks and builds LibVLC and the video output like init, but starts no
        // socket server or relay.
        this.deviceId = deviceId;
        CallbackService.regIAV(this);
        CallbackService.regIMsg(this);
        deviceApiUnit = new DeviceApiUnit(mContext);
        final ArrayList<String> args = new ArrayList<>();
        args.add("-vvv");
        if (isVertical) {
            args.add("--transform-type=270");
            args.add("--video-filter=transform");
        }
        mLibVLC = new LibVLC(mContext, args);
        initVolume();
        mMediaPlayer = new MediaPlayer(mLibVLC);
        mMediaPlayer.getVLCVout().addCallback(this);
        mMediaPlayer.setEventListener(this);
        IVLCVout vlcVout = mMediaPlayer.getVLCVout();
        vlcVout.setVideoView(sv_play);
        vlcVout.setWindowSize(width, height);
    }

    @Override
    public void initPlayer(String url) {
        // An empty or null url returns at once and leaves the previous uri in place for startUrl.
        if(TextUtils.isEmpty(url)){
            return;
        }
        uri = Uri.parse(url);
        // Views are rebound only when detached. detachViews runs first to clear any partial state,
        // and a failed attach is swallowed, so the media is still set.
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            try {
                mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
                mMediaPlayer.getVLCVout().attachViews();
            }catch (Exception e){

            }
        }
        Media media = new Media(mLibVLC, uri);
        // Hardware decoding is turned off for every media built in this class. The local media
        // reference is released once the player holds it.
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        mMediaPlayer.setRate(1);
        media.release();
    }

    /**
     * Same steps as the String overload, but with no empty-input check and no guard around the
     * attach calls.
     */
    public void initPlayer(File url) {
        uri = Uri.fromFile(url);
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        Media media = new Media(mLibVLC, uri);
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        mMediaPlayer.setRate(1);
        media.release();
    }

    public void initReplay() {
        new Thread(this::runInitReplay).start();
    }

    @Override
    public boolean isNowPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isSeekable() {
        return mMediaPlayer.isSeekable();
    }

    @Override
    public boolean isVideoOut() {
        return isVideoOut;
    }

    @Override
    public void onAV(String did, byte[] data, int avType, int len, int ch) {
        // Frames are forwarded only for channel 0 of the current device. len is logged but not
        // passed on, and frames that arrive before the socket server exists are dropped.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(did, deviceId) && ch == 0) {
            WLog.d(TAG, "onAV:" + len);
            if (socketServer != null) {
                socketServer.sendRtspDataWithData(data, avType);
            }
        }
    }

    @Override
    public void onMsg(String did, int result, byte[] data, int len, String server, int port, int msgType) {
        // Messages are only logged; the result, payload and server fields are not used.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.equals(did, deviceId)) {
            WLog.d(TAG, "onMsg:" + msgType);
        }

    }

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int i, int i1, int i2, int i3, int i4, int i5) {

    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {

    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
        // Only keep-screen-on is cleared here. isPlaying and isVideoOut change when the Paused
        // event arrives in onEvent.
        mHandler.post(this::runPause);
    }

    @Override
    public void ptzControl(int ptz, boolean stopSave) {
        deviceApiUnit.setPtz(deviceId, ptz, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int failCode, String error) {

            }
        });
    }

    /**
     * time is a relative offset in the units of getTime. Nothing happens before seeking is enabled
     * or while the length is not positive.
     */
    @Override
    public void seek(int time) {
        if (!mCanSeek || mMediaPlayer.getLength() <= 0) {
            return;
        }
        long targetTime = mMediaPlayer.getTime() + (long) time;
        // Only the lower bound is clamped: at time 10000, an offset of -15000 gives -5000, which
        // is raised to 0. The end of the media is not checked.
        targetTime = targetTime >= 0 ? targetTime : 0;
        mMediaPlayer.setTime(targetTime);
    }

    @Override
    public void setFixedSize(int width, int height) {
        mSurfaceHolder.setFixedSize(width, height);
    }

    @Override
    public void setMute(boolean mute) {
        isMute = mute;
        mMediaPlayer.setVolume(mute ? 0 : (int) volume);
    }

    @Override
    public void setOnSurfaceTouchListener(View.OnTouchListener listener) {
        sv_play.setOnTouchListener(listener);
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener videoChangeLitener) {
        this.videoChangeLitener = videoChangeLitener;
    }

    @Override
    public void setRate(float rate) {
        // Accepts 1.0 through 8.0 inclusive. Values such as 0.5 or 16 are ignored silently.
        if (rate > 8.0 || rate < 1.0f) {
            return;
        }
        mMediaPlayer.setRate(rate);
    }

    @Override
    public void setTime(long time) {
        mMediaPlayer.setTime(time);
    }

    @Override
    public void setVolume(int volume) {
        mMediaPlayer.setVolume(volume);
    }

    @Override
    public void setposition(float position) {
        // Ignored until the first PositionChanged event, just like seek.
        if (!mCanSeek) {
            return;
        }
        mMediaPlayer.setPosition(position);
    }

    @Override
    public void startAudio() {

    }

    @Override
    public boolean startRecord(String path) {
        return false;
    }

    @Override
    public void startTalk() {

    }

    @Override
    public void startUrl(int time) {
        // Requires a uri stored earlier by initPlayer. Unlike play, the surface is attached
        // unconditionally and a fresh Media is built, so playback starts the media over.
        if (uri == null) {
            return;
        }
        mHandler.post(this::runStartUrl);
        Media media;
        mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
        mMediaPlayer.getVLCVout().attachViews();
        media = new Media(mLibVLC, uri);
        media.setHWDecoderEnabled(false, false);
        mMediaPlayer.setMedia(media);
        media.release();
        mMediaPlayer.play();
    }

    @Override
    public void stop() {
        // Views are detached before stopping. The Stopped event in onEvent then clears isVideoOut
        // and isPlaying, but only if a listener is set.
        mMediaPlayer.getVLCVout().detachViews();
        mMediaPlayer.stop();
        mHandler.post(this::runStop);
    }

    @Override
    public void stopAudio() {

    }

    @Override
    public boolean stopRecord() {
        return false;
    }

    @Override
    public void stopTalk() {

    }

    /**
     * The LibVLC served here has no snapshot call, so the picture on the video surface is copied
     * (PixelCopy) into a width x height PNG named like the private player's snapshots in the
     * folder snapPic. Waits up to a second for the copy; false when it fails or the surface holder
     * has no surface (as under Robolectric).
     */
    @Override
    public boolean takeSnapShot(String snapPic, int width, int height) {
        Surface surface = sv_play.getHolder().getSurface();
        if (width <= 0 || height <= 0 || surface == null || !surface.isValid()) {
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
        String filePath = snapPic + "vlcsnap-" + DateUtil.getImageFileName(System.currentTimeMillis()) + ".png";
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void zoom(boolean far) {
        // Sends 0 as the second argument, where focus sends 1. The direction is 0 when far is
        // true; outcomes are ignored.
        int zoom = 0;
        deviceApiUnit.doLensControl(deviceId, zoom, far ? 0 : 1, new OkgoCommonListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int failCode, String error) {

            }
        });
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void play(int time) {
        // Resumes the media already set, rebinding the surface only when it was detached, for
        // example after surfaceDestroyed.
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        mMediaPlayer.play();
        mHandler.post(this::runPlay);
    }

    /**
     * 设置播放模式，状态
     *
     * @param mute
     */

    @Override
    public void play(int time, boolean mute) {
        if (!mMediaPlayer.getVLCVout().areViewsAttached()) {
            mMediaPlayer.getVLCVout().detachViews();
            mMediaPlayer.getVLCVout().setVideoSurface(mSurfaceHolder.getSurface(), mSurfaceHolder);
            mMediaPlayer.getVLCVout().attachViews();
        }
        mMediaPlayer.play();
        isMute = mute;
        // The volume is applied after play, so a mute request also covers media that was just
        // started.
        mMediaPlayer.setVolume(mute ? 0 : (int) volume);
        mHandler.post(this::runPlayScreen);
    }


    /**
     * 根据事件执行相关事务
     *
     * @param event
     */

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Each case compares against OldEvent, which is the state stored at the end of the
        // previous event.
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                WLog.i(TAG, "Opening");
                break;
            case MediaPlayer.Event.MediaChanged:
                WLog.i(TAG, "MediaChanged");
                break;
            // Buffering percentages reach the listener only after video is out. With a previous
            // state of 3 they go to onFirstBufferChanged, otherwise to onBufferChanged.
            case MediaPlayer.Event.Buffering:
                WLog.d(TAG, "Buffering");
                if (videoChangeLitener != null && isVideoOut) {
                    // OldEvent holds the player state; 3 is the playing state
                    if (OldEvent == 3) {
                        videoChangeLitener.onFirstBufferChanged(event.getBuffering());
                    } else {
                        videoChangeLitener.onBufferChanged(event.getBuffering());
                    }
                }
                break;
            case MediaPlayer.Event.Playing:
                WLog.i(TAG, "Playing");
                break;
            case MediaPlayer.Event.Paused:
                // Paused clears both flags even with no listener, whereas Stopped clears them only
                // when a listener is set.
                isVideoOut = false;
                isPlaying = false;
                WLog.i(TAG, "Paused");
                break;
            case MediaPlayer.Event.Stopped:
                WLog.i(TAG, "Stopped");
                if (videoChangeLitener != null) {
                    isVideoOut = false;
                    isPlaying = false;
                    videoChangeLitener.onVideoStop();
                }
                break;
            // The end is reported as an error when OldEvent equals MediaPlayer.Event.Buffering,
            // and as onEnd otherwise.
            case MediaPlayer.Event.EndReached:
                WLog.d(TAG, "EndReached");
                if (videoChangeLitener != null) {
                    if (OldEvent == MediaPlayer.Event.Buffering) {
                        videoChangeLitener.onError();
                    } else {
                        videoChangeLitener.onEnd();
                    }
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                WLog.d(TAG, "EncounteredError");
                if (videoChangeLitener != null) {
                    videoChangeLitener.onError();
                }
                break;
            case MediaPlayer.Event.TimeChanged:
                // Forwards the player's current time to the listener on every TimeChanged event.
                if (videoChangeLitener != null)
                    videoChangeLitener.onTimeChange(event.getTimeChanged());
                break;
            // The first position update enables seeking. isPlaying turns true only once video is
            // out and the previous state was 3.
            case MediaPlayer.Event.PositionChanged:
                if (!mCanSeek) {
                    mCanSeek = true;
                }
                if (isVideoOut && OldEvent == 3)
                    isPlaying = true;
                break;
            case MediaPlayer.Event.SeekableChanged:
                WLog.d(TAG, "SeekableChanged");
                break;
            case MediaPlayer.Event.PausableChanged:
                WLog.d(TAG, "PausableChanged");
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
            // Video output counts as loaded only if the previous state was 3. Otherwise the event
            // is just logged and onLoadComplet is not fired.
            case MediaPlayer.Event.Vout:
                WLog.d(TAG, "Vout:" + OldEvent);
                if (videoChangeLitener != null) {
                    if ((OldEvent == 3)) {
                        isVideoOut = true;
                        videoChangeLitener.onLoadComplet();
                    }
                }
                break;
            default:
                WLog.d(TAG, "default");
                break;
        }
        // The state is read after handling, so it applies to the next event rather than this one.
        OldEvent = mMediaPlayer.getPlayerState();
        WLog.d(TAG, "PlayerState:" + OldEvent);
    }
}
