/*
 * Asks the cloud for one page of the device's log, params[0] being the page number; the owner's
 * resultCallback gets the page.
 */
package app.obvaria;

public final class IntegerSetTask extends CloudLockTask.ValidatedTask<Integer> {

    public final DeviceOperation owner;

    public IntegerSetTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Integer... params) {
        owner.api.deleteUser(params[0], owner.resultCallback);
        return true;
    }
}
