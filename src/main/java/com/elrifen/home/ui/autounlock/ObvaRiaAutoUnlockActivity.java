/*
 * Settings screen for one lock's auto-unlock feature: an on/off switch, the geofence location
 * shown on a map fragment, and the active-time limit. The screen stays locked, with the error
 * banner shown, the switch disabled and a cover over the settings, until the map service is ready
 * and location permission is granted. Then refreshConfigView fills it in. Every change, whether
 * from the switch or from the location, limit and tutorial screens returning through
 * onActivityResult, follows the same steps: build an AutoUnlockConfig, store it in
 * Locksmith.configs and save under the map's monitor, push it through updateAutoUnlockConfig
 * with a callback bound to this activity, then start or stop AutoUnlockService. The loading dialog
 * shown before each change is dismissed only in refreshConfigView.
 */
package com.elrifen.home.ui.autounlock;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.ShortLabelView;
import com.elrifen.home.widget.SwitchTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import app.autounlock.AutoUnlockDeleteCallback;
import app.autounlock.AutoUnlockMapActivity;
import app.autounlock.AutoUnlockSaveCallback;
import app.prisavio.CommonUtils;
import app.router.CallbackRouter;

import java.util.concurrent.ConcurrentHashMap;

public class ObvaRiaAutoUnlockActivity extends AutoUnlockMapActivity implements LocationFragment.ICallback {

    // Variable
    public FragmentManager fragmentManager;
    /**
     * Created lazily by refreshConfigView on the first refresh while auto-unlock is on; later
     * refreshes reuse it and only update its location.
     */
    public AutoUnlockLocationFragment mapFragment;

    // Service
    public PermissionChecker mapService;

    // AutoUnlock
    public ShortLabelView errorPermissionView;
    public SwitchTallLabelView autoUnlockSwitch;
    public ConstraintLayout configLayout;
    public GrandeLabelView activeLimitView;
    public ConstraintLayout configCover;

    // Override location service listener
    // Check location permissions
    @Override
    public final void onMapServiceReady(boolean notifyIDValid) {
        // When notifyIDValid is false, the screen stays in the locked state set up by onMyCreate.
        if (notifyIDValid) {
            trace("# Vallid map service");

            // The permission is checked before the screen is unlocked, whether or not a location
            // is set yet.
            trace("# Checking location permission ...");
            mapService.checkPermissions(requiredPermissions());
        } else {
            error("Invallid map service!");
        }
    }

    @Override
    public final void onLocationReady() {
    }

    // Override activity callback
    // onActivityResult
    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Three request codes are handled: 10015 from ObvaRiaAutoUnlockLimitActivity, 10011 from
        // ObvaRiaAutoUnlockLocationActivity and 10020 from ObvaRiaAutoUnlockTutorialsActivity; any
        // other code goes to super.
        trace("onActivityResult(" + requestCode + ", " + resultCode + ")");

