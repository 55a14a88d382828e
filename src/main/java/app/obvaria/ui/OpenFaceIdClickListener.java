/*
 * Click handler that opens ObvaRiaFaceIDsActivity for the fragment's lock, passing the lock's did
 * as the "LockID" extra.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaFaceIDsActivity;

public final class OpenFaceIdClickListener implements View.OnClickListener {
    public final DuressKeySettingsFragment fragment;

    public OpenFaceIdClickListener(final DuressKeySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The fragment's activity serves as the Intent context, so the fragment has to be attached
        // when the click arrives.
        final Intent intent = new Intent(this.fragment.getActivity(), ObvaRiaFaceIDsActivity.class);
        intent.putExtra("LockID", this.fragment.lock.getDid());
        this.fragment.startActivity(intent);
    }
}
