/*
 * Forwards a successful cloud result for the ObvaRia in val[0] to the holder's listener, which is
 * read at run time.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.ObvaRia;

public final class RemoteSuccessTask extends BaseTask<ObvaRia> {

    public final LockTaskHolder holder;

    public RemoteSuccessTask(LockTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void taskRun(ObvaRia[] val) {
        ObvaRiaRequestCallback listener = holder.listener;
        // With no listener the result is dropped.
        if (listener != null) {
            listener.onRequestRemoteSucc(val[0]);
        }
    }
}