        // 0. Setting autounlock timeout ...
        if (requestCode == 10015) {
            // 1. Abort set autounlock limit if cancelled
            if (resultCode != RESULT_OK || data == null) {
                // A cancelled result, or one without data, changes nothing and only reaches super.
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // 2. Get timeout configuration
            int timeout = data.getIntExtra("OutputTimeout", 5);

            // 3. Abort set autounlock limit if timeout not changed
            if (timeout == currentLock.getAutoUnlockTimeout()) return;

            // 4. Set autounlock limit and configuration
            trace("# Set autounlock timeout from %d to %d ...", currentLock.getAutoUnlockTimeout(), timeout);
            // Reached only when the picked timeout differs; for example, 5 stored and 10 picked
            // builds a config carrying 10.
            AutoUnlockConfig config = currentLock.getAutoUnlockConfig(timeout);
            trace("# Set autounlock config ...");

            // 4.1 Create geofence
            mMaskDialog.showDialog();
            final Locksmith geofenceHelper = Locksmith.getInstance();
            String deviceID = config.getDeviceID();
            geofenceHelper.trace("### addGeofence(\"%s\")", deviceID);
            ConcurrentHashMap configMap = Locksmith.configs;
            // The put and saveConfigs calls share one block on the map's monitor, so the save
            // includes this entry before any other block synchronized on configMap can change the
            // map.
            synchronized (configMap) {
                configMap.put(deviceID, config);
                Locksmith.saveConfigs();
            }

            // 4.2 Push autounlock config
            boolean enabled = currentLock.isAutoUnlockEnable();
            // The current enable state is kept and only the config changes. This path uses
            // AutoUnlockDeleteCallback, while the first-time path uses AutoUnlockSaveCallback.
            currentLock.updateAutoUnlockConfig(enabled, config, new AutoUnlockDeleteCallback(this));

            // 4.3 Start autounlock service
            AutoUnlockService.startService();
        }

        // 0. Setting autounlock location ...
        else if (requestCode == 10011) {
            // 1. Abort set autounlock location if cancelled
            if (resultCode != RESULT_OK || data == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // 2. Get location configuration
            double latitude = data.getDoubleExtra("OutputLatitude", 0.0F);
            double longitude = data.getDoubleExtra("OutputLongitude", 0.0F);
            int radius = data.getIntExtra("OutputRadius", 200);

            // 3. Abort set autounlock location if location not changed
            if (latitude == currentLock.getLatitude()
                    && longitude == currentLock.getLongitude()
                    && radius == currentLock.getAutoUnlockRadius())
                return;

            // 4. Set autounlock location and configuration
            trace("# Set autounlock location from [%f, %f] to [%f, %f] ...",
                    currentLock.getLatitude(), currentLock.getLongitude(), latitude, longitude);
            // The check above uses exact equality, so any shift in either coordinate or in the
            // radius counts as a change and rewrites the config.
            AutoUnlockConfig config = currentLock.getAutoUnlockConfig(latitude, longitude, radius);
            trace("# Set autounlock config ...");

            // 4.1 Create geofence
            mMaskDialog.showDialog();
            final Locksmith geofenceHelper = Locksmith.getInstance();
            String deviceID = config.getDeviceID();
            geofenceHelper.trace("### addGeofence(\"%s\")", deviceID);
            ConcurrentHashMap configMap = Locksmith.configs;
            synchronized (configMap) {
                configMap.put(deviceID, config);
                Locksmith.saveConfigs();
            }

            // 4.2 Push autounlock config
            boolean enabled = currentLock.isAutoUnlockEnable();
            currentLock.updateAutoUnlockConfig(enabled, config, new AutoUnlockDeleteCallback(this));

            // 4.3 Start autounlock service
            AutoUnlockService.startService();
        }

        // 0. Setting autounlock location and timeout for first time ...
        else if (requestCode == 10020) {
            // 1. Abort set autounlock if cancelled
            if (resultCode != RESULT_OK || data == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            // 2. Get autounlock configuration
            double latitude = data.getDoubleExtra("OutputLatitude", 0.0F);
            double longitude = data.getDoubleExtra("OutputLongitude", 0.0F);
            int radius = data.getIntExtra("OutputRadius", 200);
            int timeout = data.getIntExtra("OutputTimeout", 5);

            // 3. Set autounlock and location configuration
            trace("# Set autounlock config for first time ...");
            // There is no earlier config to compare against here; all four values go in together,
            // and the push below always enables the feature.
            AutoUnlockConfig config = currentLock.getAutoUnlockConfig(latitude, longitude, radius, timeout);

            // 3.1 Create geofence
            mMaskDialog.showDialog();
            final Locksmith geofenceHelper = Locksmith.getInstance();
            String deviceID = config.getDeviceID();
            geofenceHelper.trace("### addGeofence(\"%s\")", deviceID);
            ConcurrentHashMap configMap = Locksmith.configs;
            synchronized (configMap) {
                configMap.put(deviceID, config);
                Locksmith.saveConfigs();
            }

            // 3.2 Push autounlock config
            currentLock.updateAutoUnlockConfig(true, config, new AutoUnlockSaveCallback(this));

            // 3.3 Start autounlock service
            AutoUnlockService.startService();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Override lifecycle listener
    // Validate setting lock and init ui
    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // 1. Prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 2. Initialize UI and appearance
        setContentView(R.layout.activity_kds_lock_auto_unlock);

        // 2.1 Initialize action bar
        Toolbar toolBar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.home_lock_setting_autounlock_title);

        // 2.2 Initialize error permission view
        errorPermissionView = findViewById(R.id.lyt_auto_unlock_error_permission);

        // 2.3 Initialize autounlock switch
        autoUnlockSwitch = findViewById(R.id.switch_auto_unlock);
        // This is set before the listener is attached, so the initial value triggers no change
        // handling.
        autoUnlockSwitch.setChecked(currentLock.isAutoUnlockEnable());
        autoUnlockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 1. Abort set autounlock if state not change
            if (currentLock.isAutoUnlockEnable() == isChecked) return;

            // 2. Restore switch state
            autoUnlockSwitch.setChecked(!isChecked);

            // The switch has just been put back to the stored state, so it only moves once
            // refreshConfigView reads isAutoUnlockEnable() again; returning here leaves everything
            // unchanged.
            if (isChecked) {
                // 3. Abort set autounlock if one touch unlock permission was disabled
                if (!isOneTouchUnlockPermitted(currentLock.getDeviceID())) return;
            }
            // A zero radius means no location has been set yet. Shared locks only get a message,
            // while others go through the tutorial, whose result arrives as request 10020. Neither
            // path shows the loading dialog.
            if (currentLock.getAutoUnlockRadius() == 0) {
                if (currentLock.isShared()) {
                    popMessage(R.string.lock_auto_unlock_notify_unused);
                } else {
                    Intent intent = new Intent(ObvaRiaAutoUnlockActivity.this, ObvaRiaAutoUnlockTutorialsActivity.class);
                    intent.putExtra("LockID", currentLock.getDid());
                    startActivityForResult(intent, 10020);
                }
                return;
            }

            trace("# Switch autounlock %s to %s ...", currentLock.isAutoUnlockEnable(), isChecked);
            // This dialog is dismissed in refreshConfigView.
            mMaskDialog.showDialog();

            if (isChecked) {
                // 4. Enable autounlock service
                // 4.1 Create geofence
                AutoUnlockConfig config = currentLock.getAutoUnlockConfig();
                // Enabling stores the config from getAutoUnlockConfig() in Locksmith.configs
                // again under the map's monitor, and the push then passes null instead of a new
                // config.
                final Locksmith geofenceHelper = Locksmith.getInstance();
                String deviceID = config.getDeviceID();
                geofenceHelper.trace("### addGeofence(\"%s\")", deviceID);
                ConcurrentHashMap configMap = Locksmith.configs;
                synchronized (configMap) {
                    configMap.put(deviceID, config);
                    Locksmith.saveConfigs();
                }

                // 4.2 Push autounlock config
                currentLock.updateAutoUnlockConfig(true, null, new AutoUnlockSaveCallback(this));

                // 4.3 Start autounlock service
                AutoUnlockService.startService();
            } else {
                // 4. Disable autounlock service
                // 4.1 Remove geofence
                String did = currentLock.getDeviceID();
                // Disabling removes this lock's entry from Locksmith before the push.
                final Locksmith geofenceHelper = Locksmith.getInstance();
                geofenceHelper.trace("### removeGeofence(\"%s\")", did);
                Locksmith.removeConfig(did);

                // 4.2 Push autounlock config
                currentLock.updateAutoUnlockConfig(false, null, new AutoUnlockDeleteCallback(this));

                // The service is stopped only when no lock has a config left in Locksmith, since
                // other locks may still depend on it.
                if (Locksmith.size() == 0) AutoUnlockService.stopService();
            }
        });

        // 2.4 Initialize autounlock configuration
        configLayout = findViewById(R.id.lyt_auto_unlock_config);
        // Mirrors the initial switch state; refreshConfigView updates it later.
        configLayout.setVisibility(autoUnlockSwitch.tailSwitch.isChecked() ? View.VISIBLE : View.GONE);

        // 2.5 Initialize autounlock change location
        GrandeLabelView locationButton = findViewById(R.id.lyt_auto_unlock_location_edit);
        locationButton.setOnClickListener(view -> {
            Intent intent = new Intent(ObvaRiaAutoUnlockActivity.this, ObvaRiaAutoUnlockLocationActivity.class);
            intent.putExtra("LockID", currentLock.getDid());
            startActivityForResult(intent, 10011);
        });

        // 2.6 Initialize autounlock map fragment
        fragmentManager = getSupportFragmentManager();
        mapFragment = null;

        // 2.7 Initialize autounlock change timeout
        activeLimitView = findViewById(R.id.lyt_auto_unlock_active_limit);
        activeLimitView.setOnClickListener(view -> {
            Intent intent = new Intent(ObvaRiaAutoUnlockActivity.this, ObvaRiaAutoUnlockLimitActivity.class);
            intent.putExtra("InputTimeout", currentLock.getAutoUnlockTimeout());
            startActivityForResult(intent, 10015);
        });
        // Shows the stored timeout before any refresh has run.
        activeLimitView.setDescription(currentLock.showAutoUnlockTimeout());

        // 2.8 Initialize autounlock configuration cover
        configCover = findViewById(R.id.lyt_auto_unlock_config_cover);

        // 2.9 Initialize autounlock about
        TallLabelView labelView = findViewById(R.id.lyt_auto_unlock_about);
        labelView.setOnClickListener(view -> {
            Intent intent = new Intent(ObvaRiaAutoUnlockActivity.this, ObvaRiaAutoUnlockAboutActivity.class);
            startActivity(intent);
        });

        // 2.10 initialize permission
        CallbackRouter router = new CallbackRouter(this, 8);
        mapService = new PermissionChecker(this, router);
        // The screen starts locked, with the banner shown, the switch disabled and the cover
        // visible; onLocationPermissionGranted undoes all three.
        errorPermissionView.setVisibility(View.VISIBLE);

        autoUnlockSwitch.setCheckEnabled(false);
        configCover.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onMyResume() {
        trace("# Checking map service ...");
        // This runs on every resume rather than once, so the locked or unlocked state is checked
        // again each time the user returns to this screen.
        checkMapService();
    }

    // Initialize map fragment
    public final void onLocationPermissionGranted() {
        errorPermissionView.setVisibility(View.GONE);

        autoUnlockSwitch.setCheckEnabled(true);
        // For shared locks the cover stays over the configuration, so only the switch remains
        // usable.
        configCover.setVisibility(currentLock.isShared() ? View.VISIBLE : View.GONE);

        refreshConfigView();
    }

    /**
     * Brings the switch, configuration block, map and timeout label in line with the stored
     * settings, and closes the loading dialog whichever branch runs.
     */
    public final void refreshConfigView() {
        // 1. Set autounlock switch
        autoUnlockSwitch.setChecked(currentLock.isAutoUnlockEnable());

        // 2. Initialize autounlock configuration
        if (currentLock.isAutoUnlockEnable()) {
            configLayout.setVisibility(View.VISIBLE);

            double centerLatitude = currentLock.getLatitude();
            double centerLongitude = currentLock.getLongitude();
            // The integer radius is widened to double for the fragment arguments and for
            // updateLocation.
            double radius = currentLock.getAutoUnlockRadius();
            if (mapFragment == null) {
                // AutoUnlockLocationFragment receives its first center and radius through these
                // argument keys when it is created.
                Bundle args = new Bundle();
                args.putDouble("InputLatitude", centerLatitude);
                args.putDouble("InputLongitude", centerLongitude);
                args.putDouble("InputRadius", radius);

                mapFragment = new AutoUnlockLocationFragment();
                mapFragment.setArguments(args);

                FragmentTransaction ft = CommonUtils.newTransaction(fragmentManager, fragmentManager);
                ft.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit,
                        R.anim.slide_close_enter, R.anim.slide_close_exit);
                ft.replace(R.id.view_auto_unlock_map, mapFragment, null);
                ft.commit();
            } else {
                // Later refreshes move the existing map instead of adding a second fragment.
                mapFragment.updateLocation(centerLatitude, centerLongitude, radius);
            }

            activeLimitView.setDescription(currentLock.showAutoUnlockTimeout());
        } else {
            // The map fragment is kept while hidden, so turning the feature back on updates it in
            // place.
            configLayout.setVisibility(View.GONE);
        }

        // 3. Dismiss loading dialog
        mMaskDialog.dismissDialog();
    }
}
