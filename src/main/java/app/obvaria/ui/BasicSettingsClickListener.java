/*
 * Click handler that only shows the basic settings activity's deleteConfirmDialog and does not
 * touch the lock itself.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaBasicSettingsActivity;

public final class BasicSettingsClickListener implements View.OnClickListener {

    public final ObvaRiaBasicSettingsActivity activity;

    public BasicSettingsClickListener(ObvaRiaBasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.deleteConfirmDialog.showDialog();
    }
}
