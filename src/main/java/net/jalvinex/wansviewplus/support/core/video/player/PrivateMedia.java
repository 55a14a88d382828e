/*
 * Implements the player view on a PrivateMediaPlayer, drawing decoded frames through a
 * GLTextureView and MyRender inflated from view_private_player. init must run first: it builds the
 * player from x and y, gives it the renderer, registers its callback and registers this view as
 * its IAVListener, and every other method except stopAudio dereferences privateMediaPlayer without
 * a null check. Frame reports come back through updateFrameInfo, which passes the player to
 * MsgHandler on the main looper; there player state becomes the isPlaying flag and
 * VideoChangeLitener events. Keep-screen-on changes are posted to mHandler so they also run on the
 * main thread.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.VoiceType;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;
import net.jalvinex.wansviewplus.support.core.video.IAVListener;
import net.jalvinex.wansviewplus.support.core.video.MyRender;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.DateUtil;

public class PrivateMedia extends CustomMedia implements IAVListener {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private MyRender myRender = null;
    private GLTextureView sv_play = null;
    private PrivateMediaPlayer privateMediaPlayer;
    /**
     * Posts view work such as setKeepScreenOn to the main thread whichever thread a control method
     * is called on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set to true by the first frame report and never reset in this class.
     */
    private boolean isVideoOut = false;
    private boolean isPlaying = false;
    private boolean mCanSeek = false;
    /**
     * Defaults to true, so play(int) and startUrl start muted unless setMute or initAudioPlay has
     * stored false first.
     */
    private boolean isMute = true;
    /**
     * Keeps registerCallback(true) from registering twice when play or startUrl is called
     * repeatedly.
     */
    private boolean hasRegister = false;
    private String deviceId;
    private VideoChangeLitener videoChangeLitener;

    private static final int MSG_AV = 10;
    private static final int MSG_INFO = 11;

    /**
     * Runs on the main looper, so isPlaying is written and listener methods are called on the UI
     * thread; msg.obj is the player passed to updateFrameInfo.
     */
    Handler MsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PrivateMediaPlayer p2pMediaPlayer = (PrivateMediaPlayer) msg.obj;
            switch (msg.what) {
                case MSG_INFO:

                    break;
                case MSG_AV:
                    // Without a listener, isPlaying is not updated either; states other than the
                    // two below change nothing.
                    if (videoChangeLitener != null) {
                        // state 3: playing, state 5: stopped
                        if (p2pMediaPlayer.getState() == 3) {
                            isPlaying = true;
                            videoChangeLitener.onSurfaceChange();
                            videoChangeLitener.onLoadComplet();
                            videoChangeLitener.onFirstBufferChanged(100);
                        } else if (p2pMediaPlayer.getState() == 5) {
                            isPlaying = false;
                            videoChangeLitener.onVideoStop();
                        }
                    }

                    break;
            }
        }

    };

    public PrivateMedia(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public PrivateMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Every constructor calls this; inflating into this view lets findViewById find the surface,
     * and the renderer is attached once for the view's lifetime.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_private_player, this);
        sv_play = (GLTextureView) findViewById(R.id.player_surface);
        myRender = new MyRender(sv_play);
        sv_play.setRenderer(myRender);
    }

    /**
     * These five helpers only toggle keepScreenOn; they are always posted through mHandler rather
     * than called directly.
     */
    private void clearScreenOnForPause() {
        sv_play.setKeepScreenOn(false);
    }

    private void keepScreenOnForPlay() {
        sv_play.setKeepScreenOn(true);
    }

    private void keepScreenOnForSecondPlay() {
        sv_play.setKeepScreenOn(true);
    }

    private void keepScreenOnForStartUrl() {
        sv_play.setKeepScreenOn(true);
    }

    private void clearScreenOnForStop() {
        sv_play.setKeepScreenOn(false);
    }

    public static void clearScreenOnForPause(PrivateMedia media) {
        media.clearScreenOnForPause();
    }

    public static void keepScreenOnForPlay(PrivateMedia media) {
        media.keepScreenOnForPlay();
    }

    public static void keepScreenOnForSecondPlay(PrivateMedia media) {
        media.keepScreenOnForSecondPlay();
    }

    public static void keepScreenOnForStartUrl(PrivateMedia media) {
        media.keepScreenOnForStartUrl();
    }

    public static void clearScreenOnForStop(PrivateMedia media) {
        media.clearScreenOnForStop();
    }

    /**
     * Registration happens only when not already registered, but unregistering always calls
     * through and clears the flag, so play, stop, play registers twice in total while play, play
     * registers once.
     */
    private void registerCallback(boolean b) {
        if (b) {
            if (!hasRegister) {
                WLog.d("PrivateMediaPlayer", "registerCallback");
                hasRegister = true;
                privateMediaPlayer.registerCallback();
            }
        } else {
            WLog.d("PrivateMediaPlayer", "unregisterCallback");
            hasRegister = false;
            privateMediaPlayer.unregisterCallback();
        }
    }

    @Override
    public void changeQuality(int quality) {
        privateMediaPlayer.changeQuality(quality);
    }

    /**
     * Uses the stored isMute, so the mute state from setMute or initAudioPlay carries over to each
     * new start.
     */
    @Override
    public void play(int nBitrate) {
        registerCallback(true);
        privateMediaPlayer.startPlay(nBitrate, isMute);
        mHandler.post(this::keepScreenOnForPlay);
    }

    /**
     * The isMute parameter shadows the field and is not stored, so a later play(int) still uses
     * the field's value.
     */
    @Override
    public void play(int nBitrate, boolean isMute) {
        registerCallback(true);
        privateMediaPlayer.startPlay(nBitrate, isMute);
        mHandler.post(this::keepScreenOnForSecondPlay);
    }

    public void changeSound(VoiceType voiceType) {
        privateMediaPlayer.changeSound(voiceType);
    }

    @Override
    public void startUrl(int nBitrate) {
        registerCallback(true);
        mHandler.post(this::keepScreenOnForStartUrl);
        privateMediaPlayer.startPlay(nBitrate, isMute);
    }

    /**
     * Both this and isNowPlaying return the flag that MsgHandler keeps from player state.
     */
    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isNowPlaying() {
        return isPlaying;
    }

    /**
     * Sends one of two fixed command codes with action 1; focusAndZoomStop sends a separate code
     * with 0 to end the motion.
     */
    @Override
    public void zoom(boolean zoomOut) {
        WLog.d(TAG, "ptzControl:zoom\t" + zoomOut);
        privateMediaPlayer.ptzCtrl(zoomOut ? 96 : 97, 1);
    }

    @Override
    public void focus(boolean farther) {
        WLog.d(TAG, "ptzControl:focus\t" + farther);
        privateMediaPlayer.ptzCtrl(farther ? 98 : 99, 1);
    }

    @Override
    public void focusAndZoomStop() {
        WLog.d(TAG, "ptzControl:stop");
        privateMediaPlayer.ptzCtrl(100, 0);
    }

    /**
     * The name is appended straight to path, so path must end with a separator: "/dir/" gives
     * "/dir/vlcsnap-<name>.png", where DateUtil derives the name from the current time.
     */
    @Override
    public boolean takeSnapShot(String path, int width, int hight) {
        String filePath = path + "vlcsnap-" + DateUtil.getImageFileName(System.currentTimeMillis()) + ".png";
        return privateMediaPlayer.takeSnapShot(filePath, width, hight);
    }

    @Override
    public void startTalk() {
        privateMediaPlayer.startTalk();
    }

    @Override
    public void stopTalk() {
        privateMediaPlayer.stopTalk(true);
    }

    /**
     * Built the same way as the snapshot name, with an .mp4 extension appended directly to path.
     */
    @Override
    public boolean startRecord(String path) {
        String fileName = "vlc-record-" + DateUtil.getVideoFileName(System.currentTimeMillis()) + ".mp4";
        return privateMediaPlayer.startRecord(path + fileName);
    }

    @Override
    public boolean stopRecord() {
        return privateMediaPlayer.stopRecord();
    }

    @Override
    public boolean isRecording() {
        return privateMediaPlayer.isRecording();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public boolean canSeekable() {
        return mCanSeek;
    }

    @Override
    public boolean isVideoOut() {
        return isVideoOut;
    }

    @Override
    public void setRate(float rate) {

    }

    @Override
    public float getRate() {
        return 0;
    }

    @Override
    public float getPosition() {
        return 0;
    }

    @Override
    public void setposition(float pos) {

    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public void setTime(long time) {

    }

    @Override
    public long getLength() {
        return 0;
    }

    /**
     * Reverses both registrations made in init: the player callback and this view as AV listener.
     */
    @Override
    public void destroy() {
        registerCallback(false);
        privateMediaPlayer.unregAVListener(this);

    }

    @Override
    public void seek(int time) {

    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setFixedSize(int videoWidth, int i) {

    }

    @Override
    public int getPlayerState() {
        return privateMediaPlayer.getState();
    }

    @Override
    public void setOnVideoChangeListener(VideoChangeLitener videoChangeListener) {
        videoChangeLitener = videoChangeListener;
    }

    /**
     * Stores the flag for later play(int) and startUrl calls and also starts or stops audio at
     * once.
     */
    @Override
    public void setMute(boolean mute) {
        isMute = mute;
        if (isMute) {
            privateMediaPlayer.stopAudio();
        } else {
            privateMediaPlayer.startAudio();
        }
    }

    @Override
    public void setOnSurfaceTouchListener(OnTouchListener surfaceTouchListener) {
        sv_play.setOnTouchListener(surfaceTouchListener);
    }

    @Override
    public void initPlayer(String url) {

    }

    /**
     * The action flag is inverted for the player: true sends 0 and false sends 1.
     */
    @Override
    public void ptzControl(int command, boolean action) {
        WLog.d(TAG, "ptzControl:" + command + " " + action);
        privateMediaPlayer.ptzCtrl(command, !action ? 1 : 0);
    }

    @Override
    public void CldAlgInit(int z) {

    }

    @Override
    public void SetRealTimeTalkFlag(int nFlag) {

    }

    /**
     * Stops audio and video but leaves the callback registered, whereas stop also unregisters it
     * so the next play registers again.
     */
    @Override
    public void pause() {
        privateMediaPlayer.stopAudio();
        privateMediaPlayer.stopVideo();
        mHandler.post(this::clearScreenOnForPause);
    }

    @Override
    public void stop() {
        privateMediaPlayer.stopAudio();
        privateMediaPlayer.stopVideo();
        registerCallback(false);
        mHandler.post(this::clearScreenOnForStop);
    }

    @Override
    public int GetAudioSampleRate() {
        return privateMediaPlayer.getnSampleRate();
    }

    /**
     * x is also kept as deviceId, which appears only in updateMsg's log line; the listener
     * registration here is what lets updateFrameInfo and updateMsg be called.
     */
    @Override
    public void init(int type, String x, String y, int z, int recordMode) {
        deviceId = x;
        privateMediaPlayer = new PrivateMediaPlayer(x, y);
        privateMediaPlayer.setM_myRender(myRender);
        registerCallback(true);
        privateMediaPlayer.regAVListener(this);

    }

    /**
     * Does the same as setMute: stores the flag and applies it at once.
     */
    @Override
    public void initAudioPlay(boolean isMute) {
        this.isMute = isMute;
        if (isMute) {
            privateMediaPlayer.stopAudio();
        } else {
            privateMediaPlayer.startAudio();
        }
    }

    @Override
    public void deinit() {

    }

    @Override
    public void startAudio() {
        privateMediaPlayer.startAudio();
    }

    /**
     * Unlike the other methods, tolerates a call before init, and only stops audio while the
     * player reports the same playing state that MsgHandler checks.
     */
    @Override
    public void stopAudio() {
        if (privateMediaPlayer != null){
            if (privateMediaPlayer.getState() == 3){
                privateMediaPlayer.stopAudio();
            }
        }
    }

    /**
     * isVideoOut is set on the calling thread, while the listener work is handed to MsgHandler;
     * width and height are not used here.
     */
    @Override
    public void updateFrameInfo(PrivateMediaPlayer p2pMediaPlayer, int width, int height) {
        isVideoOut = true;
        Message m = MsgHandler.obtainMessage();
        m.what = MSG_AV;
        m.obj = p2pMediaPlayer;
        MsgHandler.sendMessage(m);
    }

    /**
     * Only logs the message; Arrays.toString prints the payload bytes as a list of numbers, and
     * nMsgLen is not used.
     */
    @Override
    public void updateMsg(PrivateMediaPlayer p2pMediaPlayer, int nMsgType, byte[] pMsg, int nMsgLen, int userData) {
        WLog.d(TAG, "sSN:" + deviceId + "\tnMsgType:" + nMsgType + "\tpMsg:" + Arrays.toString(pMsg) + "\tpUserData:" + userData);
    }
}
