/*
 * A remote API that also receives operation outcomes; ConfirmLockTask detects it with instanceof.
 */
package app.obvaria;

public interface LockEventListener extends ObvaRiaRemoteApi {
    void onResult(boolean isSucc, DeviceOperation.OperationResult result);
}
