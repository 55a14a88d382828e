/*
 * BaseTask that, when run, advances its BaseProcessObject2 owner by one step with the stored
 * params, then clears them.
 */
package com.elrifen.home.base;

public final class ProcessNextTask extends BaseTask<Object> {

    public final BaseProcessObject2 owner;

    public ProcessNextTask(BaseProcessObject2 owner) {
        this.owner = owner;
    }

    @Override
    public final void taskRun(Object... params) {
        // move to next immediately
        owner.moveToNextStep(params);
        clearParams();
    }
}
