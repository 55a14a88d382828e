/*
 * Handles the serial number read. A failure resets the flow with a serial-number error. A success
 * fills the serial into list entries for this lock and reports the serial and MAC pair to the
 * cloud.
 */
package app.binding;

import android.text.TextUtils;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.view.AppHelper;

public final class SerialNumberCallback implements Callback2 {
    public final BindingCheckBase owner;

    public SerialNumberCallback(BindingCheckBase owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(Object o) {
        final AlfredError error = (AlfredError) o;

        owner.error("[Compatible pairing] checkSerialNumber failed!(%s)", error.toDescription());

        owner.resetWithMessage(MiscUtils.getStringRes(R.string.binding_lock_error_serialnumber));
    }

    @Override
    public void onSucc(Object data) {
        // The raw characteristic bytes are read as ASCII text to form the serial number.
        final String serialNumber = MiscUtils.bytesToAscii((byte[]) data);
        owner.debug("[Compatible pairing] Got SerialNumber \"%s\"", serialNumber);

        // Takes the MAC of the device in the current Bluetooth session; the whole chain must be
        // non-null.
        final String mac = owner.smartLockManager.bleManager.connectedDevice.mac;

        for (BleLock bleLock : owner.bleLockList) {
            // Only entries with an empty device ID and the same MAC, ignoring case, get the
            // serial, so "AA:BB" matches "aa:bb". Entries that already have an ID keep it.
            if (TextUtils.isEmpty(bleLock.getDeviceID())) {
                if (bleLock.getMac().equalsIgnoreCase(mac)) {
                    // Initialize serial number if it is null.
                    bleLock.setDeviceID(serialNumber);
                }
            }
        }

        // # Step 2: Update {sn, mac} to cloud.
        owner.debug("Updating {deviceID: \"%s\", mac: \"%s\"} ...", serialNumber, mac);
        final CloudApiImpl scheduleApi = AppHelper.scheduleApi;
        // The callback carries the serial and MAC so it can act on the cloud's reply.
        final UpdateSerialNumberCallback callback = new UpdateSerialNumberCallback(owner, serialNumber, mac);
        final JSONObject params = new JSONObject();
        try {
            params.put("deviceid", serialNumber);
            params.put("mac", mac);
        } catch (JSONException ignored) {
        }
        // Posts the serial and MAC to the cloud; what happens next depends on
        // UpdateSerialNumberCallback.
        scheduleApi.requestAsync("/v3/dev/mac", params, callback);
    }
}
