/*
 * Uploads the lock records in params[0] to the cloud; the owner's resultCallback gets the reply.
 */
package app.obvaria;

import java.util.List;

public final class LockRecordsTask extends CloudLockTask.ValidatedTask<List> {

    public final DeviceOperation owner;

    public LockRecordsTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(List... params) {
        owner.api.deleteKeys(params[0], owner.resultCallback);
        return true;
    }
}
