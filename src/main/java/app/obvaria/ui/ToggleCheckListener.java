/*
 * Forwards every checked change of the switch to LockSettingsFragment.setAwayMode, with the
 * fragment it was built with and the new checked state.
 */
package app.obvaria.ui;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final LockSettingsFragment fragment;

    public ToggleCheckListener(LockSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean enable)
    {
        LockSettingsFragment.setAwayMode(fragment, enable);
    }
}
