/*
 * Tutorial page that requires location permission before the flow may continue. The confirm button
 * goes through ClickRouter, and PermissionChecker reports the results to this fragment's onMap.
 * onMap either shows an error snackbar or advances tutorialUI to the next step.
 */
package app.autounlock;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.init.ClickRouter;
import callback.Callbacks.MapCallback;

import java.util.HashMap;

public class AutoUnlockPermissionFragment extends AutoUnlockFragment implements MapCallback {

    public PermissionChecker permissionRequester;

    @Override
    public final View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_auto_unlock_permission, container, false);
        final TextView txtPermission = (TextView) root.findViewById(R.id.txt_auto_unlock_permission);
        // From Android 10 the explanation text is replaced, because background location is checked
        // there as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            txtPermission.setText(R.string.lock_auto_unlock_permission_android_q);
        }
        // The fragment is passed as both owner and callback, so permission results arrive in onMap
        // below.
        permissionRequester = new PermissionChecker(this, this);
        ((Button) root.findViewById(R.id.btn_next_confirm)).setOnClickListener(new ClickRouter(this, 14));
        return root;
    }

    @Override
    public final void onMap(final HashMap results) {
        boolean hasDenied = false;
        // Before Android 10 only fine location is checked; from Android 10 background location
        // must also be granted.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String perm : permissions) {
            // Only an explicit FALSE counts as denied, so a missing entry passes. Example on
            // Android 10: fine true and background false gives a denial.
            if (Boolean.FALSE.equals(results.get(perm))) {
                hasDenied = true;
                break;
            }
        }
        if (hasDenied) {
            SnackbarUtils.showShort(getView(),
                    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? R.string.error_autounlock_inavaliable_android_q
                            : R.string.error_autounlock_inavaliable);
        } else {
            tutorialUI.goNextStep();
        }
    }

}
