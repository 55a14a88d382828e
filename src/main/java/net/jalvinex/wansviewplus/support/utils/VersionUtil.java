/*
 * Checks whether a package is installed by asking PackageManager for its info. A
 * NameNotFoundException means it is not.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed.
 */
public class VersionUtil {

    public static boolean isApplicationAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
