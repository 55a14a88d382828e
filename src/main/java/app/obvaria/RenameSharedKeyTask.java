/*
 * Sends a cloud renameKey request with shared key id args[0] and new name args[1], and reports
 * through the controller's shared resultCallback.
 */
package app.obvaria;

/**
 * Rename a shared key.
 */
public final class RenameSharedKeyTask extends CloudLockTask.ValidatedTask<String> {

    public final DeviceOperation controller;

    public RenameSharedKeyTask(DeviceOperation controller) {
        controller.super();
        this.controller = controller;
    }

    @Override
    public boolean handle(String[] args) {
        controller.api.renameKey(args[0], args[1], controller.resultCallback);
        return true;
    }
}
