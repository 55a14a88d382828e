/*
 * Declares the cloud calls for a lock. Each call takes the ResponseCallback that receives its
 * outcome, typed to the result it parses; calls without specific result data take a
 * ResponseCallback of JsonObject, which the tasks supply as controller.resultCallback.
 */
package app.obvaria;

import app.http.response.ResponseCallback;
import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.AccessResult;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.SharedKey;
import com.elrifen.home.model.SharedKeyOwnership;
import com.elrifen.home.model.TemporaryKeyResultBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ObvaRiaRemoteApi extends BaseUrlProvider {

    void deleteKeys(List keys, ResponseCallback<JsonObject> callback);

    /**
     * GrantSharedKeyTask calls this with a SharedKeyCallback bound to that task.
     */
    @Deprecated
    void shareKey(String keyId, String userName, ResponseCallback<SharedKey> callback);

    void getDeviceInfo(ResponseCallback<TemporaryKeyResultBean> callback);

    @Deprecated
    void getKeys(ResponseCallback<KeyOwnership> callback);

    void getSchedules(ResponseCallback<List<DeviceShareInfo>> callback);

    void updateKeys(Map body, ResponseCallback<JsonObject> callback);

    /**
     * Takes a raw List; UpdateLockKeysTask passes a list of ObvaRiaKey.
     */
    void updateLockKeys(List keys, ResponseCallback<JsonObject> callback);

    @Deprecated
    void getSharedKeys(ResponseCallback<SharedKeyOwnership> callback);

    /**
     * RenameSharedKeyTask passes the shared key id and the new name here.
     */
    @Deprecated
    void renameKey(String sharedKeyId, String name, ResponseCallback<JsonObject> callback);

    void setSchedule(String deviceId, String keyType, String keyId, Schedule schedule,
                     ResponseCallback<DeviceShareInfo> callback);

    void unbindLock(String deviceId, ResponseCallback<JsonObject> callback);

    void addDuressKey(int keyType, int keyId, DuressKey.AccountType accountType, String account, String name,
                      String contact, String note, ResponseCallback<DuressKeyListBean> callback);

    void transferKeys(List keys, List targets, ResponseCallback<JsonObject> callback);

    void getLockInfo(ResponseCallback<DuressKeyListBean> callback);

    void removeKey(String keyId, ResponseCallback<JsonObject> callback);

    void sendCommand(String deviceId, Map params, ResponseCallback<DeviceShareInfo> callback);

    void setLockState(boolean enabled, int state, ResponseCallback<AccessResult> callback);

    void getLocks(ResponseCallback<JsonObject> callback);

    void syncKeys(List keys, ResponseCallback<ObvaRia> callback);

    void deleteUser(int userId, ResponseCallback<JsonObject> callback);

    /**
     * AddSharedKeyTask passes a ResponseCallback here. It treats the failure reason as an
     * ApiError and the success result as a SharedKey.
     */
    @Deprecated
    void addSharedKey(String deviceId, HashMap params, ResponseCallback<SharedKey> callback);

    void getLockRecords(ResponseCallback<ObvaRia> callback);

    void addLockUser(String deviceId, DuressKey.AccountType accountType, String account, String name,
                     String contact, String note, ResponseCallback<DuressKey> callback);

    /**
     * ModifyLockKeyTask unboxes its Integer args into keyType and keyId, so a null entry throws
     * before this call.
     */
    void modifyKey(int keyType, int keyId, String name, ResponseCallback<JsonObject> callback);
}
