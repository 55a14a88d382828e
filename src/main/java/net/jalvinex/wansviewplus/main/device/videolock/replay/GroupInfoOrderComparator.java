/*
 * Orders GroupListBean.GroupInfo items by tsStart, oldest first; items of any other type throw
 * ClassCastException.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public final class GroupInfoOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((GroupListBean.GroupInfo) obj).tsStart, ((GroupListBean.GroupInfo) obj2).tsStart);
    }
}
