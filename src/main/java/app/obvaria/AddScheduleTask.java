/*
 * Sends a schedule to the host's remote API and reports the returned DeviceShareInfo, or the
 * ApiError, through the host's cloud notifiers.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DeviceShareInfo;
import com.elrifen.home.model.Schedule;

public final class AddScheduleTask extends CloudLockTask.ValidatedTask<Object> {
    public final DeviceOperation host;

    public AddScheduleTask(DeviceOperation host) {
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(Object[] vals) {
        // Expects three strings in vals[0] to vals[2] and a Schedule in vals[3]; other types throw
        // ClassCastException. The call is asynchronous, so true means only that it was issued.
        host.api.setSchedule((String) vals[0], (String) vals[1], (String) vals[2], (Schedule) vals[3],
                new ResponseCallback<DeviceShareInfo>() {
                    @Override
                    public final void onSucc(DeviceShareInfo data) {
                        host.notifyCloudSuccess(host.findLock(), data);
                    }

                    @Override
                    public final void onFail(ApiError error) {
                        host.notifyCloudError(host.findLock(), error);
                    }
                });
        return true;
    }
}
