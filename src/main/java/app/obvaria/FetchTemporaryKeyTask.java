/*
 * A cloud task that requests a temporary key through the owner's api. TemporaryKeyCallback routes
 * the reply back to the owner, and handle always reports the request as accepted.
 */
package app.obvaria;

public final class FetchTemporaryKeyTask extends CloudLockTask.ValidatedTask<Void> {

      public final DeviceOperation owner;

      public FetchTemporaryKeyTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(Void[] params) {
         this.owner.api.getDeviceInfo(new TemporaryKeyCallback(this));
         return true;
      }
   }
