/*
 * Screen base that asks for runtime permissions. checkPermissions reports at once when all are
 * held; otherwise it requests the missing ones and reports the result to the listener, telling it
 * whether a refusal was final ("don't ask again"), in which case only the app's settings page can
 * grant it (toAppDetailSetting).
 */
package net.jalvinex.wansviewplus.main.application;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBaseActivity extends BaseActivity {
    private static final int REQUEST_PERMISSIONS = 0x51;
    private OnPermissionResultListener permissionListener;

    public interface OnPermissionResultListener {
        void onAllow();

        /**
         * @param mandatoryReject true when a permission was refused for good and will not be asked
         *                        for again
         */
        void onReject(boolean mandatoryReject);
    }

    public void checkPermissions(String[] permissions, OnPermissionResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllow();
            return;
        }
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionListener == null) {
            return;
        }
        OnPermissionResultListener listener = permissionListener;
        permissionListener = null;
        boolean denied = grantResults.length == 0;
        boolean mandatoryReject = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    mandatoryReject = true;
                }
            }
        }
        if (denied) {
            listener.onReject(mandatoryReject);
        } else {
            listener.onAllow();
        }
    }

    /** Opens this app's page in the system settings, where permissions can be granted. */
    public void toAppDetailSetting() {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
