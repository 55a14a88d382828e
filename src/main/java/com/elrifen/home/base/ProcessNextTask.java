/*
 * BaseTask that, when run, advances its BaseTaskProcessor owner by one step with the stored
 * params, then clears them.
 */
package com.elrifen.home.base;

public final class ProcessNextTask extends BaseTask<Object> {

    public final BaseTaskProcessor owner;

    public ProcessNextTask(BaseTaskProcessor owner) {
        this.owner = owner;
    }

    @Override
    public final void taskRun(Object... params) {
        // move to next immediately
        owner.moveToNextStep(params);
        clearParams();
    }
}
