/*
 * Receives the result of the bind request made from an AdminCodeCheckFragment. On success it
 * stores password2 on the lock's ext, and for a lock that is already bound it also pushes it
 * through setPassword2. It then restores the cloud retry count to 0 without a callback, resets the
 * waiter and posts the next task. On failure it sets the retry count to 1 and leaves the outcome
 * to RetryBindCallback.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import app.ui.view.AppHelper;

public final class BindCallback implements Callback2<byte[], AlfredError> {
    public final AdminCodeCheckFragment owner;

    public BindCallback(AdminCodeCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(AlfredError arg) {
        AlfredError error = (AlfredError) arg;
        AdminCodeCheckFragment owner = this.owner;
        owner.error("doRequestBind failed!");
        owner.trace("Increase cloud retry counts ...");
        // The bind error is handed on so that RetryBindCallback can show it once the retry-count
        // reply arrives.
        AppHelper.deviceApi.retryCount(1, owner.lock.getDeviceID(), new RetryBindCallback(this, error));
    }

    @Override
    public void onSucc(byte[] data) {
        byte[] password2 = (byte[]) data;
        AdminCodeCheckFragment owner = this.owner;
        // The log prints a mask instead of the password bytes.
        owner.trace("We got password2 %s", "******");
        owner.lock.getExt().setPassword2(password2);
        if (owner.lock.isBound()) {
            owner.trace("Current device is rebinding, update password2 data!");
            BaseLockBindFragment.setPassword2(owner.lock, owner.lock.getExt().getPassword2String());
        }

        owner.trace("Restore cloud retry counts ...");
        AppHelper.deviceApi.retryCount(0, owner.lock.getDeviceID(), null);
        owner.wait.dismissDialog();
        owner.addDeviceUi.postTask();
    }
}
