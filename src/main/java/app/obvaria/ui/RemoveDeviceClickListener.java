/*
 * Delete icon of a guest lock whose share the host removed: quits the share, so the lock leaves
 * the account. Before the request starts, it animates the tapped view, drops any BLE connection to
 * the lock and shows a waiting dialog. The dialog holder and context go to UnbindDeviceCallback,
 * which receives the result.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import app.alfred.ui.WaitingProgressHolder;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.ObvaRia;

public final class RemoveDeviceClickListener implements View.OnClickListener {
    public final GuestLockAdapter owner;
    public final Context context;
    public final ObvaRia lock;

    public RemoveDeviceClickListener(GuestLockAdapter owner, Context context, ObvaRia lock) {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(androidx.activity.AppUtils.pressAnimation());
        if (lock.isBleConnected()) {
            lock.bleDisconnected();
        }
        WaitingProgressHolder progressHolder = new WaitingProgressHolder(context);
        progressHolder.showDialog();
        DeviceShareHelper.quitInvitationByDevice(lock.getType(), lock.getDeviceID(),
                new UnbindDeviceCallback(progressHolder, context));
    }
}
