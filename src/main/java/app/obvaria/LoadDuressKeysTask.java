/*
 * A cloud task that loads the duress key list through the owner's api. DuressKeyListCallback
 * carries the result back, and handle always accepts.
 */
package app.obvaria;

public final class LoadDuressKeysTask extends CloudLockTask.ValidatedTask<Void> {

      public final DeviceOperation owner;

      public LoadDuressKeysTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(Void[] params) {
         this.owner.api.getLockInfo(new DuressKeyListCallback(this));
         return true;
      }
   }
