/*
 * An airer rack's status report: the motor (0 paused, 1 going up, 2 going down), where the rack
 * is (0 between, 1 top, 2 bottom), and for each function whether it runs and the minutes left.
 * Function keys are the request names the rack's commands use.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AirerRackStatus extends DeviceStatus {
    @SerializedName("motor")
    int motor;
    @SerializedName("position")
    int position;
    @SerializedName("illumination")
    int lighting;
    @SerializedName("illuminationTime")
    int lightingTimer;
    @SerializedName("disinfect")
    int disinfect;
    @SerializedName("disinfectTime")
    int disinfectTimer;
    @SerializedName("drying")
    int drying;
    @SerializedName("dryingTime")
    int dryingTimer;
    @SerializedName("airDry")
    int dryingAir;
    @SerializedName("airDryTime")
    int dryingAirTimer;
    @SerializedName("thirdAir")
    int drying3D;
    @SerializedName("synDrying")
    int dryingSun;

    public int getMotor() {
        return motor;
    }
}
