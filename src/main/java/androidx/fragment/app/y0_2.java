/*
 * The app's own bundle of small callbacks kept under this short name (not a fragment library
 * class). One object stands for a permission-result callback, a pull-to-refresh listener or an
 * activity-result callback; the kind given at construction picks the branch, and each branch casts
 * the target to the screen it was built for, so a wrong pair throws ClassCastException.
 */
package androidx.fragment.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.autounlock.AutoUnlockMapActivity;
import app.binding.BindingLockScanFragment;
import app.gateway.SubdeviceStepFragment;
import app.invite.InviteAccountFragment;
import app.prisavio.GatewayLocationFragment;
import app.startup.StartupActivity;
import apconfig.QrScanFragment;
import callback.Callbacks;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.ui.add.airer.AddAirerActivity;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.HashMap;

public final class y0_2 implements Callbacks.MapCallback, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public y0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Permission results, a map from permission name to whether it is granted.
     */
    @Override
    public final void onMap(HashMap data) {
        switch (kind) {
            case 3: {
                // Step 3 of adding an airer: with location (and nearby Wi-Fi devices from API 33)
                // granted and the location service on, the flow moves to its next step; otherwise
                // the location page is shown.
                AddAirerActivity activity = (AddAirerActivity) target;
                boolean granted = Boolean.TRUE.equals(data.get(Manifest.permission.ACCESS_FINE_LOCATION));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    granted = granted && Boolean.TRUE.equals(data.get(Manifest.permission.NEARBY_WIFI_DEVICES));
                }
                if (granted && MiscUtils.isLocationEnabled2()) {
                    activity.postTask();
                } else {
                    if (activity.connectFragment == null) {
                        activity.connectFragment = new GatewayLocationFragment();
                    }
                    Bundle args = new Bundle();
                    args.putInt("ProgressImage", R.drawable.stepper_6_2);
                    activity.showFragment(activity.connectFragment, args);
                }
                break;
            }
            case 5: {
                // The camera starts only once its permission is granted.
                QrScanFragment fragment = (QrScanFragment) target;
                if (Boolean.TRUE.equals(data.get(Manifest.permission.CAMERA))) {
                    fragment.isResumed = true;
                    fragment.startCamera();
                }
                break;
            }
            case 8:
                ((AutoUnlockMapActivity) target).onMapServiceReady(
                        Boolean.TRUE.equals(data.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
                break;
            default:
                // Start-up permission check done: the start-up steps go on whatever was granted.
                ((StartupActivity) target).postSuccessStep();
                break;
        }
    }

    /**
     * Pull-to-refresh on the lock scan list scans again.
     */
    @Override
    public final void onRefresh() {
        BindingLockScanFragment fragment = (BindingLockScanFragment) target;
        fragment.refreshLayout.setRefreshing(false);
        fragment.startScan();
    }

    /**
     * Results of activities started for a result: the country picker and the gateway reconfigure
     * screen.
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 7: {
                CountryData country = pickedCountry(result);
                if (country != null) {
                    AccountThirdPartySignUpActivity activity = (AccountThirdPartySignUpActivity) target;
                    // Saved first, since the sign-up request reads the selected country.
                    CountryUtils.saveSelectedCountry(country);
                    activity.countryData = country;
                    activity.countryInput.setText(MiscUtils.formatWithLocale("%s (%s)", country.printFormatRegion(), country.printFormatCode()));
                }
                break;
            }
            case 10:
                ((SubdeviceStepFragment) target).onReconfigResult(result);
                break;
            default: {
                CountryData country = pickedCountry(result);
                if (country != null) {
                    InviteAccountFragment fragment = (InviteAccountFragment) target;
                    fragment.country = country;
                    fragment.regionInput.setText(country.printFormatRegion());
                    fragment.countryCodeText.setText(country.printFormatCode());
                    // A phone account is built with the country code, so the input is checked
                    // again.
                    fragment.revalidateInput();
                }
                break;
            }
        }
    }

    /**
     * The country CountryCodeActivity returned, or null when it was left without a choice.
     */
    private static CountryData pickedCountry(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return null;
        }
        return (CountryData) data.getSerializableExtra("OutputCountry");
    }
}
