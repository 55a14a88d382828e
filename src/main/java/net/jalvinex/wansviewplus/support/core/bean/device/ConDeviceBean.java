package net.jalvinex.wansviewplus.support.core.bean.device;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A device bound to the account: relType 1 owned, 2 shared (masterUid is the owner); assocStatus 1 while the binding holds.
 */
public class ConDeviceBean implements Serializable {
    public String deviceId;
    public String alias;
    @SerializedName(value = "assocType", alternate = {"relType"})
    public int relType;
    public String masterUid;
    public int assocStatus;
}
