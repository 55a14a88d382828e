/*
 * Provides the shared status query for device APIs. The request list is turned into a nested JSON
 * array and posted under "devs" to /v2/devstatus, and the reply is parsed as a
 * DeviceStatusResponse.
 */
package app.device.api;

import com.elrifen.home.model.DeviceStatusRequest;
import com.elrifen.home.model.DeviceStatusResponse;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.RequestJsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DeviceStatusApi extends DeviceBaseApi implements DeviceStatusQuery {

    protected DeviceStatusApi(DeviceType deviceType, String deviceId, String baseUrl) {
        super(deviceType, deviceId, baseUrl);
    }

    /** Protected constructor for subclasses
     */
    protected DeviceStatusApi() {
        super(null, null, null);
    }

    /**
     * query device status of list of {@code DeviceStatusRequest}
     * @param requests
     */
    public final DeviceStatusResponse queryDeviceStatus(final List<DeviceStatusRequest> requests) {
        return requestAs("/v2/devstatus", new RequestJsonObject().add("devs",buildStatusArray(requests)), DeviceStatusResponse.class);
    }

    /**
     * Build a statuses list from {@code DeviceStatusRequest}, or null if there are none
     * @param statuses
     */
    public static JSONArray buildStatusArray(final List<DeviceStatusRequest> statuses) {
        // Because this returns null rather than an empty array, a device with no sub-devices gets
        // a null subDevices value, and an empty top-level list sends a null "devs".
        if (statuses == null || statuses.size() == 0) {
            return null;
        }
        JSONArray statusArray = new JSONArray();
        for (DeviceStatusRequest ds : statuses) {
            try {
                JSONObject devJson = new JSONObject();
                devJson.put("deviceId", ds.getDeviceID());
                devJson.put("deviceType", ds.getDeviceType().toValue());
                // Recurses into sub-devices, so a device with two sub-devices yields one entry
                // whose subDevices array holds two entries of the same shape.
                devJson.put("subDevices", buildStatusArray(ds.getSubDevices()));
                statusArray.put(devJson);
            } catch (Exception e) {

            }
        }
        return statusArray;
    }
}
