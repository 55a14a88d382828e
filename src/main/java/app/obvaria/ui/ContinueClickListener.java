/*
 * Cancel action for the face-firmware warning: it only calls dismissDialog on the owning update
 * task, so no update starts.
 */
package app.obvaria.ui;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final LockFirmwareUpdateTask owner;

    public ContinueClickListener(LockFirmwareUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.dismissDialog();
    }
}
