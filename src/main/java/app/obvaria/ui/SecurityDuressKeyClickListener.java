/*
 * Opens the duress key list for the security fragment's lock, passing its DID as "LockID". It
 * needs onUpdateLockData to have set obvaRia before the first click.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeyListActivity;

public final class SecurityDuressKeyClickListener implements View.OnClickListener {
    public final SecuritySettingsFragment fragment;

    public SecurityDuressKeyClickListener(SecuritySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Enter Duress key page
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaDuressKeyListActivity.class);
        intent.putExtra("LockID", fragment.obvaRia.getDid());
        fragment.startActivity(intent);
    }
}
