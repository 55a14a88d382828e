/*
 * Adapts a lock command reply to a LockHousekeeper.CommandCallback. The reply bytes or the error
 * go to the callback when one was given, and SmartLockManager.writeFinish then runs for the lock
 * on success and on failure alike.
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
         // The callback may be null, and the command byte is not used on either path.
         if (this.callback != null) {
            this.callback.onSucc(response);
         }

         SmartLockManager.writeFinish(this.lock);
      }

      @Override
      public final void onError(byte command, AlfredError error) {
         if (this.callback != null) {
            this.callback.onFail(error);
         }

         SmartLockManager.writeFinish(this.lock);
      }
   }
