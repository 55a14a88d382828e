/*
 * Compares alarms with the arguments swapped, so true camera-alert flags and later ctime values
 * sort earlier.
 */
package inbox;

import com.elrifen.library.model.AlarmBean;

import java.util.Comparator;

/**
 * Orders camera alerts first, then newest first.
 */
public final class AlarmBeanComparator implements Comparator<AlarmBean> {
    @Override
    public int compare(AlarmBean a, AlarmBean b) {
        // Swapping a and b puts true before false; a camera alert a against a plain event b gives
        // Boolean.compare(false, true), which is -1.
        int flag = Boolean.compare(b.isCameraAlert(), a.isCameraAlert());
        if (flag == 0) {
            // ctime must be non-null, and the swapped compareTo gives descending order within each
            // group.
            flag = b.ctime.compareTo(a.ctime);
        }
        return flag;
    }
}
