/*
 * Sends a key list to the cloud updateLockKeys call and reports the outcome through the
 * controller's shared resultCallback.
 */
package app.obvaria;

import com.elrifen.home.model.ObvaRiaKey;

import java.util.List;

public final class UpdateLockKeysTask extends CloudLockTask.ValidatedTask<List<ObvaRiaKey>> {

    public final DeviceOperation controller;

    public UpdateLockKeysTask(DeviceOperation controller) {
        controller.super();
        this.controller = controller;
    }

    @Override
    public boolean handle(List<ObvaRiaKey>[] args) {
        // Only args[0] is read; any further arguments are ignored.
        controller.api.updateLockKeys(args[0], controller.resultCallback);
        return true;
    }
}
