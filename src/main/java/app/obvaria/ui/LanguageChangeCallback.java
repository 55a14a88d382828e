/*
 * Applies the result of setting the voice-prompt language, which is fixed when this callback is
 * built, to the speaker fragment. Both success paths store the language in the fragment's lock ext
 * data, refresh the adapter and dismiss the waiting dialog. Only the Bluetooth path also sends a
 * "language" entry through updateLockConfig. Both failure paths dismiss the dialog and show a
 * generic failure snackbar, leaving the stored language unchanged.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

import java.util.Collections;
import java.util.Map;

/**
 * 设置语音提示语言的回调.
 */
public final class LanguageChangeCallback implements ObvaRiaRequestCallback {

    public final ObvaRiaSpeakerFragment owner;
    public final String   language;

    public LanguageChangeCallback(ObvaRiaSpeakerFragment owner, String language) {
        this.owner = owner;
        this.language = language;
    }

    /**
     * 蓝牙设置语音提示成功
     */
    @Override
    public void onRequestBluetoothSucc(ObvaRia lock, byte[] data) {
        // Updates owner.lock, not the lock argument passed to the callback.
        owner.lock.getExt().setLanguage(language);
        owner.adapter.notifyDataSetChanged();

        // The cast to Object makes singletonMap infer Map<String, Object>, which is the type
        // updateLockConfig takes here.
        Map<String, Object> updateParams = Collections.singletonMap("language", (Object) language);
        owner.updateLockConfig(owner.lock, updateParams);

        owner.wait.dismissDialog();
    }

    /**
     * 蓝牙设置语音提示失败
     */
    @Override
    public void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
        owner.wait.dismissDialog();
        SnackbarUtils.showLong(owner.getView(), R.string.operate_fail);
    }

    /**
     * 远程设置语音提示成功
     */
    @Override
    public void onRequestRemoteSucc(ObvaRia lock) {
        owner.lock.getExt().setLanguage(language);
        owner.adapter.notifyDataSetChanged();

        owner.wait.dismissDialog();
    }

    /**
     * 远程设置语音提示失败
     */
    @Override
    public void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        owner.wait.dismissDialog();
        SnackbarUtils.showLong(owner.getView(), R.string.operate_fail);
    }
}
