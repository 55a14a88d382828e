/*
 * Lets the user edit the saved auto-unlock home position on a map and returns the chosen
 * coordinates to the caller. On create it builds an editable AutoUnlockLocationFragment from the
 * current setting's latitude, longitude and radius, and hosts it in the map container. The confirm
 * button stays disabled until the fragment reports through onLocationReady that it has a position.
 * Confirm then reads the fragment's selectedLatLng and finishes with RESULT_OK.
 */
package com.elrifen.home.ui.autounlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.model.LatLng;
import com.philips.home.R;

import app.autounlock.AutoUnlockMapActivity;

/** KDS 锁：自动开锁-家的位置 */
public class ObvaRiaAutoUnlockLocationActivity extends AutoUnlockMapActivity implements LocationFragment.ICallback {
    public Button confirmButton;

    public AutoUnlockLocationFragment locationFragment;

    @Override
    public void onLocationReady() {
        // This is the only place confirm is enabled, so a click cannot read selectedLatLng before
        // the fragment has set it; a click before then would hit a null location.
        confirmButton.setEnabled(true);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_kds_lock_auto_unlock_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_autounlock_home_location);

        Bundle args = new Bundle();
        // "Editable" turns on map gestures and makes the fragment add a draggable marker. With no
        // "First" flag, the fragment starts from these input coordinates instead of asking for a
        // new fix.
        args.putBoolean("Editable", true);
        args.putDouble("InputLatitude", currentLock.getLatitude());
        args.putDouble("InputLongitude", currentLock.getLongitude());
        args.putDouble("InputRadius", currentLock.getAutoUnlockRadius());
        locationFragment = new AutoUnlockLocationFragment();
        locationFragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
        transaction.replace(R.id.view_auto_unlock_map, locationFragment, null);
        transaction.commit();

        confirmButton = (Button) findViewById(R.id.btn_ok_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng location = locationFragment.selectedLatLng;
                double latitude = location.latitude;
                double longitude = location.longitude;

                Intent intent = new Intent();
                intent.putExtra("OutputLatitude", latitude);
                intent.putExtra("OutputLongitude", longitude);
                // The radius sent back is always 200, whatever InputRadius was passed in.
                intent.putExtra("OutputRadius", 200);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Confirm starts disabled and waits for onLocationReady.
        confirmButton.setEnabled(false);
    }
}
