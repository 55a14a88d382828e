package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a cloud plan: how it is bought and its price.
 */
public class Produce implements Serializable {
    public String buyMode;
    public String unit;
    public Price price;
    public List<RefBean> refs;
}
