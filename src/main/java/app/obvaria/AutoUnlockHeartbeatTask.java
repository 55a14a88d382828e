/*
 * A timer job, started after auto-unlock authentication, that queues a keep-alive frame built from
 * the service's broadcast id on its Bluetooth connection. It passes 5000 as the timeout and no
 * listener.
 */
package app.obvaria;

import com.elrifen.home.business.smartlock.AutoUnlockService;
import app.ui.view.AppHelper;

import java.util.TimerTask;

public final class AutoUnlockHeartbeatTask extends TimerTask {
      public final AutoUnlockService service;

      public AutoUnlockHeartbeatTask(AutoUnlockService service) {
         this.service = service;
      }

      @Override
      public final void run() {
         // A missing or busy connection makes the tick skip rather than queue anything.
         if(this.service.bleConnection == null) {
            return;
         }

         if(this.service.bleConnection.isBusy()) {
            return;
         }

         byte[] request = AppHelper.buildRequestFrame3((byte)-86, this.service.broadcastIdBytes);
         this.service.bleConnection.addWriteTask((byte)-86, request, 5000L, null);
      }
   }
