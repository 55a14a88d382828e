/*
 * Removes a device through a chain of asynchronous steps, each started from the previous step's
 * callback. startDeletion stores the caller's callback, and unbindFromCloud asks the cloud to
 * unbind the device. unbindLocalDevice then tells the device or its remote server, and
 * unbindFromPairs clears lock pairings and master/slave links. Last, finishDeletion wipes SDC data
 * and reports success. The singleton keeps one pendingCallback, which is also the busy flag, so
 * only one deletion runs at a time and every path must end by clearing it. After the cloud step,
 * most failures are logged and the chain carries on.
 */
package com.elrifen.home.business.housekeeper;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.BleLock;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SafeBox;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.device.PairsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.api.AbstractDeviceApi;
import app.device.api.SdcDevConfigApi;
import app.event.DeviceNoticeEvent;
import app.event.HomeRefreshEvent;
import app.obvaria.DeviceOperation;
import app.obvaria.RefreshLockTask;
import app.obvaria.UpdateApi;
import app.obvaria.CameraLockUpdateApi;
import appinfo.LocalInfoHolder;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.update2.GatewayRemoteServer;
import app.state.AppState;
import app.ui.view.AppHelper;

/**
 * 管家移除设备。
 *
 * <p> 移除顺序： UAC -> 设备 -> 配对 -> SDC -> 回调
 *
 * <p> 移除从设备时，若其主设备只剩它一个从设备，也会将主设备移除。
 */
public final class DeviceRemover extends BaseTaskObject implements DeviceUpdater {

    /* \ ****** Util methods ****** \ */
    public static void unbindLocalDevice(DeviceRemover remover, DeviceType type, String did) {
        // Picks the device-side step by type. Every branch reaches finishDeletion or
        // unbindFromPairs, either directly or through a callback, so pendingCallback is always
        // released. A missing local record or server is logged and treated as done.
        remover.trace("# Unbinding %s \"%s\" from Dev ...", type, did);
        switch (type) {
            // Camera locks skip unbindFromPairs. The push token and this did's entry in the
            // alfred-manage-overlay preferences are dropped, fetchConfig is fired with no
            // callback, and deletion finishes at once without waiting for it.
            case CAMERA_LOCK:
                ObvaRia cameraLock = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(type, did);
                if (cameraLock == null) {
                    remover.warn("Missing local data of %s \"%s\"!! But we think it's OK", type, did);
                    remover.finishDeletion(type, did);
                    return;
                }
                cameraLock.removePushToken();
                LocalInfoHolder.context.getSharedPreferences("alfred-manage-overlay", Context.MODE_PRIVATE).edit().remove(did).apply();
                CameraLockUpdateApi cloudServer2 = cameraLock.getCameraRemoteServer();
                if (cloudServer2 == null) {
                    remover.warn("Missing remote server of %s \"%s\"!! But we think it's OK", type, did);
                    remover.finishDeletion(type, did);
                    return;
                }
                cloudServer2.fetchConfig(null);
                remover.finishDeletion(type, did);
                return;
            // BLE and Wi-Fi locks wait for the lock's server. The refresh task is queued, then
            // startTask reports through CloudUnbindCallback, which moves on to unbindFromPairs
            // whether the task succeeds or fails. A lock with no local record breaks out to
            // unbindFromPairs directly.
            case BLE_LOCK:
            case WIFI_LOCK:
                ObvaRia obvaRia = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(type, did);
                if (obvaRia == null) {
                    remover.warn("Missing local data of %s \"%s\"!! But we think it's OK", type, did);
                    break;
                }
                obvaRia.removePushToken();
                DeviceOperation remoteServer = (DeviceOperation) obvaRia.callServer();
                remoteServer.prepareTask(new RefreshLockTask(remoteServer), new Void[0]);
                remoteServer.startTask(new CloudUnbindCallback(remover, type, did));
                return;
            // Safe boxes start their task with no callback, then fall through to unbindFromPairs
            // without waiting for it, whether or not the box was found.
            case SAFE_BOX:
                SafeBox safeBox = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(type, did);
                if (safeBox == null) {
                    remover.warn("Missing local data of %s \"%s\"!! But we think it's OK", type, did);
                } else {
                    safeBox.removePushToken();
                    DeviceOperation remoteServer2 = (DeviceOperation) safeBox.callServer();
                    remoteServer2.prepareTask(new RefreshLockTask(remoteServer2), new Void[0]);
                    remoteServer2.startTask(null);
                }
                break;
            // Any other type goes through its AbstractDeviceApi server's removeDevice, and
            // UnbindCallback continues with unbindFromPairs on either result.
            default:
                CommonDevice device = (CommonDevice) DelegatingDeviceManager.getInstance().findDevice(type, did);
                if (device == null) {
                    remover.warn("Missing local data of %s \"%s\"!! But we think it's OK", type, did);
                    remover.finishDeletion(type, did);
                    return;
                }
                device.removePushToken();
                AbstractDeviceApi remoteServer3 = device.getRemoteServer();
                if (remoteServer3 == null) {
                    remover.warn("Missing remote server of %s \"%s\"!! But we think it's OK", type, did);
                    remover.finishDeletion(type, did);
                    return;
                } else {
                    remoteServer3.removeDevice(new UnbindCallback(remover, type, did));
                    return;
                }
        }
        // Reached only by the lock and safe-box branches that break out of the switch.
        remover.unbindFromPairs(type, did);
    }

