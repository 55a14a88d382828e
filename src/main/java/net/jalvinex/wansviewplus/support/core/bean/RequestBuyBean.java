package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The cloud's answer to a purchase: how to pay and where to approve it.
 */
public class RequestBuyBean implements Serializable {
    public String payMode;
    public Url paypal;

    public static class Url implements Serializable {
        public String approvalUrl;
    }
}
