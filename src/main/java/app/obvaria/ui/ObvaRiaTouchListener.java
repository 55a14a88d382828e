/*
 * Works with the long-press listener on the same fragment. Lifting the finger while the 3000 ms
 * reset task is still queued cancels that task, shows the action button again and restarts state
 * queries after 500 ms.
 */
package app.obvaria.ui;

import android.view.MotionEvent;
import android.view.View;

import com.elrifen.home.base.BaseTaskFragment;

public final class ObvaRiaTouchListener implements View.OnTouchListener {
    public final ObvaRiaMainBaseFragment fragment;

    public ObvaRiaTouchListener(ObvaRiaMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // releasing while the reset task is pending cancels it and restores the button
        if (BaseTaskFragment.isTaskPending(fragment.resetTask) && event.getAction() == MotionEvent.ACTION_UP) {
            BaseTaskFragment.removeTask(fragment.resetTask);
            fragment.showButton();
            fragment.scheduleStateQuery(500);
            return true;
        }

        // Other events, and an ACTION_UP with no pending reset, return false, so the view's own
        // touch handling still runs.
        return false;
    }
}
