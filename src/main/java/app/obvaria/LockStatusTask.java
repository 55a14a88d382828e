/*
 * Posts the map in params[0] as the lock's device info (name, settings, passwords) through the
 * owner's api; the owner's resultCallback gets the reply.
 */
package app.obvaria;

import java.util.Map;

public final class LockStatusTask extends CloudLockTask.ValidatedTask<Map> {

    public final DeviceOperation owner;

    public LockStatusTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Map... params) {
        owner.api.updateKeys(params[0], owner.resultCallback);
        return true;
    }
}
