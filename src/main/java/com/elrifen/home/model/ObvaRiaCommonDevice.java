/*
 * Models a lock device (BLE, Wi-Fi or camera lock) that is built from server-provided device,
 * general and component beans and then wired to remote API clients once a device config supplies
 * server URLs. A setDevConfig call fills the URL fields and then builds the clients. The
 * SdcDevConfig overload calls buildServer and the DeviceUrlBean overload calls buildCameraServer.
 * The server, emcServer and devServer clients are transient and stay null until one of those runs,
 * so push-token and firmware-update calls only work after configuration. setDetails later copies
 * JSON detail fields from a freshly fetched instance and registers the push token until one
 * registration has succeeded.
 */
package com.elrifen.home.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import app.state.AppState;
import app.obvaria.ObvaRiaRemoteApi;
import app.obvaria.LockCommandApi;
import app.obvaria.UpdateApi;
import app.obvaria.CameraLockUpdateApi;
import app.device.api.InboxApi;
import app.device.api.InboxDeviceApi;
import app.alfred.api.AlfredInboxRequest;
import app.alfred.api.LockCloudApi;
import app.alfred.api.AlfredDeviceRequest;
import config.AppConfig;
import bridge.DeviceController;
import app.init.DeviceFactory;
import app.update2.GatewayRemoteServer;
import app.http.response.ResponseCallback;
import app.http.response.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

/**
 * The self-referencing type parameter lets setDetails take the concrete subclass and read its
 * protected fields directly.
 */
public abstract class ObvaRiaCommonDevice<DEVICE extends ObvaRiaCommonDevice<DEVICE>> extends AbstractDevice<DEVICE> {

    /**
     * Used as the signal value only for CAMERA_LOCK in getWlanSignal; transient, so neither Gson
     * nor Java serialization carries it.
     */
    protected transient int wifiSignal;
    /**
     * Becomes true only in the success callback of updatePushToken. It is inherited from the
     * previous instance in the bean constructor, so a rebuilt device does not register its token
     * again.
     */
    protected transient boolean tokenUpdated;

    /**
     * Starts with association status VALID and the given gateway server value. Every JSON field
     * and every URL stays empty until setDetails or setDevConfig runs.
     */
    public ObvaRiaCommonDevice(int status, String gatewayServer) {
        super(status, false, DeviceAssocStatus.VALID, gatewayServer);
    }

    @Override
    public void setDetails(DEVICE src) {
        setDetailFlag(2);
        // Only the JSON-backed fields are copied. The alias, status, server URLs and API clients
        // of this instance are kept, so an already configured device keeps working after a detail
        // refresh.
        this.did = src.did;
        this.deviceID = src.deviceID;
        this.videoID = src.videoID;
        this.mac = src.mac;
        this.model = src.model;
        this.developModel = src.developModel;
        this.updateModel = src.updateModel;
        this.type = src.type;
        this.vendor = src.vendor;
        this.createTime = src.createTime;
        this.updateTime = src.updateTime;
        this.ext = src.ext;
        this.capabilities = src.capabilities;
        this.networkConfig = src.networkConfig;
        this.lockNewVersion = src.lockNewVersion;
        this.wlanNewVersion = src.wlanNewVersion;
        // If emcServer is still null, updatePushToken only logs and returns, leaving tokenUpdated
        // false, so the next setDetails tries again.
        if (!this.tokenUpdated) {
            updatePushToken();
        }
    }

    /**
     * Gson-mapped fields; each serialized name is the JSON key the value is read from.
     */
    @SerializedName("_id")
    protected String did;
    @SerializedName("deviceid")
    protected String deviceID;
    @SerializedName("vsn")
    protected String videoID;
    @SerializedName("mac")
    protected String mac;
    @SerializedName("mode")
    protected String model;
    @SerializedName("imode")
    protected String developModel;
    @SerializedName("umode")
    protected String updateModel;
    @SerializedName("type")
    protected int type;
    @SerializedName("vendor")
    protected String vendor;
    @SerializedName("createAt")
    protected String createTime;
    @SerializedName("updateAt")
    protected String updateTime;
    @SerializedName("extend")
    protected ExtObvaRia ext;
    @SerializedName("ability")
    protected ObvaRiaCapabilities capabilities;
    @SerializedName("networkConfig")
    protected NetworkConfigBean networkConfig;
    @SerializedName("newFwversion")
    protected NewVersionBean lockNewVersion;
    @SerializedName("wifiNewFwversion")
    protected NewVersionBean wlanNewVersion;
    
