/*
 * Completes a voice-level change, holding the requested level in voice. Every outcome dismisses
 * the fragment's wait dialog. Failures show an operate-fail snackbar and leave the stored level
 * unchanged, while successes store the level and refresh the seekbar.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import java.util.Collections;

public final class VoiceSettingCallback
    implements ObvaRiaRequestCallback {
    public final ObvaRiaSpeakerFragment fragment;
    public final int voice;

    public VoiceSettingCallback(ObvaRiaSpeakerFragment fragment, int voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
        fragment.wait.dismissDialog();
        SnackbarUtils.showLong(fragment.getView(), R.string.operate_fail);
    }

    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] response) {
        // Only the Bluetooth path also pushes the new level to the lock config, as a one-entry
        // "voice" map; the remote path stores it locally only.
        fragment.lock.getExt().setVoice(voice);
        fragment.onShowVoiceSeekbar();
        fragment.updateLockConfig(fragment.lock,Collections.singletonMap("voice",voice));
        fragment.wait.dismissDialog();
    }

    @Override
    public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        fragment.wait.dismissDialog();
        SnackbarUtils.showLong(fragment.getView(), R.string.operate_fail);
    }

    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {
        fragment.lock.getExt().setVoice(voice);
        fragment.onShowVoiceSeekbar();
        fragment.wait.dismissDialog();
    }
}
