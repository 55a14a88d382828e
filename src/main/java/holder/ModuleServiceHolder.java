/*
 * Static slot for the utils instance that the cloud-module start-up step installs for the app's
 * modules.
 */
package holder;

import androidx.activity.AppUtils;

public final class ModuleServiceHolder {
    public static AppUtils utils;
}
