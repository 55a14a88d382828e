/*
 * Holds the device list and its typed cache in AppState, answers lookups by ID and type over that
 * cache, and drives device-status syncs. setCallback fetches the device list remotely, and
 * DeviceListCallback processes the response in three chained async steps. load groups status
 * requests by server base URL, waits for all of them, and posts a home refresh event when a
 * device's state changed. All lookups read AppState.deviceListCache.data, so they see whatever the
 * latest rebuild, add or remove left there. A non-null taskCallback acts as a run guard: no new
 * fetch or rebuild starts while one is set.
 */
package com.elrifen.home.business.housekeeper;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import androidx.appcompat.widget.y0_2;

import app.state.AppState;
import app.startup.RefreshDevicesCallback;
import app.home.housekeeper.HousekeeperTask;
import app.ui.view.AppHelper;

import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.core.net.api.FixedUrlApi;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceStatusRequest;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SafeBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

public final class DeviceManager extends BaseDeviceActivity {
    /**
     * Volatile so that a write from one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile DeviceManager instance;

    @Override
    public final ObvaRia getLock(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        // The first match in list order is returned, so with duplicate entries the earlier one
        // wins.
        Optional<AbstractDevice<?>> findFirst = AppState.deviceListCache.data.stream().filter(new DeviceTypeOrIdFilter(deviceID, 2)).findFirst();
        if (findFirst.isPresent()) {
            return (ObvaRia) findFirst.get();
        }
        return null;
    }

    @Override
    public final List<ObvaRia> getLocks() {
        // The result is a new list built by the collector, so callers can change it without
        // touching the cache.
        return (List) AppState.deviceListCache.data.stream().filter(new DevicePredicate(5)).map(new DynamicSchemeGetter(2)).collect(Collectors.toList());
    }

    @Override
    public final void clean() {
        // Both the flat list and the typed cache are emptied before the geofence configs are
        // handled.
        AppState.deviceList.clear();
        AppState.deviceListCache.data.clear();
        // The return value is discarded; the call only has to run before Locksmith.configs is read
        // below.
        Locksmith.getInstance();
        HousekeeperTask housekeeperTask = HousekeeperTask.getInstance();
        housekeeperTask.trace("### clearGeofences ...");
        ConcurrentHashMap concurrentHashMap = Locksmith.configs;
        ArrayList arrayList;
        // Keys are copied while holding the map's monitor, so the emptiness check below works on a
        // snapshot; this only excludes other writers that lock the same object.
        synchronized (concurrentHashMap) {
            arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) concurrentHashMap.entrySet()) {
                arrayList.add((String) entry.getKey());
            }
        }
        // With no configs, the auto-unlock service is left running untouched and nothing is saved.
        if (arrayList.size() == 0) {
            housekeeperTask.warn("### No configurations, clearGeofences success!");
        } else {
            // The service stops before configs are cleared; clearing and saving happen under one
            // lock, so another locking writer never sees an empty map that is not yet saved.
            AutoUnlockService.stopService();
            housekeeperTask.trace("### clearOldGeofences success!");
            ConcurrentHashMap concurrentHashMap2 = Locksmith.configs;
            synchronized (concurrentHashMap2) {
                concurrentHashMap2.clear();
                Locksmith.saveConfigs();
            }
            housekeeperTask.trace("### clearGeofences success!");
        }
    }

    @Override
    public final <DEVICE extends AbstractDevice<?>> DEVICE findDeviceById(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Unlike findDevice, this matches by ID across all types; any exception during the
            // scan, such as one from a concurrent change to the cache, yields null.
            Optional<AbstractDevice<?>> findFirst = AppState.deviceListCache.data.stream().filter(new DeviceFilterPredicate(str, 0)).findFirst();
            if (findFirst.isPresent()) {
                return (DEVICE) findFirst.get();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final DeviceListBean getDeviceList() {
        return AppState.deviceList;
    }

    @Override
    public final <DEVICE extends AbstractDevice<?>> List<DEVICE> getDevicesByType(DeviceType deviceType) {
        // pick narrows the cache to one type, and ResultMapper(6) maps each element before the
        // unchecked cast to the caller's DEVICE type.
        return (List) AppState.deviceListCache.pick(deviceType).stream().map(new ResultMapper(6)).collect(Collectors.toList());
    }

    @Override
    public final Gateway getGateway(String str) {
        // GATEWAY is searched first and BLE_GATEWAY only on a miss, so an ID present under both
        // returns the GATEWAY entry.
        Gateway gateway = (Gateway) findDevice(DeviceType.GATEWAY, str);
        return gateway == null ? (Gateway) findDevice(DeviceType.BLE_GATEWAY, str) : gateway;
    }

    @Override
    public final List<Gateway> getGateways(DeviceType deviceType, String str) {
        ArrayList arrayList = new ArrayList();
        for (DeviceGeneralBean deviceGeneralBean : AppState.deviceList.getDeviceGenerals()) {
            if (deviceGeneralBean.getDeviceType() == DeviceType.GATEWAY || deviceGeneralBean.getDeviceType() == DeviceType.BLE_GATEWAY) {
                Gateway gateway = getGateway(deviceGeneralBean.getDeviceID());
                // A gateway is listed only if it resolves in the cache, is valid, is owned rather
                // than shared, and supports the requested sub-device type.
                if (gateway != null && gateway.isValid() && !gateway.isShared() && gateway.isSupportSubDevice(deviceType)) {
                    arrayList.add(gateway);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final boolean isReady() {
        // True once at least one BLE_LOCK in the cache passes DeviceFilter(4); an empty cache
        // gives false.
        return AppState.deviceListCache.pick(DeviceType.BLE_LOCK).stream().filter(new DeviceFilter(4)).findFirst().isPresent();
    }

    @Override
    public final void load() {
        // Collects one future per status batch, with the DevicePredicate(4) batches appended after
        // the loop.
        ArrayList arrayList = new ArrayList();
        // Status requests grouped by remote server URL
        HashMap hashMap = new HashMap();
        for (DeviceGeneralBean deviceGeneralBean : AppState.deviceList.getDeviceGenerals()) {
            switch (deviceGeneralBean.getDeviceType()) {
                case GATEWAY:
                case BLE_GATEWAY:
                    // Gateways get no request of their own; they enter the map only as parents of
                    // BLE locks below.
                    break;
                case AIRER_RACK:
                    CommonDevice commonDevice = (CommonDevice) findDevice(deviceGeneralBean.getDeviceType(), deviceGeneralBean.getDeviceID());
                    // Devices missing from the cache, abnormal, or lacking a remote server base
                    // URL are skipped silently.
                    if (commonDevice != null && !commonDevice.isAbnormal() && commonDevice.getRemoteServer() != null && !TextUtils.isEmpty(commonDevice.getRemoteServer().getBaseUrl())) {
                        BaseDeviceActivity.addToMultiMap(hashMap, commonDevice.getRemoteServer().getBaseUrl(), commonDevice.buildStatusRequest());
                        break;
                    }
                    break;
                case BLE_LOCK:
                    // A BLE lock with no master ID has no gateway to reach it through, so it is
                    // skipped.
                    if (TextUtils.isEmpty(deviceGeneralBean.getMaster())) {
                        break;
                    }
                    String deviceID = deviceGeneralBean.getDeviceID();
                    DeviceBean device = AppState.deviceList.getDevice(deviceID);
                    AbstractDevice lockDevice;
                    // The assignment inside the condition runs only when device is non-null;
                    // shared or abnormal locks are not polled.
                    boolean usable = device != null && (lockDevice = findDevice(device.getDeviceType(), deviceID)) != null
                            && !lockDevice.isShared() && !lockDevice.isAbnormal();
                    if (!usable) {
                        break;
                    }
                    Gateway gateway = getGateway(deviceGeneralBean.getMaster());
                    if (gateway == null || gateway.isAbnormal() || gateway.getRemoteServer() == null || TextUtils.isEmpty(gateway.getRemoteServer().getBaseUrl())) {
                        break;
                    }
                    String baseUrl = gateway.getRemoteServer().getBaseUrl();
                    boolean z = false;
                    // Example: locks L1 and L2 behind gateway G at base URL U. L1 finds no request
                    // for G under U and creates one with sub-devices [L1]; L2 then finds G's
                    // request and appends itself, giving one request for G with [L1, L2].
                    if (hashMap.containsKey(baseUrl)) {
                        // Attach the lock to its gateway's existing request
                        List list = (List) hashMap.get(baseUrl);
                        for (DeviceStatusRequest deviceStatusRequest : (List<DeviceStatusRequest>) list) {
                            // Every request in the list whose ID equals the gateway's gets the
                            // lock appended; z records that at least one matched.
                            if (TextUtils.equals(deviceStatusRequest.getDeviceID(), gateway.getDeviceID())) {
                                deviceStatusRequest.getSubDevices().add(new DeviceStatusRequest(deviceGeneralBean.getDeviceID(), deviceGeneralBean.getDeviceType()));
                                z = true;
                            }
                        }
                    }
                    // No request for this gateway exists under the URL yet, so a new gateway
                    // request is added with this lock as its only sub-device.
                    if (!z) {
                        ArrayList<DeviceStatusRequest> arrayList2 = new ArrayList<>();
                        arrayList2.add(new DeviceStatusRequest(deviceGeneralBean.getDeviceID(), deviceGeneralBean.getDeviceType()));
                        BaseDeviceActivity.addToMultiMap(hashMap, baseUrl, new DeviceStatusRequest(gateway.getDeviceID(), gateway.getType(), arrayList2));
                    }
                    break;
                case WIFI_LOCK:
                    ObvaRia obvaRia = (ObvaRia) findDevice(deviceGeneralBean.getDeviceType(), deviceGeneralBean.getDeviceID());
                    if (obvaRia != null && !obvaRia.isAbnormal() && obvaRia.getWifiLockRemoteServer() != null && !TextUtils.isEmpty(obvaRia.getWifiLockRemoteServer().getBaseUrl())) {
                        // Wi-Fi locks use their own remote server, and the request is built from
                        // the module ID in the lock's ext data.
                        BaseDeviceActivity.addToMultiMap(hashMap, obvaRia.getWifiLockRemoteServer().getBaseUrl(), obvaRia.buildWifiStatusRequest(obvaRia.getExt().getModuleID()));
                        break;
                    }
                    break;
                case SAFE_BOX:
                    SafeBox safeBox = (SafeBox) findDevice(deviceGeneralBean.getDeviceType(), deviceGeneralBean.getDeviceID());
                    // Safe boxes read baseUrl from the FixedUrlApi field, so the server object
                    // must be a FixedUrlApi or the cast throws.
                    if (!(safeBox == null || safeBox.isAbnormal() || safeBox.getSafeboxRemoteServer() == null || TextUtils.isEmpty(((FixedUrlApi) safeBox.getSafeboxRemoteServer()).baseUrl))) {
                        BaseDeviceActivity.addToMultiMap(hashMap, ((FixedUrlApi) safeBox.getSafeboxRemoteServer()).baseUrl, safeBox.buildStatusRequest());
                        break;
                    }
                    break;
                default:
                    // Unsupported types are logged and skipped without stopping the loop.
                    warn("# [buildDeviceStatePosts] Unsupported device {%s, \"%s\"}", deviceGeneralBean.getDeviceType(), deviceGeneralBean.getDeviceID());
                    break;
            }
        }
        // SwitchedFunction(1) maps each URL-to-requests entry to one element, so the list gains
        // exactly one entry per distinct base URL.
        arrayList.addAll((List) hashMap.entrySet().stream().map(new SwitchedFunction(1)).collect(Collectors.toList()));
        HashMap hashMap2 = new HashMap();
        // Devices passing DevicePredicate(4) are grouped into hashMap2 by CameraStateConsumer, and
        // each group becomes one more element of the same list.
        AppState.deviceList.getDeviceGenerals().stream().filter(new DevicePredicate(4)).forEach(new CameraStateConsumer(this, hashMap2));
        arrayList.addAll((List) hashMap2.entrySet().stream().map(new ResultMapper(1)).collect(Collectors.toList()));
        boolean z2 = false;
        if (arrayList.size() != 0) {
            // The flag is handed to DeviceStatusConsumer and read only after every result has been
            // consumed.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            // get blocks the thread calling load until every future completes; a failed future
            // gives no result and the others are still applied. If the wait is interrupted, the
            // catch logs the failure and no results are applied.
            arrayList.replaceAll(future -> ((CompletableFuture) future).exceptionally(failure -> null));
            try {
                ((List) ((List) ((List) CompletableFuture.allOf((CompletableFuture[]) arrayList.toArray(new CompletableFuture[0])).thenApply(new ResultListMapper(arrayList, 0)).get()).stream().filter(Objects::nonNull).map(new ResultMapper(0)).flatMap(new SwitchedFunction(0)).filter(new DeviceFilter(0)).collect(Collectors.toList()))).forEach(new DeviceStatusConsumer(this, atomicBoolean, 0));
            } catch (Exception unused) {
                if (unused instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                error("# [load] Device status sync failed: " + unused);
            }
            // When no requests were built, the flag stays false and no refresh event is posted.
            z2 = atomicBoolean.get();
        }
        if (z2) {
            trace("Device state changed, will refresh homepage device list ...");
            // At most one event is posted per load, however many devices changed.
            EventBus.getDefault().post(new app.event.HomeRefreshEvent(false));
        }
    }

    @Override
    public final void reload() {
        // A non-null taskCallback means a device-list fetch is still running, so the rebuild is
        // refused.
        if (this.taskCallback != null) {
            error("rebuildCallback is running now!");
            return;
        }
        this.taskCallback = null;
        // The three steps run in order on the common pool, each starting only after the previous
        // one completes normally.
        CompletableFuture.runAsync(new CallbackTask(this, 0)).thenRunAsync(new ViewerRefreshTask(this, 1)).thenRunAsync(new y0_2(this, 8));
    }

    @Override
    public final <DEVICE extends AbstractDevice<?>> DEVICE findDevice(DeviceType deviceType, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Both type and ID must match; an empty ID returns null before scanning, and any
            // exception during the scan also gives null.
            Optional<AbstractDevice<?>> findFirst = AppState.deviceListCache.data.stream().filter(new DeviceTypeOrIdFilter(deviceType, 0)).filter(new DeviceIdFilter(str, 0)).findFirst();
            if (findFirst.isPresent()) {
                return (DEVICE) findFirst.get();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final String getDeviceKey(String str) {
        // The key is the device's master ID, the same field load uses to find a BLE lock's
        // gateway; an unknown ID gives null.
        DeviceGeneralBean deviceGeneral = AppState.deviceList.getDeviceGeneral(str);
        if (deviceGeneral == null) {
            return null;
        }
        return deviceGeneral.getMaster();
    }

    @Override
    public final List getAllDevices() {
        // Despite the name, this returns only unshared ObvaRia devices, each mapped through
        // SwitchedFunction(4).
        return (List) AppState.deviceListCache.data.stream().filter(new ObvaRiaSharedFilter()).map(new SwitchedFunction(4)).collect(Collectors.toList());
    }

    @Override
    public final void removeDeviceById(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Iterator<AbstractDevice<?>> it = AppState.deviceListCache.data.iterator();
                while (it.hasNext()) {
                    AbstractDevice<?> next = it.next();
                    // Only ObvaRia entries are matched, and by getDid rather than getDeviceID.
                    if ((next instanceof ObvaRia) && TextUtils.equals(((ObvaRia) next).getDid(), str)) {
                        it.remove();
                        // The first match ends the scan, and the viewer is then cleared and
                        // refreshed.
                        break;
                    }
                }
                DeviceViewer.devices.clear();
                DeviceViewer.refresh();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void addLock(ObvaRia obvaRia) {
        if (obvaRia != null) {
            // There is no duplicate check; adding a lock already cached leaves two entries, and
            // lookups then return the first.
            AppState.deviceListCache.data.add(obvaRia);
        }
    }

    @Override
    public final void refreshDevice(DeviceType deviceType, String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // Removal from the flat list comes before removal from the typed cache, and the
                // viewer is rebuilt last; any exception ends the step silently.
                AppState.deviceList.removeDevice(deviceType, str);
                AppState.deviceListCache.removeDevice(deviceType, str);
                DeviceViewer.devices.clear();
                DeviceViewer.refresh();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final boolean updateGateway(DeviceType deviceType, String str, Gateway gateway) {
        // A device that already has a master ID is rejected outright.
        if (!TextUtils.isEmpty(getDeviceKey(str))) {
            return false;
        }
        // A BLE lock may pair with any gateway that is not BLE_GATEWAY, whatever its slaves; every
        // other pairing needs a gateway with no slaves, e.g. a BLE lock with a BLE_GATEWAY that
        // has one slave returns false.
        if (deviceType == DeviceType.BLE_LOCK && gateway.getType() != DeviceType.BLE_GATEWAY) {
            return true;
        }
        return gateway.getSlavesID().isEmpty();
    }

    @Override
    public final void setCallback(RefreshDevicesCallback refreshDevicesCallback) {
        // A second call while a fetch runs is answered at once with onSucc(null) instead of
        // waiting.
        if (this.taskCallback != null) {
            error("rebuildCallback is running now!");
            refreshDevicesCallback.onSucc(null);
            return;
        }
        // Set before the request is sent, so a call made while it is in flight hits the guard
        // above.
        this.taskCallback = refreshDevicesCallback;
        trace("Fetching device list ...");
        AppHelper.deviceApi.requestAsync("/v3/device-list", null, new DeviceListCallback(this));
    }
}
