package net.jalvinex.wansviewplus.support.core.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import account.AccountManager;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.VisitorCallActivity;
import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;
import net.jalvinex.wansviewplus.support.core.bean.ActionDetectBean;
import net.jalvinex.wansviewplus.support.core.bean.BatteryConfig;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.core.bean.CloudStorBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.support.core.bean.GuestRingSound;
import net.jalvinex.wansviewplus.support.core.bean.LocalStorBean;
import net.jalvinex.wansviewplus.support.core.bean.MoveMonitorBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.bean.NewVersionBean;
import net.jalvinex.wansviewplus.support.core.bean.PelcoConfig;
import net.jalvinex.wansviewplus.support.core.bean.PirConfig;
import net.jalvinex.wansviewplus.support.core.bean.SoundConfig;
import net.jalvinex.wansviewplus.support.core.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

/**
 * A camera-side device of the account (IP camera, doorbell, door ring, video lock, gateway) as
 * the device cache keeps it: who it is and how it is bound, the addresses of its services, its
 * state and the configuration sections its details report. Device details from the cloud are
 * read straight into this class.
 *
 * deviceType: 1 IP camera, 3 video (camera) lock, 6 door ring, 8 gateway, 16 doorbell.
 * onlineStatus: 1 offline, 2 online, 3 asleep (battery devices), 4 upgrading, 8 hibernating.
 * refreshStatus: 0 connecting, 1 not connected, 2 connected (the P2P channel).
 */
public class Camera implements Serializable {
    public static final int TYPE_IPC = 1;
    public static final int TYPE_VIDEO_LOCK = 3;
    public static final int TYPE_RING = 6;
    public static final int TYPE_GATEWAY = 8;
    public static final int TYPE_DOORBELL = 16;

    public String deviceId;
    public int deviceType;
    public String aliasName;
    public String prodName;
    public String deviceMode;
    public String fwVersion;
    public String vsn;
    public String lsn;
    public String accessKey;
    /** The gateway a battery camera hangs under; empty (never null) for a device on its own. */
    public String master = "";
    /** Cameras hanging under this gateway. */
    public List<String> slaves;
    /** 1 the account owns the device, 2 it is shared with the account. */
    public int relType = 1;
    /** The owner of a shared device. */
    public String masterUid;
    /** 1 while the share (or binding) is in force, 0 once it was withdrawn. */
    public int assocStatus = 1;
    /** Bind context as JSON text. */
    public String context;
    public long activeTime;
    /** The lock this camera is paired with (empty when none). */
    public String pairedDeviceId;

    public int onlineStatus;
    public int refreshStatus;
    public int conType;
    public int conStatus;
    public String remoteAddr;
    public String snapshotUrl;
    public boolean hasSnapShot;
    public boolean notPair;
    public String sortStr;

    public String gatewayUrl;
    public String devGatewayUrl;
    public String tunnelUrl;
    public String cloudStorUrl;
    public String devCloudStorUrl;
    public String emcUrl;
    public String devEmcUrl;
    public String appKeepAliveUrl;
    public String devKeepAliveUrl;
    public String stunServers;

    public Base base;
    public CapabilityBean capability;
    public NetworkInfoBean networkConfig;
    public DeviceTimeBean timeConfig;
    public TfcardConfigBean tfcardConfig;
    public LocalStorBean localStorConfig;
    public CloudStorBean cloudStorConfig;
    public ActionDetectBean actionDetectConfig;
    public MoveMonitorBean moveMonitorConfig;
    public PirConfig pirConfig;
    public PelcoConfig pelcoConfig;
    public SoundConfig alarmSoundConfig;
    public GuestRingSound guestRingSoundConfig;
    public BatteryConfig batteryConfig;
    public ViewAnglesBean viewAnglesConfig;
    public NewVersionBean newFwversion;
    public OnvifConfig onvifConfig;
    public HibernateConfig hibernateConfig;
    public LightingFreqConfig lightingFreqConfig;
    public LocalAccountConfig localAccountConfig;
    public LivePolicy livePolicy;
    public AudioConfig audioConfig;
    public PictureConfig pictureConfig;
    /** Night vision mode. */
    public int nightMode;

    public Camera() {
    }

