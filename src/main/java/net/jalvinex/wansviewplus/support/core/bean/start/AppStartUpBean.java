package net.jalvinex.wansviewplus.support.core.bean.start;

import java.io.Serializable;
import java.util.List;
import net.jalvinex.wansviewplus.support.core.bean.CapabilityListBean;

/**
 * What the cloud answers when the app starts: service addresses, the app vendor and the capabilities of each device model.
 */
public class AppStartUpBean implements Serializable {
    public AppConfigBean appConfig;
    public AppVersion appVersion;
    public List<CapabilityListBean> modeCapabilities;

    public static class AppVersion implements Serializable {
        public String appVendorCode;
        public String version;
    }
}
