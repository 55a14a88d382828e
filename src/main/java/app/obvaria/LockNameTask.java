/*
 * A cloud task that renames the lock to params[0], posted as the name field of the device info,
 * and sends the outcome to the owner's shared
 * resultCallback rather than to a task-specific callback.
 */
package app.obvaria;

import java.util.Collections;

public final class LockNameTask extends CloudLockTask.ValidatedTask<String> {

      public final DeviceOperation owner;

      public LockNameTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(String[] params) {
         this.owner.api.updateKeys(Collections.singletonMap("name", params[0]), this.owner.resultCallback);
         return true;
      }
   }
