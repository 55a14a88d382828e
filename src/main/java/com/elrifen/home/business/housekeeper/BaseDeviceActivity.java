/*
 * Shared device-housekeeping steps: loading per-device configuration from cloud servers,
 * validating devices by type and ID, applying lock status packets and rebuilding the global device
 * cache in AppState. Both config fetches follow one pattern. They group requests into a multi-map
 * keyed by server, start one async task per group, block until all tasks finish, then flatten and
 * filter the results and pass each one to DeviceConfigConsumer. Exceptions in these flows are
 * swallowed, so callers only see an empty or null outcome.
 */
package com.elrifen.home.business.housekeeper;

import android.text.TextUtils;

import app.state.AppState;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.core.net.api.SignupOrDeviceFunction;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.CameraConfigRequest;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceListCache;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.DoorLockStatus;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UacContext;
import com.elrifen.home.model.UacDevConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public abstract class BaseDeviceActivity extends BaseTaskObject implements DeviceRepository {

    public static final int DEFAULT_FLAG = 0;

    public ResultCallback<Void, String> taskCallback;

    /**
     * Appends value to the List stored under key, creating a one-element ArrayList on first use.
     * Duplicates are kept in insertion order and an existing list is mutated in place, so every
     * value in the map must be a mutable List. For example, adding A then B under "s1" yields
     * {"s1": [A, B]}.
     */
    public static void addToMultiMap(Map map, final String key, Object value) {
        if (map.containsKey(key)) {
            List parameterList = (List) map.get(key);
            parameterList.add(value);
        } else {
            List parameterList = new ArrayList<>();
            parameterList.add(value);
            map.put(key, parameterList);
        }
    }

    /**
     * Returns the set from DeviceApiUnit.setCameraDevConfig, or null when there were no requests
     * or any step threw, since the catch discards the exception.
     */
    public final Set<String> fetchCameraDevConfig() {
        trace("Fetching JalviNex devices dev-config data ...");

        Set<String> resultSet = null;
        try {
            HashMap<String, List<CameraConfigRequest>> gatewayCloudCameraParameterId = new HashMap<>();
            for (CameraConfigRequest parameterId : DeviceApiUnit.getCameraUrlParameterId()) {
                // Group requests by the camera's own SDC server when it has one
                String buurl = AppState.userEmail;
                Camera camera = MainApplication.getApplication().getDeviceCache().get(parameterId.getVideoID());
                if (camera != null) {
                    UacContext uacContext = DeviceGeneralBean.praseUacContext(camera.context);
                    if (uacContext != null) {
                        UacDevConfig uacConfig = uacContext.uacDevConfig;
                        if (uacConfig != null && !TextUtils.isEmpty(uacConfig.appSdcServer)) {
                            buurl = uacContext.uacDevConfig.appSdcServer;
                        }
                    }
                }
                addToMultiMap(gatewayCloudCameraParameterId, buurl, parameterId);
            }
            // DEFAULT_FLAG is 0, so this is only reached when DeviceApiUnit supplied no requests
            // at all, and then no task is started.
            if (gatewayCloudCameraParameterId.size() == DEFAULT_FLAG) {
                warn("No legal device need to handle!");
                return null;
            }
            // Query every server group concurrently, then gather the results
            List<CompletableFuture> asyncFuture = new ArrayList<>();
            for (Map.Entry<String, List<CameraConfigRequest>> entry : gatewayCloudCameraParameterId.entrySet()) {
                // supplyAsync without an executor runs each group on the common ForkJoinPool, so
                // different servers are queried in parallel.
                asyncFuture.add(CompletableFuture.supplyAsync(new FetchSupplier(entry, 0)));
            }
            // get() blocks the caller until every group finishes. If any group fails, get throws,
            // and the whole fetch returns null, dropping the results of groups that succeeded.
            List cameraList = (List) ((List) CompletableFuture.allOf(asyncFuture.toArray(new CompletableFuture[0]))
                    .thenApply(new ResultListMapper(asyncFuture, 0)).get()).stream().map(new DynamicSchemeGetter(0))
                    .flatMap(new ResultMapper(3))
                    .filter(new DevicePredicate(1))
                    .collect(Collectors.toList());
            // Only filtered cameras reach DeviceConfigConsumer, but setCameraDevConfig below still
            // receives the full collected list.
            cameraList.stream().filter(new DeviceFilter(1)).forEach(new DeviceConfigConsumer(this, 0));
            resultSet = DeviceApiUnit.setCameraDevConfig(ActivityTrackingApplication.instance.getApi(), cameraList);
        } catch (Exception ignore) {
        }
        return resultSet;
    }

    /**
     * Same grouping pattern, applied to AppState.deviceListCache: DeviceStatusConsumer fills gatewayMap,
     * SwitchedFunction turns each entry into a future, and the combined results go to
     * DeviceConfigConsumer. Nothing is returned, and a single failing group silently ends the whole
     * fetch.
     */
    @SuppressWarnings("all")
    public final void fetchDeviceDevConfig() {
        trace("Fetching devices dev-config data ...");

        try {
            HashMap gatewayMap = new HashMap<>();
            ((List) AppState.deviceListCache.data.stream()
                    .filter(new DevicePredicate(3))
                    .filter(new DeviceFilter(2))
                    .collect(Collectors.toList()))
                    .forEach(new DeviceStatusConsumer(this, gatewayMap, 1));
            // Returns early when no cached device passed both filters, so no futures are created.
            if (gatewayMap.size() == DEFAULT_FLAG) {
                warn("No legal device need to handle!");
                return;
            }

            List asyncFuture = (List) gatewayMap.entrySet().stream()
                    .map(new SwitchedFunction(2))
                    .collect(Collectors.toList());

            ((List) ((List) CompletableFuture.allOf((CompletableFuture[]) asyncFuture.toArray(new CompletableFuture[0]))
                    .thenApply(new ResultListMapper(asyncFuture, 1)).get()).stream().map(new ResultMapper(4))
                    .flatMap(new SwitchedFunction(3))
                    .filter(new DeviceFilter(3))
                    .collect(Collectors.toList()))
                    .stream().forEach(new DeviceConfigConsumer(this, 1));
        } catch (Exception ignore) {
        }
    }

    /**
     * Looks the device up through the DeviceRepository view of this. The method logs and returns
     * null both for unknown IDs and for devices whose detail flag is anything but 2. The cast to
     * DEVICE is unchecked.
     */
    public final <DEVICE extends AbstractDevice<?>> DEVICE getValidDevice(final DeviceType type, final String deviceId) {
        AbstractDevice device = ((DeviceRepository) this).findDevice(type, deviceId);
        if (device == null) {
            error("# Illegal %s deviceID \"%s\"!!!", type.name(), deviceId);
            return null;
        }
        if (device.getDetailFlag() != 2) {
            error("# Abnormal %s deviceID \"%s\"!!!", type.name(), deviceId);
            return null;
        }
        return (DEVICE) device;
    }

    /**
     * Returns true only when a BLE_LOCK packet names a valid device whose changeLockState reports
     * a change. Other device types, a missing or non-numeric deviceType, bad JSON and invalid
     * devices all end with false, because every exception is caught.
     */
    public final boolean applyLockStatus(final boolean fetchFromCloud, final JsonObject packet) {
        Gson gson = new Gson();
        boolean lockChanged = false;
        DeviceType deviceType = DeviceType.UNKNOWN;
        try {
            // Try to parse device type
            JsonElement deviceTypeNumber = packet.get("deviceType");
            if (deviceTypeNumber == null) {
                throw new Exception("Missing parameter deviceType!!!");
            }
            deviceType = DeviceType.valueFrom(deviceTypeNumber.getAsInt());
            switch (deviceType) {
                case BLE_LOCK: {
                    DoorLockStatus status = gson.fromJson(packet, DoorLockStatus.class);
                    if (status == null) {
                        throw new IllegalArgumentException("Illegal DoorLockStatus json data!!!");
                    }
                    if (!fetchFromCloud) {
                        // Not from the cloud: mark the lock as online and locked
                        status.setOnlineStatus(1);
                        status.setLockStatus(1);
                    }

                    // Update the KDS lock's current status
                    ObvaRia destination;
                    // Assigning to ObvaRia forces a cast here, so a valid device of another class
                    // throws ClassCastException; the catch turns that into a false result.
                    if ((destination = getValidDevice(deviceType, status.getDeviceID())) == null) {
                        throw new IllegalArgumentException("Illegal device!!!");
                    }
                    lockChanged = destination.changeLockState(status);
                    if (lockChanged) {
                        trace("# Slave %s \"%s\" status changed", destination.getType(), destination.getDeviceID());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return lockChanged;
    }

    /**
     * The whole new list is built before AppState is touched, so an exception during conversion
     * leaves the device list and the cache unchanged.
     */
    public final void updateDeviceCache(final DeviceListBean listBean) {
        trace("Updating devices cache data ...");
        // Convert data
        List cacheSnapshot = (List) listBean.getDevices()
                .stream()
                .filter(new DevicePredicate(2))
                // Convert DeviceBean to Entity
                .map(new SignupOrDeviceFunction(this, listBean, 3))
                .filter(new DeviceShareFilter(0))
                .collect(Collectors.toList());

        // Update AppState device list
        AppState.deviceList.rebuild(listBean);
        // Update AppState device cache
        DeviceListCache cache = AppState.deviceListCache;
        // The cache list is cleared and refilled in place rather than replaced, so holders of
        // cache.data see the new contents. The sort requires the elements to be mutually
        // Comparable.
        cache.data.clear();
        cache.data.addAll(cacheSnapshot);
        cache.data.sort(null);
    }
}
