/*
 * Carries per-device service addresses from the cloud. Gson fills devices from either a
 * "devConfigs" or a "devices" array, so both reply shapes land in the same list. Camera.setUrls
 * copies ten of the UrlInfo addresses into a cached device.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The service addresses of devices.
 */
public class DeviceUrlBean implements Serializable {
    /** The same reply as the home devices' dev-config (SdcDevConfigBean) reads. */
    @SerializedName(value = "devConfigs", alternate = {"devices"})
    public List<UrlInfo> devices;

    public static class UrlInfo implements Serializable {
        public String deviceId;
        public int deviceType;
        public String region;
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
        /**
         * Left as raw JSON rather than mapped to a type. Camera.setUrls reads neither this nor
         * deviceId, deviceType or region.
         */
        public JsonArray subDevConfigs;
    }
}