    /* ****** Singleton ****** */
    public static volatile DeviceRemover instance;

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing callers from each
     * creating an instance.
     */
    public static DeviceRemover getInstance() {
        if (instance == null) {
            synchronized (DeviceRemover.class) { // lock on the class object
                if (instance == null) {
                    instance = new DeviceRemover();
                }
            }
        }
        return instance;
    }

    /* ****** Variables ****** */
    public final DeviceApiUnit apiUnit;
    /**
     * The caller's callback for the running deletion; non-null means a deletion is in progress. It
     * is cleared right after being called, either in finishDeletion or on a non-gateway cloud
     * failure.
     */
    public Callback2<Void, ApiError> pendingCallback;

    /**
     * Whether finishDeletion raises the home refresh and device notice events; each startDeletion
     * overwrites it.
     */
    public boolean notifyOnFinish;

    /* ****** Constructors ****** */
    public DeviceRemover() {
        // Built once with the application instance; unbindFromPairs uses it for the pair and lock
        // unbind calls.
        this.apiUnit = new DeviceApiUnit(ActivityTrackingApplication.instance);
    }

    /* ****** Instance pseudo-methods ****** */
    public final void startDeletion(DeviceType type, String did, boolean notifyOnFinish, Callback2<Void, ApiError> callback) {
        // Rejects a second deletion while one is pending. The new caller gets an INTERNAL_ERROR
        // failure at once, and the running deletion's callback and flag are left untouched.
        if (pendingCallback != null) {
            error("# Deletion process is running!");
            callback.onFail(new ApiError(AlfredError.INTERNAL_ERROR.name()));
            return;
        }
        pendingCallback = callback;
        this.notifyOnFinish = notifyOnFinish;
        trace("# %s \"%s\" deletion process will start ...", type, did);
        unbindFromCloud(type, did);
    }

    public final void unbindFromCloud(final DeviceType deviceType, final String deviceId) {
        trace("# Unbinding %s \"%s\" from UAC ...", deviceType, deviceId);
        // Gateways send their slaves' ids with the unbind request. For other types, or for a
        // gateway with no local record, the list stays empty.
        ArrayList<String> slaveDids = new ArrayList<>();
        if (deviceType == DeviceType.GATEWAY || deviceType == DeviceType.BLE_GATEWAY) {
            Gateway gateway = (Gateway) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
            if (gateway != null) {
                slaveDids.addAll(gateway.getSlavesID());
            }
        }
        AppHelper.deviceApi.unbindDevice(deviceId, deviceType, slaveDids, new ResponseCallback<JsonObject>() {
            @Override
            public void onSucc(JsonObject response) {
                unbindLocalDevice(DeviceRemover.this, deviceType, deviceId);
            }

            @Override
            public void onFail(ApiError error) {
                // A gateway's cloud failure is logged and the chain goes on. For other types the
                // failure goes to the caller and the chain stops here, which frees the remover for
                // the next deletion.
                if (deviceType == DeviceType.GATEWAY || deviceType == DeviceType.BLE_GATEWAY) {
                    warn("# Unbinding %s \"%s\" from UAC failed! But we think it's OK", deviceType, deviceId);
                    unbindLocalDevice(DeviceRemover.this, deviceType, deviceId);
                } else if (pendingCallback != null) { // NPE prevention
                    pendingCallback.onFail(error);
                    pendingCallback = null;
                }
            }
        });
    }

