/*
 * Service base that follows the phone's position itself through the system LocationManager, at an
 * update interval its subclass sets: each fix goes to onLocation, and the GPS provider going on or
 * off goes to onGpsStatusChanged. Tasks are posted on this service's own main-looper handler, so
 * clearing mainHandler drops every pending task of the service.
 */
package com.elrifen.home.business.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.util.MiscUtils;

/**
 * Keeps a LocationManager registration alive for the life of the service. onCreate fetches the
 * manager and registers this listener with the GPS and network providers on the main looper, each
 * at updateInterval with no minimum distance. setUpdateInterval swaps the registration for one at
 * a new interval. onDestroy unregisters and clears the handler, so neither fixes nor posted tasks
 * arrive after the service is gone.
 */
public abstract class ManualLocationService extends Service implements LocationListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * postTask, removeTask and cancelTask all go through this one handler, which is what lets
     * onDestroy drop every pending task in one call.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationManager locationManager;

    /** Milliseconds between location updates; 30000 until a subclass changes it. */
    public long updateInterval = 30000L;

    public abstract void onLocation(long ts, double latitude, double longitude);

    public abstract void onGpsStatusChanged(boolean available);

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Registration reads updateInterval as it stands now, so a value set in a subclass
        // constructor applies from the first request.
        requestUpdates();
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Without this, delayed tasks could still run on a destroyed service.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Registers again with the new interval when it differs from the current one. */
    public final void setUpdateInterval(long interval) {
        // An unchanged interval leaves the registration alone. Before onCreate, locationManager is
        // null, so only the field changes and onCreate registers with it.
        if (interval == updateInterval) return;
        debug("Location update interval %d -> %d ms", updateInterval, interval);
        updateInterval = interval;
        if (locationManager != null) {
            // The old requests are removed first, then both providers are requested again at the
            // new interval.
            locationManager.removeUpdates(this);
            requestUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestUpdates() {
        if (locationManager == null) return;
        try {
            // A provider is requested only if the device lists it. With both present, onLocation
            // receives fixes from each, e.g. at 30000 ms roughly one per provider every 30 s.
            if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, updateInterval, 0f, this, Looper.getMainLooper());
            }
            if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, updateInterval, 0f, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            warn("No location permission: " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocation(location.getTime(), location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Only the GPS provider is reported; the network provider going on or off is ignored.
        if (LocationManager.GPS_PROVIDER.equals(provider)) onGpsStatusChanged(true);
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) onGpsStatusChanged(false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public final void postTask(long delay, Runnable task) {
        if (delay > 0L) {
            mainHandler.postDelayed(task, delay);
        } else {
            mainHandler.post(task);
        }
    }

    @SafeVarargs
    public final <P> void postTask(long delay, BaseTask<P> task, P... params) {
        // Params are set even when none are passed, replacing any the task held.
        task.setParams(params);
        postTask(delay, task);
    }

    public final void removeTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public final void cancelTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public final void info(String message) {
        Log.i(TAG, message);
    }

    public final void debug(String format, Object... args) {
        Log.d(TAG, MiscUtils.formatWithLocale(format, args));
    }

    public final void warn(String message) {
        Log.w(TAG, message);
    }

    public final void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public final void logDebug(String message) {
        Log.d(TAG, message);
    }

    public final void logDebugFormat(String format, Object... args) {
        Log.d(TAG, MiscUtils.formatWithLocale(format, args));
    }

    public final void logWarning(String message) {
        Log.w(TAG, message);
    }
}
