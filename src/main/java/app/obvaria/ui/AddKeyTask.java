/*
 * Deferred add action: when run after a sync, it clears the activity's pendingTask and asks it to
 * pick the next free slot.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTask;

public final class AddKeyTask extends BaseTask<Integer> {

    public final LockKeysActivity activity;

    public AddKeyTask(LockKeysActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void taskRun(Integer[] params) {
        activity.pendingTask = null;
        activity.addKey();
    }
}
