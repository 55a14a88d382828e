/*
 * Continues connecting after a lock sync. A lock that still holds its initial admin codes closes
 * the loading dialog; a shared user is then disconnected, while the owner is sent on to set admin
 * codes. Any other lock, and a failed sync, goes on to the compatibility check.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.base.ValueRunnable;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public final class LockSyncCallback implements Callback2 {
    public final LockConnectActivity presenter;
    public final ObvaRia lock;

    public LockSyncCallback(LockConnectActivity presenter, ObvaRia lock) {
        this.presenter = presenter;
        this.lock = lock;
    }

    @Override
    public void onSucc(Object obj) {
        ObvaRia lock = (ObvaRia) obj;
        if (lock.getExt().isInitialAdminCodes()) {
            final LockConnectActivity presenter = this.presenter;
            presenter.mMaskDialog.dismissDialog();
            if (lock.isShared()) {
                presenter.mLockManager.disconnect();
            } else {
                // 锁主设置管理码
                String did = lock.getDid();
                // The activity's single adminCodeCallback is reused, so its value is overwritten
                // with this lock's did just before it is posted.
                ValueRunnable task = presenter.adminCodeCallback;
                task.value = did;
                BaseTaskActivity.postTask(task);
            }
        } else {
            LockConnectActivity.checkCompatibleModel(presenter, lock);
        }
    }

    @Override
    public void onFail(Object obj) {
        AlfredError error = (AlfredError) obj;

        ObvaRia lock = this.lock;
        // Failure works on the lock given at construction, not on a result object, and sets its
        // status to 7 before the check runs.
        lock.setStatus(7);
        LockConnectActivity.checkCompatibleModel(presenter, lock);
    }
}
