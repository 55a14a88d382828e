/*
 * A timer job that queues a keep-alive frame built from the lock's broadcast id, with 5000 as the
 * timeout argument and no listener.
 */
package app.obvaria;

import com.elrifen.home.business.smartlock.SmartLockManager;
import app.ui.view.AppHelper;

import java.util.TimerTask;

public final class LockKeepAliveTask extends TimerTask {
      public final SmartLockManager lock;

      public LockKeepAliveTask(SmartLockManager lock) {
         this.lock = lock;
      }

      @Override
      public final void run() {
         // Nothing is queued while the link reports busy, so a tick that falls during another
         // command is simply dropped.
         if(this.lock.bleManager.isBusy()) {
            return;
         }

         byte[] request = AppHelper.buildRequestFrame3((byte)-86, this.lock.broadcastIdBytes);
         this.lock.bleManager.addWriteTask((byte)-86, request, 5000L, null);
      }
   }
