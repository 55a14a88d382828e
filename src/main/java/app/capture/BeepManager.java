/*
 * Plays a short bundled beep and a 200 ms vibration on request. The constructor calls
 * updateBeepSetting. That method reads the ringer mode and builds a MediaPlayer only in normal
 * mode and only if none exists yet. playBeepAndVibrate always vibrates, but sounds only when
 * playBeep is set and a player exists. Every method that touches the player is synchronized on the
 * instance. close releases the player, and onError either finishes the activity or rebuilds the
 * player.
 */
package app.capture;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.fragment.app.FragmentActivity;

import com.philips.home.R;

import java.io.Closeable;
import java.io.IOException;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {
    public boolean playBeep;
    public final Activity activity;
    public MediaPlayer mediaPlayer;

    public BeepManager(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.mediaPlayer = null;
        updateBeepSetting();
    }

    @Override
    public final synchronized void close() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Builds a prepared, non-looping player from the raw beep resource, at volume 0.1 on the music
     * stream. If setup throws IOException, the player is released and null is
     * returned, so later beeps are skipped rather than failing.
     */
    public final MediaPlayer createMediaPlayer(Activity activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor openRawResourceFd = activity.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (Throwable th) {
                // The descriptor is closed before rethrowing so it is not leaked. A failure while
                // closing is attached as suppressed, so the first error is the one that
                // propagates.
                if (openRawResourceFd != null) {
                    try {
                        openRawResourceFd.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            // On the success path the descriptor is closed only after prepare has returned.
            openRawResourceFd.close();
            return mediaPlayer;
        } catch (IOException e) {
            mediaPlayer.release();
            return null;
        }
    }

    public final synchronized void playBeepAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        ((Vibrator) this.activity.getSystemService("vibrator")).vibrate(200);
    }

    public final synchronized void updateBeepSetting() {
        // only beep in normal ringer mode
        this.playBeep = ((AudioManager) this.activity.getSystemService("audio")).getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (this.playBeep && this.mediaPlayer == null) {
            // Volume keys on this activity then control the music stream, the same stream the beep
            // plays on.
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = createMediaPlayer(this.activity);
        }
    }

    @Override
    public final synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // MEDIA_ERROR_SERVER_DIED finishes the activity. Any other error releases the player and
        // rebuilds it through updateBeepSetting. Returning true marks the error as handled.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            this.activity.finish();
        } else {
            close();
            updateBeepSetting();
        }
        return true;
    }
}
