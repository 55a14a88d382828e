package net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan;

import java.util.List;
import net.jalvinex.wansviewplus.support.core.bean.BaseBean;

/**
 * A way to buy a cloud plan: its period unit (monthly, quarterly, yearly), length and price.
 */
public class Package extends BaseBean {
    public String unit;
    public String serviceMonths;
    public Price price;
    public Produce plan;
    public List<String> buyModes;
}
