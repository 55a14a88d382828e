/*
 * Shared base for the lock cloud APIs: it keeps the second device id and offers the device status
 * query in blocking and callback forms, both posting the same devs body to one endpoint.
 */
package app.alfred.api;

import com.elrifen.home.model.CameraLockStateRequest;
import com.elrifen.home.model.DeviceStatusResponse;
import com.elrifen.home.model.DeviceType;

import java.util.List;

import app.device.api.DeviceBaseApi;
import app.http.response.ResponseCallback;
import app.obvaria.DeviceStatusApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractLockCloudApi extends DeviceBaseApi implements DeviceStatusApi {
    public final String deviceId2;

    /**
     * The arguments are reordered for the superclass, which takes type, id and name; deviceId2 is
     * kept here.
     */
    public AbstractLockCloudApi(String deviceId, DeviceType deviceType, String deviceId2, String name) {
        super(deviceType, deviceId, name);

        this.deviceId2 = deviceId2;
    }

    /**
     * Returns null for a null or empty list, so the devs put then stores nothing, since org.json
     * drops a key put with a null value. An entry that throws, such as one with a null device
     * type, is skipped without losing the rest of the list.
     */
    private static JSONArray toDevicesJson(List<CameraLockStateRequest> requests) {
        if (requests == null || requests.size() == 0) return null;

        JSONArray devices = new JSONArray();

        for (CameraLockStateRequest stateRequest : requests) {
            try {
                JSONObject device = new JSONObject();
                device.put("deviceId", stateRequest.getVideoID());
                device.put("lsn", stateRequest.getDeviceID());
                device.put("vsn", stateRequest.getVideoID());
                device.put("deviceType", stateRequest.getDeviceType().toValue());
                devices.put(device);
            } catch (Exception ignored) {}
        }

        return devices;
    }

    @Override
    public final DeviceStatusResponse getStatus(List<CameraLockStateRequest> requests) {
        JSONObject body = new JSONObject();
        try {
            JSONArray devices = toDevicesJson(requests);
            body.put("devs", devices);
        } catch (JSONException ignored) {}

        // Blocks until the reply is parsed into DeviceStatusResponse; fetchStatus below is the
        // callback form that LockFirmwareUpdater polls with.
        return requestAs("/v2/devstatus", body, DeviceStatusResponse.class);
    }

    @Override
    public final void fetchStatus(List<CameraLockStateRequest> requests, ResponseCallback<DeviceStatusResponse> callback) {
        JSONObject body = new JSONObject();
        try {
            JSONArray devices = toDevicesJson(requests);
            body.put("devs", devices);
        } catch (JSONException ignored) {}

        requestAsync("/v2/devstatus", body, callback);
    }
}
