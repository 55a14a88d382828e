/*
 * Base of the devices that talk to the cloud through their own remote server (gateways and airer
 * racks): identity and model from the device list, firmware version and network settings from
 * the details, server URLs from the device config. Details are fetched through the remote server
 * and read as the concrete device class.
 */
package com.elrifen.home.model;

import android.text.TextUtils;
import android.widget.ImageView;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.philips.home.R;

import app.device.api.AbstractDeviceApi;
import app.device.api.InboxApi;
import app.device.api.InboxDeviceApi;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

/**
 * Holds the state shared by devices that are reached through their own remote server. The
 * constructor takes identity, alias and model from the device-list entries. setDevConfig later
 * stores the server URLs, builds the EMC push client and lets the subclass build its remote
 * server. fetchDetails then queries that server and copies the JSON detail fields into this
 * instance. Until setDevConfig has run, fetchDetails and rename fail at once whenever
 * getRemoteServer gives null, and the push methods only log.
 */
public abstract class CommonDevice<DEVICE extends CommonDevice<DEVICE>> extends AbstractDevice<DEVICE> {
    @SerializedName("deviceId")
    protected String deviceID;
    @SerializedName("deviceMode")
    protected String model;
    @SerializedName("deviceType")
    protected int type;
    @SerializedName("fwVersion")
    protected String firmwareVer;
    @SerializedName("networkConfig")
    protected NetworkConfigBean networkConfig;

    /**
     * These fields are transient, so Gson neither fills nor writes them; a copy parsed in
     * fetchDetails carries none of them, and setDetails copies only the JSON fields.
     */
    private transient String alias;
    protected transient String emcServerURL;
    protected transient String devEmcServerURL;
    protected transient String gatewayServerURL;
    protected transient String devRegion;
    protected transient InboxApi emcServer;

    /**
     * Status comes from the previous instance when there is one, otherwise offline; a GUEST
     * association makes the device shared.
     */
    public CommonDevice(DEVICE src, DeviceBean device, DeviceGeneralBean general) {
        // With no previous instance, the device starts offline, and the SDC URL is parsed from the
        // general entry.
        super(null == src ? STATUS_OFFLINE : src.getStatus(), device.getAssocType() == DeviceAssocType.GUEST,
                device.getAssocStatus(), parseDevSDCUrl(general));
        this.deviceID = device.getDeviceID();
        this.alias = device.getAlias();
        // The model from the general entry wins over the one from the device list whenever a
        // general entry is given.
        this.model = null == general ? device.getModel() : general.getModel();
        this.type = device.getDeviceTypeValue();
    }

    /**
     * The server the device is reached through; null until a device config gave its URL.
     */
    public abstract AbstractDeviceApi getRemoteServer();

    /**
     * Builds the remote server from gatewayServerURL.
     */
    protected abstract void buildServer();

    /**
     * Copies the JSON detail fields of a freshly fetched instance.
     */
    @Override
    public void setDetails(DEVICE src) {
        this.firmwareVer = src.firmwareVer;
        this.networkConfig = src.networkConfig;
    }

    @Override
    public void setDevConfig(SdcDevConfig devConfig) {
        this.emcServerURL = devConfig.getEmcServer();
        this.devEmcServerURL = devConfig.getDevEmcServer();
        this.gatewayServerURL = devConfig.getGatewayServer();
        this.devRegion = devConfig.getDeviceRegion();
        // An empty EMC URL leaves emcServer null, and the three push-token methods then only log
        // an error.
        emcServer = TextUtils.isEmpty(this.emcServerURL) ? null : new InboxDeviceApi(getType(), getDeviceID(), this.emcServerURL);
        // This runs after the URL fields are set because buildServer reads gatewayServerURL.
        buildServer();
    }

    public DeviceDetailRequest buildDetailRequest() {
        return new DeviceDetailRequest(getDeviceID(), getType(), getModel(), isShared());
    }

    public DeviceStatusRequest buildStatusRequest() {
        return new DeviceStatusRequest(getDeviceID(), getType());
    }

