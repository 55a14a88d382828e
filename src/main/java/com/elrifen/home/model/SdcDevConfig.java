/*
 * A device's server configuration from the SDC cloud: its region, EMC, device-EMC and gateway
 * server URLs, and the URLs kept per sub-device type.
 */
package com.elrifen.home.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SdcDevConfig {
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("region")
    private String deviceRegion;
    @SerializedName("emcUrl")
    private String emcServer;
    @SerializedName("devEmcUrl")
    private String devEmcServer;
    @SerializedName("gatewayUrl")
    private String gatewayServer;
    @SerializedName("subDevConfigs")
    private JsonArray subDevConfigs;

    public static SubDevConfigs getSubDevConfigs(JsonArray configs) {
        return new SubDevConfigs(configs);
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }

    public String getDeviceRegion() {
        return deviceRegion;
    }

    public String getEmcServer() {
        return emcServer;
    }

    public String getDevEmcServer() {
        return devEmcServer;
    }

    public String getGatewayServer() {
        return gatewayServer;
    }

    public SubDevConfigs getSubDevConfigs() {
        return getSubDevConfigs(subDevConfigs);
    }

    /**
     * Entries are objects with a "deviceType" value and URL entries by name.
     */
    public static class SubDevConfigs {
        private final JsonArray configs;

        public SubDevConfigs(JsonArray configs) {
            this.configs = configs;
        }

        /**
         * The named URL of the first entry of that type, or null when there is none.
         */
        public String getURL(DeviceType type, String key) {
            if (configs == null) {
                return null;
            }
            for (JsonElement element : configs) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject config = element.getAsJsonObject();
                JsonElement typeValue = config.get("deviceType");
                JsonElement url = config.get(key);
                if (typeValue != null && typeValue.isJsonPrimitive() && typeValue.getAsInt() == type.toValue()
                        && url != null && url.isJsonPrimitive()) {
                    return url.getAsString();
                }
            }
            return null;
        }
    }
}
