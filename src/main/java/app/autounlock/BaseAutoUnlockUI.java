/*
 * Geofence and map-service checks that AutoUnlockDelegateBase forwards to its host activity.
 */
package app.autounlock;

public interface BaseAutoUnlockUI {
    void checkGeofence2(String deviceId);
    void checkMapService();
}
