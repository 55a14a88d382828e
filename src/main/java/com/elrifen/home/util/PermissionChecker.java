/*
 * Runs a step-based check of Android runtime permissions for either an activity or a fragment.
 * checkPermissions sorts each requested permission into granted, to be requested through the
 * system dialog, or to be reminded because it was refused before and no rationale is shown
 * anymore, then starts the steps registered in initProcess. Answers arrive through three
 * activity-result launchers and the PermissionRequestDialog callbacks; each updates
 * permissionResults and the shared refused set, then advances or retries the current step.
 * Permissions Android grants as a group (the Bluetooth pair, nearby Wi-Fi, the two media
 * permissions) are recorded together. Only one run may be active at a time.
 */
package com.elrifen.home.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.y0_2;
import androidx.fragment.app.Fragment;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseProcessObject;

import callback.Callbacks;
import appinfo.LocalInfoHolder;
import app.state.AppState;
import app.alfred.ui.PermissionRequestDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PermissionChecker extends BaseProcessObject implements Callbacks, PermissionRequestDialog.PermissionCallback {

    public static final int DEFAULT_MODE = 0;

    public final MapCallback callback;
    /**
     * Exactly one of activity and fragment is non-null, set by whichever constructor ran;
     * permission checks and rationale queries go through that host.
     */
    public final AppCompatActivity activity;
    public final Fragment fragment;
    /**
     * Registered once per instance; its callback treats the answer as belonging to the first entry
     * of pendingPermissions.
     */
    public final ActivityResultLauncher<String> singlePermissionLauncher;
    public final ActivityResultLauncher<String[]> multiplePermissionLauncher;
    /**
     * Opens the app's system details page; the result intent is ignored, and whatever the user
     * changed there is re-read in handleDetailSettingsResult.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Maps each permission of the current run to whether it is granted; replaced at the start of
     * every checkPermissions call, and also filled with group partners that were never requested.
     */
    public HashMap permissionResults;
    /**
     * Permissions still to ask through the system dialog; each answer removes its entry, and the
     * run advances once the list is empty.
     */
    public ArrayList pendingPermissions;
    /**
     * Permissions refused before for which no rationale is shown anymore, so they can only be
     * granted from the settings page.
     */
    public ArrayList reminderPermissions;
    /**
     * Reminder entries still denied after a settings visit are dropped from reminderPermissions
     * only when they are also listed here.
     */
    public ArrayList deniedPermissions;
    /**
     * Chooses how dialog actions are served: true re-requests through the system dialog and counts
     * a dismissal as a denial, false sends the user to the settings page and works through
     * reminderPermissions.
     */
    public boolean batchMode;

    /**
     * registerForActivityResult must run before the host reaches the started state, so this object
     * has to be created during the host's setup; initProcess then registers the steps.
     */
    public PermissionChecker(AppCompatActivity activity, MapCallback callback) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
        this.singlePermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), v -> {
            onPermissionResult((String) pendingPermissions.get(0), v, true);
        });
        this.multiplePermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), v -> {
            handlePermissionsResult(this, v);
        });
        this.settingsLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), v -> {
            handleDetailSettingsResult(this);
        });
        initProcess();
    }

    /**
     * Same as the activity constructor, but the launchers live on the fragment and checks go
     * through requireActivity(), which throws while the fragment is not attached.
     */
    public PermissionChecker(Fragment fragment, MapCallback callback) {
        this.activity = null;
        this.fragment = fragment;
        this.callback = callback;
        this.singlePermissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), v -> {
            onPermissionResult((String) pendingPermissions.get(0), v, true);
        });
        this.multiplePermissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), v -> {
            handlePermissionsResult(this, v);
        });
        this.settingsLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), v -> {
            handleDetailSettingsResult(this);
        });
        initProcess();
    }

    // Forgets a previous refusal and persists the updated set.
    public static void removeRefusedPermission(String item) {
        Set<String> set = AppState.pendingDeviceIds;
        // Set.remove returns false when the permission was not recorded, so nothing is written in
        // that case.
        if (set.remove(item)) {
            SharedPrefs.putRefusedPermissions((Set) set);
        }
    }

    // Remembers a refusal and persists the updated set.
    public static void addRefusedPermission(String item) {
        Set<String> set = AppState.pendingDeviceIds;
        if (set.add(item)) {
            SharedPrefs.putRefusedPermissions((Set) set);
        }
    }

    public final void checkPermissions(String... permissions) {
        // initProcess leaves stepIndex at -1; any non-negative value is treated as a run in
        // progress, so a second call is ignored instead of resetting the shared lists.
        if (stepIndex >= 0) {
            warn("Checking process is running already, skip!");
            return;
        }
        trace("Check permissions \"%s\", %sneeds reminder if been refused before",
                Arrays.toString(permissions), "");
        // The in-memory refused set is filled from the alfred-common preferences only while it is
        // empty, so a stored empty set is read again on every call.
        if (AppState.pendingDeviceIds.isEmpty()) {
            HashSet<String> set = new HashSet<>();
            if (SharedPrefs.defaultPrefs == null) {
                SharedPrefs.defaultPrefs = LocalInfoHolder.context.getSharedPreferences("alfred-common", Context.MODE_PRIVATE);
            }
            AppState.pendingDeviceIds.addAll(SharedPrefs.defaultPrefs.getStringSet("refused-permissions", set));
        }
        // Fresh collections per run, so results from an earlier run never carry into this one.
        pendingPermissions = new ArrayList();
        reminderPermissions = new ArrayList();
        deniedPermissions = new ArrayList();
        permissionResults = new HashMap();
        for (String permission : permissions) {
            // A permission granted now, for example from settings, also loses any stale refusal
            // record.
            if (isPermissionGranted(permission)) {
                permissionResults.put(permission, true);
                removeRefusedPermission(permission);
            } else {
                permissionResults.put(permission, false);
            }
        }
        // HashMap iteration order, not argument order, decides the order of pendingPermissions.
        // Example: CAMERA with rationale true goes to pending; CAMERA stored as refused with
        // rationale false goes to reminder; never refused with rationale false counts as a first
        // request and goes to pending.
        for (Map.Entry entry : (Set<Map.Entry>) permissionResults.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) continue;
            String permission = (String) entry.getKey();
            boolean permissionTriggerTipsUI = activity != null ? activity.shouldShowRequestPermissionRationale(permission)
                    : (fragment != null && fragment.requireActivity().shouldShowRequestPermissionRationale(permission));
            debug("Permission \"%s\" shouldShowRequestPermissionRationale is %s",
                    ((String) entry.getKey()), permissionTriggerTipsUI);
            // A true rationale means the system dialog can still be shown, so the permission is
            // requested again even when it is in the refused set.
            if (permissionTriggerTipsUI) {
                trace("Permission \"%s\" will be requesting again", entry.getKey());
                pendingPermissions.add((String) entry.getKey());
                continue;
            }
            if (AppState.pendingDeviceIds.contains(entry.getKey())) {
                trace("Permission \"%s\" has been denied by user before", entry.getKey());
                warn("Permission \"%s\" needs to be reminded again!", entry.getKey());
                reminderPermissions.add((String) entry.getKey());
                continue;
            }
            trace("Permission \"%s\" is requesting for first time", entry.getKey());
            pendingPermissions.add((String) entry.getKey());
        }
        warn("----------- APP permissions checker start!! -----------");
        startProcess(this);
    }

    /**
     * Handles the multiple-permission launcher: each answered permission updates permissionResults
     * and the refused set. Outside batch mode any answer advances the step. In batch mode only
     * answered entries leave pendingPermissions, and retryStep(0L) is called until none remain.
     * Example: with pending [A, B, C] and an answer covering A and B, pending becomes [C] and the
     * step is retried.
     */
    public static void handlePermissionsResult(PermissionChecker permissionChecker, Map result) {
        permissionChecker.trace("----------- Step.%d onRequestPermissionsResult -----------", permissionChecker.stepIndex);
        for (Map.Entry<String, Boolean> entry : (Set<Map.Entry>)result.entrySet()) {
            if (entry.getValue()) {
                permissionChecker.warn("Permission \"%s\" is granted!", entry.getKey());
                permissionChecker.permissionResults.put(entry.getKey(), Boolean.valueOf(true));
                removeRefusedPermission(entry.getKey());
            } else {
                permissionChecker.warn("Permission \"%s\" is denied!", entry.getKey());
                permissionChecker.permissionResults.put(entry.getKey(), Boolean.valueOf(false));
                addRefusedPermission(entry.getKey());
            }
            if (permissionChecker.batchMode) {
                permissionChecker.pendingPermissions.remove(entry.getKey());
            }
        }
        if (!permissionChecker.batchMode || permissionChecker.pendingPermissions.isEmpty()) {
            permissionChecker.advanceStep();
        } else {
            permissionChecker.retryStep(0L);
        }
    }

    /**
     * Runs after returning from the app details page and re-reads each reminder permission through
     * checkSelfPermission. Granted ones are recorded and removed; denied ones are recorded as
     * false and stay unless listed in deniedPermissions. The step is retried while any remain,
     * otherwise advanced; an empty reminder list advances at once.
     */
    public static void handleDetailSettingsResult(PermissionChecker permissionChecker) {
        permissionChecker.trace("### onDetailSettingsResult ###");
        if (!permissionChecker.reminderPermissions.isEmpty()) {
            Iterator iterator = permissionChecker.reminderPermissions.iterator();
            while (iterator.hasNext()) {
                String string2 = (String)iterator.next();
                if (permissionChecker.isPermissionGranted(string2)) {
                    permissionChecker.permissionResults.put(string2, true);
                    removeRefusedPermission(string2);
                } else {
                    permissionChecker.permissionResults.put(string2, false);
                    if (!permissionChecker.deniedPermissions.contains(string2)) continue;
                }
                iterator.remove();
            }
            if (!permissionChecker.reminderPermissions.isEmpty()) {
                permissionChecker.retryStep(0L);
                return;
            }
        }
        permissionChecker.advanceStep();
    }

    /**
     * The fragment check runs second and overrides the activity check; because each constructor
     * sets only one host, exactly one of them applies.
     */
    public final boolean isPermissionGranted(String permission) {
        boolean granted = false;
        if ((activity != null) && (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
            granted = true;
        }
        if (fragment != null) {
            granted = fragment.requireActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        debug("Permission \"%s\" is %s", permission, granted ? "granted" : "denied");
        return granted;
    }

    /**
     * Called from both constructors, so the three steps are added once per instance and in this
     * order; stepIndex -1 is what checkPermissions reads as not running.
     */
    public final void initProcess() {
        warn("----------- Process initializing -----------");
        stepIndex = -1;
        retryCount = 0;
        addStep(new androidx.activity.j_2(this, 22), true);
        addStep(new y0_2(this, 26), true);
        addStep(new androidx.activity.d_2(this, 24), true);
    }


    /**
     * Dialog dismissal callback. In batch mode the denial is recorded with insert false, so it
     * updates results and pendingPermissions but not the persisted refused set. Otherwise the
     * permission leaves reminderPermissions, and the step advances only when that list is empty;
     * while entries remain, nothing else happens.
     */
    @Override
    public final void onPermissionDenied(String permission) {
        if (batchMode) {
            warn("Permission \"%s\" is denied by user at first time!", permission);
            onPermissionResult(permission, false, false);
        } else {
            warn("Permission \"%s\" is denied by user again!", permission);
            Iterator iterator = reminderPermissions.iterator();
            while (iterator.hasNext()) {
                String next = (String) iterator.next();
                if (TextUtils.equals(next, permission)) {
                    iterator.remove();
                }
                // Bluetooth scan and connect are granted as a pair
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Example: with reminder [BLUETOOTH_SCAN, BLUETOOTH_CONNECT, CAMERA], denying
                    // BLUETOOTH_SCAN removes the first entry as a match and the second as its
                    // partner, leaving [CAMERA], so the step does not advance.
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN") && TextUtils.equals(next, "android.permission.BLUETOOTH_CONNECT")) {
                        iterator.remove();
                    }
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT") && TextUtils.equals(next, "android.permission.BLUETOOTH_SCAN")) {
                        iterator.remove();
                    }
                }
            }
            if (reminderPermissions.isEmpty()) {
                advanceStep();
            }
        }
    }

    /**
     * Dialog's go-to-settings action. In batch mode it re-requests through the system dialog,
     * asking grouped permissions together. Outside batch mode it opens this app's details page in
     * system settings, and the return is handled by handleDetailSettingsResult.
     */
    @Override
    public final void openPermissionSettings(String permission) {
        ActivityResultLauncher launcher;
        Object intent;
        warn("User is requesting settings for \"%s\"", permission);
        if (batchMode) {
            // From API 33 the Bluetooth pair and NEARBY_WIFI_DEVICES are requested as one
            // three-permission batch, and the two media permissions as a pair; API 31 and 32
            // request only the Bluetooth pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES") ||
                        TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN") ||
                        TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                    multiplePermissionLauncher.launch(new String[]{"android.permission.NEARBY_WIFI_DEVICES", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
                    return;
                } else if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO") ||
                        TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                    multiplePermissionLauncher.launch(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"});
                    return;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN") || TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                    multiplePermissionLauncher.launch(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
                    return;
                }
            }
            // Any other permission is requested alone; its callback reads
            // pendingPermissions.get(0), so this permission is expected to be first in that list.
            launcher = singlePermissionLauncher;
            intent = permission;
        } else {
            launcher = settingsLauncher;
            // The package URI points the details page at this application.
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            ((Intent) intent).setData(Uri.fromParts("package", ActivityTrackingApplication.instance.getPackageName(), null));
        }
        launcher.launch(intent);
    }

    // Records the result, applying it to the permissions requested together with this one.
    public final void onPermissionResult(String permission, Boolean result, boolean insert) {
        // insert is true from the single-permission launcher and false from a batch-mode
        // dismissal, so only launcher answers change the persisted refused set.
        trace("### Step.%d onRequestPermissionResult ###", stepIndex);
        if (Boolean.TRUE.equals(result)) {
            warn("Permission \"%s\" is granted!", permission);
            permissionResults.put(permission, Boolean.valueOf(true));
            // Partner results are written even when the partner was not requested. A Bluetooth
            // result never changes NEARBY_WIFI_DEVICES, while a NEARBY_WIFI_DEVICES result sets
            // both Bluetooth entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN")) {
                    permissionResults.put("android.permission.BLUETOOTH_CONNECT", Boolean.valueOf(true));
                }
                if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                    permissionResults.put("android.permission.BLUETOOTH_SCAN", Boolean.valueOf(true));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                        permissionResults.put("android.permission.BLUETOOTH_CONNECT", Boolean.valueOf(true));
                        permissionResults.put("android.permission.BLUETOOTH_SCAN", Boolean.valueOf(true));
                    }
                    if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO")) {
                        permissionResults.put("android.permission.READ_MEDIA_IMAGES", Boolean.valueOf(true));
                    }
                    if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                        permissionResults.put("android.permission.READ_MEDIA_VIDEO", Boolean.valueOf(true));
                    }
                }
            }
            // The refused-set updates mirror the result-map updates for the same groups.
            if (insert) {
                removeRefusedPermission(permission);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN")) {
                        removeRefusedPermission("android.permission.BLUETOOTH_CONNECT");
                    }
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                        removeRefusedPermission("android.permission.BLUETOOTH_SCAN");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                            removeRefusedPermission("android.permission.BLUETOOTH_CONNECT");
                            removeRefusedPermission("android.permission.BLUETOOTH_SCAN");
                        }
                        if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO")) {
                            removeRefusedPermission("android.permission.READ_MEDIA_IMAGES");
                        }
                        if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                            removeRefusedPermission("android.permission.READ_MEDIA_VIDEO");
                        }
                    }
                }
            }
        } else {
            warn("Permission \"%s\" is denied!", permission);
            permissionResults.put(permission, Boolean.valueOf(false));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN")) {
                    permissionResults.put("android.permission.BLUETOOTH_CONNECT", Boolean.valueOf(false));
                }
                if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                    permissionResults.put("android.permission.BLUETOOTH_SCAN", Boolean.valueOf(false));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                        permissionResults.put("android.permission.BLUETOOTH_CONNECT", Boolean.valueOf(false));
                        permissionResults.put("android.permission.BLUETOOTH_SCAN", Boolean.valueOf(false));
                    }
                    if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO")) {
                        permissionResults.put("android.permission.READ_MEDIA_IMAGES", Boolean.valueOf(false));
                    }
                    if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                        permissionResults.put("android.permission.READ_MEDIA_VIDEO", Boolean.valueOf(false));
                    }
                }
            }
            if (insert) {
                addRefusedPermission(permission);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN")) {
                        addRefusedPermission("android.permission.BLUETOOTH_CONNECT");
                    }
                    if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                        addRefusedPermission("android.permission.BLUETOOTH_SCAN");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                            addRefusedPermission("android.permission.BLUETOOTH_CONNECT");
                            addRefusedPermission("android.permission.BLUETOOTH_SCAN");
                        }
                        if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO")) {
                            addRefusedPermission("android.permission.READ_MEDIA_IMAGES");
                        }
                        if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                            addRefusedPermission("android.permission.READ_MEDIA_VIDEO");
                        }
                    }
                }
            }
        }
        // Partners also leave pendingPermissions, so one answer for a group is not asked again.
        // Example on API 33: granting NEARBY_WIFI_DEVICES with pending [NEARBY_WIFI_DEVICES,
        // BLUETOOTH_SCAN, BLUETOOTH_CONNECT, CAMERA] leaves [CAMERA] and calls retryStep(0L).
        pendingPermissions.remove(permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (TextUtils.equals(permission, "android.permission.BLUETOOTH_SCAN")) {
                pendingPermissions.remove("android.permission.BLUETOOTH_CONNECT");
            }
            if (TextUtils.equals(permission, "android.permission.BLUETOOTH_CONNECT")) {
                pendingPermissions.remove("android.permission.BLUETOOTH_SCAN");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (TextUtils.equals(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                    pendingPermissions.remove("android.permission.BLUETOOTH_CONNECT");
                    pendingPermissions.remove("android.permission.BLUETOOTH_SCAN");
                }
                if (TextUtils.equals(permission, "android.permission.READ_MEDIA_VIDEO")) {
                    pendingPermissions.remove("android.permission.READ_MEDIA_IMAGES");
                }
                if (TextUtils.equals(permission, "android.permission.READ_MEDIA_IMAGES")) {
                    pendingPermissions.remove("android.permission.READ_MEDIA_VIDEO");
                }
            }
        }
        if (pendingPermissions.isEmpty()) {
            advanceStep();
        } else {
            retryStep(0L);
        }
    }
}
