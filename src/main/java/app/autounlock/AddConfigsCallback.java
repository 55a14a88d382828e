/*
 * Success callback for addGeofences that logs and empties the static pendingAddConfigs, so the
 * next enableGeofence starts a new permission round.
 */
package app.autounlock;

public final class AddConfigsCallback {

    public final AutoUnlockBaseActivity activity;

    public AddConfigsCallback(final AutoUnlockBaseActivity act) {
        activity = act;
    }

    public final void onSuccess() {
        activity.warn("### setAutoUnlockConfigs onSuccess!");
        AutoUnlockBaseActivity.pendingAddConfigs.clear();
    }

}
