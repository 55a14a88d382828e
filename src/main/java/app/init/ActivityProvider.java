/*
 * Reports the current activity and whether an activity of a given class is alive.
 */
package app.init;

import android.app.Activity;

public interface ActivityProvider {
    Activity currentActivity();

    boolean isActivityAlive(Class<?> cls);
}
