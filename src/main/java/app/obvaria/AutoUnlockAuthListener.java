/*
 * Listens to the first stage of auto-unlock authentication. A result only logs that the final
 * token is still awaited. An error logs a device event and shows an error notification built from
 * the lock's alias.
 */
package app.obvaria;

import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class AutoUnlockAuthListener implements ByteResultListener {
      public final AutoUnlockService service;

      public AutoUnlockAuthListener(AutoUnlockService service) {
         this.service = service;
      }

      /**
       * The password bytes are not used here.
       */
      @Override
      public final void onResult(byte[] password) {
         this.service.logDebug("# Bounded device do authentication success, but still need password3");
      }

      @Override
      public final void onError(AlfredError error) {
         this.service.logDeviceEvent(this.service.config, "Bluetooth device authentication failed.");
         this.service.showErrorNotification(MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_error_auth_tmpl, new Object[]{this.service.config.getAlias()}));
      }
   }
