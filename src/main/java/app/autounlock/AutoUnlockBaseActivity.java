/*
 * Keeps the geofence configs stored in Locksmith in step with the lock data. checkGeofence2
 * compares a lock with its stored config and queues the lock for adding or for removal. The first
 * queued add triggers a location permission check, and a grant posts addGeofencesTask after 3
 * seconds; the first queued removal posts removeGeofencesTask after 5 seconds. addGeofences and
 * removeGeofences write the changes and call AddConfigsCallback or RemoveConfigsCallback, which
 * empty the matching pending list so the next queued item starts a new round.
 */
package app.autounlock;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.PermissionChecker;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

import app.obvaria.ui.LockConnectActivity;
import callback.Callbacks.MapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Something like Geofence ...
 */
public abstract class AutoUnlockBaseActivity extends LockConnectActivity implements BaseAutoUnlockUI, BatteryOptimizationDialog.BatteryOptimizationListener {

    /**
     * Configs waiting to be written. The list is static, so every instance of the activity shares
     * one queue, and every access here synchronizes on the list itself.
     */
    public static final List<AutoUnlockConfig> pendingAddConfigs = new ArrayList<>();
    /**
     * Device IDs waiting for removal, shared and locked in the same way as pendingAddConfigs.
     */
    public static final List<String> pendingRemoveIds = new ArrayList<>();

