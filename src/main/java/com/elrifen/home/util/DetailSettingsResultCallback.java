/*
 * Notifies PermissionChecker.handleDetailSettingsResult when the settings screen returns.
 */
package com.elrifen.home.util;

import androidx.activity.result.ActivityResultCallback;

public final class DetailSettingsResultCallback implements ActivityResultCallback {
    public final int variant;
    public final PermissionChecker checker;

    public DetailSettingsResultCallback(PermissionChecker permissionChecker, int i) {
        this.variant = i;
        this.checker = permissionChecker;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The returned result object and variant are both ignored; only the return itself matters.
        PermissionChecker.handleDetailSettingsResult(this.checker);
    }
}
