/*
 * Click handler for a share option in GuestLockAdapter. It passes the context, lock and operation
 * callback captured when the listener was built to handleOperate, so each listener acts on the
 * lock it was created for.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class ShareOptionClickListener implements View.OnClickListener {
    public final GuestLockAdapter owner;
    public final Context context;
    public final ObvaRia lock;
    public final LockListItemBase.OperationCallback callback;

    public ShareOptionClickListener(GuestLockAdapter owner, Context context, ObvaRia lock, LockListItemBase.OperationCallback callback) {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        owner.handleOperate(context, lock, callback);
    }
}
