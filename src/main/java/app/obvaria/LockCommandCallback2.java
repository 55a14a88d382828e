/*
 * Adapts a lock command reply to a LockHousekeeper.CommandCallback. The reply bytes or the error
 * go to the callback when one was given, and the lock's queued write of that command is then
 * finished on success and on failure alike.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.LockHousekeeper;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class LockCommandCallback2 implements LockCommandListener {
      public final SmartLockManager lock;
      public final Callback2 callback;

      public LockCommandCallback2(SmartLockManager lock, LockHousekeeper.CommandCallback callback) {
         this.lock = lock;
         this.callback = callback;
      }

      @Override
      public final void onResult(byte command, byte[] response) {
         // The callback may be null; both paths release the queued write of this command.
         if (this.callback != null) {
            this.callback.onSucc(response);
         }

         this.lock.bleManager.writeFinish(command);
      }

      @Override
      public final void onError(byte command, AlfredError error) {
         if (this.callback != null) {
            this.callback.onFail(error);
         }

         this.lock.bleManager.writeFinish(command);
      }
   }
