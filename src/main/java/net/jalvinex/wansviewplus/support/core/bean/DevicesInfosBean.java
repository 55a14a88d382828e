package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full information on devices, as answered by their gateway.
 */
public class DevicesInfosBean implements Serializable {
    public List<DeviceInfoBean> infos;

    public static class DeviceInfoBean implements Serializable {
    }
}
