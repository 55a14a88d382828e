/*
 * Turns each location fix into geofence state changes, one per lock, and reports the locks the
 * phone has entered or left. A static list of GeofenceState entries mirrors the auto-unlock
 * configs held by the Locksmith instance. onLocation re-syncs that list, then, under its lock,
 * compares the distance to each lock with that lock's radius and buffer zone to move the entry
 * between inside, outside and the two dwell states. Entries that changed side are passed, once per
 * fix, to onDevicesEntered or onDevicesExited. The update interval follows how many entries are
 * dwelling, and an empty list stops the service.
 */
package com.elrifen.home.business.autounlock;

import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.business.location.ManualLocationService;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Auto unlock service for all kind of geofencing location-based solution.
 * Geofencing area defined by specific radius
 * <p>
 * There are mainly 5 behaviors need to monitor, triggered by location changing:
 * 1. entering behavior: within radius, report entered devices
 * 2. within radius and dwelling: keep dwelling inside
 * 3. stay outside and dwelling: keep dwelling outside
 * 4. exiting behavior: outside radius and within buffer zone, report exited devices
 * 5. exited: outside buffer zone, switch to slow location check frequency
 */
public abstract class GeofencingService extends ManualLocationService {

    /**
     * Geofence state
     */
    public static final class GeofenceState {

        /**
         * syncGeofences replaces this with the matching config from locksmith on every fix, so a
         * changed radius or buffer zone takes effect without losing the state.
         */
        public AutoUnlockConfig config;

        public GeofenceState(AutoUnlockConfig config) {
            this.config = config;
            // New fences start inside, so the first fix can only report an exit for them, never an
            // enter.
            this.state = STATE_INSIDE;
        }

        public int state;
    }

    /**
     * Cached geofencing to manage geofences
     */
    public static final List<GeofenceState> geofences = new ArrayList<>();

    /**
     * auto-unlock config manager
     */
    public Locksmith locksmith;

    /**
     * Geofencing status change callback
     * Triggered when smart phone entered geofenced area
     */
    public abstract void onDevicesEntered(final ArrayList<AutoUnlockConfig> configs);

    /**
     * Geofencing status change callback
     * Triggered when smart phone exit geofenced area
     */
    public abstract void onDevicesExited(final ArrayList<AutoUnlockConfig> configs);

    /**
     * Sync cached geofence objects with {@link #locksmith}
     */
    public final void syncGeofences() {
        // Matching is by device ID. The first pass drops fences whose ID no longer appears in the
        // configs and refreshes the config of the rest. The second pass adds a fence for each
        // config not yet tracked. Example: tracked {A, B} with configs {B, C} ends as {B, C}; B
        // keeps its state and C starts inside. This method takes no lock itself; onLocation calls
        // it while holding the list lock.
        boolean outdated;
        Iterator<GeofenceState> iterator = geofences.iterator();
        while (iterator.hasNext()) {
            GeofenceState fence = iterator.next();
            outdated = true;
            for (AutoUnlockConfig config : locksmith.getAllConfigs()) {
                if (config.getDeviceID().equals(fence.config.getDeviceID())) {
                    fence.config = config;
                    outdated = false;
                    break;
                }
            }
            if (outdated) {
                iterator.remove();
                logGeofenceEvent(fence.config, "Geofence %s removed", fence.config.getDeviceID());
            }
        }
        for (AutoUnlockConfig config : locksmith.getAllConfigs()) {
            outdated = true;
            for (GeofenceState fence : geofences) {
                if (fence.config.getDeviceID().equals(config.getDeviceID())) {
                    outdated = false;
                    break;
                }
            }
            if (outdated) {
                geofences.add(new GeofenceState(config));
                logGeofenceEvent(config, "Geofence %s added", config.getDeviceID());
            }
        }
    }

    public final void markDwelling(String deviceId) {
        synchronized (geofences) {
            // The count includes both dwell states. After the given device is marked as dwelling
            // inside, the interval slows to 120000 ms if every fence now dwells; otherwise the
            // interval is left unchanged.
            int dwellInsideCount = 0;
            for (GeofenceState fence : geofences) {
                if (fence.config.getDeviceID().equals(deviceId)) {
                    fence.state = STATE_DWELL_INSIDE;
                }
                if (fence.state == STATE_DWELL_INSIDE || fence.state == STATE_DWELL_OUTSIDE) {
                    dwellInsideCount++;
                }
            }
            if (dwellInsideCount == geofences.size()) {
                info("# All devices are in dwell status");
                setUpdateInterval(120000L);
            }
        }
    }

