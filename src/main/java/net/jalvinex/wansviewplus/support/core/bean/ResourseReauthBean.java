package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * A resource address signed again so it can be fetched.
 */
public class ResourseReauthBean implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
