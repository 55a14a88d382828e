/*
 * Click listener whose only effect is to dismiss the progress indicator held in the settings
 * fragment's ui field.
 */
package app.obvaria.ui;

import android.view.View;

public final class LockClickListener
    implements View.OnClickListener {
    public final ObvaRiaBasicSettingsFragment fragment;

    public LockClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ui.dismissProgress();
    }
}