    @Override
    public final void onGpsStatusChanged(boolean available) {
        logFormatted("GPS is %s now", available ? "working" : "missing");
    }

    /**
     * These are distinct ints used only for comparisons and the switch in onLocation. The two
     * dwell states are private, so code outside this class sees only inside and outside.
     */
    public static final int STATE_INSIDE = 2;
    public static final int STATE_OUTSIDE = 4;
    private static final int STATE_DWELL_INSIDE = 1;
    private static final int STATE_DWELL_OUTSIDE = 8;

    /**
     * Debug mode, location updates are skipped
     */
    public boolean isDebug = false;

    @Override
    public final void onLocation(long ts, double latitude, double longitude) {
        synchronized (geofences) {
            syncGeofences();
            TimeZone timeZone = TimeZone.getDefault();
            Locale locale = MiscUtils.getDefaultLocale();
            // Fallback label, kept if date formatting throws; it only affects the log header.
            String time = "1970-01-01 00:00:00";
            try {
                DateFormat dateFormat = new SimpleDateFormat("MMM.dd HH:mm:ss", locale);
                dateFormat.setTimeZone(timeZone);
                time = dateFormat.format(new Date(ts));
            } catch (Exception ignored) {
            }
            String logHeader = MiscUtils.formatWithLocale("%s (%f, %f)", time, latitude, longitude);
            // Debug mode returns before any state change or callback, so the fences stay frozen
            // while the flag is set.
            if (isDebug) {
                debug("%s", logHeader);
                warn("# Debug mode, skip ...");
                return;
            }
            // Checked after syncing, so removing the last config from locksmith stops the service
            // on the next fix.
            if (geofences.size() == 0) {
                debug("%s", logHeader);
                logInfo("All geofences have been removed, stop service!!");
                stopSelf();
                return;
            }
            boolean existDwellInsideDevice = false;
            int dwellInsideCount = 0;
            boolean existDwellOutsideDevice = false;
            final ArrayList<AutoUnlockConfig> statusInside = new ArrayList<>();
            final ArrayList<AutoUnlockConfig> statusOutside = new ArrayList<>();
            AutoUnlockConfig config;
            int distance;
            String description;
            for (GeofenceState fence : geofences) {
                config = fence.config;
                // The distance is truncated to a whole number before every comparison below.
                distance = (int) config.distance(latitude, longitude);
                description = MiscUtils.formatWithLocale("%d from %s", distance, config.getAlias());
                // Strict comparisons leave a distance exactly equal to the radius or buffer zone
                // in its current state. Example with radius 100 and buffer zone 300: an inside
                // fence at 150 becomes outside and is reported as exited. At 400 it dwells
                // outside. Back at 250 it returns to outside without any report. At 80 it is
                // inside again and reported as entered.
                switch (fence.state) {
                    case STATE_INSIDE:
                        // The buffer zone is checked before the radius, so jumping straight past
                        // the buffer zone skips the outside state and counts as dwelling outside
                        // at once.
                        if (distance > config.getBufferZone()) {
                            logGeofenceEvent(fence.config, "%s %s, exit buffer zone", logHeader, description);
                            fence.state = STATE_DWELL_OUTSIDE;
                            existDwellOutsideDevice = true;
                            dwellInsideCount++;
                            statusOutside.add(fence.config);
                        } else if (distance > config.getRadius()) {
                            logGeofenceEvent(fence.config, "%s %s, trigger exit", logHeader, description);
                            fence.state = STATE_OUTSIDE;
                            statusOutside.add(fence.config);
                        } else {
                            debug("%s %s", logHeader, description);
                        }
                        break;
                    case STATE_OUTSIDE:
                        // This check and the buffer check below are separate ifs. A fence that
                        // enters on this fix therefore still reaches the buffer check, whose else
                        // branch only logs.
                        if (distance < config.getRadius()) {
                            logGeofenceEvent(fence.config, "%s %s, trigger enter", logHeader, description);
                            fence.state = STATE_INSIDE;
                            statusInside.add(fence.config);
                        }
                        if (distance > config.getBufferZone()) {
                            logGeofenceEvent(fence.config, "%s %s, exit buffer zone", logHeader, description);
                            fence.state = STATE_DWELL_OUTSIDE;
                            existDwellOutsideDevice = true;
                            dwellInsideCount++;
                        } else {
                            debug("%s %s", logHeader, description);
                        }
                        break;
                    case STATE_DWELL_OUTSIDE:
                        // Coming back from dwelling outside, either fully inside or only into the
                        // buffer zone, sets existDwellInsideDevice, which restores the 30000 ms
                        // interval below. Only the move fully inside is reported.
                        if (distance < config.getRadius()) {
                            logGeofenceEvent(fence.config, "%s %s, trigger enter", logHeader, description);
                            fence.state = STATE_INSIDE;
                            statusInside.add(fence.config);
                            existDwellInsideDevice = true;
                        } else if (distance < config.getBufferZone()) {
                            logGeofenceEvent(fence.config, "%s %s, enter buffer zone", logHeader, description);
                            fence.state = STATE_OUTSIDE;
                            existDwellInsideDevice = true;
                        } else {
                            debug("%s %s, keep dwell outside", logHeader, description);
                            dwellInsideCount++;
                        }
                        break;
                    case STATE_DWELL_INSIDE:
                        // A fence dwelling inside that leaves the radius but not the buffer zone
                        // sets existDwellInsideDevice, so the faster interval resumes.
                        if (distance > config.getBufferZone()) {
                            logGeofenceEvent(fence.config, "%s %s, exit buffer zone", logHeader, description);
                            fence.state = STATE_DWELL_OUTSIDE;
                            dwellInsideCount++;
                            statusOutside.add(fence.config);
                        } else if (distance > config.getRadius()) {
                            logGeofenceEvent(fence.config, "%s %s, trigger exit", logHeader, description);
                            fence.state = STATE_OUTSIDE;
                            statusOutside.add(fence.config);
                            existDwellInsideDevice = true;
                        } else {
                            debug("%s %s, keep dwell inside", logHeader, description);
                            dwellInsideCount++;
                        }
                        break;
                }
            }
            // Any fence leaving a dwell state forces 30000 ms. Otherwise, when every fence dwells,
            // 120000 ms is set only if some fence moved from inside or outside into dwelling
            // outside on this fix. A list that was already fully dwelling keeps its current
            // interval.
            if (existDwellInsideDevice) {
                info("# Some devices are out of dwell status");
                setUpdateInterval(30000L);
            }else if(dwellInsideCount == geofences.size()){
                info("# All devices are in dwell status");
                if (existDwellOutsideDevice) {
                    setUpdateInterval(120000L);
                }
            }else {
                debug("# %d devices are in dwell status (%d/%d)",
                        dwellInsideCount, dwellInsideCount, geofences.size());
            }
            // Callbacks run after every fence has been updated and while the list lock is still
            // held. Each one gets all the fences that changed that way on this fix.
            if (statusInside.size() > 0) {
                onDevicesEntered(statusInside);
            }
            if (statusOutside.size() > 0) {
                onDevicesExited(statusOutside);
            }
        }
    }

