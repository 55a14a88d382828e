package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * The cloud's answer to a purchase paid through Alipay.
 */
public class RequestBuyCnBean implements Serializable {
    public Alipay alipay;

    public static class Alipay implements Serializable {
        public String orderString;
    }
}
