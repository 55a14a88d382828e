/*
 * Works the same way as the command callback but is typed for LockHousekeeper.QueryCallback. The
 * reply bytes go to onSucc and an error goes to onFail, each only when a callback was given, and
 * writeFinish always follows on the lock.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.business.housekeeper.LockHousekeeper;

public final class LockQueryCallback implements LockCommandListener {
      public final SmartLockManager lock;
      public final Callback2 callback;

      public LockQueryCallback(SmartLockManager lock, LockHousekeeper.QueryCallback callback) {
         this.lock = lock;
         this.callback = callback;
      }

      /**
       * The same handling applies to any command; the queued write of that command is released.
       */
      @Override
      public final void onResult(byte command, byte[] response) {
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