    /**
     * Both event loggers tag the entry with the lock's device ID, the BLE_LOCK type name and the
     * config's model. logGeofenceEvent formats its message first.
     */
    public final void logDeviceEvent(AutoUnlockConfig config, String msg) {
        Logger.logAndSendAlt(
                TAG, msg, config.getDeviceID(),
                DeviceType.BLE_LOCK.name(), config.getModel()
        );
    }

    public final void logGeofenceEvent(AutoUnlockConfig config, String fmt, Object... args) {
        Logger.logAndSendAlt(
                TAG, MiscUtils.formatWithLocale(fmt, args),
                config.getDeviceID(),
                DeviceType.BLE_LOCK.name(), config.getModel()
        );
    }

    public final void logInfo(String msg) {
        Logger.logAndSendAlt(TAG, msg);
    }

    public final void logFormatted(final String fmt, final Object... args) {
        Logger.logAndSendAlt(TAG, MiscUtils.formatWithLocale(fmt, args));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locksmith = Locksmith.getInstance();
        // The list is static, so entries left by an earlier instance are dropped here and rebuilt
        // from locksmith on the first fix.
        geofences.clear();
        isDebug = false;
    }

    @Override
    public void onDestroy() {
        geofences.clear();
        super.onDestroy();
    }
}