    /**
     * Filled only by setDevConfig; all of these are null on a freshly constructed device.
     */
    protected transient String devEmcServerURL;
    protected transient String emcServerURL;
    protected transient String gatewayServerURL;
    protected transient String devRegion;
    protected transient String appLockServerURL;
    protected transient JsonObject camera;
    protected transient LockCommandApi server;
    protected transient InboxApi emcServer;
    protected transient ObvaRiaRemoteApi devServer;

    /**
     * Status comes from the previous instance src when there is one, otherwise 1. The shared flag
     * is true for GUEST associations, and the gateway value comes from parseDevSDCUrl(general). A
     * null general gives an empty model and vendor and type BLE_LOCK; a null component gives an
     * empty videoID, which makes a CAMERA_LOCK fail isValid.
     */
    public ObvaRiaCommonDevice(DEVICE src, DeviceBean device, DeviceGeneralBean general, DeviceComponentBean component) {
        super(null == src ? 1 : src.getStatus(), device.getAssocType() == DeviceAssocType.GUEST, device.getAssocStatus(), parseDevSDCUrl(general));
        this.deviceID = device.getDeviceID();
        this.videoID = null == component ? "" : component.getVideoID();
        this.mac = device.getMac();
        this.alias = device.getAlias();
        this.model = null == general ? "" : general.getModel();
        this.type = null == general ? DeviceType.BLE_LOCK.toValue() : general.getTypeValue();
        this.vendor = null == general ? "" : general.getVendor();
        this.tokenUpdated = (null != src) && src.tokenUpdated;
    }

    @Override
    public void setDevConfig(SdcDevConfig devConfig) {
        // The device EMC and EMC URLs fall back to the app-wide AppConfig.sdcConfig values when
        // the device config leaves them empty.
        this.devEmcServerURL = devConfig.getDevEmcServer();
        if (TextUtils.isEmpty(this.devEmcServerURL)) {
            this.devEmcServerURL = AppConfig.sdcConfig.getDevEmcServer();
        }
        this.emcServerURL = devConfig.getEmcServer();
        if (TextUtils.isEmpty(this.emcServerURL)) {
            this.emcServerURL = AppConfig.sdcConfig.getEmcServer();
        }
        // The gateway URL has no fallback, so an empty value means buildServer creates no Wi-Fi
        // lock command server.
        this.gatewayServerURL = devConfig.getGatewayServer();
        // For a BLE lock the app lock server is the gateway itself. Every other type reads the
        // "appGatewayUrl" entry of the BLE_LOCK sub-device config.
        this.appLockServerURL = getType() == DeviceType.BLE_LOCK ? this.gatewayServerURL : devConfig.getSubDevConfigs().getURL(DeviceType.BLE_LOCK, "appGatewayUrl");
        if (TextUtils.isEmpty(this.appLockServerURL)) {
            this.appLockServerURL = AppConfig.sdcConfig.getSubDevConfigs().getURL(DeviceType.BLE_LOCK, "appGatewayUrl");
        }
        this.devRegion = devConfig.getDeviceRegion();
        // Must come after every URL assignment above, because the clients are created from these
        // fields.
        buildServer();
    }

    /**
     * Unlike the SdcDevConfig overload, nothing falls back to AppConfig here. Any empty URL leaves
     * the matching camera client null, and the camera clients are built instead of buildServer's
     * clients.
     */
    public void setDevConfig(DeviceUrlBean.UrlInfo devUrlInfo) {
        this.devEmcServerURL = devUrlInfo.devEmcUrl;
        this.emcServerURL = devUrlInfo.emcUrl;
        this.gatewayServerURL = devUrlInfo.gatewayUrl;
        this.appLockServerURL = SdcDevConfig.getSubDevConfigs(devUrlInfo.subDevConfigs).getURL(DeviceType.BLE_LOCK, "appGatewayUrl");
        this.devRegion = devUrlInfo.region;
        buildCameraServer();
    }

