/*
 * Holds a gateway's answer on device details, one entry per device. Both info and ring deserialize
 * straight into Camera, the shape Camera.update takes, while lock uses the home model.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

import com.elrifen.home.model.ObvaRia;

import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * Full information on devices, as answered by their gateway.
 */
public class DevicesInfosBean implements Serializable {
    public List<DeviceInfoBean> infos;

    public static class DeviceInfoBean implements Serializable {
        public String deviceId;
        public String deviceType;
        public String vsn;
        public Camera info;
        public Camera ring;
        public ObvaRia lock;
    }
}