    /**
     * Asks the remote server for this device's details and, when the reply lists it, applies
     * them through setDetails.
     */
    @Override
    public void fetchDetails(final ResultCallback<DEVICE, ApiError> callback) {
        AbstractDeviceApi server = getRemoteServer();
        if (server == null) {
            error("%s \"%s\" fetch details failed!!! (remote server is missing)", getType(), getDeviceID());
            onDetailsError(callback, AlfredError.REQUEST_FAILED);
            return;
        }
        // The flag is set only after the server check, so a missing server reports the error
        // without marking the device as fetching.
        setDetailFlag(DETAIL_FETCHING);
        server.queryDeviceInfos(buildDetailRequest(), new ResponseCallback<DeviceInfosBean>() {
            @Override
            public void onSucc(DeviceInfosBean result) {
                // A null reply, or a reply that does not list this device ID, is treated as an
                // illegal format.
                JsonObject info = result == null ? null : result.findInfo(getDeviceID());
                if (info == null) {
                    onDetailsError(callback, AlfredError.RESPONSE_ILLEGAL_FORMAT);
                    return;
                }
                // Gson creates a new object of the concrete subclass from the JSON, and setDetails
                // then copies its detail fields into this instance, so callers keep the same
                // object reference.
                DEVICE details = (DEVICE) new Gson().fromJson(info, CommonDevice.this.getClass());
                setDetails(details);
                onDetailsSuccess(callback, (DEVICE) CommonDevice.this);
            }

            @Override
            public void onFail(ApiError error) {
                onDetailsError(callback, error);
            }
        });
    }

    /**
     * Fetches the device config first, then the details, on a background thread.
     */
    @Override
    public void refreshDetails(ResultCallback<DEVICE, ApiError> callback) {
        // The empty braces create an anonymous subclass of the thread; start runs the
        // config-then-details sequence off the caller's thread.
        new RefreshDeviceDetailsThread(callback) {
        }.start();
    }

    public void rename(String alias, ResponseCallback<JsonObject> callback) {
        AbstractDeviceApi server = getRemoteServer();
        if (server == null) {
            // Without a remote server, the callback fails right away with the request-failed
            // description instead of making a request.
            callback.onFail(new ApiError(AlfredError.REQUEST_FAILED.toDescription()));
        } else {
            server.rename(alias, callback);
        }
    }

    @Override
    public String getDeviceID() {
        return deviceID;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getModel() {
        return model;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.valueFrom(type);
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public NetworkConfigBean getNetworkConfig() {
        return networkConfig;
    }

    public String getDevRegion() {
        return devRegion;
    }

    public boolean isOnline() {
        return getStatus() == STATUS_ONLINE;
    }

    /**
     * 0 stands for "no reading".
     */
    public int getWifiSignal() {
        // A missing network config gives 0, which printWifiSignal shows as N/A.
        return networkConfig == null ? 0 : networkConfig.getWifiSignal();
    }

    public String printWifiSignal() {
        // For example, a reading of -55 prints "-55 dBm".
        return getWifiSignal() == 0 ? "N/A" : MiscUtils.formatWithLocale("%d dBm", getWifiSignal());
    }

    public String printHotspot() {
        return networkConfig == null ? null : networkConfig.getSsid();
    }

    public String printStatus() {
        // Any status other than online or updating is shown as offline.
        switch (getStatus()) {
            case STATUS_ONLINE:
                return MiscUtils.getStringRes(R.string.device_status_online);
            case STATUS_UPDATING:
                return MiscUtils.getStringRes(R.string.device_status_updating);
            default:
                return MiscUtils.getStringRes(R.string.device_status_offline);
        }
    }

    @Override
    public void showIcon(ImageView imageView) {
        // The model is passed along so the type can pick a model-specific icon.
        getType().showIcon(imageView, model);
    }

    @Override
    public void removeInviteePushToken(String pushClientID) {
        // The cast holds because setDevConfig stores an InboxDeviceApi in emcServer.
        if (null == emcServer) {
            error("[removeInviteePushToken] Missing EMC server of %s \"%s\"!!!", getType(), getDeviceID());
        } else {
            ((InboxDeviceApi) emcServer).removeShareRelation(pushClientID);
        }
    }

    @Override
    public void removePushToken(String pushClientID) {
        // Unregistering passes whether the device is shared, so the matching host or guest
        // registration is removed.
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
        ((InboxDeviceApi) emcServer).upsertPushToken(getAlias(), this.devEmcServerURL, isShared(), null);
    }
}