    public final void unbindFromPairs(final DeviceType deviceType, final String deviceId) {
        Gateway master;
        trace("# Unbinding %s \"%s\" from pairs ...", deviceType, deviceId);
        // Locks, safe boxes and gateways leave their pairs, server or slaves; other types just finish
        switch (deviceType) {
            case BLE_LOCK:
                ObvaRia wifiLock = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
                if (wifiLock == null) {
                    break;
                }
                trace("# Unbinding from pairs ...");
                // If the lock has a BLE lock, each of that lock's pairs is deleted by whistleId
                // and respondId; otherwise the lock itself is unbound by its id. None of these
                // calls is given a callback or waited on.
                BleLock bleLock = wifiLock.getBleDevice();
                if (bleLock != null) {
                    Iterator<PairsBean> iterator = bleLock.getPairs().iterator();
                    while (iterator.hasNext()) {
                        PairsBean pairsBean = iterator.next();
                        apiUnit.doPairLock("delete", pairsBean.whistleId, pairsBean.respondId, null);
                    }
                } else {
                    apiUnit.doUnbindLock(wifiLock.getDeviceID());
                }
                master = wifiLock.getMaster();
                if (master == null) {
                    break;
                } else if (master.getSlavesID().size() == 1) {
                    unbindFromCloud(master.getType(), master.getDeviceID());
                    wipeSdcData(deviceType, deviceId);
                    return;
                } else {
                    trace("# DelSlave %s \"%s\" from %s \"%s\"", deviceType, deviceId, master.getType(), master.getDeviceID());
                    // delSlave receives the device found by id in the device list, with no
                    // callback.
                    master.delSlave(DelegatingDeviceManager.getInstance().getDeviceList().getDevice(deviceId), null);
                    break;
                }
            case WIFI_LOCK:
                trace("# DelSlave %s \"%s\" from server ...", deviceType, deviceId);
                ObvaRia obvaRia = (ObvaRia) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
                if (obvaRia == null) {
                    break;
                }
                UpdateApi wifiLockServer = obvaRia.getWifiLockRemoteServer();
                if (wifiLockServer == null) {
                    break;
                }
                // Finishes only after fetchConfig answers; a failure is logged but still finishes
                // the deletion.
                wifiLockServer.fetchConfig(new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSucc(JsonObject response) {
                        finishDeletion(deviceType, deviceId);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        warn("# DelSlave %s \"%s\" from server failed! But we think it's OK", deviceType, deviceId);
                        finishDeletion(deviceType, deviceId);
                    }
                });
                return;
            case SAFE_BOX:
                trace("# DelSlave %s \"%s\" from server ...", deviceType, deviceId);
                SafeBox safeBox = (SafeBox) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
                if (safeBox == null) {
                    break;
                }
                GatewayRemoteServer remoteServer = (GatewayRemoteServer) safeBox.getSafeboxRemoteServer();
                if (remoteServer == null) {
                    break;
                }
                ResponseCallback<JsonObject> callback = new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSucc(JsonObject response) {
                        finishDeletion(deviceType, deviceId);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        warn("# DelSlave %s \"%s\" from server failed! But we think it's OK", deviceType, deviceId);
                        finishDeletion(deviceType, deviceId);
                    }
                };
                remoteServer.fetchConfig(callback);
                return;
            case BLE_GATEWAY:
            case GATEWAY:
                master = (Gateway) DelegatingDeviceManager.getInstance().findDevice(deviceType, deviceId);
                if (master == null) {
                    break;
                }
                // Unbinds all of the gateway's slave locks by id in one call, which is not waited
                // on, before falling through to finish.
                apiUnit.doUnbindLocks(master.getSlavesID());
                break;
            default:
                break;
        }
        finishDeletion(deviceType, deviceId);
    }

    public final void wipeSdcData(DeviceType deviceType, String did) {
        trace("# Wiping %s \"%s\" SDC data ...", deviceType, did);
        // With a local record, the device wipes its own data. Without one, the wipe-data endpoint
        // is posted for this did directly. Either way the manager refreshes the device afterwards.
        AbstractDevice localDevice = DelegatingDeviceManager.getInstance().findDevice(deviceType, did);
        if (localDevice == null) {
            CloudApiImpl api = new SdcDevConfigApi(AppState.userEmail, 0);
            ArrayList dids = new ArrayList<>(Collections.singletonList(did));
            JSONObject body = new JSONObject();
            // A failed put is ignored, so the request is still posted.
            try {
                body.put("dids", new JSONArray(dids));
            } catch (JSONException ignored) {
            }
            api.requestAsync("/v1/wipe-data", body, null);
        } else {
            localDevice.wipeData();
        }
        DelegatingDeviceManager.getInstance().refreshDevice(deviceType, did);
    }

    /* ****** Interface implementations ****** */
    @Override
    public void syncDevice(DeviceType type, String did, Callback2<Void, ApiError> callback) {
        // Deletions started through the DeviceUpdater interface always notify on finish.
        startDeletion(type, did, true, callback);
    }

    public final void finishDeletion(DeviceType deviceType, String did) {
        // Order here: wipe first (which also refreshes the device), then the events, then the
        // caller's success callback.
        wipeSdcData(deviceType, did);
        // The events are built only when the running deletion asked for notification.
        if (notifyOnFinish) {
            EventBus.getDefault().post(new HomeRefreshEvent(true));
            EventBus.getDefault().postSticky(new DeviceNoticeEvent());
        }
        if (pendingCallback != null) { // NPE prevention
            pendingCallback.onSucc(null);
            // Clearing the callback after the call frees the remover for the next startDeletion.
            pendingCallback = null;
        }
    }
}
