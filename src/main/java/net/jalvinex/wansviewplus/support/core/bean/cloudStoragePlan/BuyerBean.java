package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;

/**
 * The buyer of a cloud plan.
 */
public class BuyerBean implements Serializable {
}
