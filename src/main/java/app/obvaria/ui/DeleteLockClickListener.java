/*
 * Card tap of a guest lock whose share is active: opens the lock detail for this lock through
 * GuestLockAdapter.openLockDetail; nothing is removed here.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class DeleteLockClickListener implements View.OnClickListener {
    public final GuestLockAdapter owner;
    public final Context context;
    public final ObvaRia lock;

    public DeleteLockClickListener(GuestLockAdapter owner, Context context, ObvaRia lock) {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
    }

    @Override
    public final void onClick(View view) {
        owner.openLockDetail(context, lock);
    }
}
