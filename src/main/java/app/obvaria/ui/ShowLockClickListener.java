/*
 * Click handler for a lock entry in ObvaRiaListItem. It starts an animation on the tapped view,
 * then passes the context and lock captured at construction to the owner's openInvite.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final class ShowLockClickListener implements View.OnClickListener {
    public final ObvaRiaListItem owner;
    public final Context context;
    public final ObvaRia lock;

    public ShowLockClickListener(final  ObvaRiaListItem owner, final Context context, final  ObvaRia lock) {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
    }

    @Override
    public void onClick(final View view) {
        view.startAnimation(androidx.activity.AppUtils.pressAnimation());
        this.owner.openInvite(this.context, this.lock);
    }
}
