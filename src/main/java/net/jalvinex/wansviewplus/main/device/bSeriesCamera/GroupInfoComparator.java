/*
 * Orders GroupListBean.GroupInfo values by delegating to BatteryEditGroupOrder.compareGroups; an
 * argument of any other type throws ClassCastException.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public final class GroupInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return BatteryEditGroupOrder.compareGroups((GroupListBean.GroupInfo)first, (GroupListBean.GroupInfo)second);
    }
}
