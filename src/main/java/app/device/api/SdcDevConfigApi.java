/*
 * Fetches configuration for a batch of devices as an SdcDevConfigBean, posting their ids and type
 * values as a "devices" array to /v1/dev-config under the given base URL.
 */
package app.device.api;

import com.elrifen.home.core.net.api.FixedUrlApi;
import com.elrifen.home.model.DeviceConfigRequest;
import com.elrifen.home.model.SdcDevConfigBean;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdcDevConfigApi extends FixedUrlApi {
    // both variants use the same base URL
    public SdcDevConfigApi(String url, int variant) {
        super(url);
    }

    public final SdcDevConfigBean fetchSdcDevConfig(List<DeviceConfigRequest> requests) {
        JSONObject params = new JSONObject();
        JSONArray array;
        Iterator iterator;
        try {
            array = new JSONArray();
            iterator = requests.iterator();

            while(iterator.hasNext()) {
                DeviceConfigRequest deviceConfigRequest = (DeviceConfigRequest)iterator.next();

                // Each entry is built in its own try, so a request that throws, such as one whose
                // getDeviceType returns null, is left out while the rest are still sent.
                try {
                    JSONObject object = new JSONObject();
                    object.put("deviceId", deviceConfigRequest.getDeviceID());
                    object.put("deviceType", deviceConfigRequest.getDeviceType().toValue());
                    array.put(object);
                } catch (Exception e) {
                }
            }

            params.put("devices", array);
        } catch (JSONException e) {
        }

        // An empty list still posts an empty devices array.
        return this.requestAs("/v1/dev-config", params, SdcDevConfigBean.class);
    }
}