    /**
     * Only WIFI_LOCK gets a command server; for every other type server is reset to null, so
     * getWifiLockRemoteServer then returns null. devServer is always requested from the
     * DeviceFactory, even when appLockServerURL is empty.
     */
    public void buildServer() {
        if (getType() == DeviceType.WIFI_LOCK) {
            server = TextUtils.isEmpty(this.gatewayServerURL) ? null : new GatewayRemoteServer(getType(), getDeviceID(), this.gatewayServerURL);
        } else {
            server = null;
        }
        emcServer = TextUtils.isEmpty(this.emcServerURL) ? null : new InboxDeviceApi(getType(), getDeviceID(), this.emcServerURL);
        devServer = ((DeviceFactory) DeviceController.deviceFactory).createDevice(did, getType(), getDeviceID(), this.appLockServerURL);
    }

    /**
     * Each camera client is created only when its own URL is non-empty, and each one is bound to
     * the videoID as well as the device ID.
     */
    public void buildCameraServer() {
        server = TextUtils.isEmpty(this.gatewayServerURL) ? null : new LockCloudApi(getDeviceID(), getType(), getVideoID(), this.gatewayServerURL);
        emcServer = TextUtils.isEmpty(this.emcServerURL) ? null : new AlfredInboxRequest(getDeviceID(), getType(), getVideoID(), this.emcServerURL);
        devServer = TextUtils.isEmpty(this.appLockServerURL) ? null : new AlfredDeviceRequest(getType(), getDid(), getDeviceID(), getVideoID(), this.appLockServerURL);
    }

    public DeviceDetailRequest buildDetailRequest() {
        return new DeviceDetailRequest(getDeviceID(), getType(), getModel(), isShared());
    }

    public CameraLockDetailRequest buildCameraDetailRequest() {
        return new CameraLockDetailRequest(getDeviceID(), getVideoID(), getType(), getModel(), isShared());
    }

    public CameraConfigRequest buildCameraConfigRequest() {
        return new CameraConfigRequest(getDeviceID(), getVideoID(), getType().toValue());
    }

    public CameraLockStateRequest buildCameraStateRequest() {
        return new CameraLockStateRequest(getDeviceID(), getVideoID(), getType());
    }

    /**
     * Builds a one-item list so this device is the single child of a request addressed to the
     * given parent device.
     */
    public DeviceStatusRequest buildStatusRequest(DeviceType parentType, String parentDevID) {
        final ArrayList<DeviceStatusRequest> items = new ArrayList<>();
        items.add(new DeviceStatusRequest(getDeviceID(), getType()));
        return new DeviceStatusRequest(parentDevID, parentType, items);
    }

    public DeviceStatusRequest buildWifiStatusRequest(String childDeviceID) {
        // A null or empty childDeviceID gives a plain request for this device. Otherwise exactly
        // one FACE_ID_MODULE child with that ID is attached.
        if (TextUtils.isEmpty(childDeviceID)) {
            return new DeviceStatusRequest(getDeviceID(), getType());
        } else {
            final List<DeviceStatusRequest> childs = Collections.singletonList(new DeviceStatusRequest(childDeviceID, DeviceType.FACE_ID_MODULE));
            return new DeviceStatusRequest(getDeviceID(), getType(), childs);
        }
    }

