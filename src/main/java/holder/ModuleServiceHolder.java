/*
 * Static slot for the utils instance that the cloud-module start-up step installs for the app's
 * modules.
 */
package holder;

import androidx.activity.q_2;

public final class ModuleServiceHolder {
    public static q_2 utils;
}
