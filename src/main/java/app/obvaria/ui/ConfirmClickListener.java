/*
 * On click, asks the owning settings fragment's ui to refresh its display; the only state it holds
 * is the fragment reference.
 */
package app.obvaria.ui;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final ObvaRiaBasicSettingsFragment owner;

    public ConfirmClickListener(ObvaRiaBasicSettingsFragment f) {
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        owner.ui.refreshDisplay();
    }
}
