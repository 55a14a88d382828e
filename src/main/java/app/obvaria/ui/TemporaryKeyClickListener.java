/*
 * Opens the temporary key screen for the fragment's current lock, passing the lock's DID as the
 * "LockID" extra. The lock is read at click time, not when the listener is built.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaTemporaryKeyActivity;

public final class TemporaryKeyClickListener implements View.OnClickListener {
    public final CameraLockMainFragment fragment;

    public TemporaryKeyClickListener(CameraLockMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Enter temporary key page
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaTemporaryKeyActivity.class);
        intent.putExtra("LockID", fragment.obvaRia.getDid());
        fragment.startActivity(intent);
    }
}
