/*
 * Starts the duress-key list screen for the fragment's lock, passing the lock's did under the
 * "LockID" extra, the same key the admin-code and records listeners use.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaDuressKeyListActivity;

public final class DuressKeyClickListener
    implements View.OnClickListener {
    public final CameraSettingsFragment fragment;

    public DuressKeyClickListener(CameraSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaDuressKeyListActivity.class);
        intent.putExtra("LockID", fragment.lock.getDid());
        fragment.startActivity(intent);
    }
}
