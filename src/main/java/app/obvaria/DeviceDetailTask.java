/*
 * Fetches the lock's details from the cloud for the DeviceDetailRequest in params; the ObvaRia
 * built from the reply, or the ApiError, goes to the owner's cloud listener.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DeviceDetailRequest;
import com.elrifen.home.model.ObvaRia;

import java.util.Arrays;

public final class DeviceDetailTask extends CloudLockTask.ValidatedTask<DeviceDetailRequest> {

    public final DeviceOperation owner;

    public DeviceDetailTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(DeviceDetailRequest... params) {
        owner.api.syncKeys(Arrays.asList(params), new ResponseCallback<ObvaRia>() {
            @Override
            public final void onSucc(ObvaRia details) {
                owner.notifyCloudSuccess(owner.findLock(), details);
            }

            @Override
            public final void onFail(ApiError error) {
                owner.notifyCloudError(owner.findLock(), error);
            }
        });
        return true;
    }
}
