/*
 * Asks the cloud for a device's details: its ID, type, model, whether the user holds it as a
 * share, and which parts of the details are wanted.
 */
package com.elrifen.home.model;

import java.util.Arrays;
import java.util.List;

public class DeviceDetailRequest {
    /**
     * The detail sections a device object reads (see ObvaRiaCommonDevice's JSON fields).
     */
    private static final List<String> SCOPES = Arrays.asList("extend", "ability", "networkConfig", "newFwversion", "wifiNewFwversion");

    private final String deviceID;
    private final DeviceType type;
    private final String model;
    private final boolean share;

    public DeviceDetailRequest(String deviceID, DeviceType type, String model, boolean share) {
        this.deviceID = deviceID;
        this.type = type;
        this.model = model;
        this.share = share;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public int getType() {
        return type.toValue();
    }

    public String getModel() {
        return model;
    }

    public List<String> getScopes() {
        return SCOPES;
    }

    public boolean isShare() {
        return share;
    }

    public int getShare() {
        return share ? 1 : 0;
    }
}
