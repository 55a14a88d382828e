/*
 * Success callback for removeGeofences that logs and empties pendingRemoveIds, so the next queued
 * removal posts removeGeofencesTask again.
 */
package app.autounlock;

public final class RemoveConfigsCallback {

    public final AutoUnlockBaseActivity activity;

    public RemoveConfigsCallback(final AutoUnlockBaseActivity act) {
        activity = act;
    }

    public final void onSuccess() {
        activity.warn("### delAutoUnlockConfigs onSuccess!");
        AutoUnlockBaseActivity.pendingRemoveIds.clear();
    }

}