    public PermissionChecker permissionRequester;
    public BatteryOptimizationDialog batteryOptimizationDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so enableGeofence must not run before onCreate; results go to
        // locationPermissionCallback.
        permissionRequester = new PermissionChecker(this, locationPermissionCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checking again here lets the dialog close by itself when the user returns from settings
        // with the app exempted.
        if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
            startBatteryOptimizationCheck();
        }
    }

    @Override
    public final void checkGeofence2(final String deviceID) {
        trace("### checkGeofence(\"%s\") ...", deviceID);
        final ObvaRia hostLock = (ObvaRia) mLockRepository.findDevice(DeviceType.BLE_LOCK, deviceID);
        // Only a lock that is found and has detail flag 2 is examined; anything else leaves both
        // queues untouched.
        if (hostLock == null) {
            warn("### Not an legal smart lock device, skip!");
        } else if (hostLock.getDetailFlag() != 2) {
            warn("### Invalid lock data, skip!");
        } else {
      final Locksmith locksmith = Locksmith.getInstance();
            final AutoUnlockConfig configCopy = locksmith.getConfig(hostLock.getDeviceID());
            // A stored config exists, so it is kept, refreshed or removed; without one, a config
            // may be created further down.
            if (configCopy != null) {
                String logInfo = "### Unexpected geofence exists, should be deactivated!";
                if (hostLock.isAutoUnlockEnable()) {
                    if (!hostLock.isShared()) {
                        final AutoUnlockConfig config = hostLock.getAutoUnlockConfig();
                        // Relies on AutoUnlockConfig.equals. Any difference replaces the stored
                        // config through the add queue, without removing it first.
                        if (!config.equals(configCopy)) {
                            warn("### Geofence config of host device was changed, should update!");
                            enableGeofence(config);
                            return;
                        }
                        warn("### Geofence of host device was worked already, skip!");
                        AutoUnlockService.startService();
                        return;
                    } else if (hostLock.getExt().isSharedMaster() && hostLock.getExt().getShareInfo().isEnable()) {
                        final AutoUnlockConfig config = hostLock.getAutoUnlockConfig();
                        if (!config.equals(configCopy)) {
                            warn("### Geofence config of shared device was changed, should update!");
                            enableGeofence(config);
                            return;
                        }
                        warn("### Geofence of shared device was worked already, skip!");
                        AutoUnlockService.startService();
                        return;
                    } else {
                        logInfo = "### Shared device is unavailable, should be deactivated!";
                    }
                }
                // Reached when auto-unlock is off or a shared lock has lost its grant; in both
                // cases the stored config is removed.
                warn(logInfo);
                final String configId = configCopy.getDeviceID();
                synchronized (pendingRemoveIds) {
                    // The task is posted only when the queue goes from empty to one entry, so
                    // removals queued within 5 seconds share one posted task. Example: IDs A and B
                    // queued 2 seconds apart post the task once.
                    if (pendingRemoveIds.size() == 0) {
                        trace("### removeGeofencesTask will start after 5 seconds ...");
                        BaseTaskActivity.postTask(5000L, removeGeofencesTask);
                    }
                    if (pendingRemoveIds.contains(configId)) {
                        warn("### decreasedConfigs contains \"%s\", skip!", configId);
                    } else {
                        trace("### Geofence of \"%s\" will be removed ...", configId);
                        pendingRemoveIds.add(configId);
                    }
                }
            } else if (!hostLock.isAutoUnlockEnable()) {
                warn("### Geofence is disabled, skip!");
            } else {
                String logInfo;
                if (hostLock.isShared()) {
                    // If the lock is not the master or sharing is off, nothing is created, and
                    // there is no stored config to remove.
                    if (!hostLock.getExt().isSharedMaster() || !hostLock.getExt().getShareInfo().isEnable()) {
                        warn("### Geofence of shared device is enabled but not granted, skip!");
                        return;
                    }
                    // When refused, the lock's own auto-unlock setting is turned off, so later
                    // checks take the disabled branch. isOneTouchUnlockPermitted has already shown
                    // the conflict dialog.
                    if (!isOneTouchUnlockPermitted(hostLock.getDeviceID())) {
                        warn("### Geofence config of shared device is conflict, skip!");
                        hostLock.updateAutoUnlockConfig(false, null, null);
                        return;
                    }
                    logInfo = "### Geofence of shared device is enabled, should be activated!";
                } else {
                    logInfo = "### Geofence of host device is enabled, should be activated!";
                }
                trace(logInfo);
                enableGeofence(hostLock.getAutoUnlockConfig());
            }
        }
    }

    /**
     * Location permissions auto-unlock needs: fine location, and on Android Q and later the
     * background location too, since the geofences are followed while the app is in the background.
     */
    public String[] requiredPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }
        return new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * Queues a config for creation. Only the first queued config starts a permission check, so one
     * grant posts addGeofencesTask once per round.
     */
    public final void enableGeofence(final AutoUnlockConfig config) {
        synchronized (pendingAddConfigs) {
            // Request the location permissions when the first config is queued
            if (pendingAddConfigs.size() == 0) {
                // Called while the list is still empty; the config is added just after, inside the
                // same lock.
                permissionRequester.checkPermissions(requiredPermissions());
            }
            // contains uses AutoUnlockConfig.equals, so an equal config that is already waiting is
            // not queued twice.
            if (pendingAddConfigs.contains(config)) {
                warn("### increasedConfigs contains \"%s\", skip!", config.getDeviceID());
            } else {
                trace("### Geofence of \"%s\" will be created ...", config.getDeviceID());
                pendingAddConfigs.add(config);
            }
        }
    }

    /**
     * Shows BatteryOptimizationDialog until the app is exempt from battery optimization. The
     * dialog is created lazily and reused. Once the app is exempt, the dialog is dismissed and
     * nulled, so a later check builds a fresh one.
     */
    public final void startBatteryOptimizationCheck() {
        // Check `Battery Optimization`
        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            trace("# \"%s\" is ignoring Battery Optimizations", getPackageName());
            // If it was shown, dismiss it and set it to null
            if (batteryOptimizationDialog != null && batteryOptimizationDialog.isShowing()) {
                batteryOptimizationDialog.dismiss();
                batteryOptimizationDialog = null;
            }
        } else {
            // Enable `ignoring Battery Optimizations` first
            if (batteryOptimizationDialog == null) {
                batteryOptimizationDialog = new BatteryOptimizationDialog(this, this);
            }
            if (!batteryOptimizationDialog.isShowing()) {
                batteryOptimizationDialog.show();
            }
        }
    }

    /**
     * Handles the PermissionChecker results for requiredPermissions(). An explicit FALSE for
     * any of them is a denial, while a missing entry counts as granted.
     */
    public final MapCallback locationPermissionCallback = new MapCallback() {

        @Override
        public final void onMap(final HashMap permissionResults) {
            boolean hasDenied = false;
            for (String perm : requiredPermissions()) {
                if (Boolean.FALSE.equals(permissionResults.get(perm))) {
                    hasDenied = true;
                    break;
                }
            }
            // On denial nothing is posted and pendingAddConfigs is emptied, so the next
            // enableGeofence asks again.
            if (hasDenied) {
                error("### Location permission not granted!");
                synchronized (pendingAddConfigs) {
                    pendingAddConfigs.clear();
                }
                SnackbarUtils.showShort(getRootView(),
                        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                ? R.string.error_autounlock_inavaliable_android_q
                                : R.string.error_autounlock_inavaliable);
            } else {
                trace("### Location permission granted");
                // Delay 3s
                trace("### addGeofencesTask will start after 3 seconds ...");
                BaseTaskActivity.postTask(3000L, addGeofencesTask);
                // check `ignore battery optimization`
                startBatteryOptimizationCheck();
            }
        }
    };

    /**
     * Posted 3 seconds after location permission is granted; removeGeofencesTask is posted 5
     * seconds after the first ID enters pendingRemoveIds.
     */
    public final androidx.activity.d_2 addGeofencesTask = new androidx.activity.d_2(this, 13);

    public final androidx.activity.j_2 removeGeofencesTask = new androidx.activity.j_2(this, 15);

    /**
     * Puts each config into Locksmith.configs keyed by device ID, so a later config for the same
     * device overwrites an earlier one, and saves while still holding the map lock. The callback
     * then empties pendingAddConfigs before the service is started.
     */
    public static void addGeofences(final ArrayList<AutoUnlockConfig> configs, final AddConfigsCallback callback) {
        final Locksmith manager = Locksmith.getInstance();
        manager.trace("### addGeofences ...");
        synchronized (Locksmith.configs) {
            for (final AutoUnlockConfig config : configs) {
                Locksmith.configs.put(config.getDeviceID(), config);
            }
            Locksmith.saveConfigs();
        }
        callback.onSuccess();
        AutoUnlockService.startService();
    }

    /**
     * Removes each ID from Locksmith.configs and saves under the map lock; an ID that is not
     * present is simply absent from the map. The callback empties pendingRemoveIds, and the
     * service stops only when no config remains. Example: removing the only stored ID leaves size
     * 0 and stops the service.
     */
    public static void removeGeofences(final ArrayList<String> deviceIds, final RemoveConfigsCallback callback) {
        final Locksmith manager = Locksmith.getInstance();
        manager.trace("### removeGeofences ...");
        synchronized (Locksmith.configs) {
            for (final String deviceId : deviceIds) {
                Locksmith.configs.remove(deviceId);
            }
            Locksmith.saveConfigs();
        }
        callback.onSuccess();
        if (Locksmith.size() == 0) {
            AutoUnlockService.stopService();
        }
    }

    /**
     * Decides whether a lock may turn on auto-unlock. A shared lock is refused when
     * Locksmith.findConflict returns a clashing stored config, and the conflict dialog then shows
     * guest wording because IsHost is not set. A host lock is refused when any non-shared config
     * is stored, so at most one host config gets through here.
     */
    public final boolean isOneTouchUnlockPermitted(final String deviceID) {
        trace("### Is \"%s\" permitted to enable One Touch Unlock?", deviceID);
        final ObvaRia hostLock = (ObvaRia) mLockRepository.findDevice(DeviceType.BLE_LOCK, deviceID);
        AutoUnlockConfig newConfig;
        if (hostLock == null) {
            warn("### Not an legal smart lock device, forbidden!");
            return false;
        }
        if (hostLock.getDetailFlag() != 2) {
            warn("### Invalid lock data, forbidden!");
            return false;
        }
        newConfig = hostLock.getAutoUnlockConfig();
        if (hostLock.isShared()) {
            AutoUnlockConfig oldConfig = Locksmith.getInstance().findConflict(newConfig);
            if (oldConfig != null) {
                final Bundle args = new Bundle();
                args.putParcelable("Old", oldConfig);
                args.putParcelable("New", newConfig);
                final AutoUnlockConflictDialog dialog = new AutoUnlockConflictDialog();
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), tagName);
                return false;
            }
        } else {
            Locksmith.getInstance();
            // Look for a config of a non-shared (host) device
            boolean hasHostConfig = false;
            final ConcurrentHashMap<String, AutoUnlockConfig> configs = Locksmith.configs;
            synchronized (configs) {
                for (final AutoUnlockConfig config : configs.values()) {
                    // Any stored non-shared config, even one for this same device, blocks a new
                    // host config.
                    if (!config.isShared()) {
                        hasHostConfig = true;
                        break;
                    }
                }
            }
            if (hasHostConfig) {
                warn("### One host deivce enabled already, forbidden!");
                popMessage(R.string.home_lock_setting_autounlock_open_fail);
                return false;
            }
        }
        trace("### Enable One Touch Unlock for \"%s\" is permitted", deviceID);
        return true;
    }

}
