/*
 * Base for pairing screens that run a list of Runnable steps one at a time. stepIndex2 is the
 * shared cursor: addStep and advanceStep move it, runCurrentStep runs the step it points at as a
 * background task, and each step's callback then calls advanceStep or failWithDelay. Both of those
 * wait 500 ms before acting.
 */
package app.binding;

import android.os.SystemClock;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UacContext;
import com.elrifen.home.util.MiscUtils;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public abstract class PairingStepsBase extends BaseLockBindFragment {
    public static final int INITIAL_STEP = 0;

    public ObvaRia lock;
    public UacContext uacContext;
    public int deviceTokenBindStep = INITIAL_STEP;
    public int scaleProvisionStep;
    public int stepEnd;

    public int scaleBindStep;
    public int lockTokenStep;
    public int stepIndex2 = INITIAL_STEP;
    public ArrayList steps2;
    public long startTime;

    public static void runCurrentStep(PairingStepsBase fragment) {
        // A timed-out pairing drops the step without running it and leaves the cursor where it is.
        if (fragment.isPairingTimedOut()) {
            fragment.trace("### Now pairing was timeout, skip!!!");
            return;
        }

        fragment.logDeviceFormatted("### Step%d processing ... [TS: %dms]", fragment.stepIndex2, SystemClock.elapsedRealtime() - fragment.startTime);
        try {
            CompletableFuture.runAsync((Runnable) fragment.steps2.get(fragment.stepIndex2));
        } catch (Exception ex) {
            // Reached when the cursor has no step, e.g. index 3 on a three-step list; exceptions
            // thrown inside a running step stay in the returned future and never reach this catch.
            fragment.stepIndex2 = -1;
            String reason = MiscUtils.formatWithLocale("[%d - %d] %s", -1, SystemClock.elapsedRealtime() - fragment.startTime, AlfredError.INTERNAL_ERROR.toDescription());
            fragment.onPairingError(reason);
        }
    }

    public abstract boolean isPairingTimedOut();

    public abstract void onStepsFinished();

    public abstract void onPairingError(String reason);

    @Override public final void onLockDataUpdated(ObvaRia lock) {
        // Until the cursor reaches stepEnd, a lock data update is treated as a lost connection and
        // fails the pairing.
        if (stepIndex2 >= stepEnd) {
            logDeviceEvent("Check lock base info was successful, skip!");
            return;
        }

        super.onLockDataUpdated(lock);

        failWithDelay(AlfredError.CONNECTION_DISCONNECTED.toDescription());
    }

    public final void failWithDelay(String reason) {
        BaseTaskFragment.runDelayed(500, () -> onPairingError(reason));
    }

    /**
     * Also moves the cursor, so from 0 two calls return 1 and 2 and leave it past both added
     * steps.
     */
    public final int addStep(Runnable step) {
        steps2.add(step);
        stepIndex2 += 1;
        return stepIndex2;
    }

    public final void advanceStep() {
        stepIndex2 += 1;

        BaseTaskFragment.runDelayed(500, () -> runCurrentStep(this));
    }
}
