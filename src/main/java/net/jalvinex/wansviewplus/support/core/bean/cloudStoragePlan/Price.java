package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * A price: currency, current amount and original amount.
 */
public class Price implements Serializable {
    public String currency;
    public String curAmount;
    public String oriAmount;
}
