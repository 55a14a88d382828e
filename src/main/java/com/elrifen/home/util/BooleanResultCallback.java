/*
 * Receives a single Boolean permission result and reports it to the PermissionChecker for the
 * first entry in pendingPermissions. Both variants currently do the same thing.
 */
package com.elrifen.home.util;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultCallback implements ActivityResultCallback {
    public final int variant;
    public final PermissionChecker checker;

    public BooleanResultCallback(PermissionChecker permissionChecker, int i) {
        this.variant = i;
        this.checker = permissionChecker;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.variant) {
            case 0:
                Boolean isGranted = (Boolean)obj;
                PermissionChecker perChecker = this.checker;
                // pendingPermissions must be non-empty when the launcher returns, or get(0)
                // throws.
                perChecker.onPermissionResult((String) perChecker.pendingPermissions.get(0), isGranted, true);
                return;
            default:
                Boolean isGranted2 = (Boolean)obj;
                PermissionChecker perChecker2 = this.checker;
                perChecker2.onPermissionResult((String) perChecker2.pendingPermissions.get(0), isGranted2, true);
                return;
        }
    }
}
