package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Mutes or unmutes the music stream, which carries the camera's sound.
 */
public class AudioUtils {

    public static void setStreamMute(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }
}