    /** A device as the cloud's device list gives it: its binding and its general information. */
    public Camera(ConDeviceBean conDevice, DeviceGeneralsBean general) {
        deviceId = conDevice.deviceId;
        aliasName = conDevice.alias;
        relType = conDevice.relType;
        masterUid = conDevice.masterUid;
        assocStatus = conDevice.assocStatus;
        if (general != null) {
            deviceType = parseInt(general.deviceType);
            prodName = general.prodName;
            deviceMode = general.mode;
            master = general.master == null ? "" : general.master;
            context = general.context;
            activeTime = general.activeTime;
        }
        onlineStatus = 1;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Takes over the details of info, a fresh report on the same device. */
    public void update(Camera info) {
        if (info.base != null) {
            base = info.base;
            int status = parseInt(info.base.onlineStatus);
            if (status != 0) onlineStatus = status;
            if (!TextUtils.isEmpty(info.base.fwVersion)) fwVersion = info.base.fwVersion;
            if (!TextUtils.isEmpty(info.base.remoteAddr)) remoteAddr = info.base.remoteAddr;
        }
        if (info.deviceType != 0) deviceType = info.deviceType;
        if (!TextUtils.isEmpty(info.deviceMode)) deviceMode = info.deviceMode;
        if (!TextUtils.isEmpty(info.prodName)) prodName = info.prodName;
        if (!TextUtils.isEmpty(info.vsn)) vsn = info.vsn;
        if (!TextUtils.isEmpty(info.lsn)) lsn = info.lsn;
        if (!TextUtils.isEmpty(info.accessKey)) accessKey = info.accessKey;
        if (!TextUtils.isEmpty(info.snapshotUrl)) snapshotUrl = info.snapshotUrl;
        if (info.capability != null) capability = info.capability;
        if (info.networkConfig != null) networkConfig = info.networkConfig;
        if (info.timeConfig != null) timeConfig = info.timeConfig;
        if (info.tfcardConfig != null) tfcardConfig = info.tfcardConfig;
        if (info.localStorConfig != null) localStorConfig = info.localStorConfig;
        if (info.cloudStorConfig != null) cloudStorConfig = info.cloudStorConfig;
        if (info.actionDetectConfig != null) actionDetectConfig = info.actionDetectConfig;
        if (info.moveMonitorConfig != null) moveMonitorConfig = info.moveMonitorConfig;
        if (info.pirConfig != null) pirConfig = info.pirConfig;
        if (info.pelcoConfig != null) pelcoConfig = info.pelcoConfig;
        if (info.alarmSoundConfig != null) alarmSoundConfig = info.alarmSoundConfig;
        if (info.guestRingSoundConfig != null) guestRingSoundConfig = info.guestRingSoundConfig;
        if (info.batteryConfig != null) batteryConfig = info.batteryConfig;
        if (info.viewAnglesConfig != null) viewAnglesConfig = info.viewAnglesConfig;
        newFwversion = info.newFwversion;
        if (info.onvifConfig != null) onvifConfig = info.onvifConfig;
        if (info.hibernateConfig != null) hibernateConfig = info.hibernateConfig;
        if (info.lightingFreqConfig != null) lightingFreqConfig = info.lightingFreqConfig;
        if (info.localAccountConfig != null) localAccountConfig = info.localAccountConfig;
        if (info.livePolicy != null) livePolicy = info.livePolicy;
        if (info.audioConfig != null) audioConfig = info.audioConfig;
        if (info.pictureConfig != null) pictureConfig = info.pictureConfig;
        nightMode = info.nightMode;
    }

    /** Takes over the service addresses of urlInfo. */
    public void setUrls(DeviceUrlBean.UrlInfo urlInfo) {
        gatewayUrl = urlInfo.gatewayUrl;
        devGatewayUrl = urlInfo.devGatewayUrl;
        tunnelUrl = urlInfo.tunnelUrl;
        cloudStorUrl = urlInfo.cloudStorUrl;
        devCloudStorUrl = urlInfo.devCloudStorUrl;
        emcUrl = urlInfo.emcUrl;
        devEmcUrl = urlInfo.devEmcUrl;
        appKeepAliveUrl = urlInfo.appKeepAliveUrl;
        devKeepAliveUrl = urlInfo.devKeepAliveUrl;
        stunServers = urlInfo.stunServers;
    }

    public String getCameraName() {
        return aliasName;
    }

    public boolean isIPC() {
        return deviceType == TYPE_IPC;
    }

    public boolean isVideoLock() {
        return deviceType == TYPE_VIDEO_LOCK;
    }

    public boolean isRing() {
        return deviceType == TYPE_RING;
    }

    public boolean isDoorbell() {
        return deviceType == TYPE_DOORBELL;
    }

    public boolean isGateway() {
        return deviceType == TYPE_GATEWAY;
    }

    /** A gateway that can ring, so doorbells can be bound to it. */
    public boolean isRingGateway() {
        return isGateway() && capability != null && capability.ringSoundConfig == 1;
    }

    private boolean isBatteryCamera() {
        return deviceType == TYPE_RING || deviceType == TYPE_DOORBELL;
    }

    /** A battery camera that connects on its own. */
    public boolean isSingleCamera() {
        return isBatteryCamera() && TextUtils.isEmpty(master);
    }

    /** A battery camera reached through its gateway (master). */
    public boolean isMultipleCamera() {
        return isBatteryCamera() && !TextUtils.isEmpty(master);
    }

    /** Whether a lock is paired with this camera. */
    public boolean isBindLock() {
        return !TextUtils.isEmpty(pairedDeviceId);
    }

    public boolean isShare() {
        return relType == 2;
    }

    /** Whether the binding or share still holds (a withdrawn share is not valid). */
    public boolean isVaild() {
        return assocStatus == 1;
    }

    public boolean isOnline() {
        return onlineStatus == 2;
    }

    public boolean isOffline() {
        return onlineStatus == 1;
    }

    public boolean isIPCSleep() {
        return isIPC() && onlineStatus == 8;
    }

    public boolean isDoorBellSleep() {
        return isBatteryCamera() && onlineStatus == 3;
    }

    /** Only IP cameras can be switched off (hibernated). */
    public boolean supportOnOff() {
        return isIPC() && hibernateConfig != null;
    }

    public boolean supportTfCard() {
        return tfcardConfig != null;
    }

    /** A card is in the slot (status 1 means none). */
    public boolean hasTfCard() {
        return tfcardConfig != null && tfcardConfig.status != 0 && tfcardConfig.status != 1;
    }

    public boolean isCloudInService() {
        return cloudStorConfig != null && !TextUtils.isEmpty(cloudStorConfig.enable)
                && !TextUtils.equals(cloudStorConfig.enable, "0");
    }

    public boolean hasFwNewVersion() {
        return newFwversion != null && !TextUtils.isEmpty(newFwversion.version)
                && !TextUtils.equals(newFwversion.version, fwVersion);
    }

    /** The camera can pan and tilt. */
    public boolean hasPtz() {
        return capability != null && capability.ptz == 1;
    }

    public boolean isSupportFocus() {
        return capability != null && capability.focus == 1;
    }

    public boolean isSupportZoom() {
        return capability != null && capability.zoom == 1;
    }

    public boolean isSupportHumanoid() {
        return capability != null && capability.humanoid == 1;
    }

    public boolean isSupportFace() {
        return capability != null && capability.face == 1;
    }

    /** The time zone is set by name (not only by offset). */
    public boolean isSupportNewtz() {
        return capability != null && capability.newTz == 1;
    }

    /** Recordings on the memory card can be played from afar. */
    public boolean isSupportRemoteTf() {
        return capability != null && capability.remoteTf == 1;
    }

    public boolean isCharging() {
        return batteryConfig != null && TextUtils.equals(batteryConfig.getCharge(), "1");
    }

    public int getBatteryQuantity() {
        return batteryConfig == null ? 0 : parseInt(batteryConfig.getQuantity());
    }

    public int getWifiSignal() {
        return networkConfig == null ? 0 : networkConfig.signal;
    }

    /** The quality the user chose for this camera, or else the largest one it offers, as the live page takes. */
    public int getCurrentQuality() {
        int best = 1;
        if (capability != null) {
            LinkedHashMap<String, Integer> qualities = capability.getVideoQualities();
            if (qualities != null) {
                for (Integer value : qualities.values()) {
                    if (value > best) best = value;
                }
            }
        }
        Object saved = SPUtil.getSPUtil(MainApplication.getApplication(), "DEVICE").get(String.format(
                "DEVICE_QUALITY_%1$s_%2$s", AccountManager.getInstance().getDecryptedUsername(), deviceId), best);
        return saved instanceof Integer ? (Integer) saved : best;
    }

    /** The name of quality among those the camera offers; null when it offers no such one. */
    public String getCurrentQuality(int quality) {
        if (capability == null || capability.getVideoQualities() == null) return null;
        for (Map.Entry<String, Integer> e : capability.getVideoQualities().entrySet()) {
            if (e.getValue() == quality) return e.getKey();
        }
        return null;
    }

    public DeviceTimeBean getTimeConfig() {
        return timeConfig;
    }

    public ViewAnglesBean getViewAnglesConfig() {
        return viewAnglesConfig;
    }

    /** The screen that answers a call from this device. */
    public Intent pendingStartRingCall(Context context) {
        Intent intent;
        if (isVideoLock()) {
            intent = new Intent(context, VideoLockPlayActivity.class);
            intent.putExtra("isCall", true);
        } else {
            intent = new Intent(context, VisitorCallActivity.class);
        }
        intent.putExtra("deviceId", deviceId);
        return intent;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getDevGatewayUrl() {
        return devGatewayUrl;
    }

    public void setDevGatewayUrl(String devGatewayUrl) {
        this.devGatewayUrl = devGatewayUrl;
    }

    public String getTunnelUrl() {
        return tunnelUrl;
    }

    public void setTunnelUrl(String tunnelUrl) {
        this.tunnelUrl = tunnelUrl;
    }

    public String getCloudStorUrl() {
        return cloudStorUrl;
    }

    public void setCloudStorUrl(String cloudStorUrl) {
        this.cloudStorUrl = cloudStorUrl;
    }

    public String getDevCloudStorUrl() {
        return devCloudStorUrl;
    }

    public void setDevCloudStorUrl(String devCloudStorUrl) {
        this.devCloudStorUrl = devCloudStorUrl;
    }

    public String getEmcUrl() {
        return emcUrl;
    }

    public void setEmcUrl(String emcUrl) {
        this.emcUrl = emcUrl;
    }

    public String getDevEmcUrl() {
        return devEmcUrl;
    }

    public void setDevEmcUrl(String devEmcUrl) {
        this.devEmcUrl = devEmcUrl;
    }

    public String getAppKeepAliveUrl() {
        return appKeepAliveUrl;
    }

    public void setAppKeepAliveUrl(String appKeepAliveUrl) {
        this.appKeepAliveUrl = appKeepAliveUrl;
    }

    public String getDevKeepAliveUrl() {
        return devKeepAliveUrl;
    }

    public void setDevKeepAliveUrl(String devKeepAliveUrl) {
        this.devKeepAliveUrl = devKeepAliveUrl;
    }

    public String getStunServers() {
        return stunServers;
    }

    public void setStunServers(String stunServers) {
        this.stunServers = stunServers;
    }

    /** The base section of a device report. */
    public static class Base implements Serializable {
        public String onlineStatus;
        public String fwVersion;
        public String remoteAddr;
    }

    public static class OnvifConfig implements Serializable {
        public int enable;
        public String port;
        public int verify;

        public boolean enable() {
            return enable == 1;
        }

        public boolean enableVerification() {
            return verify == 1;
        }
    }

    public static class HibernateConfig implements Serializable {
        /** 1 while the camera is switched off. */
        public int enable;

        public boolean enable() {
            return enable == 1;
        }
    }

    /** Mains frequency (50 or 60 Hz) the image is tuned against flicker. */
    public static class LightingFreqConfig implements Serializable {
        public int freqValue;
    }

    /** The account local clients (ONVIF, RTSP) log in with. */
    public static class LocalAccountConfig implements Serializable {
        public String username;
        public String password;
    }

    /** Microphone switch ("1" on) and speaker volume. */
    public static class AudioConfig implements Serializable {
        public String micEnable;
        public int speakerVolume;
    }

    /** Picture settings. */
    public static class PictureConfig implements Serializable {
        public int brightness;
    }

    /** Which ways of streaming live video the device allows (1 allowed). */
    public static class LivePolicy implements Serializable {
        public int p2p;
        public int relay;
        public int local;
    }
}
