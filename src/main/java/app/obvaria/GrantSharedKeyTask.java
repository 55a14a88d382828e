/*
 * Sends a cloud shareKey request with key id args[0] and user name args[1]. SharedKeyCallback
 * reports the reply through this task's controller.
 */
package app.obvaria;

/**
 * Share key(remote).
 */
public final class GrantSharedKeyTask extends CloudLockTask.ValidatedTask<String> {

    public final DeviceOperation controller;

    public GrantSharedKeyTask(DeviceOperation controller) {
        controller.super();
        this.controller = controller;
    }

    @Override
    public boolean handle(String[] args) {
        controller.api.shareKey(args[0], args[1], new SharedKeyCallback(this));
        return true;
    }
}
