/*
 * Forwards a cloud failure to the holder's listener, expecting val[0] as a ObvaRia and val[1] as
 * an ApiError.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.ObvaRia;
import app.http.response.ApiError;

public final class RemoteFailTask extends BaseTask<Object> {
    public final LockTaskHolder holder;

    public RemoteFailTask(LockTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void taskRun(Object[] val) {
        ObvaRiaRequestCallback listener = holder.listener;
        if (listener != null) {
            // Wrong element types throw ClassCastException; a null listener drops the failure.
            listener.onRequestRemoteFail((ObvaRia) val[0], (ApiError) val[1]);
        }
    }
}
