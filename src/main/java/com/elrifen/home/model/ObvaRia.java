/*
 * Models one smart door lock of BLE, Wi-Fi or camera type. It caches the lock's status, channel,
 * battery, BLE signal, firmware versions, duress keys and local key schedules, and turns them into
 * UI strings and drawable IDs. Details load through fetchDetails or refreshDetails, guarded by the
 * detail flag (1 while fetching, 2 once loaded), and end in onDetailsSuccess or onDetailsError;
 * camera locks use their own path through a config fetch, a detail server and
 * setCameraLockDetails, backed by a 15-second timeout task. Live state comes from
 * fetchDeviceStatus, which picks a gateway, Wi-Fi or camera status endpoint and funnels the reply
 * through changeLockState, returning whether anything changed. Cloud writes go through
 * DeviceOperation tasks from callServer, while setBaseInfo decodes the lock's raw base-info bytes
 * into a map of only the changed fields.
 */
package com.elrifen.home.model;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.alfred.api.AlfredDeviceRequest;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.philips.home.R;

import app.alfred.ui.CompatibleLockNotifyDialog;
import app.alfred.ui.InsideLockNotifyDialog;
import app.alfred.ui.SafeModeNotifyDialog;

import app.event.HomeRefreshEvent;

import bridge.DeviceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.api.DeviceApiImpl;
import app.device.api.SdcDevConfigApi;
import app.obvaria.LockCommandApi;
import app.device.api.DeviceStatusQuery;
import app.obvaria.CameraLockUpdateApi;

import app.obvaria.CloudCallback;
import app.obvaria.DeviceDetailTask;
import app.obvaria.DeviceInfo;
import app.obvaria.DeviceOperation;
import app.obvaria.DeviceTaskContract;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.LoadDuressKeysTask;


/**
 * The self type parameter lets inherited callbacks such as ResultCallback<ObvaRia, ApiError> and
 * the copy constructor deliver this class directly.
 */
public class ObvaRia extends ObvaRiaCommonDevice<ObvaRia> {
    /**
     * Channel values kept in the channel field; the methods below compare against the literals 0
     * and 2 rather than these names.
     */
    public static final int CHANNEL_BLUETOOTH = 1;
    public static final int CHANNEL_NONE = 0;
    public static final int CHANNEL_WIFI = 2;
    public static final int OPERATION_AUTO_SELECT = 0;
    public static final int OPERATION_BLUETOOTH = 1;
    public static final int OPERATION_COOLDOWN = 6000;
    public static final int OPERATION_WIFI = 2;
    /**
     * Status codes read back through getStatus; isWorking counts 8, 9 and 10 (plus 4) as busy, and
     * isOnline treats any status of 6 or higher as online for Wi-Fi capable types.
     */
    public static final int STATUS_CLOSING = 10;
    public static final int STATUS_CONNECTING = 8;
    public static final int STATUS_LOCKED = 7;
    public static final int STATUS_OPENING = 9;
    public static final int STATUS_UNLOCKED = 6;
    /**
     * BLE signal reported by the gateway, in dBm when negative; printBleSignal shows "N/A" for
     * zero or positive values.
     */
    private int bleSignal;
    /**
     * Epoch milliseconds of the last BLE signal reading, compared with System.currentTimeMillis in
     * printBleSignalTimePretty; 0 or less means no reading yet.
     */
    private long bleSignalTime;
    private boolean fetchedNewModuleVersion;
    private boolean fetchedNewVersion;
    /**
     * Posted for 15 seconds by fetchDetails for camera locks and cancelled by setCameraLockDetails
     * or refreshDetails. If it ever runs, the pending fetch fails with REQUEST_TIMEOUT, and no
     * per-call callback is passed.
     */
    private final Runnable fetchDetailTimeoutTask = new Runnable() {
        @Override
        public void run() {
            ObvaRia lock = ObvaRia.this;
            lock.error("%s fetch details failed!!! (timeout)", lock.toString());
            lock.onDetailsError(null, AlfredError.REQUEST_TIMEOUT);
        }
    };
    /**
     * SystemClock.elapsedRealtime stamp set by recLastOperation; it stays 0 until the first call,
     * so sinceLastOperation then returns the time since boot.
     */
    private long lastOperation;
    /**
     * Either null or exactly 15 slots indexed by schedule ID, as enforced by setLocalKeySchedules.
     */
    private ObvaRiaKey[] localKeySchedules;
    /**
     * Decoded from the function and state words of setBaseInfo. setDetails resets both to null, so
     * a fresh cloud load drops the previous Bluetooth reading, and the isSupport checks fall back
     * to lockFunctions only while capabilities are null.
     */
    private AlfredLockFunctions lockFunctions;
    private AlfredLockStates lockStates;
    /**
     * Newest lock firmware known for this lock; hasLockNewVersion compares it with the firmware
     * version stored in ext.
     */
    private NewVersionBean lockVersion;
    /**
     * Coarse battery state used by the camera-lock logic; the constructor copies it from the
     * previous instance or starts at UNAVAILABLE.
     */
    private BatteryLevel batteryLevel;
    /**
     * Battery value from the status feed; 0 or less makes getBattery fall back to the value in
     * ext.
     */
    private int batteryPower;
    /**
     * Set only by the Bluetooth constructor, so locks built from cloud data keep null here and
     * isBound returns false.
     */
    private BleLock bleLock;
    /**
     * 2 when traffic goes over Wi-Fi, 0 when there is no channel; changeLockState switches it as
     * status reports arrive.
     */
    private int channel;
    /**
     * Filled in by the cloud constructor and replaced as a whole on each successful
     * refreshDuressKeys.
     */
    private List<DuressKey> duressKeys;
    private NewVersionBean moduleVersion;
    private boolean newModuleVersion;
    private boolean newVersion;
    private DeviceShareInfoSet shareInfoSet;
    private NewVersionBean wlanVersion;

    /**
     * Runs the camera-lock refresh on its own thread: it fetches the SDC config first, then the
     * lock details from the camera detail server.
     */
    public class RefreshCameraLockDetailsThread extends AbstractDevice<ObvaRia>.RefreshDeviceDetailsThread {
        public RefreshCameraLockDetailsThread(ResultCallback<ObvaRia, ApiError> resultCallback) {
            super(resultCallback);
        }

        @Override
        public void run() {
            try {
                // The returned config is not used here; what matters is the setDevConfig side
                // effect inside, and a failure just yields null without stopping the refresh.
                ObvaRia.this.fetchCameraLockConfigs();
                // refreshDetails has already set the flag to 1; lowering it to 2 is what lets
                // fetchCameraLockDetails pass its busy check, which then sets 1 again.
                ObvaRia.this.setDetailFlag(2);
                ObvaRia.this.fetchCameraLockDetails(this.callback);
            } catch (Exception e) {
                ObvaRia lock = ObvaRia.this;
                lock.error("%s refresh details failed!!!", lock.toString());
                lock.onDetailsError(this.callback, AlfredError.REQUEST_FAILED);
            }
        }
    }

    /**
     * Adds no behaviour of its own; refreshDetails starts it for BLE and Wi-Fi locks.
     */
    public class RefreshLockDetailsThread extends AbstractDevice<ObvaRia>.RefreshDeviceDetailsThread {
        public RefreshLockDetailsThread(ResultCallback<ObvaRia, ApiError> resultCallback) {
            super(resultCallback);
        }
    }

    /**
     * Picks the remote path when isWifiAccessable holds and the Bluetooth path otherwise.
     */
    public DeviceTaskContract callRequest() {
        return callRequest(isWifiAccessable());
    }

    /**
     * Builds the config from the values already stored in ext, so ext must be non-null; the other
     * overloads replace only the arguments they take.
     */
    public AutoUnlockConfig getAutoUnlockConfig() {
        return getAutoUnlockConfig(this.ext.getLatitude(), this.ext.getLongitude(), this.ext.getAutoUnlockRadius(), this.ext.getAutoUnlockTimeout());
    }

    public AutoUnlockConfig getAutoUnlockConfig(double latitude, double longitude, int radius) {
        return getAutoUnlockConfig(latitude, longitude, radius, this.ext.getAutoUnlockTimeout());
    }

    /**
     * Copies identity, share state and the stored system ID and passwords from ext next to the
     * given location, radius and timeout, so the config stands alone without this object.
     */
    public AutoUnlockConfig getAutoUnlockConfig(double latitude, double longitude, int radius, int timeout) {
        AutoUnlockConfig config = new AutoUnlockConfig();
        config.setLatitude(latitude);
        config.setLongitude(longitude);
        config.setRadius(radius);
        config.setTimeout(timeout);
        config.setDid(getDid());
        config.setDeviceID(getDeviceID());
        config.setShared(isShared());
        config.setModel(getModel());
        config.setMac(getMac());
        config.setAlias(getAlias());
        config.setSystemID(this.ext.getSystemID());
        config.setPassword1(this.ext.getPassword1());
        config.setPassword2(this.ext.getPassword2());
        return config;
    }

    public AutoUnlockConfig getAutoUnlockConfig(int timeout) {
        return getAutoUnlockConfig(this.ext.getLatitude(), this.ext.getLongitude(), this.ext.getAutoUnlockRadius(), timeout);
    }

    /**
     * Returns the live list field, so changes made by the caller affect this lock's cache.
     */
    public List<DuressKey> getDuressKeys() {
        return this.duressKeys;
    }

    /**
     * Builds a new filtered list and sorts it with DuressKey's natural ordering; the cached list
     * itself is left untouched.
     */
    public List<DuressKey> getDuressKeys(int type) {
        List<DuressKey> list = this.duressKeys.stream().filter(key -> key.getType() == type).collect(Collectors.toList());
        Collections.sort(list);
        return list;
    }

    public void setBatteryLevel(int level) {
        this.batteryLevel = BatteryLevel.valueFrom(level);
    }

