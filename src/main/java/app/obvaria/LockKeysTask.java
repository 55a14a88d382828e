/*
 * Sends the keys added (params[0]) and deleted (params[1]) on the lock to the cloud; the owner's
 * resultCallback gets the reply.
 */
package app.obvaria;

import java.util.List;

public final class LockKeysTask extends CloudLockTask.ValidatedTask<List> {

    public final DeviceOperation owner;

    public LockKeysTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(List... params) {
        owner.api.transferKeys(params[0], params[1], owner.resultCallback);
        return true;
    }
}
