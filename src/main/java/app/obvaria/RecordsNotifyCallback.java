/*
 * Forwards lock record notifications to the records screen's LegacyInquiryCallback, when one is
 * present. Each reply's bytes go to onSucc and each error goes to onFail.
 */
package app.obvaria;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;

public final class RecordsNotifyCallback implements LockCommandListener {
      public final SmartLockManager lock;
      public final Callback2 callback;

      public RecordsNotifyCallback(SmartLockManager lock, Callback2 callback) {
         this.lock = lock;
         this.callback = callback;
      }

      @Override
      public final void onResult(byte command, byte[] response) {
         if (this.callback != null) {
            this.callback.onSucc(response);
         }

      }

      @Override
      public final void onError(byte command, AlfredError error) {
         // Errors are also logged as a warning with their description. Unlike the command
         // callbacks, neither path calls writeFinish.
         Object[] args = new Object[]{error.toDescription()};
         this.lock.warn("NotifyCallback onAbnormal(%s)", args);
         if (this.callback != null) {
            this.callback.onFail(error);
         }

      }
   }
