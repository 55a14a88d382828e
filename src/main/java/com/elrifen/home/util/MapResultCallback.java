/*
 * Forwards a multi-permission result map to PermissionChecker.handlePermissionsResult.
 */
package com.elrifen.home.util;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MapResultCallback implements ActivityResultCallback {
    public final int variant;
    public final PermissionChecker checker;

    public MapResultCallback(PermissionChecker permissionChecker, int i) {
        this.variant = i;
        this.checker = permissionChecker;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // variant is ignored, and the cast assumes the launcher delivers a Map.
        PermissionChecker.handlePermissionsResult(this.checker, (Map) obj);
    }
}
