/*
 * Builds JSON request bodies for lock-related cloud calls and posts each one with requestAsync
 * from DeviceBaseApi, handing the reply to the caller's callback. Most bodies carry did and the
 * lock's deviceId, both fixed at construction, plus the method's own fields; a few carry only a
 * share id or an hid. Every method swallows JSONException, so a failing put still sends the
 * request with the fields added before it. No method waits for the reply.
 */
package app.obvaria;

import com.elrifen.home.model.AccessResult;
import com.elrifen.home.model.DeviceDetailRequest;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.ObvaRiaRecord;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.model.TemporaryKeyResultBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.http.response.ResponseCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.device.api.DeviceBaseApi;
import app.ui.view.AppHelper;

public class DeviceApiClient extends DeviceBaseApi implements ObvaRiaRemoteApi {

    /**
     * deviceType, deviceId and token go to the base class, whose deviceId and deviceType fields
     * the request builders read; only did is kept here.
     */
    public DeviceApiClient(
            String did,
            DeviceType deviceType,
            String deviceId,
            String token) {
        super(deviceType, deviceId, token);
        this.did = did;
    }

    public final String did;

    @Override
    public void setLockState(boolean bAccess, int state, ResponseCallback<AccessResult> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
            // Example: bAccess true with state 2 sends isshare 1 and type 2.
            data.put("isshare", bAccess ? 1 : 0);
            data.put("type", state);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/access", data, resultCallback);
    }

    @Override
    public void getDeviceInfo(ResponseCallback<TemporaryKeyResultBean> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/rpassword", data, resultCallback);
    }

    @Override
    public void modifyKey(int type, int index, String name, ResponseCallback<JsonObject> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);

