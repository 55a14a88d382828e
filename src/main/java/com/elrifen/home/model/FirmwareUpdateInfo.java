/*
 * The info.json of a lock firmware package that updates the BLE stack as well: the stack image
 * and the normal (application) image.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdateInfo {
    @SerializedName("stack")
    private Firmware stack;
    @SerializedName("normal")
    private Firmware normal;

    public Firmware getStack() {
        return stack;
    }

    public Firmware getNormal() {
        return normal;
    }
}
