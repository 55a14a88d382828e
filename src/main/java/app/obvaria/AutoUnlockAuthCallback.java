/*
 * Finishes the auto-unlock handshake by having the service's authenticator verify a 16-byte token
 * from the lock's reply. On success, the service's setup task is posted and a heartbeat timer is
 * started, but only once. On a failed check or an error reply, a device event is logged and an
 * error notification naming the lock's alias is shown.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Timer;

public final class AutoUnlockAuthCallback implements LockCommandListener {
      public final AutoUnlockService service;

      public AutoUnlockAuthCallback(AutoUnlockService service) {
         this.service = service;
      }

      @Override
      public final void onResult(byte command, byte[] response) {
         // The command-8 callback is removed from the connection before the reply is examined,
         // whichever way verification goes.
         this.service.bleConnection.removeCallback((byte)8);
         byte[] receivePassword3 = new byte[16];
         // The token sits at bytes 4 to 19, so the response must be at least 20 bytes or arraycopy
         // throws.
         System.arraycopy(response, 4, receivePassword3, 0, 16);
         if(this.service.lockAuthenticator.verify(receivePassword3)) {
            // The token itself is masked so it never reaches the log.
            this.service.logDebugFormat("# We got password3 %s", new Object[]{"******"});
            this.service.logDebug("# Bounded device do authentication success finally!");
            this.service.logDeviceEvent(this.service.config, "One-Touch Unlock trying to unlock.");
            BaseTaskObject.postTask(250L, this.service.setupTask);
            // heartbeatActive stops a second Timer from starting on repeated authentication. The
            // first tick comes after 5000, then one every 5000.
            if(this.service.heartbeatActive) {
               this.service.logWarning("Heartbeat is active, skip!");
            } else {
               this.service.heartbeatTimer = new Timer();
               this.service.heartbeatTimer.schedule(new AutoUnlockHeartbeatTask(this.service), 5000L, 5000L);
               this.service.logDebug("Heartbeat started!");
               this.service.heartbeatActive = true;
            }
         } else {
            this.service.logDeviceEvent(this.service.config, "Bluetooth device authentication failed.");
            this.service.showErrorNotification(MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_error_auth_tmpl, new Object[]{this.service.config.getAlias()}));
         }

      }

      @Override
      public final void onError(byte command, AlfredError error) {
         this.service.logDeviceEvent(this.service.config, "Bluetooth device authentication failed.");
         this.service.showErrorNotification(MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_error_auth_tmpl, new Object[]{this.service.config.getAlias()}));
      }
   }
