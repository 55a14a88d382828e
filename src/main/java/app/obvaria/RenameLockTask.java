/*
 * Passes the first string parameter to the remote API's removeKey call, and the host's result
 * callback receives the outcome.
 */
package app.obvaria;

public final class RenameLockTask extends CloudLockTask.ValidatedTask<String> {
    public final DeviceOperation host;

    public RenameLockTask(DeviceOperation host) {
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(String[] vals) {
        host.api.removeKey(vals[0], host.resultCallback);
        return true;
    }
}
