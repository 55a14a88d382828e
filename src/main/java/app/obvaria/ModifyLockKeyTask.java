/*
 * Sends a cloud modifyKey request built from (key type, key id, name) and reports through the
 * controller's shared resultCallback.
 */
package app.obvaria;

public final class ModifyLockKeyTask extends CloudLockTask.ValidatedTask<Object> {

    public final DeviceOperation controller;

    public ModifyLockKeyTask(DeviceOperation controller) {
        controller.super();
        this.controller = controller;
    }

    @Override
    public boolean handle(Object... args) {
        // A null Integer argument throws on unboxing before any request is made.
        controller.api.modifyKey((Integer) args[0], (Integer) args[1], (String) args[2], controller.resultCallback);
        return true;
    }
}
