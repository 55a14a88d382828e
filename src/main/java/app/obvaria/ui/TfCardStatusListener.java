/*
 * Handles the device-info response for the camera settings screen and shows the TF card state on
 * the local storage row. Each success re-reads the camera from the application device cache by the
 * previous camera's deviceId and resets the description colour to gray. Only the error case then
 * turns it red. While the card is formatting, or its config is not yet known, a delayed message 0
 * is kept pending every 3 seconds. The final states 1, 2 and 3 cancel it. Failures change nothing.
 */
package app.obvaria.ui;

import android.text.TextUtils;

import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class TfCardStatusListener implements OkgoCommonListener<DevicesInfosBean> {
    public final CameraSettingsFragment fragment;

    public TfCardStatusListener(CameraSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(DevicesInfosBean result) {
        // fragment.camera is replaced only on a cache hit; a cache miss keeps the previous camera.
        final Camera cached = MainApplication.getApplication().getDeviceCache().get(fragment.camera.deviceId);
        if (cached != null) {
            fragment.camera = cached;
        }
        fragment.localStorageView.setDescriptionColor(fragment.getResources().getColor(R.color.gray_second));

        if (cached == null || fragment.camera.tfcardConfig == null) {
            fragment.localStorageView.setDescription(R.string.set_tfcard_formatting);
            fragment.messageHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // Statuses not listed leave the description as it was and schedule nothing.
            switch (fragment.camera.tfcardConfig.status) {
                case 5:
                    fragment.localStorageView.setDescription(R.string.set_tfcard_formatting);
                    fragment.messageHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 1:
                    fragment.messageHandler.removeMessages(0);
                    fragment.localStorageView.setClickable(false);
                    fragment.localStorageView.setDescription(R.string.set_tfcard_no);
                    break;
                case 2:
                    fragment.messageHandler.removeMessages(0);
                    // Only an enable value of exactly "1" shows on; any other value, including
                    // null, shows off.
                    if (TextUtils.equals(fragment.camera.localStorConfig.getEnable(), "1")) {
                        fragment.localStorageView.setDescription(R.string.set_on);
                    } else {
                        fragment.localStorageView.setDescription(R.string.set_off);
                    }
                    break;
                case 3:
                    fragment.messageHandler.removeMessages(0);
                    fragment.localStorageView.setDescription(R.string.common_error);
                    fragment.localStorageView.setDescriptionColor(fragment.getResources().getColor(R.color.red_dot));
                    break;
            }
        }
    }

    @Override
    public final void onFail(int code, String msg) {
    }
}
