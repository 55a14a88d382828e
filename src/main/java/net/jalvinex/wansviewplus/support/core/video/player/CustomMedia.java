/*
 * Declares the abstract player view that callers drive: a FrameLayout that will host the video
 * surface and exposes playback, audio, two-way talk, recording, snapshot, seeking and camera
 * zoom/focus control as abstract methods. Callers keep a CustomMedia reference and work only
 * through these methods, so a concrete subclass decides how each call reaches its player.
 * MODE_LIVE and MODE_REPLAY are plain int constants for callers; nothing here reads them.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class CustomMedia extends FrameLayout {
    public static final int MODE_LIVE = 0;
    public static final int MODE_REPLAY = 1;

    /**
     * Every constructor only forwards to the matching FrameLayout constructor, so the view can be
     * built in code or inflated from XML; subclasses do their own setup after super.
     */
    public CustomMedia(Context context) {
        super(context);
    }

    public CustomMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21; the annotation silences
     * lint's API check, so callers must not reach this constructor on older devices.
     */
    @TargetApi(21)
    public CustomMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    //region UI

    public abstract void setOnVideoChangeListener(VideoChangeLitener videoChangeListener);

    public abstract void setOnSurfaceTouchListener(OnTouchListener surfaceTouchListener);

    public abstract void setFixedSize(int videoWidth, int i);

    //endregion

    //region player control

    public abstract void changeQuality(int nBitrate);

    public abstract void pause();

    public abstract void stop();

    public abstract void startUrl(int nBitrate);

    /**
     * Unlike play(int), this overload takes the mute choice from the caller instead of from state
     * kept by the subclass.
     */
    public abstract void play(int nBitrate, boolean isMute);

    public abstract void play(int nBitrate);

    public abstract boolean isPlaying();

    public abstract boolean isNowPlaying();

    public abstract void startAudio();

    public abstract void stopAudio();

    public abstract void zoom(boolean zoomOut);

    public abstract void focus(boolean farther);

    public abstract void focusAndZoomStop();

    public abstract boolean takeSnapShot(String path, int width, int hight);

    public abstract void startTalk();

    public abstract void stopTalk();

    public abstract boolean startRecord(String path);

    public abstract boolean stopRecord();

    public abstract boolean isRecording();

    public abstract boolean isSeekable();

    public abstract boolean canSeekable();

    public abstract boolean isVideoOut();

    public abstract void setRate(float rate);

    public abstract float getRate();

    public abstract float getPosition();

    public abstract void setposition(float pos);

    public abstract long getTime();

    public abstract void setTime(long time);

    public abstract long getLength();

    public abstract void destroy();

    public abstract void seek(int time);

    public abstract int getVolume();

    public abstract void setVolume(int volume);

    public abstract int getPlayerState();

    public abstract void setMute(boolean mute);

    public abstract void initPlayer(String url);

    public abstract void ptzControl(int command, boolean action);

    public abstract void SetRealTimeTalkFlag(int nFlag);

    public abstract int GetAudioSampleRate();

    public abstract void init(int type, String x, String y, int z, int recordMode);

    public abstract void initAudioPlay(boolean isMute);

    public abstract void deinit();

    public abstract void CldAlgInit(int z);

    //endregion
}
