/*
 * Adapts the inbox device API for this device. Message fetching is refused, and push settings go
 * through the base class after this device's ids are added to them.
 */
package app.alfred.api;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.InboxMessageBean;
import com.google.gson.JsonObject;

import app.device.api.InboxDeviceApi;
import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlfredInboxRequest extends InboxDeviceApi {
	public final String vsn;

	public AlfredInboxRequest(String mDid, DeviceType deviceType, String vsn2, String deviceId) {
		super(deviceType, mDid, deviceId);
		this.vsn = vsn2;
	}

	@Override
	public final ParsedResponse<InboxMessageBean> fetchInboxMessages(String startTime, String endTime) {
		// Always reports an error and returns null, so callers must handle a null response.
		error("Not support in Alfred codes!!!");
		return null;
	}

	@Override
	public final void updatePushSetting(boolean noDisturbOn, JSONObject period, JSONObject noDisturbData, JSONObject deviceData, ResponseCallback<JsonObject> callback) {
		try {
			// Writes into the caller's noDisturbData. If a put fails, the base call is skipped and
			// callback is never invoked.
			noDisturbData.put("lsn", this.deviceId);
			noDisturbData.put("vsn", this.vsn);
			super.updatePushSetting(noDisturbOn, period, noDisturbData, deviceData, callback);
		} catch (JSONException unused) {
		}
	}
}
