package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The service addresses of devices.
 */
public class DeviceUrlBean implements Serializable {
    public List<UrlInfo> devices;

    public static class UrlInfo implements Serializable {
    }
}