    public void setBatteryLevel(BatteryLevel batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * After the base class copies the new details, the alias is taken from the share record for
     * shared locks with share info and from the ext name otherwise, matching where setAlias writes
     * it.
     */
    @Override
    public void setDetails(ObvaRia lock) {
        super.setDetails(lock);
        try {
            String devAlias;
            if (isShared() && this.ext.getShareInfo() != null) {
                // The push token is updated only while the inherited tokenUpdated flag is still
                // false.
                if (!this.tokenUpdated) {
                    updatePushToken();
                }
                devAlias = this.ext.getShareInfo().getDevAlias();
            } else {
                devAlias = this.ext.getName();
            }
            setAlias(devAlias);
            // Pending versions are copied only when present, so a detail payload without them
            // keeps the versions already known.
            NewVersionBean lockNewVersion = this.lockNewVersion;
            if (lockNewVersion != null) {
                this.lockVersion = lockNewVersion;
            }
            NewVersionBean wlanNewVersion = this.wlanNewVersion;
            if (wlanNewVersion != null) {
                this.wlanVersion = wlanNewVersion;
            }
            // Bluetooth-derived flags are dropped so checks rely on the fresh capabilities until
            // setBaseInfo runs again.
            this.lockFunctions = null;
            this.lockStates = null;
        } catch (JsonSyntaxException e) {
            // Flag 3 makes printStatus show the abnormal text, since it only treats 1 and 2
            // specially.
            setDetailFlag(3);
        }
    }

    /**
     * Used when a cloud reload replaces an existing instance; obvaRia is that previous instance,
     * or null for a new device.
     */
    public ObvaRia(ObvaRia obvaRia, DeviceBean deviceBean, DeviceGeneralBean deviceGeneralBean, DeviceComponentBean deviceComponentBean) {
        super(obvaRia, deviceBean, deviceGeneralBean, deviceComponentBean);
        // Wi-Fi and camera locks start on channel 2 (Wi-Fi); BLE-only locks start with none until
        // a status report says otherwise.
        this.channel = isSupportWifiModule() ? 2 : 0;
        this.duressKeys = new ArrayList<>();
        // Battery level and power carry over from the previous instance, so a reload does not
        // blank the display; for example, a previous power of 55 is kept until the next status
        // report.
        this.batteryLevel = obvaRia == null ? BatteryLevel.UNAVAILABLE : obvaRia.getBatteryLevel();
        this.batteryPower = obvaRia != null ? obvaRia.getBatteryPower() : 0;
    }

    /**
     * Makes a blocking call through the master gateway's remote server, so it must run off the UI
     * thread; with no gateway or no server it returns false without a request.
     */
    private boolean fetchBleLockStatus() {
        Gateway master = getMaster();
        if (master == null) {
            return false;
        }
        DeviceStatusQuery remoteServer = master.getRemoteServer();
        if (remoteServer == null) {
            return false;
        }
        // The request names the gateway rather than the lock, so reply device 0 is the gateway
        // status and the lock is that gateway's sub-device 0.
        DeviceStatusResponse response = remoteServer.queryDeviceStatus(Collections.singletonList(buildStatusRequest(master.getType(),
                master.getDeviceID())));
        if (response != null && response.getDevices() != null && response.getDevices().size() != 0) {
            GatewayStatus gatewayStatus = response.getDevice(0, GatewayStatus.class);
            if (gatewayStatus == null) {
                warn("%s fetch state failed! (gatewayStatus == null)", toString());
                return false;
            }
            DoorLockStatus lockStatus = gatewayStatus.getSubDevice(0, DoorLockStatus.class);
            if (lockStatus == null) {
                warn("%s fetch state failed! (lockStatus == null)", toString());
                return false;
            }
            // An offline gateway forces online and lock status 1. changeLockState then takes its
            // fallback branch, because 1 is none of 2, 3 or 4, and marks the lock status 1 as
            // well.
            if (!gatewayStatus.isOnline()) {
                lockStatus.setOnlineStatus(1);
                lockStatus.setLockStatus(1);
            }
            debug("%s fetch state success", toString());
            return changeLockState(lockStatus);
        }
        warn("%s fetch state failed! (response is illegal)", toString());
        return false;
    }

    /**
     * Requires a non-empty SDC server URL. The same JSON reply is parsed twice, first as URL info
     * and then as device configs, and the first entry of each must carry this lock's video ID.
     * Every failure is thrown and caught locally, so callers only ever see null.
     */
    private SdcDevConfig fetchCameraLockConfigs() {
        try {
            String appSdcServerURL = getAppSdcServerURL();
            CameraConfigRequest request = buildCameraConfigRequest();
            JsonObject object;
            if (TextUtils.isEmpty(appSdcServerURL)) {
                object = null;
            } else {
                object = new DeviceApiImpl(appSdcServerURL).getDeviceConfig(request);
            }
            if (object == null) {
                throw new Exception(AlfredError.REQUEST_FAILED.toDescription());
            }
            DeviceUrlBean urlBean = new Gson().fromJson(object, DeviceUrlBean.class);
            if (urlBean != null) {
                List<DeviceUrlBean.UrlInfo> devices = urlBean.devices;
                if (devices != null && devices.size() != 0) {
                    DeviceUrlBean.UrlInfo info = urlBean.devices.get(0);
                    if (!TextUtils.equals(info.deviceId, getVideoID())) {
                        throw new Exception(MiscUtils.formatWithLocale("Missing expected data"));
                    }
                    // The URL info is stored before the config part is checked, so it stays set
                    // even when the config parse then fails.
                    setDevConfig(info);
                    SdcDevConfigBean configBean = new Gson().fromJson(object, SdcDevConfigBean.class);
                    if (configBean == null || configBean.getDevConfigs() == null || configBean.getDevConfigs().size() == 0) {
                        throw new Exception(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
                    }
                    SdcDevConfig config = configBean.getDevConfigs().get(0);
                    if (!TextUtils.equals(config.getDeviceID(), getVideoID())) {
                        throw new Exception(MiscUtils.formatWithLocale("Missing expected data"));
                    }
                    return config;
                }
            }
            throw new Exception(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the busy guard itself, since it is also reached from the refresh thread, and ends
     * through setCameraLockDetails on a match or onDetailsError otherwise.
     */
    private void fetchCameraLockDetails(ResultCallback<ObvaRia, ApiError> callback) {
        if (getDetailFlag() == 1) {
            warn("%s is fetching now!", toString());
            if (callback != null) {
                callback.onFail(new ApiError(AlfredError.REQUEST_BUSYING.toDescription()));
            }
            return;
        }
        setDetailFlag(1);
        CameraLockUpdateApi cameraRemoteServer = getCameraRemoteServer();
        if (cameraRemoteServer == null) {
            error("%s fetch details failed!!! (Dev-server is illegal!)", toString());
            onDetailsError(callback, AlfredError.REQUEST_FAILED);
            return;
        }
        cameraRemoteServer.getCameraLockInfos(buildCameraDetailRequest(), new ResponseCallback<CameraLockInfosBean>() {
            @Override
            public void onSucc(CameraLockInfosBean infosBean) {
                // The reply may list several camera locks; only the entry whose device ID equals
                // this lock's is used, and the first match ends the loop.
                for (CameraLockInfoBean infoBean : infosBean.getInfos()) {
                    if (TextUtils.equals(infoBean.getDeviceID(), ObvaRia.this.getDeviceID())) {
                        // The camera must be set before setCameraLockDetails, which reports
                        // success to the callback.
                        ObvaRia.this.setCamera(infoBean.getCamera());
                        ObvaRia.this.setCameraLockDetails(infoBean.getLock(), callback);
                        return;
                    }
                }
                ObvaRia lock = ObvaRia.this;
                lock.error("%s fetch details failed!!! (details data missing)", lock.toString());
                lock.onDetailsError(callback, AlfredError.RESPONSE_ILLEGAL_FORMAT);
            }

            @Override
            public void onFail(ApiError apiError) {
                ObvaRia lock = ObvaRia.this;
                lock.error("%s fetch details failed!(%d, \"%s\")", lock.toString(), apiError.code, apiError.message);
                lock.onDetailsError(callback, apiError);
            }
        });
    }

    /**
     * Synchronous single-device status query; the camera-specific fields are merged in
     * changeCameraLockState before the common lock fields.
     */
    private boolean fetchCameraLockStatus() {
        CameraLockUpdateApi cameraRemoteServer = getCameraRemoteServer();
        if (cameraRemoteServer == null) {
            return false;
        }
        DeviceStatusResponse response = cameraRemoteServer.getStatus(Collections.singletonList(buildCameraStateRequest()));
        if (response != null && response.getDevices() != null && response.getDevices().size() != 0) {
            CameraLockStatus lockStatus = response.getDevice(0, CameraLockStatus.class);
            if (lockStatus == null) {
                warn("%s fetch state failed! (lockStatus == null)", toString());
                return false;
            }
            debug("%s fetch state success", toString());
            return changeCameraLockState(lockStatus);
        }
        warn("%s fetch state failed! (response is illegal)", toString());
        return false;
    }

    /**
     * Does no busy check of its own; fetchDetails and the refresh path set flag 1 before calling
     * it.
     */
    private void fetchDoorLockDetails(ResultCallback<ObvaRia, ApiError> callback) {
        if (this.devServer == null) {
            error("%s fetch details failed!!! (Dev-server is illegal!)", toString());
            onDetailsError(callback, AlfredError.REQUEST_FAILED);
            return;
        }
        DeviceTaskContract call = callServer();
        DeviceDetailRequest request = buildDetailRequest();
        // The cast relies on callServer returning a DeviceOperation, which is the only type it
        // builds.
        DeviceOperation operation = (DeviceOperation) call;
        operation.prepareTask(new DeviceDetailTask(operation), new DeviceDetailRequest[]{request});
        operation.startTask(new CloudCallback<ObvaRia>() {
            @Override
            public void onCloudSuccess(ObvaRia obvaRia, ObvaRia details) {
                ObvaRia lock = ObvaRia.this;
                // The fetched details are copied into this instance rather than replacing it, so
                // references held elsewhere see the update.
                lock.setDetails(details);
                lock.trace("%s got details!", lock.toString());
                lock.onDetailsSuccess(callback, lock);
            }

            @Override
            public void onCloudError(ObvaRia obvaRia, ApiError apiError) {
                ObvaRia lock = ObvaRia.this;
                lock.error("%s fetch details failed!(%d, \"%s\")", lock.toString(), apiError.code, apiError.message);
                lock.onDetailsError(callback, apiError);
            }
        });
    }

    /**
     * Wi-Fi locks answer directly under their module ID, so reply device 0 is the lock itself,
     * with no gateway layer as in the BLE case.
     */
    private boolean fetchWifiLockStatus() {
        DeviceStatusQuery wifiLockRemoteServer = getWifiLockRemoteServer();
        if (wifiLockRemoteServer == null) {
            return false;
        }
        DeviceStatusResponse response = wifiLockRemoteServer.queryDeviceStatus(Collections.singletonList(buildWifiStatusRequest(getExt()
                .getModuleID())));
        if (response != null && response.getDevices() != null && response.getDevices().size() != 0) {
            DoorLockStatus lockStatus = response.getDevice(0, DoorLockStatus.class);
            if (lockStatus == null) {
                warn("%s fetch state failed! (lockStatus == null)", toString());
                return false;
            }
            debug("%s fetch state success", toString());
            return changeLockState(lockStatus);
        }
        warn("%s fetch state failed! (response is illegal)", toString());
        return false;
    }

    /**
     * Prefers the status-feed value and falls back to the ext battery. For example, batteryPower 0
     * with ext battery 64 gives 64, and with no ext it gives 0, which the print and icon methods
     * treat as unknown.
     */
    private int getBattery() {
        int batteryPower = this.batteryPower;
        if (batteryPower <= 0) {
            ExtObvaRia ext = this.ext;
            if (ext != null) {
                batteryPower = ext.getBattery();
            } else {
                batteryPower = 0;
            }
        }
        return batteryPower;
    }

    /**
     * Wi-Fi capable types use this lock's own server unless isRemoteInaccessible, which holds for
     * WIFI_LOCK, so only camera locks get it; BLE-only locks go through their master gateway's
     * server, which may be null.
     */
    private LockCommandApi pickRemoteRequestServer() {
        if (isSupportWifiModule()) {
            return !isRemoteInaccessible() ? this.server : null;
        }
        Gateway master = getMaster();
        return master != null ? master.getRemoteServer() : null;
    }

    /**
     * Maps dBm to bars: -85 to -71 gives 1 bar, -70 to -56 gives 2, and -55 to -1 gives 3. Zero,
     * positive values and anything below -85 give 0; for example -60 fails the -70 test, passes
     * the -55 test and returns 2 bars.
     */
    private int showSignal(int signal) {
        if (signal < 0 && signal >= -85) {
            if (signal < -70) {
                return R.drawable.icon_signal_1;
            }
            if (signal < -55) {
                return R.drawable.icon_signal_2;
            }
            return R.drawable.icon_signal_3;
        }
        return R.drawable.icon_signal_0;
    }

    /**
     * Same thresholds as showSignal, using the white icon set.
     */
    private int showSignalWhite(int signal) {
        if (signal < 0 && signal >= -85) {
            if (signal < -70) {
                return R.drawable.icon_signal_1_white;
            }
            if (signal < -55) {
                return R.drawable.icon_signal_2_white;
            }
            return R.drawable.icon_signal_3_white;
        }
        return R.drawable.icon_signal_0_white;
    }

    /**
     * Posts both the device ID and the video ID under "dids" to the SDC wipe endpoint without
     * waiting for a reply; with no SDC URL it only logs.
     */
    private void wipeCameraLockData() {
        String appSdcServerURL = getAppSdcServerURL();
        CloudApiImpl impl;
        if (TextUtils.isEmpty(appSdcServerURL)) {
            impl = null;
        } else {
            impl = new SdcDevConfigApi(appSdcServerURL, 0);
        }
        if (impl == null) {
            error("Missing SDC server of %s \"%s\"!!!", getType(), getDeviceID());
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(this.deviceID);
        list.add(this.videoID);
        JSONObject object = new JSONObject();
        try {
            object.put("dids", new JSONArray(list));
        } catch (JSONException e) {
        }
        impl.requestAsync("/v1/wipe-data", object, null);
    }

    /**
     * Disconnects the shared Bluetooth service as a whole; no device ID is passed.
     */
    public void bleDisconnected() {
        DeviceController.lockManager.disconnect();
    }

    /**
     * The check requests describe the currently installed firmware, while the confirm requests
     * carry the newer version and return null unless an update is known.
     */
    public UpdateRequestBean buildLockCheckUpdateRequest() {
        if (this.ext == null) {
            return null;
        }
        return new UpdateRequestBean(getDeviceID(), getType(), getRequestUpdateModel(), this.ext.getFirmwareVer());
    }

    public UpdateRequestBean buildLockConfirmUpdateRequest() {
        if (hasLockNewVersion()) {
            // hasLockNewVersion has already ensured ext and lockVersion are non-null with
            // differing, non-empty versions; for example, installed "1.0" with known "1.1" sends
            // "1.1", and equal versions return null.
            return new UpdateRequestBean(getDeviceID(), getType(), getRequestUpdateModel(), this.lockVersion.getVersion());
        }
        return null;
    }

    public UpdateRequestBean buildModuleCheckUpdateRequest() {
        if (this.ext == null) {
            return null;
        }
        return new UpdateRequestBean(this.ext.getModuleID(), getType(), this.ext.getModuleModel(), this.ext.getModuleFirmwareVer());
    }

    /**
     * Applies the same test as hasLockNewVersion to the module firmware and the stored module
     * version.
     */
    public UpdateRequestBean buildModuleConfirmUpdateRequest() {
        if (this.ext == null || TextUtils.isEmpty(this.ext.getModuleFirmwareVer()) || this.moduleVersion == null || TextUtils.isEmpty(this.moduleVersion.getVersion()) || TextUtils.equals(this.ext.getModuleFirmwareVer(), this.moduleVersion.getVersion())) {
            return null;
        }
        return new UpdateRequestBean(this.ext.getModuleID(), getType(), this.ext.getModuleModel(), this.moduleVersion.getVersion());
    }

    public UpdateRequestBean buildWlanCheckUpdateRequest() {
        if (this.ext == null) {
            return null;
        }
        return new UpdateRequestBean(this.ext.getWlanID(), getType(), this.ext.getWlanModel(), this.ext.getWlanFirmwareVer());
    }

    public UpdateRequestBean buildWlanConfirmUpdateRequest() {
        if (hasWlanNewVersion()) {
            return new UpdateRequestBean(this.ext.getWlanID(), getType(), this.ext.getWlanModel(), this.wlanVersion.getVersion());
        }
        return null;
    }

    /**
     * An operation without a server talks to the lock over Bluetooth; callRemoteRequest passes a
     * server instead, which can be null.
     */
    public DeviceTaskContract callBluetoothRequest() {
        return new ObvaRiaOperation(getType(), getDeviceID());
    }

    public DeviceTaskContract callRemoteRequest() {
        return new ObvaRiaOperation(getType(), getDeviceID(), pickRemoteRequestServer());
    }

    public DeviceTaskContract callRequest(boolean remote) {
        return remote ? callRemoteRequest() : callBluetoothRequest();
    }

    /**
     * Binds cloud tasks to devServer, which the Bluetooth constructor and setCameraLockDetails
     * install.
     */
    public DeviceTaskContract callServer() {
        DeviceType type = getType();
        String deviceID = getDeviceID();
        getDid();
        return new DeviceOperation(type, deviceID, this.devServer);
    }

    /**
     * Merges the camera-only fields (Wi-Fi signal, battery level and power) and then the common
     * lock fields.
     */
    public boolean changeCameraLockState(CameraLockStatus cameraLockStatus) {
        boolean changed;
        if (this.wifiSignal != cameraLockStatus.getWifiSignal()) {
            this.wifiSignal = cameraLockStatus.getWifiSignal();
            changed = true;
        } else {
            changed = false;
        }
        // The enum ordinal is compared with the reported integer, so the reported number must
        // follow the BatteryLevel declaration order.
        if (getBatteryLevel().ordinal() != cameraLockStatus.getBatteryLevel()) {
            setBatteryLevel(cameraLockStatus.getBatteryLevel());
            changed = true;
        }
        // Online status 1 always forces the battery level to UNAVAILABLE, even if the reported
        // level said otherwise.
        if (cameraLockStatus.getOnlineStatus() == 1 && getBatteryLevel() != BatteryLevel.UNAVAILABLE) {
            setBatteryLevel(BatteryLevel.UNAVAILABLE);
            changed = true;
        }
        // While the level is UNAVAILABLE, the incoming status is rewritten to 1/1, so
        // changeLockState below moves the lock to status 1 whatever the reply said.
        if (getBatteryLevel() == BatteryLevel.UNAVAILABLE) {
            cameraLockStatus.setOnlineStatus(1);
            cameraLockStatus.setLockStatus(1);
        }
        if (getBatteryPower() != cameraLockStatus.getBatteryPower()) {
            setBatteryPower(cameraLockStatus.getBatteryPower());
            changed = true;
        }
        // changeLockState is the left operand so it always runs; with the operands swapped it
        // would be skipped whenever a camera field had already changed.
        return changeLockState(cameraLockStatus) || changed;
    }

    /**
     * Applies a status report and returns true when any cached field changed. Signal fields always
     * update. The status is left alone while Bluetooth is connected or an operation is in flight,
     * so the cloud cannot overwrite state the app is driving.
     */
    public boolean changeLockState(DoorLockStatus doorLockStatus) {
        boolean changed;
        if (getBleSignal() != doorLockStatus.getBleSignal()) {
            setBleSignal(doorLockStatus.getBleSignal());
            changed = true;
        } else {
            changed = false;
        }
        if (getBleSignalTime() != doorLockStatus.getBleSignalTime()) {
            setBleSignalTime(doorLockStatus.getBleSignalTime());
            changed = true;
        }
        if (isBleConnected()) {
            return changed;
        }
        // Status 4 is excluded from the working guard, so a lock shown as updating can still leave
        // that state through a report.
        if (isWorking() && getStatus() != 4) {
            return changed;
        }
        int onlineStatus = doorLockStatus.getOnlineStatus();
        // Online status 2 means the lock reports over Wi-Fi: the channel becomes 2, then a
        // sub-device reporting 4 puts the whole lock into status 4 before the lock status itself
        // is applied.
        if (onlineStatus == 2) {
            if (getChannel() != 2) {
                trace("# %s \"%s\" channel change to WIFI", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID());
                setChannel(2);
                changed = true;
            }
            boolean updating;
            Iterator<DeviceStatus> iterator = doorLockStatus.getSubDevices(DeviceStatus.class).iterator();
            // Stops at the first sub-device with online status 4; no match leaves updating false.
            while (true) {
                if (!iterator.hasNext()) {
                    updating = false;
                    break;
                }
                DeviceStatus subStatus = iterator.next();
                if (subStatus.getOnlineStatus() == 4) {
                    trace("# %s \"%s\" is updating!", subStatus.getDeviceType(), subStatus.getDeviceID());
                    updating = true;
                    break;
                }
            }
            if (updating && getStatus() != 4) {
                trace("# %s \"%s\" status change from %d to %d", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID(), Integer.valueOf(getStatus()), 4);
                setStatus(4);
                return true;
            }
            if (getStatus() != doorLockStatus.getLockStatus()) {
                trace("# %s \"%s\" status change from %d to %d", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID(), Integer.valueOf(getStatus()), Integer.valueOf(doorLockStatus.getLockStatus()));
                setStatus(doorLockStatus.getLockStatus());
                // Reaching status 6 (unlocked) clears the away-mode and inside-lock flags in ext
                // locally; no cloud write happens here.
                if (doorLockStatus.getLockStatus() == 6) {
                    warn("Now the door lock is opened, we will turn off away-mode and inside lock mode!!!");
                    getExt().setAwayMode(false);
                    getExt().setInsideLock(false);
                }
                return true;
            }
        } else if (onlineStatus == 3) {
            if (getStatus() != 3) {
                trace("# %s \"%s\" status change from %d to %d", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID(), Integer.valueOf(getStatus()), 3);
                setStatus(3);
                return true;
            }
        } else if (onlineStatus != 4) {
            if (!isSupportWifiModule() && getChannel() != 0) {
                trace("# %s \"%s\" channel change to NONE", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID());
                setChannel(0);
                changed = true;
            }
            if (getStatus() != 1) {
                trace("# %s \"%s\" status change from %d to %d", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID(), Integer.valueOf(getStatus()), 1);
                setStatus(1);
                return true;
            }
        } else if (getStatus() != 4) {
            trace("# %s \"%s\" status change from %d to %d", doorLockStatus.getDeviceType(), doorLockStatus.getDeviceID(), Integer.valueOf(getStatus()), 4);
            setStatus(4);
            return true;
        }
        return changed;
    }

    /**
     * Shows a blocking dialog and returns true when the current state forbids the operation.
     * Status 6 with safe mode on a non-compatible lock gets the safe-mode dialog, and a compatible
     * lock the compatibility dialog. Status 7 gets the inside-lock dialog first, otherwise the
     * safe-mode one; all other statuses return false.
     */
    public boolean checkInoperableStatus(Context context) {
        Dialog dialog;
        int status = getStatus();
        if (status != 6) {
            if (status != 7) {
                return false;
            }
            if (!isSupportInsidelock() || this.ext == null || !this.ext.isInsideLock()) {
                ExtObvaRia ext = this.ext;
                if (ext == null || ext.needCompatible() || !this.ext.isSafeMode()) {
                    return false;
                }
                dialog = new SafeModeNotifyDialog(context);
            } else {
                dialog = new InsideLockNotifyDialog(context);
            }
        } else if (this.ext == null || this.ext.needCompatible() || !this.ext.isSafeMode()) {
            if (this.ext == null || !this.ext.needCompatible()) {
                return false;
            }
            dialog = new CompatibleLockNotifyDialog(context);
        } else {
            dialog = new SafeModeNotifyDialog(context);
        }
        dialog.show();
        return true;
    }

    /**
     * Uploads a changed key capacity for key type 1 (PIN), 2 (fingerprint), 3 (access card) or 8
     * (face). For example, type 2 with 50 against a stored 100 sends {"maxfingerprint":50}. ext
     * itself is not updated, and the request runs without a callback.
     */
    public void checkMaxKeySupportNumber(byte keyType, int maxNumber) {
        String key;
        if (this.ext == null) {
            return;
        }
        // BLE locks on the TI platform are skipped; the getMax methods give them fixed defaults
        // instead.
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if (keyType != 1) {
            if (keyType != 2) {
                if (keyType != 3) {
                    if (keyType == 8 && maxNumber != this.ext.getMaxFaceIDNum()) {
                        key = "maxfaceid";
                        hashMap.put(key, Integer.valueOf(maxNumber));
                    }
                } else if (maxNumber != this.ext.getMaxAccesscardNum()) {
                    key = "maxaccesscard";
                    hashMap.put(key, Integer.valueOf(maxNumber));
                }
            } else if (maxNumber != this.ext.getMaxFingerprintNum()) {
                key = "maxfingerprint";
                hashMap.put(key, Integer.valueOf(maxNumber));
            }
        } else if (maxNumber != this.ext.getMaxPinkeyNum()) {
            key = "maxpinkey";
            hashMap.put(key, Integer.valueOf(maxNumber));
        }
        if (hashMap.size() == 0) {
            return;
        }
        DeviceOperation operation = (DeviceOperation) callServer();
        operation.startWithMap(hashMap);
        operation.startTask(null);
    }

    /**
     * Both arrays have 15 slots indexed by schedule ID, and Arrays.equals compares slot by slot
     * with Schedule.equals, so the same schedules under different IDs count as different.
     */
    public boolean compareKeySchedules() {
        Object[] lockArgs = new Object[1];
        Schedule[] lockSchedules = pickLockKeySchedules();
        lockArgs[0] = Arrays.toString(lockSchedules);
        trace("# Lock keys schedules   : %s", lockArgs);
        Object[] localArgs = new Object[1];
        Schedule[] localSchedules = pickLocalKeySchedules();
        localArgs[0] = Arrays.toString(localSchedules);
        trace("# Local keys schedules  : %s", localArgs);
        return Arrays.equals(lockSchedules, localSchedules);
    }

    @Override
    public void fetchDetails(ResultCallback<ObvaRia, ApiError> resultCallback) {
        // A second call while the flag is 1 fails at once with REQUEST_BUSYING instead of starting
        // a parallel fetch.
        if (getDetailFlag() == 1) {
            warn("%s is fetching now!", toString());
            if (resultCallback != null) {
                resultCallback.onFail(new ApiError(AlfredError.REQUEST_BUSYING.toDescription()));
            }
            return;
        }
        setDetailFlag(1);
        switch (getType()) {
            case CAMERA_LOCK:
                // The details arrive later through setCameraLockDetails; the task reports a timeout otherwise.
                warn("%s is waiting for fetching jalvinex device details ...", toString());
                // Any pending timeout is removed before posting, so only one 15-second timer is
                // live and a new fetch restarts the countdown.
                if (BaseTaskObject.hasPostTask(this.fetchDetailTimeoutTask)) {
                    BaseTaskObject.removePostTask(this.fetchDetailTimeoutTask);
                }
                BaseTaskObject.postTask(15000L, this.fetchDetailTimeoutTask);
                return;
            // BLE and Wi-Fi locks and safe boxes share the cloud detail path.
            case BLE_LOCK:
            case WIFI_LOCK:
            case SAFE_BOX:
                fetchDoorLockDetails(resultCallback);
                return;
            // Unknown types fail at once, so the flag set above is cleared by the error path
            // rather than left at 1.
            default:
                error("%s fetch details failed!!! (Unknown device)", toString());
                onDetailsError(resultCallback, AlfredError.REQUEST_FAILED);
                return;
        }
    }

    @Override
    public SdcDevConfig fetchDevConfigs() {
        switch (getType()) {
            case CAMERA_LOCK:
                return fetchCameraLockConfigs();
            default:
                return super.fetchDevConfigs();
        }
    }

    /**
     * Blocks on network I/O; setCameraLockDetails runs it through CompletableFuture.supplyAsync
     * for that reason. The boolean says whether any cached field changed.
     */
    public boolean fetchDeviceStatus() {
        debug("%s trying to fetch device state ...", toString());
        switch (getType()) {
            case CAMERA_LOCK:
                return fetchCameraLockStatus();
            case BLE_LOCK:
                return fetchBleLockStatus();
            case WIFI_LOCK:
                return fetchWifiLockStatus();
            default:
                warn("Unsupported %s, skip!", toString());
                return false;
        }
    }

    /**
     * These pass-through accessors read ext directly and so need ext to be non-null.
     */
    public int getAutoUnlockRadius() {
        return this.ext.getAutoUnlockRadius();
    }

    public int getAutoUnlockTimeout() {
        return this.ext.getAutoUnlockTimeout();
    }

    public BatteryLevel getBatteryLevel() {
        return this.batteryLevel;
    }

    public int getBatteryPower() {
        return this.batteryPower;
    }

    public BleLock getBleDevice() {
        return this.bleLock;
    }

    public DeviceInfo getBleLock() {
        return new DeviceInfo(this);
    }

    public int getBleSignal() {
        return this.bleSignal;
    }

    public long getBleSignalTime() {
        return this.bleSignalTime;
    }

    public int getChannel() {
        return this.channel;
    }

    /**
     * Returns the first key matching both type and index, or null when none does.
     */
    public DuressKey getDuressKey(final int type, final int index) {
        return this.duressKeys.stream().filter(key -> key.getType() == type && key.getIndex() == index).findFirst().orElse(null);
    }

    public double getLatitude() {
        return this.ext.getLatitude();
    }

    public ObvaRiaKey[] getLocalKeySchedules() {
        return this.localKeySchedules;
    }

    /**
     * Drops the empty slots, so list positions no longer equal schedule IDs.
     */
    public List<ObvaRiaKey> getLocalKeySchedulesList() {
        return Stream.of(this.localKeySchedules).filter(key -> key != null).collect(Collectors.toList());
    }

    public AlfredLockFunctions getLockFunctions() {
        return this.lockFunctions;
    }

    public AlfredLockStates getLockStates() {
        return this.lockStates;
    }

    public NewVersionBean getLockVersion() {
        return this.lockVersion;
    }

    public double getLongitude() {
        return this.ext.getLongitude();
    }

    /**
     * Resolves the gateway in two steps through the device manager: device ID to master key, then
     * key to gateway; either step can lead to null.
     */
    public Gateway getMaster() {
        return DelegatingDeviceManager.getInstance().getGateway(getMasterID());
    }

    /**
     * isWifiAccessable treats an empty result as having no gateway.
     */
    public String getMasterID() {
        return DelegatingDeviceManager.getInstance().getDeviceKey(getDeviceID());
    }

    /**
     * Sources in priority order: fixed 100 without ext or for BLE on the TI platform, then a
     * non-zero ext value, then the capability value, and 100 last. The capability arrives as a
     * Double, so 200.0 becomes 200.
     */
    public int getMaxAccessCardSupportNumber() {
        if (this.ext == null) {
            return 100;
        }
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return 100;
        }
        if (this.ext.getMaxAccesscardNum() != 0) {
            return this.ext.getMaxAccesscardNum();
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null || obvaRiaCapabilities.getMaxAccesscard() == null) {
            return 100;
        }
        return ((Double) this.capabilities.getMaxAccesscard().getValue()).intValue();
    }

    /**
     * Same priority order as the access-card limit, with 25 as the default.
     */
    public int getMaxFaceIDSupportNumber() {
        if (this.ext == null) {
            return 25;
        }
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return 25;
        }
        if (this.ext.getMaxFaceIDNum() != 0) {
            return this.ext.getMaxFaceIDNum();
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null || obvaRiaCapabilities.getMaxFaceID() == null) {
            return 25;
        }
        return ((Double) this.capabilities.getMaxFaceID().getValue()).intValue();
    }

    /**
     * Same priority order as the access-card limit, with 100 as the default.
     */
    public int getMaxFingerprintSupportNumber() {
        if (this.ext == null) {
            return 100;
        }
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return 100;
        }
        if (this.ext.getMaxFingerprintNum() != 0) {
            return this.ext.getMaxFingerprintNum();
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null || obvaRiaCapabilities.getMaxFingerprint() == null) {
            return 100;
        }
        return ((Double) this.capabilities.getMaxFingerprint().getValue()).intValue();
    }

    /**
     * Uses the same key-type codes as checkMaxKeySupportNumber; any other type gets 0.
     */
    public int getMaxKeySupportNumber(byte keyType) {
        if (keyType == 1) {
            return getMaxPinKeySupportNumber();
        }
        if (keyType == 2) {
            return getMaxFingerprintSupportNumber();
        }
        if (keyType == 3) {
            return getMaxAccessCardSupportNumber();
        }
        if (keyType != 8) {
            return 0;
        }
        return getMaxFaceIDSupportNumber();
    }

    /**
     * Same priority order as the access-card limit, with 10 as the default.
     */
    public int getMaxPinKeySupportNumber() {
        if (this.ext == null) {
            return 10;
        }
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return 10;
        }
        if (this.ext.getMaxPinkeyNum() != 0) {
            return this.ext.getMaxPinkeyNum();
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null || obvaRiaCapabilities.getMaxPinkey() == null) {
            return 10;
        }
        return ((Double) this.capabilities.getMaxPinkey().getValue()).intValue();
    }

    /**
     * Same priority order, with 15 as the default, which matches the 15 slots used for key
     * schedules.
     */
    public int getMaxScheduleSupportNumber() {
        if (this.ext == null) {
            return 15;
        }
        if (getType() == DeviceType.BLE_LOCK && this.ext.getBlePlatform() == DevicePlatform.TI) {
            return 15;
        }
        if (this.ext.getMaxScheduleNum() != 0) {
            return this.ext.getMaxScheduleNum();
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null || obvaRiaCapabilities.getMaxSchedule() == null) {
            return 15;
        }
        return ((Double) this.capabilities.getMaxSchedule().getValue()).intValue();
    }

    public NewVersionBean getModuleVersion() {
        return this.moduleVersion;
    }

    /**
     * An explicit update model wins; otherwise the model is derived from the develop model, the
     * model and the BLE platform, assuming TI when ext is missing.
     */
    public String getRequestUpdateModel() {
        if (!TextUtils.isEmpty(getUpdateModel())) {
            return getUpdateModel();
        }
        String developModel = getDevelopModel();
        String model = getModel();
        ExtObvaRia ext = this.ext;
        return PhilipsProduct.getRequestUpdateModel(developModel, model, ext == null ? DevicePlatform.TI : ext.getBlePlatform());
    }

    public DeviceShareInfoSet getShareInfoSet() {
        return this.shareInfoSet;
    }

    /**
     * Splits the language capability's ranges on commas into Locales and drops empty tokens; for
     * example "en,fr,,de" gives three locales. Without capabilities the list is empty.
     */
    public List<Locale> getSupportLanguages() {
        ArrayList<Locale> arrayList = new ArrayList<>();
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return arrayList;
        }
        Capability<String> language = obvaRiaCapabilities.getLanguage();
        if (language != null && !TextUtils.isEmpty(language.getRanges())) {
            for (String str : language.getRanges().split(",")) {
                Locale locale = new Locale(str);
                if (!TextUtils.isEmpty(locale.getLanguage())) {
                    arrayList.add(locale);
                }
            }
        }
        return arrayList;
    }

    public NewVersionBean getWlanVersion() {
        return this.wlanVersion;
    }

    public boolean hasFetchedNewModuleVersion() {
        return this.fetchedNewModuleVersion;
    }

    public boolean hasFetchedNewVersion() {
        return this.fetchedNewVersion;
    }

    /**
     * True only when both versions are non-empty and differ; any difference counts, including a
     * known version older than the installed one.
     */
    public boolean hasLockNewVersion() {
        return (this.ext == null || TextUtils.isEmpty(this.ext.getFirmwareVer()) || this.lockVersion == null || TextUtils.isEmpty(this.lockVersion.getVersion()) || TextUtils.equals(this.ext.getFirmwareVer(), this.lockVersion.getVersion())) ? false : true;
    }

    public boolean hasNewModuleVersion() {
        return this.newModuleVersion;
    }

    /**
     * Combines the stored flag with the lock and WLAN comparisons; the module version is reported
     * separately by hasNewModuleVersion.
     */
    public boolean hasNewVersion() {
        return this.newVersion || hasLockNewVersion() || hasWlanNewVersion();
    }

    public boolean hasWlanNewVersion() {
        return (this.ext == null || TextUtils.isEmpty(this.ext.getWlanFirmwareVer()) || this.wlanVersion == null || TextUtils.isEmpty(this.wlanVersion.getVersion()) || TextUtils.equals(this.ext.getWlanFirmwareVer(), this.wlanVersion.getVersion())) ? false : true;
    }

    /**
     * Always false until details are loaded (flag 2); shared locks read the share record, which
     * must then exist.
     */
    public boolean isAutoUnlockEnable() {
        if (getDetailFlag() != 2) {
            return false;
        }
        return isShared() ? this.ext.getShareInfo().isAutoUnlockEnable() : this.ext.isAutoUnlockEnable();
    }

    /**
     * Asks the shared Bluetooth service by did, not by device ID.
     */
    public boolean isBleConnected() {
        return DeviceController.lockManager.isConnected(getDid());
    }

    public boolean isBound() {
        BleLock bleLock = this.bleLock;
        return bleLock != null && bleLock.isBound();
    }

    public boolean isCameraAvailable() {
        return isOnline() && this.batteryLevel == BatteryLevel.NORMAL;
    }

    /**
     * Compatible-mode locks never count as master; otherwise the owner or a shared master does.
     */
    public boolean isLevelMaster() {
        ExtObvaRia ext = this.ext;
        if (ext == null) {
            return false;
        }
        return ext.needCompatible() ? false : !isShared() || this.ext.isSharedMaster();
    }

    /**
     * BLE-only locks always count as online here. Camera locks with UNAVAILABLE battery are
     * offline; other Wi-Fi types are online at any status from 6 up.
     */
    public boolean isOnline() {
        if (isSupportWifiModule()) {
            if (getType() == DeviceType.CAMERA_LOCK && this.batteryLevel == BatteryLevel.UNAVAILABLE) {
                return false;
            }
            return getStatus() >= 6;
        }
        return true;
    }

    public boolean isRemoteInaccessible() {
        return getType() == DeviceType.WIFI_LOCK;
    }

    /**
     * Compatible-mode locks never qualify; cloud capabilities decide when present, and otherwise
     * the Bluetooth function flags do.
     */
    public boolean isSupportAccessCard() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            AlfredLockFunctions alfredLockFunctions = this.lockFunctions;
            if (alfredLockFunctions != null) {
                return alfredLockFunctions.isSupportAccessCard();
            }
            return false;
        }
        Capability<Object> accessCard = obvaRiaCapabilities.getAccessCard();
        return accessCard != null && accessCard.isSupport();
    }

    /**
     * Only owned BLE-only locks can be assigned to a gateway.
     */
    public boolean isSupportAssignGateway() {
        return (isShared() || isSupportWifiModule()) ? false : true;
    }

    public boolean isSupportAutoUnlock() {
        // Build flavor check: only the "intl" flavor offers auto unlock.
        if (!TextUtils.equals("china", "intl") || !isLevelMaster() || isSupportWifiModule()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Object> autoUnlock = obvaRiaCapabilities.getAutoUnlock();
        return autoUnlock != null && autoUnlock.isSupport();
    }

    public boolean isSupportAutolock() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> autoLock = obvaRiaCapabilities.getAutoLock();
        return autoLock != null && autoLock.isSupport();
    }

    public boolean isSupportAwayMode() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        if (isShared()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> awayMode = obvaRiaCapabilities.getAwayMode();
        return awayMode != null && awayMode.isSupport();
    }

    public boolean isSupportBluetoothKey() {
        return (isShared() || isSupportWifiModule()) ? false : true;
    }

    /**
     * Unlike most checks here, corridor mode, duress keys and energy saving do not look at the
     * compatibility flag.
     */
    public boolean isSupportCorridorMode() {
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> corridorMode = obvaRiaCapabilities.getCorridorMode();
        return corridorMode != null && corridorMode.isSupport();
    }

    public boolean isSupportDuressKey() {
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> duressKey = obvaRiaCapabilities.getDuressKey();
        return duressKey != null && duressKey.isSupport();
    }

    public boolean isSupportEnergySave() {
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> energySave = obvaRiaCapabilities.getEnergySave();
        return energySave != null && energySave.isSupport();
    }

    public boolean isSupportFaceID() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            AlfredLockFunctions alfredLockFunctions = this.lockFunctions;
            if (alfredLockFunctions != null) {
                return alfredLockFunctions.isSupportFaceID();
            }
            return false;
        }
        Capability<Object> faceID = obvaRiaCapabilities.getFaceID();
        return faceID != null && faceID.isSupport();
    }

    public boolean isSupportFingerprint() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            AlfredLockFunctions alfredLockFunctions = this.lockFunctions;
            if (alfredLockFunctions != null) {
                return alfredLockFunctions.isSupportFingerprint();
            }
            return false;
        }
        Capability<Object> fingerprint = obvaRiaCapabilities.getFingerprint();
        return fingerprint != null && fingerprint.isSupport();
    }

    public boolean isSupportInsidelock() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> insideLock = obvaRiaCapabilities.getInsideLock();
        return insideLock != null && insideLock.isSupport();
    }

    public boolean isSupportLanguage() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<String> language = obvaRiaCapabilities.getLanguage();
        return language != null && language.isSupport();
    }

    /**
     * Also true while ext is missing, since only compatible-mode locks are excluded.
     */
    public boolean isSupportPinKey() {
        ExtObvaRia ext = this.ext;
        return ext == null || !ext.needCompatible();
    }

    public boolean isSupportSafeMode() {
        if (this.ext != null && this.ext.needCompatible()) {
            return false;
        }
        ObvaRiaCapabilities obvaRiaCapabilities = this.capabilities;
        if (obvaRiaCapabilities == null) {
            return false;
        }
        Capability<Double> safeMode = obvaRiaCapabilities.getSafeMode();
        return safeMode != null && safeMode.isSupport();
    }

    /**
     * In effect owned BLE-only locks (Bluetooth keys) and Wi-Fi locks (temporary keys) can be
     * shared.
     */
    public boolean isSupportShareDevice() {
        return isSupportBluetoothKey() || isSupportTemporaryKey();
    }

    public boolean isSupportTemporaryKey() {
        return getType() == DeviceType.WIFI_LOCK;
    }

    public boolean isSupportWifiModule() {
        return getType() == DeviceType.WIFI_LOCK || getType() == DeviceType.CAMERA_LOCK;
    }

    /**
     * Wi-Fi capable types follow isRemoteInaccessible, so camera locks qualify and Wi-Fi locks do
     * not; BLE-only locks need channel 2 and a non-empty master gateway ID.
     */
    public boolean isWifiAccessable() {
        if (isSupportWifiModule()) {
            return !isRemoteInaccessible();
        }
        if (getChannel() != 2) {
            return false;
        }
        return !TextUtils.isEmpty(getMasterID());
    }

    /**
     * Status 4 and the transitional statuses 8 to 10 count as busy; changeLockState ignores
     * reports while busy, except in status 4.
     */
    public boolean isWorking() {
        return getStatus() == 4 || getStatus() == 8 || getStatus() == 9 || getStatus() == 10;
    }

    /**
     * Needs compatible mode, a model on the product helper's un-updated list and software below
     * "V2.01.001". compareTo is lexicographic, so for example "V2.00.999" is lower; only versions
     * in the same zero-padded format compare as numbers would.
     */
    public boolean needCompatibleUpdate() {
        return (this.ext == null || !this.ext.needCompatible() || !PhilipsProduct.unUpdatedDevice(this.ext.getModelNumber()) || this.ext.getSoftwareVer().compareTo("V2.01.001") >= 0) ? false : true;
    }

    /**
     * Same test as needCompatibleUpdate, using the helper's illegal-model list.
     */
    public boolean needForceUpdate() {
        return (this.ext == null || !this.ext.needCompatible() || !PhilipsProduct.isIllegal(this.ext.getModelNumber()) || this.ext.getSoftwareVer().compareTo("V2.01.001") >= 0) ? false : true;
    }

    /**
     * Lays the local schedules of types 1 to 3 into slots by schedule ID, so IDs outside 0 to 14
     * are ignored and a later key with the same ID wins. localKeySchedules and ext must both be
     * set, because the loop and the time zone read them.
     */
    public Schedule[] pickLocalKeySchedules() {
        Schedule[] scheduleArr = new Schedule[15];
        Arrays.fill(scheduleArr, (Object) null);
        for (ObvaRiaKey obvaRiaKey : this.localKeySchedules) {
            if (obvaRiaKey != null && obvaRiaKey.getScheduleType() >= 1 && obvaRiaKey.getScheduleType() <= 3 && obvaRiaKey.getScheduleID() >= 0 && obvaRiaKey.getScheduleID() < scheduleArr.length) {
                scheduleArr[obvaRiaKey.getScheduleID()] = obvaRiaKey.getSchedule(this.ext.getTimeZone());
            }
        }
        return scheduleArr;
    }

    /**
     * Same layout as pickLocalKeySchedules but from the keys stored in ext; entries here are not
     * null-checked.
     */
    public Schedule[] pickLockKeySchedules() {
        Schedule[] scheduleArr = new Schedule[15];
        Arrays.fill(scheduleArr, (Object) null);
        for (ObvaRiaKey obvaRiaKey : this.ext.getKeys()) {
            if (obvaRiaKey.getScheduleType() >= 1 && obvaRiaKey.getScheduleType() <= 3 && obvaRiaKey.getScheduleID() >= 0 && obvaRiaKey.getScheduleID() < scheduleArr.length) {
                scheduleArr[obvaRiaKey.getScheduleID()] = obvaRiaKey.getSchedule(this.ext.getTimeZone());
            }
        }
        return scheduleArr;
    }

    /**
     * Returns a new list, empty without ext, so callers may change it freely.
     */
    public List<ObvaRiaKey> pickUpKeys(int type) {
        ArrayList<ObvaRiaKey> arrayList = new ArrayList<>();
        ExtObvaRia ext = this.ext;
        if (ext == null) {
            return arrayList;
        }
        for (ObvaRiaKey obvaRiaKey : ext.getKeys()) {
            // Type 0 keys at index 252 are skipped.
            if (obvaRiaKey.getType() != 0 || obvaRiaKey.getIndex() != 252) {
                if (obvaRiaKey.getType() == type) {
                    arrayList.add(obvaRiaKey);
                }
            }
        }
        return arrayList;
    }

    /**
     * 0 returns null; 1 to 22 gives the low text, 23 to 79 medium and 80 or more high. For
     * example, 50 gives medium.
     */
    public String printBattery() {
        if (getBattery() == 0) {
            return null;
        }
        return MiscUtils.getStringRes(getBattery() < 23 ? R.string.lock_info_power_low : getBattery() < 80 ? R.string.lock_info_power_medium : R.string.lock_info_power_high);
    }

    @Deprecated
    public String printBatteryDescription() {
        ExtObvaRia ext = this.ext;
        if (ext == null || ext.getBatteryTime() == 0) {
            return null;
        }
        String stringRes = MiscUtils.getStringRes(R.string.lock_info_battery_time_just);
        TimeZone timeZone = this.ext.getTimeZone();
        long batteryTime = this.ext.getBatteryTime();
        // The stored battery time is in seconds; it is turned into milliseconds and then shifted
        // back by the zone's raw offset and DST savings before the age test.
        long batteryMillis = batteryTime * 1000;
        long withoutRawOffset = batteryMillis - timeZone.getRawOffset();
        long recordedAt = withoutRawOffset - timeZone.getDSTSavings();
        // Readings older than two hours (7,200,000 ms) show a formatted time; newer ones keep the
        // "just now" style text.
        if (System.currentTimeMillis() - recordedAt > 7200000) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MiscUtils.getStringRes(R.string.device_power_description_format), MiscUtils.getDefaultLocale());
            simpleDateFormat.setTimeZone(timeZone);
            stringRes = simpleDateFormat.format(new Date(recordedAt));
        }
        return MiscUtils.getFormattedString(R.string.device_power_description_tmpl, Integer.valueOf(getBattery()), stringRes);
    }

    /**
     * For example -67 prints "-67 dBm"; 0 or any positive value prints "N/A".
     */
    public String printBleSignal() {
        int signal = this.bleSignal;
        return signal < 0 ? MiscUtils.formatWithLocale("%d dBm", Integer.valueOf(signal)) : "N/A";
    }

    public String printBleSignalTime() {
        return new SimpleDateFormat(MiscUtils.getStringRes(R.string.subdevice_signal_time_format), MiscUtils.getDefaultLocale()).format(new Date(this.bleSignalTime));
    }

    /**
     * No reading gives "N/A", a reading older than two hours gives the formatted time, and
     * anything newer gives the "just now" text.
     */
    public String printBleSignalTimePretty() {
        return this.bleSignalTime <= 0 ? "N/A" : System.currentTimeMillis() - this.bleSignalTime > 7200000 ? printBleSignalTime() : MiscUtils.getStringRes(R.string.lock_info_battery_time_just);
    }

    /**
     * Any channel other than 2, including 0, is shown as Bluetooth.
     */
    public String printChannel() {
        return MiscUtils.getStringRes(this.channel == 2 ? R.string.lock_channel_wifi : R.string.lock_channel_bluetooth);
    }

    /**
     * Statuses 1 and 3 read offline for Wi-Fi types and blank otherwise. Status 6 or 7 on a Wi-Fi
     * type reads online. On BLE locks, status 6 reads inoperable when safe mode is on a reachable
     * non-compatible lock, and status 7 also when inside lock is on. 9 and 10 show the moving
     * text, and 8 or unknown values are blank.
     */
    public String printChannelStatus() {
        switch (getStatus()) {
            case 1:
            case 3:
                return MiscUtils.getStringRes(isSupportWifiModule() ? R.string.home_device_gateway_status_offline : R.string.common_blank);
            case 6:
                return isSupportWifiModule() ? MiscUtils.getStringRes(R.string.home_device_gateway_status_online) : (this.ext == null || this.ext.needCompatible() || (!isBleConnected() && !isWifiAccessable()) || !this.ext.isSafeMode()) ? MiscUtils.getStringRes((this.ext == null || !this.ext.needCompatible()) ? R.string.lock_channel_lock : R.string.lock_channel_lock_compatible) : MiscUtils.getStringRes(R.string.lock_channel_inoperable);
            case 7:
                return isSupportWifiModule() ? MiscUtils.getStringRes(R.string.home_device_gateway_status_online) : (!isSupportInsidelock() || this.ext == null || !this.ext.isInsideLock()) ? (this.ext == null || this.ext.needCompatible() || (!isBleConnected() && !isWifiAccessable()) || !this.ext.isSafeMode()) ? MiscUtils.getStringRes(R.string.lock_channel_unlock) : MiscUtils.getStringRes(R.string.lock_channel_inoperable) : MiscUtils.getStringRes(R.string.lock_channel_inoperable);
            case 8:
            default:
                return MiscUtils.getStringRes(R.string.common_blank);
            case 9:
                return MiscUtils.getStringRes(R.string.lock_channel_unlocking);
            case 10:
                return MiscUtils.getStringRes(R.string.lock_channel_locking);
        }
    }

    /**
     * Fills the channel template with the channel name and the channel status.
     */
    public String printChannelText() {
        return MiscUtils.getFormattedString(R.string.lock_channel_status_tmpl, printChannel(), printChannelStatus());
    }

    public String printModel() {
        return PhilipsProduct.printSalesModel(getModel(), false);
    }

    /**
     * Status 3 shows factory and 4 updating, while 8 to 10 show connecting, unlocking and locking.
     * Status 7 shows inside lock first and safe mode next; status 6 shows safe mode only for a
     * reachable non-compatible lock. Any other value shows offline for BLE locks and blank for
     * Wi-Fi types.
     */
    public String printNormalStatus(int status) {
        int textRes;
        if (status == 3) {
            textRes = R.string.lock_status_factory;
        } else if (status != 4) {
            if (status != 6) {
                if (status != 7) {
                    switch (status) {
                        case 8:
                            textRes = R.string.lock_status_connecting;
                            break;
                        case 9:
                            textRes = R.string.lock_status_unlocking;
                            break;
                        case 10:
                            textRes = R.string.lock_status_locking;
                            break;
                        default:
                            textRes = isSupportWifiModule() ? R.string.common_blank : R.string.lock_status_offline;
                            break;
                    }
                } else if (isSupportInsidelock() && this.ext != null && this.ext.isInsideLock()) {
                    textRes = R.string.lock_status_inside_lock;
                } else if (this.ext != null && this.ext.isSafeMode() && !this.ext.needCompatible() && (isBleConnected() || isWifiAccessable() || isSupportWifiModule())) {
                    return MiscUtils.getStringRes(R.string.lock_status_safe_mode);
                } else {
                    textRes = isSupportWifiModule() ? R.string.lock_status_locked : R.string.lock_status_openable;
                }
            } else if (this.ext == null || !this.ext.isSafeMode() || this.ext.needCompatible() || (!isBleConnected() && !isWifiAccessable() && !isSupportWifiModule())) {
                if (this.ext != null && this.ext.needCompatible()) {
                    return MiscUtils.getStringRes(R.string.lock_status_unlocked);
                }
                return isSupportWifiModule() ? MiscUtils.getStringRes(R.string.lock_status_unlocked) : MiscUtils.getStringRes(R.string.lock_status_lockable);
            } else {
                return MiscUtils.getStringRes(R.string.lock_status_safe_mode);
            }
        } else {
            textRes = R.string.lock_status_updating;
        }
        return MiscUtils.getStringRes(textRes);
    }

    /**
     * Used by toString, so every log line names the user's role: "Host" for owners, "Family" for
     * shared masters, "Guest" for other shared users.
     */
    public String printSharedLevel() {
        if (!isShared()) {
            return "Host";
        }
        ExtObvaRia ext = this.ext;
        if (ext == null) {
            return "Unknown";
        }
        return ext.isSharedMaster() ? "Family" : "Guest";
    }

    /**
     * Flag 1 shows fetching and flag 2 the real status; anything else, such as 0 before the first
     * fetch or 3 after a parse error, shows abnormal.
     */
    public String printStatus() {
        int detailFlag = getDetailFlag();
        return detailFlag != 1 ? detailFlag != 2 ? MiscUtils.getStringRes(R.string.lock_status_abnormal) : printNormalStatus(getStatus()) : MiscUtils.getStringRes(R.string.lock_status_fetching);
    }

    public String printWifiChannelText() {
        return MiscUtils.getFormattedString(R.string.lock_channel_status_tmpl, MiscUtils.getStringRes(R.string.lock_channel_wifi), printWifiSignalPretty());
    }

    public void recLastOperation() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot distort sinceLastOperation.
        this.lastOperation = SystemClock.elapsedRealtime();
    }

    @Override
    public void refreshDetails(ResultCallback<ObvaRia, ApiError> resultCallback) {
        // Uses the same busy guard as fetchDetails, but does the work on new threads rather than
        // on the caller's.
        if (getDetailFlag() == 1) {
            warn("%s is fetching now!", toString());
            if (resultCallback != null) {
                resultCallback.onFail(new ApiError(AlfredError.REQUEST_BUSYING.toDescription()));
            }
            return;
        }
        setDetailFlag(1);
        switch (getType()) {
            case CAMERA_LOCK:
                // The pending camera timeout is cancelled because the refresh thread drives its
                // own fetch and reports its own errors.
                if (BaseTaskObject.hasPostTask(this.fetchDetailTimeoutTask)) {
                    BaseTaskObject.removePostTask(this.fetchDetailTimeoutTask);
                }
                new RefreshCameraLockDetailsThread(resultCallback).start();
                return;
            case BLE_LOCK:
            case WIFI_LOCK:
            case SAFE_BOX:
                new RefreshLockDetailsThread(resultCallback).start();
                return;
            default:
                error("%s refresh details failed!!! (Unknown device)", toString());
                onDetailsError(resultCallback, AlfredError.REQUEST_FAILED);
                return;
        }
    }

    /**
     * The cached list is replaced only on success; a failure keeps the previous keys and passes
     * just the error message on.
     */
    public void refreshDuressKeys(Callback2<List<DuressKey>, String> callback2) {
        DeviceOperation operation = (DeviceOperation) callServer();
        operation.prepareTask(new LoadDuressKeysTask(operation), new Void[0]);
        operation.startTask(new CloudCallback<List<DuressKey>>() {
            @Override
            public void onCloudError(ObvaRia obvaRia, ApiError apiError) {
                if (callback2 != null) {
                    callback2.onFail(apiError.message);
                }
            }

            @Override
            public void onCloudSuccess(ObvaRia obvaRia, List<DuressKey> list) {
                ObvaRia.this.duressKeys = list;
                if (callback2 != null) {
                    callback2.onSucc(list);
                }
            }
        });
    }

    /**
     * Writes the alias where setDetails reads it back (share record for shared locks, ext name
     * otherwise), so the two stay consistent.
     */
    @Override
    public void setAlias(String alias) {
        if (this.ext != null) {
            if (isShared() && this.ext.getShareInfo() != null) {
                this.ext.getShareInfo().setDevAlias(alias);
            } else {
                this.ext.setName(alias);
            }
        }
        super.setAlias(alias);
    }

    /**
     * Ignored until details are loaded; it changes only the local copy, while
     * updateAutoUnlockConfig is what sends changes to the cloud.
     */
    public void setAutoUnlockEnable(boolean enable) {
        if (getDetailFlag() != 2) {
            return;
        }
        if (isShared()) {
            this.ext.getShareInfo().setAutoUnlockEnable(enable);
        } else {
            this.ext.setAutoUnlockEnable(enable);
        }
    }

    public void setAutoUnlockRadius(int radius) {
        this.ext.setAutoUnlockRadius(radius);
    }

    public void setAutoUnlockTimeout(int timeout) {
        this.ext.setAutoUnlockTimeout(timeout);
    }

    /**
     * Decodes the lock's base-info bytes and needs at least 16 of them: the flag words, then voice
     * at byte 12, two ASCII language bytes at 13 to 14 and battery at 15. Each supported flag is
     * mirrored into ext. The returned map holds only the values that differ from what ext held
     * before, under their cloud key names.
     */
    public Map<String, Object> setBaseInfo(byte[] data) {
        trace("# %s \"%s\" base info: %s", getType(), getDeviceID(), MiscUtils.toHexString(data));
        byte[] languageBytes = new byte[2];
        byte[] valueBytes = new byte[4];
        HashMap<String, Object> hashMap = new HashMap<>();
        // Bytes 4..7 hold the function flags, bytes 8..11 the state flags.
        System.arraycopy(data, 4, valueBytes, 0, 4);
        if (this.lockFunctions == null) {
            this.lockFunctions = new AlfredLockFunctions();
        }
        this.lockFunctions.setValue(MiscUtils.bytesToInt(valueBytes));
        trace(this.lockFunctions.toString());
        System.arraycopy(data, 8, valueBytes, 0, 4);
        if (this.lockStates == null) {
            this.lockStates = new AlfredLockStates();
        }
        this.lockStates.setValue(MiscUtils.bytesToInt(valueBytes));
        trace(this.lockStates.toString());
        if (this.ext.needCompatible()) {
            warn("Old lock can not report openclose status!");
        } else {
            // Compatible locks cannot report this state; others get status 7 while the main-lock
            // bit is set and 6 otherwise.
            setStatus(this.lockStates.isMainLock() ? 7 : 6);
        }
        if (this.lockFunctions.isSupportInsideLock()) {
            if (this.lockStates.isInsideLock() != this.ext.isInsideLock()) {
                hashMap.put("insidelock", Integer.valueOf(!this.lockStates.isInsideLock() ? 1 : 0));
            }
            this.ext.setInsideLock(this.lockStates.isInsideLock());
        }
        if (this.lockFunctions.isSupportSafeMode()) {
            if (this.lockStates.isSafeMode() != this.ext.isSafeMode()) {
                hashMap.put("safemode", Integer.valueOf(this.lockStates.isSafeMode() ? 1 : 0));
            }
            this.ext.setSafeMode(this.lockStates.isSafeMode());
        }
        if (this.lockFunctions.isSupportInitMasterCodes()) {
            if (this.lockStates.isInitialAdminCodes() != this.ext.isInitialAdminCodes()) {
                hashMap.put("admincodes", Integer.valueOf(!this.lockStates.isInitialAdminCodes() ? 1 : 0));
            }
            this.ext.setInitialAdminCodes(this.lockStates.isInitialAdminCodes());
        }
        if (this.lockFunctions.isSupportAutoLock()) {
            if (this.lockStates.isAutoLock() != this.ext.isAutoLock()) {
                hashMap.put("autolock", Integer.valueOf(this.lockStates.isAutoLock() ? 1 : 0));
            }
            this.ext.setAutoLock(this.lockStates.isAutoLock());
        }
        if (this.lockFunctions.isSupportAwayMode()) {
            if (this.lockStates.isAwayMode() != this.ext.isAwayMode()) {
                hashMap.put("leavemode", Integer.valueOf(this.lockStates.isAwayMode() ? 1 : 0));
            }
            this.ext.setAwayMode(this.lockStates.isAwayMode());
        }
        if (this.lockFunctions.isSupportBluetooth()) {
            if (this.lockStates.isPowerSave() != this.ext.isPowerSave()) {
                hashMap.put("powersave", Integer.valueOf(this.lockStates.isPowerSave() ? 1 : 0));
            }
            this.ext.setPowerSave(this.lockStates.isPowerSave());
        }
        if (this.lockStates.isNeedCompatible() != this.ext.needCompatible()) {
            hashMap.put("philipscompatible", Integer.valueOf(this.lockStates.isNeedCompatible() ? 1 : 0));
        }
        this.ext.setCompatible(this.lockStates.isNeedCompatible());
        // Compatible locks and the TI platform are pinned to report API 1; only other locks take
        // the value reported by the lock.
        int reportAPI = (this.lockStates.isNeedCompatible() || this.ext.getBlePlatform() == DevicePlatform.TI) ? 1 : this.lockStates.getReportAPI();
        if (reportAPI != this.ext.getReportAPI()) {
            hashMap.put("reportapi", Integer.valueOf(reportAPI));
        }
        this.ext.setReportAPI(reportAPI);
        Object[] voiceArgs = new Object[1];
        // The mask reads the byte as unsigned, giving 0 to 255.
        int voice = data[12] & 0xff;
        voiceArgs[0] = Integer.valueOf(voice);
        trace("# voice                 : %d", voiceArgs);
        if (voice != this.ext.getVoice()) {
            hashMap.put("voice", Integer.valueOf(voice));
        }
        this.ext.setVoice(voice);
        System.arraycopy(data, 13, languageBytes, 0, 2);
        Object[] languageArgs = new Object[2];
        String language = MiscUtils.bytesToAscii(languageBytes);
        languageArgs[0] = new Locale(language).getDisplayLanguage();
        languageArgs[1] = language;
        trace("# language              : %s (%s)", languageArgs);
        if (!language.equals(this.ext.getLanguage())) {
            hashMap.put("language", language);
        }
        this.ext.setLanguage(language);
        // Only the low seven bits carry the battery, giving 0 to 127; for example 0xE4 becomes
        // 0x64, which is 100.
        int battery = (byte) ((data[15] & Byte.MAX_VALUE) & 255);
        Object[] batteryArgs = new Object[1];
        batteryArgs[0] = Integer.valueOf(battery);
        trace("# battery               : %d", batteryArgs);
        // A reading of 0 is raised to 1 because 0 means "unknown" to getBattery, printBattery and
        // the battery icons.
        if (battery == 0) {
            battery = 1;
        }
        if (battery != this.ext.getBattery()) {
            // The battery time is stamped only when the value changes, and both fields then go
            // into the map together.
            this.ext.recordBatteryTime();
            hashMap.put("batterytime", Long.valueOf(this.ext.getBatteryTime()));
            hashMap.put("battery", Integer.valueOf(battery));
        }
        this.ext.setBattery(battery);
        // Time zones are compared by rules rather than by ID, so a different ID with identical
        // rules causes no update.
        if (!TimeZone.getDefault().hasSameRules(this.ext.getTimeZone())) {
            this.ext.setTimeZone(TimeZone.getDefault().getID());
            hashMap.put("timezone", this.ext.getTimeZoneValue());
        }
        return hashMap;
    }

    public void setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
    }

    public void setBleSignal(int bleSignal) {
        this.bleSignal = bleSignal;
    }

    public void setBleSignalTime(long bleSignalTime) {
        this.bleSignalTime = bleSignalTime;
    }

    /**
     * Completes a camera-lock detail load. The timeout is cancelled first so it cannot fire after
     * success; ext and capabilities are required; and the camera lock server built from
     * appLockServerURL becomes devServer for later callServer tasks. Any exception ends in
     * RESPONSE_ILLEGAL_FORMAT.
     */
    public void setCameraLockDetails(ObvaRia obvaRia, ResultCallback<ObvaRia, ApiError> resultCallback) {
        try {
            if (BaseTaskObject.hasPostTask(this.fetchDetailTimeoutTask)) {
                BaseTaskObject.removePostTask(this.fetchDetailTimeoutTask);
            }
            setDetails(obvaRia);
            if (this.ext == null || this.capabilities == null) {
                warn("%s without legal ext data!", toString());
                throw new Exception("extends data parse failed");
            }
            String appLockServerURL = this.appLockServerURL;
            AlfredDeviceRequest cameraServer;
            if (TextUtils.isEmpty(appLockServerURL)) {
                cameraServer = null;
            } else {
                cameraServer = new AlfredDeviceRequest(getType(), getDid(), getDeviceID(), getVideoID(), appLockServerURL);
            }
            this.devServer = cameraServer;
            if (cameraServer == null) {
                throw new Exception("Dev-server is illegal");
            }
            this.ext.sortKeys();
            // The status fetch runs asynchronously and posts a HomeRefreshEvent only when it
            // changed something; success is reported below without waiting for it.
            CompletableFuture.supplyAsync(this::fetchDeviceStatus).thenAccept(changed -> {
                if (changed) {
                    EventBus.getDefault().post(new HomeRefreshEvent(false));
                }
            });
            trace("%s got details!", toString());
            onDetailsSuccess(resultCallback, this);
        } catch (Exception e) {
            error("%s set details failed!!!", toString());
            onDetailsError(resultCallback, AlfredError.RESPONSE_ILLEGAL_FORMAT);
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFetchedNewModuleVersion(boolean fetchedNewModuleVersion) {
        this.fetchedNewModuleVersion = fetchedNewModuleVersion;
    }

    public void setFetchedNewVersion(boolean fetchedNewVersion) {
        this.fetchedNewVersion = fetchedNewVersion;
    }

    public void setLatitude(double latitude) {
        this.ext.setLatitude(latitude);
    }

    /**
     * A schedule ID of -1 clears every slot holding an equal key; any other ID replaces only its
     * own slot, so IDs outside 0 to 14 change nothing. It does nothing while no schedules are
     * loaded.
     */
    public void setLocalKeySchedule(ObvaRiaKey obvaRiaKey) {
        if (this.localKeySchedules == null) {
            return;
        }
        int i = 0;
        while (true) {
            ObvaRiaKey[] schedules = this.localKeySchedules;
            if (i < schedules.length) {
                if (obvaRiaKey.getScheduleID() == -1) {
                    ObvaRiaKey existing = this.localKeySchedules[i];
                    if (existing != null && existing.equals(obvaRiaKey)) {
                        this.localKeySchedules[i] = null;
                    }
                } else if (obvaRiaKey.getScheduleID() == i) {
                    this.localKeySchedules[i] = obvaRiaKey;
                }
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Anything other than exactly 15 entries clears the schedules to null. Entries with index 255
     * become empty slots in a new array, so later changes to the caller's array do not reach this
     * cache.
     */
    public void setLocalKeySchedules(ObvaRiaKey[] keys) {
        if (keys == null || keys.length != 15) {
            this.localKeySchedules = null;
            return;
        }
        ObvaRiaKey[] validKeys = new ObvaRiaKey[keys.length];
        Arrays.fill(validKeys, (Object) null);
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && keys[i].getIndex() != 255) {
                validKeys[i] = keys[i];
            }
        }
        this.localKeySchedules = validKeys;
    }

    public void setLockVersion(UpdateCheckResultBean lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setLongitude(double longitude) {
        this.ext.setLongitude(longitude);
    }

    public void setModuleVersion(UpdateCheckResultBean moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public void setNewModuleVersion(boolean newModuleVersion) {
        this.newModuleVersion = newModuleVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public void setShareInfoSet(DeviceShareInfoSet shareInfoSet) {
        this.shareInfoSet = shareInfoSet;
    }

    public void setWlanVersion(UpdateCheckResultBean wlanVersion) {
        this.wlanVersion = wlanVersion;
    }

    /**
     * -1 shows the "always active" text; any other value fills the time-limit template.
     */
    public String showAutoUnlockTimeout() {
        return this.ext.getAutoUnlockTimeout() == -1 ? MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_active_cell_always_active) : MiscUtils.getFormattedString(R.string.lock_auto_unlock_active_limit_tmpl, Integer.valueOf(this.ext.getAutoUnlockTimeout()));
    }

    /**
     * Unknown battery (0) shows the full icon; otherwise below 23, 40, 60 and 80 give the 10, 30,
     * 50 and 80 icons, and the rest 100. For example, 45 gives the 50 icon.
     */
    public int showBatteryView() {
        if (getBattery() == 0) {
            return R.drawable.ic_battery_100;
        }
        return getBattery() < 23 ? R.drawable.ic_battery_10 : getBattery() < 40 ? R.drawable.ic_battery_30 : getBattery() < 60 ? R.drawable.ic_battery_50 : getBattery() < 80 ? R.drawable.ic_battery_80 : R.drawable.ic_battery_100;
    }

    /**
     * Same thresholds as showBatteryView, using the white icon set.
     */
    public int showBatteryViewWhite() {
        if (getBattery() == 0) {
            return R.drawable.ic_battery_white_100;
        }
        return getBattery() < 23 ? R.drawable.ic_battery_white_10 : getBattery() < 40 ? R.drawable.ic_battery_white_30 : getBattery() < 60 ? R.drawable.ic_battery_white_50 : getBattery() < 80 ? R.drawable.ic_battery_white_80 : R.drawable.ic_battery_white_100;
    }

    public int showBleSignal() {
        return showSignal(this.bleSignal);
    }

    public int showBleSignalWhite() {
        return showSignalWhite(this.bleSignal);
    }

    public int showBluetoothIcon() {
        return isBleConnected() ? R.drawable.icon_bluetooth_signal_3 : R.drawable.icon_bluetooth_signal_0;
    }

    public int showBluetoothIconWhite() {
        return isBleConnected() ? R.drawable.icon_bluetooth_signal_white_3 : R.drawable.icon_bluetooth_signal_white_0;
    }

    /**
     * Off the Wi-Fi channel it shows the Bluetooth link icon. On Wi-Fi, Wi-Fi types show their
     * WLAN signal and BLE locks the gateway-reported BLE signal.
     */
    public int showChannelIcon() {
        return this.channel != 2 ? showBluetoothIcon() : isSupportWifiModule() ? showWlanSignal() : showBleSignal();
    }

    public int showChannelIconWhite() {
        return this.channel != 2 ? showBluetoothIconWhite() : isSupportWifiModule() ? showWlanSignalWhite() : showBleSignalWhite();
    }

    /**
     * Energy-saving and module-unavailable levels get their own messages; every other level,
     * UNAVAILABLE included, gets the offline text.
     */
    public void showWarningDialog(Context context) {
        int messageRes;
        switch (this.batteryLevel) {
            case ENERGY_SAVING:
                messageRes = R.string.videolock_info_batLevel_2;
                break;
            case MODULE_UNAVAILABLE:
                messageRes = R.string.videolock_info_batLevel_1;
                break;
            default:
                messageRes = R.string.home_device_lock_wifilock_offline;
                break;
        }
        popMessage(context, MiscUtils.getStringRes(messageRes));
    }

    /**
     * A signal that is not printable, or an offline lock, is passed as 0, which showSignal draws
     * as zero bars.
     */
    public int showWlanSignal() {
        return showSignal((isWlanSignalPrintable() && isOnline()) ? getWlanSignal() : 0);
    }

    public int showWlanSignalWhite() {
        return showSignalWhite((isWlanSignalPrintable() && isOnline()) ? getWlanSignal() : 0);
    }

    /**
     * Milliseconds since recLastOperation on the monotonic clock.
     */
    public long sinceLastOperation() {
        return SystemClock.elapsedRealtime() - this.lastOperation;
    }

    @Override
    public String toString() {
        // Reads ext through printSharedLevel; every log call in this class passes this text.
        return MiscUtils.formatWithLocale("%s %s \"%s\"", printSharedLevel(), getType(), getDeviceID());
    }

    /**
     * Before details load (flag 2) it fails with INTERNAL_ERROR. Shared users can only toggle
     * enable through a per-user write, and location fields are ignored for them. Owners send only
     * the fields that differ, compared exactly. ext is updated before the request, and the error
     * path does not restore it. An empty change set succeeds at once without a request.
     */
    public void updateAutoUnlockConfig(boolean enable, AutoUnlockConfig autoUnlockConfig, final Callback2<Void, String> callback2) {
        if (getDetailFlag() != 2) {
            if (callback2 != null) {
                callback2.onFail(AlfredError.INTERNAL_ERROR.toDescription());
            }
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if (isShared()) {
            DeviceShareInfo shareInfo = this.ext.getShareInfo();
            if (shareInfo.isAutoUnlockEnable() != enable) {
                shareInfo.setAutoUnlockEnable(enable);
                hashMap.putAll(DeviceShareInfo.convertAutoUnlockEnable(enable));
            }
            if (hashMap.size() == 0) {
                if (callback2 == null) {
                    return;
                }
                callback2.onSucc(null);
                return;
            }
            DeviceOperation operation = (DeviceOperation) callServer();
            // The map is written against the share record's user ID, so only this user's setting
            // changes.
            operation.startWithUserMap(shareInfo.getUid(), hashMap);
            operation.startTask(new CloudCallback<DeviceShareInfo>() {
                @Override
                public void onCloudError(ObvaRia obvaRia, ApiError apiError) {
                    if (callback2 != null) {
                        callback2.onFail(apiError.message);
                    }
                }

                @Override
                public void onCloudSuccess(ObvaRia obvaRia, DeviceShareInfo deviceShareInfo) {
                    if (callback2 != null) {
                        callback2.onSucc(null);
                    }
                }
            });
            return;
        }
        if (this.ext.isAutoUnlockEnable() != enable) {
            this.ext.setAutoUnlockEnable(enable);
            hashMap.putAll(ExtObvaRia.convertAutoUnlockEnable(enable));
        }
        if (autoUnlockConfig != null && this.ext.getLatitude() != autoUnlockConfig.getLatitude()) {
            this.ext.setLatitude(autoUnlockConfig.getLatitude());
            hashMap.putAll(ExtObvaRia.convertLatitude(autoUnlockConfig.getLatitude()));
        }
        if (autoUnlockConfig != null && this.ext.getLongitude() != autoUnlockConfig.getLongitude()) {
            this.ext.setLongitude(autoUnlockConfig.getLongitude());
            hashMap.putAll(ExtObvaRia.convertLongitude(autoUnlockConfig.getLongitude()));
        }
        if (autoUnlockConfig != null && this.ext.getAutoUnlockRadius() != autoUnlockConfig.getRadius()) {
            this.ext.setAutoUnlockRadius(autoUnlockConfig.getRadius());
            hashMap.putAll(ExtObvaRia.convertAutoUnlockRadius(autoUnlockConfig.getRadius()));
        }
        if (autoUnlockConfig != null && this.ext.getAutoUnlockTimeout() != autoUnlockConfig.getTimeout()) {
            this.ext.setAutoUnlockTimeout(autoUnlockConfig.getTimeout());
            hashMap.putAll(ExtObvaRia.convertAutoUnlockTimeout(autoUnlockConfig.getTimeout()));
        }
        if (hashMap.size() == 0) {
            if (callback2 == null) {
                return;
            }
            callback2.onSucc(null);
            return;
        }
        DeviceOperation operation2 = (DeviceOperation) callServer();
        operation2.startWithMap(hashMap);
        operation2.startTask(new CloudCallback<JsonObject>() {
            @Override
            public void onCloudError(ObvaRia obvaRia, ApiError apiError) {
                if (callback2 != null) {
                    callback2.onFail(apiError.message);
                }
            }

            @Override
            public void onCloudSuccess(ObvaRia obvaRia, JsonObject jsonObject) {
                if (callback2 != null) {
                    callback2.onSucc(null);
                }
            }
        });
    }

    @Override
    public void updatePushToken() {
        // Shared locks need their share record for the token update; without it the call only
        // logs.
        if (isShared() && (this.ext == null || this.ext.getShareInfo() == null)) {
            error("[updatePushToken] Missing extends data of %s \"%s\"!!!", getType(), getDeviceID());
        } else {
            super.updatePushToken();
        }
    }

    @Override
    public void wipeData() {
        // Camera locks wipe through the SDC endpoint for both device and video IDs; other types
        // use the inherited wipe.
        switch (getType()) {
            case CAMERA_LOCK:
                wipeCameraLockData();
                return;
            default:
                super.wipeData();
                return;
        }
    }

    /**
     * Builds a lock from a Bluetooth discovery before it has a cloud identity: the did is a random
     * UUID, ext is created if setDetails left none, and the phone's time zone and the BLE platform
     * are stored in it.
     */
    public ObvaRia(BleLock bleLock, String uid, String appLockServerURL) {
        super(1, uid);
        this.bleLock = bleLock;
        setDetails(bleLock.getDevice());
        setDid(UUID.randomUUID().toString());
        if (this.ext == null) {
            this.ext = new ExtObvaRia();
        }
        this.ext.setBluetoothName(bleLock.getName());
        this.ext.setTimeZone(TimeZone.getDefault().getID());
        this.ext.setBlePlatform(bleLock.getPlatform());
        this.channel = 0;
        this.appLockServerURL = appLockServerURL;
        // devServer comes from the Bluetooth factory, so callServer tasks work for this
        // not-yet-registered lock.
        this.devServer = DeviceController.deviceFactory.createDevice(null, getType(), getDeviceID(), appLockServerURL);
    }
}
