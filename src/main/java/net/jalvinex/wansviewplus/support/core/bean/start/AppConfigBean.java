/*
 * Holds the addresses the app reads at start-up. AppStartUpBean carries it under appConfig, and
 * any key missing from the reply stays null.
 */
package net.jalvinex.wansviewplus.support.core.bean.start;

import java.io.Serializable;

/**
 * The app's configuration served at start-up: service addresses.
 */
public class AppConfigBean implements Serializable {
    public String wanIp;
    public String capUrl;
    public String emcPortalUrl;
    public String storePortalUrl;
    public String agreementUrl;
    public String privacyUrl;
    public String cloudStorAgreementUrl;
    public String faqUrl;
}
