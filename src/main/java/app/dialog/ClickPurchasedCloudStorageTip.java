/*
 * Confirm action of the tip shown when the account already has cloud storage orders while binding
 * an account: closes the screen that showed the tip. owner is the listener that made the tip.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ClickPurchasedCloudStorageTip implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickPurchasedCloudStorageTip(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The tip's context wraps the activity that showed it.
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
