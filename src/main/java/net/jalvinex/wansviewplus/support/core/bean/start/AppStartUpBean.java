package net.jalvinex.wansviewplus.support.core.bean.start;

import java.io.Serializable;

/**
 * What the cloud answers when the app starts.
 */
public class AppStartUpBean implements Serializable {
    public AppConfigBean appConfig;
}
