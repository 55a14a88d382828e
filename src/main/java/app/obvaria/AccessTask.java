/*
 * Asks the cloud for access to the lock: params[0] is whether the lock is shared, params[1] the
 * operation code the caller picked from the lock state. The owner's resultCallback gets the reply.
 */
package app.obvaria;

public final class AccessTask extends CloudLockTask.ValidatedTask<Object> {

    public final DeviceOperation owner;

    public AccessTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Object... params) {
        owner.api.setLockState((Boolean) params[0], (Integer) params[1], owner.resultCallback);
        return true;
    }
}
