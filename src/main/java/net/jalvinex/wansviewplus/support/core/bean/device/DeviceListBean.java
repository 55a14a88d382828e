package net.jalvinex.wansviewplus.support.core.bean.device;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The account's devices as listed by the cloud.
 */
public class DeviceListBean implements Serializable {
    /** The same entries the home list reads under "devices". */
    @SerializedName(value = "devices", alternate = {"conDevices"})
    public List<ConDeviceBean> conDevices;
    public List<DeviceGeneralsBean> devGenerals;
    public List<PairsBean> pairs;
    public List<DevCmpts> devCmpts;
    public List<InvitesBean> invites;
}
