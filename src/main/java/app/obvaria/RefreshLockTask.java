/*
 * Unbinds the lock from the user in the cloud; the owner's resultCallback gets the reply.
 */
package app.obvaria;

public final class RefreshLockTask extends CloudLockTask.ValidatedTask<Void> {

    public final DeviceOperation owner;

    public RefreshLockTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Void... params) {
        owner.api.getLocks(owner.resultCallback);
        return true;
    }
}
