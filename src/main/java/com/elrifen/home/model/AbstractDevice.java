/*
 * Base class for a user's devices. It holds cloud association, online status, sharing and
 * visibility flags, and a detail-fetch state that moves through DETAIL_INIT, FETCHING, NORMAL and
 * ABNORMAL. Subclasses supply identity, type and detail loading. This class fetches the device's
 * config from its SDC server and records detail success or failure through the onDetails hooks.
 * Those hooks notify the callback and post a DeviceDetailsEvent. The class also sends wipe
 * requests.
 */
package com.elrifen.home.model;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.util.MiscUtils;

import app.event.DeviceDetailsEvent;
import app.http.response.ApiError;
import app.device.api.SdcDevConfigApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractDevice<DEVICE> extends BaseTaskObject implements Comparable<DEVICE> {
    /**
     * Detail states are consecutive ints 0..3; only DETAIL_NORMAL counts as healthy in
     * isAbnormal().
     */
    public static final int DETAIL_INIT = 0;
    public static final int DETAIL_FETCHING = DETAIL_INIT + 1;
    public static final int DETAIL_NORMAL = DETAIL_FETCHING + 1;
    public static final int DETAIL_ABNORMAL = DETAIL_NORMAL + 1;

    /**
     * These fields are transient, so Gson and Java serialization skip them and they exist only in
     * memory.
     */
    private final transient String appSdcServerURL;
    private transient DeviceAssocStatus assocStatus;
    private transient int status;
    /**
     * Status values run 1..4; STATUS_END (5) is one past the last and is protected, so subclasses
     * can see it.
     */
    public static final int STATUS_OFFLINE = 1;
    public static final int STATUS_ONLINE = STATUS_OFFLINE + 1;
    public static final int STATUS_FACTORY = STATUS_ONLINE + 1;
    public static final int STATUS_UPDATING = STATUS_FACTORY + 1;
    protected static final int STATUS_END = STATUS_UPDATING + 1;
    private transient int detailFlag = DETAIL_INIT;
    private transient boolean shared;
    private transient boolean visible;

    public AbstractDevice(int status, boolean shared, DeviceAssocStatus assocStatus, String appSdcServerURL) {
        this.status = status;
        this.shared = shared;
        this.assocStatus = assocStatus;
        this.appSdcServerURL = appSdcServerURL;
        this.visible = true;
    }
    
    /**
     * Null-safe: a null bean, a null context or an empty appSdcServer all lead to the
     * account's device-data (SDC) server, SigninApi.baseUrl.
     */
    public static String parseDevSDCUrl(DeviceGeneralBean genral) {
        if (genral != null && genral.getContext() != null && !TextUtils.isEmpty(genral.getContext().appSdcServer)) {
            return genral.getContext().appSdcServer;
        }
        return SigninApi.baseUrl;
    }

    public final DeviceConfigRequest buildConfigRequest() {
        return new DeviceConfigRequest(getDeviceID(), getType().toValue());
    }

    @Override
    public int compareTo(DEVICE another) {
        // Sort order is non-shared before shared, because Boolean.compare puts false first, then
        // type value, then alias, then device ID. Alias and ID are compared only when both sides
        // are non-empty. An argument that is not an AbstractDevice compares as equal (0).
        int result = 0;
        if (another instanceof AbstractDevice) {
            AbstractDevice<?> right = (AbstractDevice<?>) another;
            result = Boolean.compare(isShared(), right.isShared());
            if (result == 0) {
                result = Integer.compare(getType().toValue(), right.getType().toValue());
            }
            if (result == 0 && !TextUtils.isEmpty(getAlias()) && !TextUtils.isEmpty(right.getAlias())) {
                result = getAlias().compareTo(right.getAlias());
            }
            if (result == 0 && !TextUtils.isEmpty(getDeviceID()) && !TextUtils.isEmpty(right.getDeviceID())) {
                result = getDeviceID().compareTo(right.getDeviceID());
            }
        }
        return result;
    }

    /**
     * Background refresh: the config fetch must succeed first, and DETAIL_NORMAL is set before
     * fetchDetails runs. Any exception from either step is logged and turned into onDetailsError
     * with REQUEST_FAILED, which sets DETAIL_ABNORMAL.
     */
    public abstract class RefreshDeviceDetailsThread extends Thread {
        protected final ResultCallback<DEVICE, ApiError> callback;

        public RefreshDeviceDetailsThread(ResultCallback<DEVICE, ApiError> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                fetchDeviceConfigs(Collections.singletonList(buildConfigRequest()));
                setDetailFlag(DETAIL_NORMAL);
                fetchDetails(callback);
            } catch (Exception e) {
                error("%s \"%s\" refresh details failed!!!", getType(), getDeviceID());
                onDetailsError(callback, AlfredError.REQUEST_FAILED);
            }
        }
    }

    /**
     * The flag is set before the callback runs, so a listener reading getDetailFlag() or
     * isAbnormal() sees the new state; the event is posted even when there is no callback.
     */
    public final void onDetailsSuccess(ResultCallback<DEVICE, ApiError> callback, DEVICE result) {
        setDetailFlag(DETAIL_NORMAL);
        if (callback != null) {
            callback.onSucc(result);
        }
        EventBus.getDefault().post(new DeviceDetailsEvent(getDeviceID()));
    }

    public final void onDetailsError(ResultCallback<DEVICE, ApiError> callback, AlfredError error) {
        setDetailFlag(DETAIL_ABNORMAL);
        if (callback != null) {
            callback.onFail(new ApiError(error.toDescription()));
        }
        EventBus.getDefault().post(new DeviceDetailsEvent(getDeviceID()));
    }

    /**
     * Same as the AlfredError overload, but forwards the ApiError unchanged.
     */
    public final void onDetailsError(ResultCallback<DEVICE, ApiError> callback, ApiError error) {
        setDetailFlag(DETAIL_ABNORMAL);
        if (callback != null) {
            callback.onFail(error);
        }
        EventBus.getDefault().post(new DeviceDetailsEvent(getDeviceID()));
    }

    public abstract String getAlias();

    public String getAppSdcServerURL() {
        return appSdcServerURL;
    }

    public DeviceAssocStatus getAssocStatus() {
        return assocStatus;
    }

    public int getDetailFlag() {
        return detailFlag;
    }

    public abstract String getDeviceID();

    public int getStatus() {
        return status;
    }

    public abstract DeviceType getType();

    /**
     * Anything but DETAIL_NORMAL counts as abnormal, including the initial state before any fetch.
     */
    public boolean isAbnormal() {
        return detailFlag == DETAIL_INIT || detailFlag == DETAIL_FETCHING || detailFlag == DETAIL_ABNORMAL;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isValid() {
        return this.assocStatus == DeviceAssocStatus.VALID;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Throws if no SDC server URL is set, if the reply holds no configs, or if the first config's
     * device ID differs from this device's; only after these checks is the config passed to
     * setDevConfig. Only the first entry is checked, and the callers here always send a single
     * request.
     */
    public final SdcDevConfig fetchDeviceConfigs(List<DeviceConfigRequest> configs) throws Exception {
        String appSdcServerURL = getAppSdcServerURL();
        SdcDevConfigApi configApi = TextUtils.isEmpty(appSdcServerURL) ? null : new SdcDevConfigApi(appSdcServerURL, 0);
        if (configApi == null) {
            throw new Exception(MiscUtils.formatWithLocale("Missing SDC server of %s \"%s\"!!!", getType(), getDeviceID()));
        }
        SdcDevConfigBean result = configApi.fetchSdcDevConfig(configs);
        if (result == null || result.getDevConfigs() == null || result.getDevConfigs().size() == 0) {
            throw new Exception(MiscUtils.formatWithLocale("getDeviceConfig parse from json failed!!!"));
        }
        SdcDevConfig sdcDevConfig = result.getDevConfigs().get(0);
        if (!TextUtils.equals(sdcDevConfig.getDeviceID(), getDeviceID())) {
            throw new Exception(MiscUtils.formatWithLocale("Missing expected data"));
        }
        setDevConfig(sdcDevConfig);
        return sdcDevConfig;
    }

    public void setDetailFlag(int detailFlag) {
        this.detailFlag = detailFlag;
    }

    public abstract void setDetails(DEVICE another);

    public abstract void setDevConfig(SdcDevConfig config);

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public abstract void showIcon(ImageView imageView);

    /**
     * Runs fetchDetails with no callback, so results show up only through the flag and the
     * DeviceDetailsEvent, if the subclass calls the onDetails hooks.
     */
    public final void fetchDetails() {
        fetchDetails(null);
    }

    public abstract void fetchDetails(ResultCallback<DEVICE, ApiError> callback);

    /**
     * Quiet variant: any failure, including a missing server, yields null instead of an exception,
     * and setDevConfig is then not called.
     */
    public SdcDevConfig fetchDevConfigs() {
        SdcDevConfig config = null;
        try {
            config = fetchDeviceConfigs(Collections.singletonList(buildConfigRequest()));
        } catch (Exception e) {
            //Ignore the exceptions
        }
        return config;
    }

    public final void refreshDetails() {
        refreshDetails(null);
    }

    public abstract void refreshDetails(ResultCallback<DEVICE, ApiError> callback);

    public final void removePushToken() {
        removePushToken(null);
    }

    public abstract void removePushToken(String token);

    public abstract void removeInviteePushToken(String did);

    /**
     * Fire-and-forget: posts {"dids":[id]} to /v1/wipe-data asynchronously with no callback, so
     * failures are not reported; without a server URL it only logs.
     */
    public void wipeData() {
        String appSdcServerURL = getAppSdcServerURL();
        CloudApiImpl wipApi = TextUtils.isEmpty(appSdcServerURL) ? null : new SdcDevConfigApi(appSdcServerURL, 0);
        if (wipApi == null) {
            error("Missing SDC server of %s \"%s\"!!!", getType(), getDeviceID());
        } else {
            List<String> dids = new ArrayList<>();
            dids.add(getDeviceID());
            JSONObject wipPara = new JSONObject();
            JSONArray wipJsonArr = new JSONArray(dids);
            try {
                wipPara.put("dids", wipJsonArr);
            } catch (JSONException e) {
                //Ignoring the exception
            }
            wipApi.requestAsync("/v1/wipe-data", wipPara, null);
        }
    }

    public abstract void updatePushToken();
}
