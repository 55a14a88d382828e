package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * A payment mode a plan refers to (its type starts with infinite or fixed).
 */
public class RefBean implements Serializable {
    public String type;
}
