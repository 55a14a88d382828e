/*
 * Orders GroupListBean.GroupInfo items by delegating to compareStartTimes in
 * VideoLockReplayFragment.AnonymousClass2.AnonymousClass1; items of any other type throw
 * ClassCastException.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public final class GroupInfoOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return VideoLockReplayFragment.AnonymousClass2.AnonymousClass1.compareStartTimes((GroupListBean.GroupInfo) obj, (GroupListBean.GroupInfo) obj2);
    }
}
