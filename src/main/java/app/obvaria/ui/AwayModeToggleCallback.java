/*
 * Completes an away-mode change requested on ObvaRiaMainFragment; value is the mode that was
 * requested. A Bluetooth or remote success writes it to the local ext data and the away-mode icon.
 * Only the Bluetooth path also sends it to updateLockConfig as "leavemode" 1 or 0. Every outcome
 * dismisses the dialog, and both failures show the same operate_fail snackbar without changing
 * local data.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.http.response.ApiError;
import app.obvaria.ObvaRiaRequestCallback;

import java.util.Collections;

public final class AwayModeToggleCallback implements ObvaRiaRequestCallback {
    public final ObvaRiaMainFragment outer;
    public final boolean value;

    public AwayModeToggleCallback(final ObvaRiaMainFragment outer, boolean val) {
        this.outer = outer;
        value = val;
    }

    @Override
    public final void onRequestBluetoothSucc(ObvaRia lock, byte[] origin) {
        // Update local data
        outer.obvaRia.getExt().setAwayMode(value);
        outer.awayModeIcon.setActivated(value);

        // For example, value true sends {"leavemode": 1}; this call is made only after a Bluetooth
        // success.
        outer.updateLockConfig(outer.obvaRia, Collections.singletonMap(
                "leavemode", value ? 1 : 0));

        outer.wait.dismissDialog();
    }

    @Override
    public final void onRequestBluetoothFail(ObvaRia lock, AlfredError error) {
        outer.wait.dismissDialog();
        SnackbarUtils.showLong(outer.getView(), R.string.operate_fail);
    }

    @Override
    public final void onRequestRemoteSucc(ObvaRia lock) {
        // Update local data
        outer.obvaRia.getExt().setAwayMode(value);
        outer.awayModeIcon.setActivated(value);

        // Unlike the Bluetooth path, a remote success does not call updateLockConfig.
        outer.wait.dismissDialog();
    }

    @Override
    public final void onRequestRemoteFail(ObvaRia lock, ApiError error) {
        outer.wait.dismissDialog();
        SnackbarUtils.showLong(outer.getView(), R.string.operate_fail);
    }
}
