/*
 * Orders the date strings of a recording or alarm calendar (for example "20240131") from the
 * oldest to the newest. The kind records which calendar asked for the order; every calendar sorts
 * its dates the same way.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import java.util.Comparator;

public final class CalendarDateComparator implements Comparator<String> {
    public final int kind;

    public CalendarDateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String first, String second) {
        return first.compareTo(second);
    }
}
