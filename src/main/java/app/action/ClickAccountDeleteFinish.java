/*
 * Confirm action of the notice shown when the cloud storage order lookup fails while binding an
 * account: closes the screen that showed the notice. owner is the listener that made the notice.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ClickAccountDeleteFinish implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickAccountDeleteFinish(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The notice's context wraps the activity that showed it.
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
