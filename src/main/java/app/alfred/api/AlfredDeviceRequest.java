/*
 * Carries out the client's lock operations by building a JSON body for each call and passing it,
 * with a fixed server path and the caller's callback, to the inherited requestAsync. Most bodies
 * start with the inherited did and deviceid plus the vsn given at construction, so every request
 * names the same device. Each body is filled inside a try block that drops JSONException, so a
 * failing put stops the filling but the partly built body is still sent. Four operations send
 * nothing and answer at once with a not-supported ApiError.
 */
package app.alfred.api;

import com.elrifen.home.model.AccessResult;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.model.TemporaryKeyResultBean;
import com.google.gson.JsonObject;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.DeviceApiClient;
import app.obvaria.LockEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlfredDeviceRequest extends DeviceApiClient implements LockEventListener {
	/**
	 * Sent as vsn in most bodies and, in onResult, also under deviceId.
	 */
	public final String vsn;

	public AlfredDeviceRequest(DeviceType deviceType, String userName, String mUuid, String vsn2, String authToken) {
		// The remaining arguments go to DeviceApiClient; did, deviceId and deviceType used below
		// are not declared in this class.
		super(userName, deviceType, mUuid, authToken);
		this.vsn = vsn2;
	}

	@Override
	public final void onResult(boolean result, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("deviceId", this.vsn);
			jsonObject.put("lsn", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// The body puts vsn under both deviceId and vsn and the inherited deviceId under lsn.
			// A true result sends status 1 and false sends 2.
			jsonObject.put("status", result ? 1 : 2);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/userdevs/bindstatus", jsonObject, callback);
	}

	@Override
	public final void shareKey(String id, String personID, ResponseCallback<SharedKey> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only the share and person ids are sent, with no device fields.
			jsonObject.put("shareid", id);
			jsonObject.put("personid", personID);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/reshare", jsonObject, callback);
	}

	@Override
	public final void getLocks(ResponseCallback<JsonObject> callback) {
		// A null callback is tolerated and the call then does nothing; nothing goes to the server
		// either way.
		if (callback != null) {
			callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
		}
	}

	@Override
	public final void getLockInfo(ResponseCallback<DuressKeyListBean> callback) {
		// Sends only the three device fields. getKeys, getSchedules, getSharedKeys and
		// getDeviceInfo build the same body and differ only in path.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/hijack/list", jsonObject, callback);
	}

	@Override
	public final void getKeys(ResponseCallback<KeyOwnership> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/keyperson", jsonObject, callback);
	}

	@Override
	public final void getSchedules(ResponseCallback<List<DeviceShareInfo>> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
		} catch (JSONException unused) {
		}
		requestAsync("/v2/dev/shareinfo", jsonObject, callback);
	}

	@Override
	public final void updateKeys(Map map, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		String key;
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// Map entries are copied after the device fields, so a map key such as vsn replaces
			// that field through JSONObject.put, and a null value removes the key.
			for (String s : (Set<String>) map.keySet()) {
				key = s;
				jsonObject.put(key, map.get(key));
			}
		} catch (JSONException unused) {
		}
		requestAsync("/v3/dev/postinfo", jsonObject, callback);
	}

	@Override
	public final void updateLockKeys(List obvaRiaKeys, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			JSONArray jsonArray = new JSONArray();
			// Null entries are skipped. Each remaining key becomes one object in devs, with
			// getWeekdays copied element by element into week.
			for (ObvaRiaKey obvaRiaKey : (List<ObvaRiaKey>) obvaRiaKeys) {
				ObvaRiaKey obvaRiaKey2 = obvaRiaKey;
				if (obvaRiaKey2 != null) {
					JSONObject jsonObject2 = new JSONObject();
					jsonObject2.put("index", obvaRiaKey2.getIndex());
					jsonObject2.put("type", obvaRiaKey2.getType());
					jsonObject2.put("scheduleid", obvaRiaKey2.getScheduleID());
					jsonObject2.put("scheduletype", obvaRiaKey2.getScheduleType());
					JSONArray jsonArray2 = new JSONArray();
					for (int put : obvaRiaKey2.getWeekdays()) {
						jsonArray2.put(put);
					}
					jsonObject2.put("week", jsonArray2);
					jsonObject2.put("start", obvaRiaKey2.getStart());
					jsonObject2.put("end", obvaRiaKey2.getEnd());
					jsonArray.put(jsonObject2);
				}
			}
			jsonObject.put("devs", jsonArray);
		} catch (JSONException unused) {
		}
		requestAsync("/v2/dev/keyschedule", jsonObject, callback);
	}

	@Override
	public final void getSharedKeys(ResponseCallback<SharedKeyOwnership> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/sharekeyperson", jsonObject, callback);
	}

	@Override
	public final void renameKey(String shareKeyID, String personName, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			jsonObject.put("sharekeyid", shareKeyID);
			jsonObject.put("personid", personName);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/share/delete", jsonObject, callback);
	}

	@Override
	public final void setSchedule(String userid, String personName, String schedulename, Schedule schedule, ResponseCallback<DeviceShareInfo> callback) {
		String alias = this.deviceId;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", alias);
			jsonObject.put("vsn", this.vsn);
			jsonObject.put("userid", userid);
			jsonObject.put("personname", personName);
			// schedulename is sent under devname, and the inherited deviceId is reused as
			// devalias.
			jsonObject.put("devname", schedulename);
			jsonObject.put("devalias", alias);
			jsonObject.put("type", schedule.getType());
			JSONArray jsonArray = new JSONArray();
			// Weekday flags become 1 or 0, e.g. true, false, true gives [1,0,1] under week.
			for (boolean put : schedule.getWeekdays()) {
				jsonArray.put(put ? 1 : 0);
			}
			jsonObject.put("week", jsonArray);
			jsonObject.put("start", schedule.getStart());
			jsonObject.put("end", schedule.getEnd());
		} catch (JSONException unused) {
		}
		requestAsync("/v2/dev/share", jsonObject, callback);
	}

	@Override
	public final void unbindLock(String hid, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only hid is sent, with no device fields.
			jsonObject.put("hid", hid);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/hijack/delete", jsonObject, callback);
	}

	@Override
	public final void addDuressKey(int keyIndex, int keyType, DuressKey.AccountType accountType, String countryCode, String account, String username, String password, ResponseCallback<DuressKeyListBean> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("type", keyIndex);
			jsonObject2.put("index", keyType);
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObject2);
			jsonObject.put("keys", jsonArray);
			// mode is the enum's ordinal, so reordering the DuressKey.AccountType constants
			// changes the number sent.
			jsonObject.put("mode", accountType.ordinal());
			jsonObject.put("prefix", countryCode);
			jsonObject.put("account", account);
			jsonObject.put("name", username);
			jsonObject.put("address", password);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/hijack/create", jsonObject, callback);
	}

	@Override
	public final void syncKeys(List list, ResponseCallback<ObvaRia> callback) {
		// Unlike getLocks, this uses callback without a null check, so callback must be non-null.
		callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
	}

	@Override
	public final void transferKeys(List list, List list2, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			JSONArray jsonArray;
			// A null list leaves its add or del array out entirely, while an empty list sends an
			// empty array.
			if (list != null) {
				jsonArray = new JSONArray();
				for (ObvaRiaKey obvaRiaKey : (List<ObvaRiaKey>) list) {
					ObvaRiaKey obvaRiaKey2 = obvaRiaKey;
					JSONObject jsonObject2 = new JSONObject();
					jsonObject2.put("index", obvaRiaKey2.getIndex());
					jsonObject2.put("type", obvaRiaKey2.getType());
					jsonObject2.put("scheduleid", obvaRiaKey2.getScheduleID());
					jsonObject2.put("scheduletype", obvaRiaKey2.getScheduleType());
					JSONArray jsonArray2 = new JSONArray();
					for (int put : obvaRiaKey2.getWeekdays()) {
						jsonArray2.put(put);
					}
					jsonObject2.put("week", jsonArray2);
					jsonObject2.put("start", obvaRiaKey2.getStart());
					jsonObject2.put("end", obvaRiaKey2.getEnd());
					jsonArray.put(jsonObject2);
				}
				jsonObject.put("add", jsonArray);
			}
			if (list2 != null) {
				// Deletions send only index and type for each key, without schedule data.
				jsonArray = new JSONArray();
				for (ObvaRiaKey obvaRiaKey : (List<ObvaRiaKey>) list2) {
					ObvaRiaKey obvaRiaKey3 = obvaRiaKey;
					JSONObject jsonObject3 = new JSONObject();
					jsonObject3.put("index", obvaRiaKey3.getIndex());
					jsonObject3.put("type", obvaRiaKey3.getType());
					jsonArray.put(jsonObject3);
				}
				jsonObject.put("del", jsonArray);
			}
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/postkeys", jsonObject, callback);
	}

	@Override
	public final void getLockRecords(ResponseCallback<ObvaRia> callback) {
		// Answers not-supported at once; callback must be non-null here.
		callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
	}

	@Override
	public final void deleteKeys(List list, ResponseCallback<JsonObject> callback) {
		if (callback != null) {
			callback.onFail(new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
		}
	}

	@Override
	public final void removeKey(String userid, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// userid is the only field added to the device fields.
			jsonObject.put("userid", userid);
		} catch (JSONException unused) {
		}
		requestAsync("/v2/share/delete", jsonObject, callback);
	}

	@Override
	public final void sendCommand(String keyID, Map map, ResponseCallback<DeviceShareInfo> callback) {
		JSONObject jsonObject = new JSONObject();
		String str;
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			jsonObject.put("userid", keyID);
			// keyID goes out as userid. Map entries are copied afterwards and can replace it or
			// any device field.
			for (String s : (Set<String>) map.keySet()) {
				str = s;
				jsonObject.put(str, map.get(str));
			}
		} catch (JSONException unused) {
		}
		requestAsync("/v2/share/update", jsonObject, callback);
	}

	@Override
	public final void setLockState(boolean share, int i, ResponseCallback<AccessResult> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// share true sends isshare 1 and false sends 0; i goes out unchanged as type.
			jsonObject.put("isshare", share ? 1 : 0);
			jsonObject.put("type", i);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/access", jsonObject, callback);
	}

	@Override
	public final void addLockUser(String userID, DuressKey.AccountType accountType, String countryCode, String account, String username, String password, ResponseCallback<DuressKey> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			// As in unbindLock, the target is named by hid alone, with no device fields; mode
			// again uses the ordinal.
			jsonObject.put("hid", userID);
			jsonObject.put("mode", accountType.ordinal());
			jsonObject.put("prefix", countryCode);
			jsonObject.put("account", account);
			jsonObject.put("name", username);
			jsonObject.put("address", password);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/hijack/update", jsonObject, callback);
	}

	@Override
	public final void modifyKey(int keyType, int keyIndex, String name, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			JSONObject jsonObject2 = new JSONObject();
			// A single key object is wrapped in a one-element devs array, the same shape
			// updateLockKeys sends for many keys.
			jsonObject2.put("index", keyIndex);
			jsonObject2.put("type", keyType);
			jsonObject2.put("name", name);
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObject2);
			jsonObject.put("devs", jsonArray);
		} catch (JSONException unused) {
		}
		requestAsync("/v2/dev/keyname", jsonObject, callback);
	}

	@Override
	public final void addSharedKey(String userName, HashMap map, ResponseCallback<SharedKey> callback) {
		JSONObject jsonObject = new JSONObject();
		String str;
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// Adds the device type's toValue form and userName as personid. Map entries copied
			// next can replace any of these.
			jsonObject.put("deviceType", this.deviceType.toValue());
			jsonObject.put("personid", userName);
			for (String s : (Set<String>) map.keySet()) {
				str = s;
				jsonObject.put(str, map.get(str));
			}
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/share", jsonObject, callback);
	}

	@Override
	public final void getDeviceInfo(ResponseCallback<TemporaryKeyResultBean> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/rpassword", jsonObject, callback);
	}

	@Override
	public final void deleteUser(int i, ResponseCallback<JsonObject> callback) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("did", this.did);
			jsonObject.put("deviceid", this.deviceId);
			jsonObject.put("vsn", this.vsn);
			// The page size is fixed at 20, and i is sent unchanged as page.
			jsonObject.put("limit", 20);
			jsonObject.put("page", i);
		} catch (JSONException unused) {
		}
		requestAsync("/v1/dev/showlog", jsonObject, callback);
	}
}
