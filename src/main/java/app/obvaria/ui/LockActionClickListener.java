/*
 * A click on a lock list item's action starts an animation on the clicked view and then asks the
 * owning list item to open settings for the stored lock.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.View;

import com.elrifen.home.model.ObvaRia;

public final
class LockActionClickListener implements View.OnClickListener {
    public final ObvaRiaListItem owner;
    public final Context context;
    public final ObvaRia lock;

    public LockActionClickListener(ObvaRiaListItem owner, Context context, ObvaRia lock) {
        this.owner = owner;
        this.context = context;
        this.lock = lock;
    }

    @Override
    public final void onClick(View v) {
        // The animation is started before the settings open.
        v.startAnimation(androidx.activity.AppUtils.pressAnimation());
        owner.openSettings(context, lock);
    }
}
