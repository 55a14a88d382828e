/*
 * Handles a tap on an owner row's menu button. It reads the adapter position from the view tag,
 * treats the adapter's listener as a SharedKeysActivity, and goes on only while that activity's
 * progress is not showing, looking up that owner's shared key.
 */
package com.elrifen.home.ui.sharedkey;

import android.view.View;

import com.elrifen.home.model.SharedKeyOwner;

public final class OwnerMenuClickListener implements View.OnClickListener {

    public final SharedKeyOwnerAdapter adapter;

    public OwnerMenuClickListener(SharedKeyOwnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = (Integer) v.getTag();
        SharedKeysActivity activity = (SharedKeysActivity) adapter.listener;
        if (!activity.waitingDialog.isDialogShowing()) {
            ((SharedKeyOwner) activity.ownership.getOwners().get(position)).getSharedKey();
            // Always ends in a NullPointerException.
            throw null;
        }
    }

}
