/*
 * Comparator whose behaviour is fixed at construction by mode: mode 0 orders
 * GroupListBean.GroupInfo objects by tsStart, oldest first, and any other mode orders Strings.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

public final class SortingComparator
        implements Comparator {
    // 0 compares group infos, any other value compares strings
    public final int mode;

    public SortingComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                return Long.compare(((GroupListBean.GroupInfo)object).tsStart,
                        ((GroupListBean.GroupInfo)object2).tsStart);
            }
            default: {
                // String.compareTo is case-sensitive and compares UTF-16 code units, so "B" sorts
                // before "a"; a null element throws NullPointerException.
                return ((String)object).compareTo((String)object2);
            }
        }
    }
}
