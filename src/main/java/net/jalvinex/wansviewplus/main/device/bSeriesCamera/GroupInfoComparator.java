/*
 * Orders GroupListBean.GroupInfo values by tsStart, newest first, as the edit screen lists them; an
 * argument of any other type throws ClassCastException.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public final class GroupInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((GroupListBean.GroupInfo)second).tsStart, ((GroupListBean.GroupInfo)first).tsStart);
    }
}
