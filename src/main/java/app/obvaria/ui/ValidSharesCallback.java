/*
 * Result callback that shows the number of valid shares from a DeviceShareInfoSet as text in the
 * description of the fragment's bluetoothKeysView. On failure nothing changes, so the view keeps
 * whatever it showed before.
 */
package app.obvaria.ui;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceShareInfoSet;
import app.http.response.ApiError;

public final class ValidSharesCallback implements ResultCallback {
    public final DuressKeySettingsFragment fragment;

    public ValidSharesCallback(final DuressKeySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(final Object error) {
        final ApiError apiError = (ApiError) error;
    }

    @Override
    public void onSucc(final Object result) {
        final DeviceShareInfoSet deviceShareInfoSet = (DeviceShareInfoSet) result;
        this.fragment.bluetoothKeysView.setDescription(String.valueOf(deviceShareInfoSet.validShares()));
    }
}
