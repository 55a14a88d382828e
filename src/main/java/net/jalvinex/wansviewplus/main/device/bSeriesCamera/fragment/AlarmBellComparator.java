/*
 * Orders AlarmBellBean objects by tsStart, oldest first; arguments of any other type fail the cast
 * with a ClassCastException.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import java.util.Comparator;

import net.jalvinex.wansviewplus.support.core.bean.AlarmBellBean;

public final class AlarmBellComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return Long.compare(((AlarmBellBean)object).tsStart, ((AlarmBellBean)object2).tsStart);
    }
}
