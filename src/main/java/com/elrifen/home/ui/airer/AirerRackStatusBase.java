/*
 * Base activity for the airer rack screen. It narrows incoming device state updates down to rack
 * status and starts a background poll that produces those updates. startQueryDeviceState creates
 * one single-thread scheduler and stores it in stateChecker, so repeat calls are refused while it
 * is alive. The scheduler runs a DeviceStateChecker tied to this activity, and subclasses override
 * onRackStatus to react to each result.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.model.Airer;
import com.elrifen.home.model.AirerRackStatus;
import com.elrifen.home.model.DeviceStatus;

import app.device.list.DeviceStateActivity;
import app.device.list.DeviceStateChecker;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AirerRackStatusBase extends DeviceStateActivity<Airer> {

    @Override
    public final <STATE extends DeviceStatus> void onDeviceStatusReceived(STATE state) {
        // Any other DeviceStatus subtype is dropped silently, so subclasses only ever see
        // AirerRackStatus.
        if (state instanceof AirerRackStatus)
            onRackStatus((AirerRackStatus) state);
    }

    public void onRackStatus(AirerRackStatus state) {

    }

    public final void startQueryDeviceState(long delay) {

        verbose("### startQueryDeviceState ###");

        try {

            // A scheduler that exists and is not shut down means polling is already active;
            // starting a second one would double the request rate.
            if (stateChecker != null && !stateChecker.isShutdown()) {
                warn("### stateChecker is running! ###");
                return;
            }

            // The cast requires the concrete activity to be an AirerRackActivity; otherwise the
            // exception is swallowed below and no polling starts.
            final DeviceStateChecker checker = new DeviceStateChecker((AirerRackActivity) this);
            checker.value = AirerRackStatus.class;

            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            stateChecker = executor;
            // poll the device state every 2 seconds
            executor.scheduleWithFixedDelay(checker, delay, 2000L, TimeUnit.MILLISECONDS);

        } catch (Exception ignored) {

        }
    }
}