            // A one-entry devs array wraps the key, e.g. index 3, type 1, name "Front" gives
            // [{"index":3,"type":1,"name":"Front"}].
            JSONArray devs = new JSONArray();
            {
                JSONObject key = new JSONObject();
                key.put("index", index);
                key.put("type", type);
                key.put("name", name);
                devs.put(key);
            }
            data.put("devs", devs);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/dev/keyname", data, resultCallback);
    }

    @Override
    public void syncKeys(List keys, ResponseCallback<ObvaRia> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            // No top-level did or deviceid is sent; each entry carries its own device id and share
            // flag. An empty list sends an empty devs array, and a null list throws
            // NullPointerException, which the JSONException catch does not stop.
            JSONArray devs = new JSONArray();
            for (DeviceDetailRequest key : (List<DeviceDetailRequest>) keys) {
                JSONObject o = new JSONObject();
                o.put("deviceid", key.getDeviceID());
                o.put("isshare", key.getShare());
                devs.put(o);
            }
            data.put("devs", devs);
        } catch (JSONException ignore) {
        }
        requestAsync("/v3/dev/detail", data, resultCallback);
    }

    @Override
    public synchronized void updateKeys(Map param, ResponseCallback<JsonObject> rcb) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
            // Map entries are written after did and deviceid, so a "did" or "deviceid" key in
            // param replaces those values; a null param throws NullPointerException. The method is
            // synchronized on this client.
            for (String key : (Iterable<String>) param.keySet()) {
                data.put(key, param.get(key));
            }
        } catch (JSONException ignore) {
        }
        requestAsync("/v3/dev/postinfo", data, rcb);
    }

    @Override
    public void transferKeys(List addKeys, List delKeys, ResponseCallback<JsonObject> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);

            // A null list leaves the "add" key out entirely, while an empty list sends an empty
            // array; elements must be ObvaRiaKey or the cast throws ClassCastException.
            if (addKeys != null) {
                JSONArray addArray = new JSONArray();
                for (ObvaRiaKey key : (List<ObvaRiaKey>) addKeys) {
                    JSONObject kt = new JSONObject();
                    kt.put("index", key.getIndex());
                    kt.put("type", key.getType());
                    kt.put("scheduleid", key.getScheduleID());
                    kt.put("scheduletype", key.getScheduleType());
                    JSONArray weekArray = new JSONArray();
                    for (int w : key.getWeekdays()) {
                        weekArray.put(w);
                    }
                    kt.put("week", weekArray);
                    kt.put("start", key.getStart());
                    kt.put("end", key.getEnd());

                    addArray.put(kt);
                }
                data.put("add", addArray);
            }

            if (delKeys != null) {
                JSONArray delArray = new JSONArray();
                for (ObvaRiaKey key : (List<ObvaRiaKey>) delKeys) {
                    // Deleted keys are identified by index and type alone; unlike added keys, no
                    // schedule fields are sent for them.
                    JSONObject kt = new JSONObject();
                    kt.put("index", key.getIndex());
                    kt.put("type", key.getType());
                    delArray.put(kt);
                }
                data.put("del", delArray);
            }
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/postkeys", data, resultCallback);
    }

    @Override
    public void updateLockKeys(List ids, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);

            JSONArray keys = new JSONArray();
            for (ObvaRiaKey key : (List<ObvaRiaKey>) (List<?>) ids) {
                // Null entries are skipped, so a list holding only nulls sends an empty devs
                // array.
                if (key == null) {
                    continue;
                }
                // Each entry has the same shape as an added key in transferKeys: index, type,
                // schedule id and type, week, start and end.
                JSONObject o = new JSONObject();
                o.put("index", key.getIndex());
                o.put("type", key.getType());
                o.put("scheduleid", key.getScheduleID());
                o.put("scheduletype", key.getScheduleType());
                JSONArray weekArray = new JSONArray();
                for (int w : key.getWeekdays()) {
                    weekArray.put(w);
                }
                o.put("week", weekArray);
                o.put("start", key.getStart());
                o.put("end", key.getEnd());
                keys.put(o);
            }
            data.put("devs", keys);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/dev/keyschedule", data, callback);
    }

    @Override
    public void getSchedules(ResponseCallback<List<DeviceShareInfo>> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/dev/shareinfo", data, callback);
    }

    @Override
    public void setSchedule(String userId, String userName, String deviceName, Schedule schedule, ResponseCallback<DeviceShareInfo> callback) {
        String id = this.deviceId;

        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", id);
            data.put("userid", userId);
            data.put("personname", userName);
            data.put("devname", deviceName);
            // devalias is filled with the device id, the same value as deviceid.
            data.put("devalias", id);
            data.put("type", schedule.getType());

            JSONArray weekArray = new JSONArray();
            // Each weekday flag becomes 1 or 0 in order, e.g. {true, false, true} gives [1,0,1].
            for (boolean w : schedule.getWeekdays()) {
                weekArray.put(w ? 1 : 0);
            }
            data.put("week", weekArray);
            data.put("start", schedule.getStart());
            data.put("end", schedule.getEnd());
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/dev/share", data, callback);
    }


    @Override
    public void getLockRecords(ResponseCallback<ObvaRia> resultCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("deviceid", deviceId);
            data.put("type", deviceType.toValue());
            int timezone = AppHelper.zeroInt;
            // bindtime is the current epoch time shifted by the default zone's raw offset
            // (daylight saving excluded), in whole seconds: 1,700,000,000,000 ms at UTC+8
            // (28,800,000 ms) gives 1,700,028,800.
            long olddate = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000;
            data.put("bindtime", olddate);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/userdevs/bind", data, resultCallback);
    }

    @Override
    public void deleteUser(int rows, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);
            // Asks for one page of 20 log entries; rows is sent as the page number.
            data.put("limit", 20);
            data.put("page", rows);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/showlog", data, callback);
    }

    @Override
    public void deleteKeys(List keys, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();

            for (ObvaRiaRecord record : (List<ObvaRiaRecord>) keys) {
                JSONObject obj = new JSONObject();
                // lockevent is sent only for positive event ids, so a record with id 0 has no
                // lockevent key; type1 and index1 take getType2 and getIndex2.
                if (record.getEventID() > 0) {
                    obj.put("lockevent", record.getEventID());
                }
                obj.put("time", record.getEventTime());
                obj.put("name", record.getName());
                obj.put("type", record.getType());
                obj.put("index", record.getIndex());
                obj.put("type1", record.getType2());
                obj.put("index1", record.getIndex2());
                array.put(obj);
            }

            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
            data.put("logs", array);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/postlog", data, callback);
    }


    @Override
    public void removeKey(String userId, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);
            data.put("userid", userId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/share/delete", data, callback);
    }

    @Override
    public void sendCommand(String userId, Map param, ResponseCallback<DeviceShareInfo> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);
            data.put("userid", userId);
            // Same rule as updateKeys: param entries are written last and can replace did,
            // deviceid or userid. An array (the schedule's week days) goes as a JSON array.
            for (String key : (Iterable<String>) param.keySet()) {
                data.put(key, JSONObject.wrap(param.get(key)));
            }
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/share/update", data, callback);
    }

    @Override
    public void getLocks(ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            // Only the lock's device id is sent here, with no did.
            data.put("deviceid", deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v2/userdevs/unbind", data, callback);
    }

    @Override
    public void getLockInfo(ResponseCallback<DuressKeyListBean> duressKeyListCallback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/hijack/list", data, duressKeyListCallback);
    }

    @Override
    public void addDuressKey(int type, int index, DuressKey.AccountType mode, String prefix, String account, String name, String address, ResponseCallback<DuressKeyListBean> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);

            JSONObject key = new JSONObject();
            key.put("type", type);
            key.put("index", index);

            JSONArray array = new JSONArray();
            array.put(key);

            data.put("keys", array);

            // mode is sent as the enum's ordinal, so reordering the AccountType constants changes
            // the number the server receives.
            data.put("mode", mode.ordinal());
            data.put("prefix", prefix);
            data.put("account", account);
            data.put("name", name);
            data.put("address", address);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/hijack/create", data, callback);
    }

    @Override
    public void addLockUser(String id, DuressKey.AccountType mode, String prefix, String account, String name, String address, ResponseCallback<DuressKey> callback) {
        JSONObject data = new JSONObject();
        try {
            // This call and unbindLock are keyed by hid alone, without did or deviceid; mode is
            // again sent as an ordinal.
            data.put("hid", id);
            data.put("mode", mode.ordinal());
            data.put("prefix", prefix);
            data.put("account", account);
            data.put("name", name);
            data.put("address", address);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/hijack/update", data, callback);
    }

    @Override
    public void unbindLock(String id, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("hid", id);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/hijack/delete", data, callback);
    }

    @Override
    public void getKeys(ResponseCallback<KeyOwnership> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/keyperson", data, callback);
    }

    @Override
    public void getSharedKeys(ResponseCallback<SharedKeyOwnership> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", this.did);
            data.put("deviceid", this.deviceId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/sharekeyperson", data, callback);
    }

    @Override
    public void renameKey(String sharedKeyId, String personName, ResponseCallback<JsonObject> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("sharekeyid", sharedKeyId);
            data.put("did", did);
            data.put("deviceid", deviceId);
            // personid is filled from personName.
            data.put("personid", personName);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/share/delete", data, callback);
    }

    @Override
    public void shareKey(String id, String userId, ResponseCallback<SharedKey> callback) {
        JSONObject data = new JSONObject();
        try {
            // Only the share id and person id are sent; no device ids.
            data.put("shareid", id);
            data.put("personid", userId);
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/reshare", data, callback);
    }

    @Override
    public void addSharedKey(String userName, HashMap param, ResponseCallback<SharedKey> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("did", did);
            data.put("deviceid", deviceId);
            // This body uses the camel-case key deviceType, and param entries copied afterwards
            // can replace any of the four fields set here.
            data.put("deviceType", deviceType.toValue());
            data.put("personid", userName);
            for (String key : (Iterable<String>) param.keySet()) {
                data.put(key, param.get(key));
            }
        } catch (JSONException ignore) {
        }
        requestAsync("/v1/dev/share", data, callback);
    }

}
