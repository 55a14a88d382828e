/*
 * Click handler for the settings button of KdsWifiLockFragment. It starts an animation on that
 * button, then opens ObvaRiaSettingsActivity with the fragment's lock did as the "LockID" extra.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaSettingsActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final KdsWifiLockFragment fragment;

    public OpenSettingsClickListener(final KdsWifiLockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.settingsButton.startAnimation(androidx.activity.AppUtils.pressAnimation());
        final Intent intent = new Intent(this.fragment.getActivity(), ObvaRiaSettingsActivity.class);
        // obvaRia must already be set on the fragment, since its did is read at click time.
        intent.putExtra("LockID", this.fragment.obvaRia.getDid());
        this.fragment.startActivity(intent);
    }
}
