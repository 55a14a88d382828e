/*
 * Opens the admin-code change screen for the fragment's current lock when the row is tapped,
 * passing the lock's did under the "LockID" extra.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaChangeAdminCodesActivity;

public final class AdminCodesClickListener
    implements View.OnClickListener {
    public final ObvaRiaBasicSettingsFragment fragment;

    public AdminCodesClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaChangeAdminCodesActivity.class);
        intent.putExtra("LockID", fragment.lock.getDid());
        fragment.startActivity(intent);
    }
}
