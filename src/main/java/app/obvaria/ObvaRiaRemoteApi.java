/*
 * Declares the cloud calls for a lock. Each call takes the handler that receives its outcome,
 * typed to the class that consumes it. Calls without specific result data take
 * DeviceOperation.OperationCallback, which the tasks supply as controller.resultCallback.
 */
package app.obvaria;

import app.http.response.ResponseCallback;
import com.elrifen.home.core.net.api.BaseUrlProvider;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.Schedule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ObvaRiaRemoteApi extends BaseUrlProvider {

    void deleteKeys(List keys, DeviceOperation.OperationCallback callback);

    /**
     * GrantSharedKeyTask calls this with a SharedKeyCallback bound to that task.
     */
    @Deprecated
    void shareKey(String keyId, String userName, SharedKeyCallback callback);

    void getDeviceInfo(DeviceInfoCallback callback);

    @Deprecated
    void getKeys(KeyOwnershipCallback callback);

    void getSchedules(FetchSchedulesTask.SchedulesCallback callback);

    void updateKeys(Map body, DeviceOperation.OperationCallback callback);

    /**
     * Takes a raw List; UpdateLockKeysTask passes a list of ObvaRiaKey.
     */
    void updateLockKeys(List keys, DeviceOperation.OperationCallback callback);

    @Deprecated
    void getSharedKeys(SharedKeyOwnershipCallback callback);

    /**
     * RenameSharedKeyTask passes the shared key id and the new name here.
     */
    @Deprecated
    void renameKey(String sharedKeyId, String name, DeviceOperation.OperationCallback callback);

    void setSchedule(String deviceId, String keyType, String keyId, Schedule schedule,
                     SaveScheduleTask.SaveScheduleCallback callback);

    void unbindLock(String deviceId, DeviceOperation.OperationCallback callback);

    void addDuressKey(int keyType, int keyId, DuressKey.AccountType accountType, String account, String name,
                      String contact, String note, AddDuressKeyTask.DuressKeyCallback callback);

    void transferKeys(List keys, List targets, DeviceOperation.OperationCallback callback);

    void getLockInfo(LockInfoCallback callback);

    void removeKey(String keyId, DeviceOperation.OperationCallback callback);

    void sendCommand(String deviceId, Map params, SendCommandTask.CommandCallback callback);

    void setLockState(boolean enabled, int state, ReportLockStateTask.LockStateCallback callback);

    void getLocks(DeviceOperation.OperationCallback callback);

    void syncKeys(List keys, KeySyncCallback callback);

    void deleteUser(int userId, DeviceOperation.OperationCallback callback);

    /**
     * AddSharedKeyTask passes a plain ResponseCallback here. It treats the failure reason as an
     * ApiError and the success result as a SharedKey.
     */
    @Deprecated
    void addSharedKey(String deviceId, HashMap params, ResponseCallback callback);

    void getLockRecords(LockRecordsCallback callback);

    void addLockUser(String deviceId, DuressKey.AccountType accountType, String account, String name,
                     String contact, String note, AddLockUserTask.LockUserCallback callback);

    /**
     * ModifyLockKeyTask unboxes its Integer args into keyType and keyId, so a null entry throws
     * before this call.
     */
    void modifyKey(int keyType, int keyId, String name, DeviceOperation.OperationCallback callback);
}
