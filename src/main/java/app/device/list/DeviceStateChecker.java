/*
 * Runs one device status query for the activity it holds and hands a typed result back to it. The
 * value passed to process must be the DeviceStatus subclass used to read the reply. The method
 * logs and returns early when the device has no remote server, when the response or its device
 * list is empty, or when the first entry cannot be read as that class. It calls
 * onDeviceStatusReceived only on success.
 */
package app.device.list;

import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.model.DeviceStatus;
import com.elrifen.home.ui.airer.AirerRackActivity;

import java.util.Collections;

public final class DeviceStateChecker extends ValueRunnable {
    public final DeviceStateActivity<?> activity;

    public DeviceStateChecker(AirerRackActivity activity) { this.activity = activity; }

    @Override
    public final void process(Object value) {
        final var clazz = (Class<? extends DeviceStatus>) value;
        activity.verbose("### queryDeviceState %s ###", activity.device.getDeviceID());

        final var apiServer = activity.device.getRemoteServer();
        if (apiServer == null) {
            activity.verbose("### Missing remote server of %s \"%s\"!!! ###", activity.device.getType(), activity.device.getDeviceID());
            return;
        }

        var request = activity.device.buildStatusRequest();
        // Only one request is sent, so the entry at index 0 in the next step is its answer.
        var status = apiServer.queryDeviceStatus(Collections.singletonList(request));
        if (status == null || status.getDevices() == null || status.getDevices().isEmpty()) {
            activity.error("### checkDeviceState %s with illegal response!!! ### ", activity.device.getDeviceID());
            return;
        }

        var deviceStatus = (DeviceStatus) status.getDevice(0, clazz);
        if (deviceStatus == null) {
            activity.error("### checkDeviceState %s with illegal response!!! ### ", activity.device.getDeviceID());
            return;
        }

        activity.onDeviceStatusReceived(deviceStatus);
    }
}
