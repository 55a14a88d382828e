/*
 * Follows every kind of work constraint through one controller each and reports to a callback.
 * A work item is eligible when no controller currently holds it back.
 */
package work;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import app.work.constraints.BatteryNotLowController;
import app.work.constraints.ChargingController;
import app.work.constraints.ConstraintController;
import app.work.constraints.NetworkConnectedController;
import app.work.constraints.NetworkMeteredController;
import app.work.constraints.NetworkNotRoamingController;
import app.work.constraints.NetworkUnmeteredController;
import app.work.constraints.StorageNotLowController;

/**
 * Pulling every constraint into one object lets eligibility be decided in a single pass over the
 * controllers under one lock.
 */
public final class WorkConstraintsTracker implements ConstraintController.Listener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final ConstraintsCallback callback;
    /**
     * There are seven controllers, one per constraint kind, in a fixed order. isWorkEligible walks
     * them in this order and logs the first one that holds a work id back.
     */
    public final ConstraintController[] controllers;
    /**
     * Guards the reads of each controller's value and matching ids, so one eligibility check sees
     * them together.
     */
    public final Object lock = new Object();

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        // The controllers get the application context, so they keep no reference to a
        // shorter-lived context that was passed in.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        this.controllers = new ConstraintController[]{
                new ChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)};
    }

    /**
     * A controller blocks an id only when all three hold: its value is non-null, hasConstraint is
     * true for that value, and its matchingIds contain the id. For example, if the charging
     * controller's value makes hasConstraint true and its ids include "w1", then
     * isWorkEligible("w1") logs the charging controller and returns false.
     */
    public boolean isWorkEligible(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object value = controller.value;
                if (value != null && controller.hasConstraint(value) && controller.matchingIds.contains(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            // No controller blocked the id. This also covers the case where every value is still
            // null, so work counts as eligible before any tracker has reported.
            return true;
        }
    }
}
