/*
 * Callback contract for a permission request: granted, denied, or a rationale to show for the
 * given permissions.
 */
package net.jalvinex.wansviewplus.support.utils.permission;

public interface PermissionListener {
    void onGranted();

    void onDenied();

    void onShowRationale(String[] perms);
}
