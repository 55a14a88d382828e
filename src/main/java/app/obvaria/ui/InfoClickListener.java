/*
 * Opens the lock information activity from the basic settings fragment and passes the lock's did
 * as the "LockID" extra. The fragment's lock field is read at click time, so a lock replaced
 * through onUpdateLockData is the one used.
 */
package app.obvaria.ui;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final class InfoClickListener implements View.OnClickListener {
    public final ObvaRiaBasicSettingsFragment fragment;

    public InfoClickListener(ObvaRiaBasicSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ObvaRiaInfoActivity.class);
        intent.putExtra("LockID", fragment.lock.getDid());
        fragment.startActivity(intent);
    }
}
