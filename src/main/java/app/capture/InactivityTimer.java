/*
 * Finishes the activity after five minutes with no restart. An AsyncTask sleeps 300000 ms and then
 * calls finish. restartInactivityTask cancels any running task before starting a new one, so each
 * restart resets the full countdown. start registers a battery receiver once, guarded by
 * receiverRegistered. The receiver restarts the countdown on battery power and cancels it while
 * plugged in.
 */
package app.capture;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.RejectedExecutionException;

public final class InactivityTimer {
    public InactivityAsyncTask inactivityTask;
    public final Activity activity;
    public final PowerReceiver powerReceiver;
    public boolean receiverRegistered;

    public final class InactivityAsyncTask extends AsyncTask<Object, Object, Object> {
        // finishes the activity after five minutes unless cancelled
        @Override
        public final Object doInBackground(Object... params) {
            try {
                Thread.sleep(300000);
                InactivityTimer.this.activity.finish();
                return null;
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    public final class PowerReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // on battery the countdown runs, on external power it is stopped
                if (intent.getIntExtra("plugged", -1) <= 0) {
                    InactivityTimer.this.restartInactivityTask();
                } else {
                    InactivityTimer.this.cancelInactivityTask();
                }
            }
        }
    }

    public InactivityTimer(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        this.powerReceiver = new PowerReceiver();
        this.receiverRegistered = false;
        restartInactivityTask();
    }

    public final synchronized void cancelInactivityTask() {
        if (this.inactivityTask != null) {
            this.inactivityTask.cancel(true);
            this.inactivityTask = null;
        }
    }

    public final synchronized void restartInactivityTask() {
        cancelInactivityTask();
        this.inactivityTask = new InactivityAsyncTask();
        // If the pool rejects the task, the exception is swallowed and no countdown runs until the
        // next restart.
        try {
            this.inactivityTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
        } catch (RejectedExecutionException e) {
        }
    }

    public final synchronized void start() {
        if (!this.receiverRegistered) {
            // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current power
            // state at once. The receiver then immediately restarts or cancels the countdown.
            this.activity.registerReceiver(this.powerReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            this.receiverRegistered = true;
        }
        restartInactivityTask();
    }
}
