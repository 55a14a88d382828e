/*
 * Starts the open-confirm sequence when the lock's action button is long-pressed, but only if the
 * lock is reachable over Wi-Fi and reports status 7. State polling stops, the fragment's reset
 * task is queued to run after 3000 ms, and its open-confirm task is posted at once.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.base.BaseTaskFragment;

public final class ObvaRiaLongClickListener implements View.OnLongClickListener {
    public final ObvaRiaMainBaseFragment fragment;

    public ObvaRiaLongClickListener(ObvaRiaMainBaseFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final boolean onLongClick(View v) {
        if (fragment.obvaRia.isWifiAccessable() && fragment.obvaRia.getStatus() == 7) {
            fragment.stopStateQuery();
            BaseTaskFragment.postTaskDelayed(3000L, fragment.resetTask);
            BaseTaskFragment.postTask(fragment.openConfirmTask);
            return true;
        }

        // Returning false leaves the long press unconsumed, so the view's normal handling still
        // runs.
        return false;
    }
}
