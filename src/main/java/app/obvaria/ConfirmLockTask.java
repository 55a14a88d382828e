/*
 * Reports a boolean outcome through the host's remote API when that API also implements
 * LockEventListener, and passes along the host's result callback.
 */
package app.obvaria;

public final class ConfirmLockTask extends CloudLockTask.ValidatedTask<Boolean> {

    public final DeviceOperation host;

    public ConfirmLockTask(DeviceOperation host) {
        // This qualified super call binds the inner ValidatedTask to host as its enclosing
        // instance.
        host.super();
        this.host = host;
    }

    @Override
    public final boolean handle(Boolean[] vals) {
        ObvaRiaRemoteApi api = host.api;
        // When the API is not a LockEventListener, nothing is reported and false is returned.
        if (api instanceof LockEventListener) {
            LockEventListener listener = (LockEventListener) api;
            listener.onResult(vals[0], host.resultCallback);
            return true;
        }

        return false;
    }
}
