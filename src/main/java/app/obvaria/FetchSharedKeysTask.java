/*
 * Validated task that asks the lock API for shared-key ownership, with the reply going to a
 * SharedKeyOwnershipCallback bound to this task.
 */
package app.obvaria;

public final class FetchSharedKeysTask extends CloudLockTask.ValidatedTask<Void> {

    public final DeviceOperation owner;

    public FetchSharedKeysTask(DeviceOperation owner) {
        // ValidatedTask is an inner class of CloudLockTask, so owner is passed as its enclosing
        // instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Void... params) {
        owner.api.getSharedKeys(new SharedKeyOwnershipCallback(this));
        return true;
    }
}
