/*
 * Requests lock records from the host's remote API and hands the answer to a ForwardingCallback
 * built around this task.
 */
package app.obvaria;

public final class SyncLocksTask extends CloudLockTask.ValidatedTask<Void> {
    public final DeviceOperation host;

    public SyncLocksTask(DeviceOperation host) {
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(Void[] val) {
        host.api.getLockRecords(new ForwardingCallback(this));
        // True only means the request was issued.
        return true;
    }
}
