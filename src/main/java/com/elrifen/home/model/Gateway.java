/*
 * A gateway (camera base station or Bluetooth bridge) that reaches Bluetooth locks and other
 * slaves for the cloud. On top of the common device it keeps its slaves, time zone, memory card,
 * the sub-device types it supports and the firmware the cloud offers, and manages slaves through
 * its remote server.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.device.GatewayCloudApi;
import app.http.response.ApiError;
import app.http.response.ParsedResponse;
import app.http.response.ResponseCallback;

import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;

public class Gateway extends CommonDevice<Gateway> implements MasterDevice {
    @SerializedName("slaves")
    private List<String> slavesID = new ArrayList<>();
    @SerializedName("support")
    private String support;
    @SerializedName("cloudTimeZone")
    private int cloudTimeZone;
    @SerializedName("timeConfig")
    private TimeConfig timeConfig;
    @SerializedName("tfcardConfig")
    private TfcardConfigBean tfCardConfig;
    @SerializedName("newFwversion")
    private UpdateCheckResultBean newVersion;

    private transient GatewayCloudApi server;

    public Gateway(Gateway src, DeviceBean device, DeviceGeneralBean general) {
        super(src, device, general);
        if (src != null) {
            this.slavesID = src.slavesID;
        }
    }

    /**
     * The gateway's time zone: its name, the offset value and the English name cloud time zones
     * are matched on.
     */
    public static class TimeConfig {
        @SerializedName("tzName")
        private String name;
        @SerializedName("tzValue")
        private int value;
        @SerializedName("englishName")
        private String english;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }
    }

    @Override
    public void setDetails(Gateway src) {
        super.setDetails(src);
        this.slavesID = src.slavesID == null ? new ArrayList<>() : src.slavesID;
        this.support = src.support;
        this.cloudTimeZone = src.cloudTimeZone;
        this.timeConfig = src.timeConfig;
        this.tfCardConfig = src.tfCardConfig;
        this.newVersion = src.newVersion;
    }

    @Override
    protected void buildServer() {
        server = TextUtils.isEmpty(gatewayServerURL) ? null : new GatewayCloudApi(getType(), getDeviceID(), gatewayServerURL);
    }

    @Override
    public GatewayCloudApi getRemoteServer() {
        return server;
    }

    /**
     * A refresh also reads the gateway's state from its server, before its details (whose arrival
     * listeners wait for): a gateway just bound counts as offline until its state is read.
     */
    @Override
    public void refreshDetails(ResultCallback<Gateway, ApiError> callback) {
        new RefreshDeviceDetailsThread(callback) {
            @Override
            public void run() {
                if (server != null) {
                    DeviceStatusResponse response = server.queryDeviceStatus(Collections.singletonList(buildStatusRequest()));
                    GatewayStatus status = response == null ? null : response.getDevice(0, GatewayStatus.class);
                    if (status != null) {
                        changeGatewayState(status);
                    }
                }
                super.run();
            }
        }.start();
    }

    /**
     * Applies a status report and says whether the gateway's status changed.
     */
    public boolean changeGatewayState(GatewayStatus status) {
        int onlineStatus = status.getOnlineStatus() == 0 ? STATUS_OFFLINE : status.getOnlineStatus();
        if (getStatus() == onlineStatus) {
            return false;
        }
        setStatus(onlineStatus);
        return true;
    }

    public UpdateRequestBean buildCheckUpdateRequest() {
        return new UpdateRequestBean(getDeviceID(), getType(), getModel(), getFirmwareVer());
    }

    public boolean equalRegion(String region) {
        return TextUtils.equals(getDevRegion(), region);
    }

    @Override
    public List<String> getSlavesID() {
        return slavesID;
    }

    public boolean isSupportSubDevice(DeviceType type) {
        if (TextUtils.isEmpty(support)) {
            return false;
        }
        for (String value : support.split(",")) {
            if (TextUtils.equals(value.trim(), String.valueOf(type.toValue()))) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupportCloudTimeZone() {
        return cloudTimeZone == 1;
    }

    public TimeConfig getTimeConfig() {
        if (timeConfig == null) {
            timeConfig = new TimeConfig();
        }
        return timeConfig;
    }

    public String printTimeZone() {
        return timeConfig == null || timeConfig.getName() == null ? "" : timeConfig.getName();
    }

    public TfcardConfigBean getTfCardConfig() {
        return tfCardConfig;
    }

    /**
     * A card is in the slot (status 1 means none).
     */
    public boolean hasTfCard() {
        return tfCardConfig != null && tfCardConfig.status != 0 && tfCardConfig.status != 1;
    }

    public UpdateCheckResultBean getNewVersion() {
        return newVersion;
    }

    /**
     * The cloud offers a version newer than the installed firmware.
     */
    public boolean hasNewVersion() {
        return newVersion != null && !TextUtils.isEmpty(newVersion.getVersion())
                && !TextUtils.isEmpty(getFirmwareVer()) && MiscUtils.compareVersions(newVersion.getVersion(), getFirmwareVer()) > 0;
    }

    /**
     * Asks the gateway to reach the device before it is assigned, then asks for its answer, every
     * 2 s for up to 20 s (as a gateway command's result is), until the cloud gives one.
     */
    @Override
    public void checkSlave(final DeviceBean device, final ISlaveManageCallback callback) {
        if (server == null) {
            callback.onCheckFailed(device, AlfredError.REQUEST_FAILED.toDescription());
            return;
        }
        server.updateDeviceType(device.getDeviceID(), device.getMac(), device.getDeviceType(), new ResponseCallback<Object>() {
            @Override
            public void onSucc(Object result) {
                new Thread(() -> {
                    ParsedResponse answer = server.createInboxQuery(device.getDeviceType(), device.getDeviceID(), device.getMac());
                    // code -1: no reply from the cloud
                    for (int tries = 1; tries < 10 && answer.resultCode == -1; tries++) {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            break;
                        }
                        answer = server.createInboxQuery(device.getDeviceType(), device.getDeviceID(), device.getMac());
                    }
                    final ParsedResponse reply = answer;
                    postTask(() -> {
                        if (reply.success) {
                            callback.onCheckSuccess(device);
                        } else {
                            callback.onCheckFailed(device, reply.message);
                        }
                    });
                }).start();
            }

            @Override
            public void onFail(ApiError error) {
                callback.onCheckFailed(device, error.message);
            }
        });
    }

    @Override
    public void addSlave(final DeviceBean device, final ISlaveManageCallback callback) {
        if (server == null) {
            callback.onAddFailed(device, AlfredError.REQUEST_FAILED.toDescription());
            return;
        }
        server.bindDevice(device.getDeviceID(), new ResponseCallback<Object>() {
            @Override
            public void onSucc(Object result) {
                if (!slavesID.contains(device.getDeviceID())) {
                    slavesID.add(device.getDeviceID());
                }
                callback.onAddSuccess(device);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onAddFailed(device, error.message);
            }
        });
    }

    /**
     * The callback may be null when nobody waits for the outcome.
     */
    @Override
    public void delSlave(final DeviceBean device, final ISlaveManageCallback callback) {
        if (server == null) {
            if (callback != null) {
                callback.onDelFailed(device, AlfredError.REQUEST_FAILED.toDescription());
            }
            return;
        }
        server.unbindDevice(device.getDeviceID(), device.getDeviceType(), new ResponseCallback<Object>() {
            @Override
            public void onSucc(Object result) {
                slavesID.remove(device.getDeviceID());
                if (callback != null) {
                    callback.onDelSuccess(device);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onDelFailed(device, error.message);
                }
            }
        });
    }
}
