/*
 * A click switches away mode on or off through the owning settings fragment, using a flag fixed
 * when the listener is built.
 */
package app.obvaria.ui;

import android.view.View;

public final
class SwitchClickListener implements View.OnClickListener {
    public final LockSettingsFragment owner;
    public final boolean enabled;

    public SwitchClickListener(LockSettingsFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View v) {
        // Every click on this instance passes the same enabled value; toggling needs a listener
        // built with the other value.
        LockSettingsFragment.setAwayMode(owner, enabled);
    }
}