    @Override
    public String getDeviceID() {
        return deviceID;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDevelopModel() {
        return developModel;
    }

    public String getUpdateModel() {
        return updateModel;
    }

    @Override
    public DeviceType getType() {
        // The type is stored as the raw JSON int and converted on every call, so no cached enum
        // can go stale after setDetails.
        return DeviceType.valueFrom(type);
    }

    public String getVendor() {
        return vendor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public ExtObvaRia getExt() {
        return ext;
    }

    /**
     * Transient and not copied by setDetails. It is set only from the DeviceBean in the
     * constructor or through setAlias.
     */
    private transient String alias;

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    @Override
    public boolean isValid() {
        // A camera lock also needs a non-empty videoID, because the camera requests and clients
        // are keyed by it.
        if (getType() == DeviceType.CAMERA_LOCK) {
            return super.isValid() && (!TextUtils.isEmpty(videoID));
        } else {
            return super.isValid();
        }
    }

    @Override
    public void showIcon(ImageView target) {
        ObvaRiaCommonDevice device = this;
        device.getType().showIcon(target, device.getDevelopModel(), device.getModel());
    }

    @Override
    public void removeInviteePushToken(String pushClientID) {
        // With no EMC client (no config yet, or an empty EMC URL) the call is only logged and
        // nothing is sent.
        if (null == emcServer) {
            error("[removeInviteePushToken] Missing EMC server of %s \"%s\"!!!", getType(), getDeviceID());
        } else {
            ((InboxDeviceApi) emcServer).removeShareRelation(pushClientID);
        }
    }

    @Override
    public void removePushToken(String pushClientID) {
        if (null == emcServer) {
            error("[removePushToken] Missing EMC server of %s \"%s\"!!!", getType(), getDeviceID());
        } else {
            ((InboxDeviceApi) emcServer).unregisterPush(isShared(), pushClientID);
        }
    }

    @Override
    public void updatePushToken() {
        if (null == emcServer) {
            error("[updatePushToken] Missing EMC server of %s \"%s\"!!!", getType(), getDeviceID());
            return;
        }

        ((InboxDeviceApi) emcServer).upsertPushToken(getAlias(), this.devEmcServerURL, isShared(), new ResponseCallback<JsonObject>() {
            @Override
            public void onSucc(JsonObject result) {
                tokenUpdated = true;
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }
    
    public String getEmcServerURL() {
        return emcServerURL;
    }

    public String getDevEmcServerURL() {
        return devEmcServerURL;
    }
    
    public InboxApi getEmcServer() {
        return emcServer;
    }

    public String getAppLockServerURL() {
        return appLockServerURL;
    }

    public String getGatewayServerURL() {
        return gatewayServerURL;
    }

    public JsonObject getCamera() {
        return camera;
    }

    public void setCamera(JsonObject camera) {
        this.camera = camera;
    }

    /**
     * Returns the command server only when it implements UpdateApi; returns null when it is
     * unconfigured or of another kind.
     */
    public UpdateApi getWifiLockRemoteServer() {
        LockCommandApi remoteServer = server;
        return (remoteServer instanceof UpdateApi) ? (UpdateApi) remoteServer : null;
    }

    /**
     * Same as getWifiLockRemoteServer, but it checks for the camera update interface CameraLockUpdateApi.
     */
    public CameraLockUpdateApi getCameraRemoteServer() {
        LockCommandApi remoteServer = server;
        return (remoteServer instanceof CameraLockUpdateApi) ? (CameraLockUpdateApi) remoteServer : null;
    }

    public String getDevRegion() {
        return devRegion;
    }

    /**
     * Zero stands for "no reading". For WIFI_LOCK it is returned when networkConfig is missing,
     * and for types other than Wi-Fi and camera locks it is always returned.
     */
    public int getWlanSignal() {
        switch (getType()) {
            case WIFI_LOCK: return (null != networkConfig) ? networkConfig.getWifiSignal() : 0;
            case CAMERA_LOCK: return wifiSignal;
            default: return 0;
        }
    }

    public boolean isWlanSignalPrintable() {
        // Only negative dBm values count as real readings; both 0 and positive values are
        // rejected.
        return getWlanSignal() < 0;
    }

    public String printHotspot() {
        return (null != networkConfig) ? networkConfig.getSsid() : null;
    }

    public String printWlanSignal() {
        // For example -60 becomes "-60 dBm" in the current locale's format, while 0 becomes "N/A".
        return (getWlanSignal() == 0) ? "N/A" : MiscUtils.formatWithLocale("%d dBm", getWlanSignal());
    }

    public String printWifiSignalPretty() {
        // The bands are: 0 gives an empty string, -50..-1 strong, -65..-51 medium, -75..-66 weak,
        // and anything below -75 or above 0 very weak. For example, -70 passes the range test and
        // is below -65, so it is labelled weak.
        int signal = getWlanSignal();
        if (signal == 0) {
            return "";
        } else if (signal >= -75 && signal < 0) {
            return MiscUtils.getStringRes((signal < -65) ? R.string.home_device_lock_signal_weak :
                    ((signal < -50) ? R.string.home_device_lock_signal_medium : R.string.home_device_lock_signal_strong));
        } else {
            return MiscUtils.getStringRes(R.string.home_device_lock_signal_very_weak);
        }
    }
}
