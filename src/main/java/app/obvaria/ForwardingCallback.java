/*
 * Passes a ObvaRia reply or an error on to the SyncLocksTask's host, which reports it against the
 * lock found by findLock() at reply time; DeviceApiClient.getLockRecords takes this type as its
 * callback.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.ObvaRia;

public final class ForwardingCallback extends ResponseCallback<ObvaRia> {

    public final SyncLocksTask owner;

    public ForwardingCallback(SyncLocksTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSucc(ObvaRia data) {
        owner.host.notifyCloudSuccess(owner.host.findLock(), data);
    }

    @Override
    public final void onFail(ApiError error) {
        owner.host.notifyCloudError(owner.host.findLock(), error);
    }
}
