/*
 * Holds one BLE frame, hex-encoded as text for JSON, together with a sequence number that is
 * either given by the caller or random.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;
import com.google.gson.annotations.SerializedName;

public class APConfigBleRequestBean extends APConfigRequestBean {
    @SerializedName("seq")
    private int sequence;
    @SerializedName("data")
    private String frame;

    public APConfigBleRequestBean(String did, int seq, byte[] frame) {
        super(did);
        this.sequence = seq;
        this.frame = MiscUtils.toHexString(frame);
    }

    public APConfigBleRequestBean(String did, byte[] frame) {
        super(did);
        // Without a caller-supplied sequence, MiscUtils.randomInt() picks one, so two requests for
        // the same frame can carry different seq values.
        this.sequence = MiscUtils.randomInt();
        this.frame = MiscUtils.toHexString(frame);
    }
}
