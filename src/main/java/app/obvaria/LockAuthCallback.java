/*
 * Receives the result of lock authentication on behalf of a LockHousekeeper.CommandCallback.
 * Success does nothing here. A failure is passed to the callback, if there is one, and writeFinish
 * then runs on the lock, so writeFinish runs only on failure.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.LockHousekeeper;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class LockAuthCallback implements Callback2<byte[], AlfredError> {
      public final SmartLockManager lock;
      public final Callback2 callback;

      public LockAuthCallback(SmartLockManager lock, LockHousekeeper.CommandCallback callback) {
         this.lock = lock;
         this.callback = callback;
      }

      // Success needs no handling here.
      @Override
      public final void onSucc(byte[] password) {}

      @Override
      public final void onFail(AlfredError error) {
         if (this.callback != null) {
            this.callback.onFail(error);
         }

         // Authentication is command 1.
         this.lock.bleManager.writeFinish((byte) 1);
      }
   }
