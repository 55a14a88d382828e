/*
 * Handles the outcome of a one-touch unlock. Success logs a device event, shows a notice and
 * schedules the service's onUnlockSuccessTask. Failure logs the error description and shows an
 * error notification with the lock's alias.
 */
package app.obvaria;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.smartlock.AutoUnlockService;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class OneTouchUnlockListener implements ByteResultListener {
      public final AutoUnlockService service;

      public OneTouchUnlockListener(AutoUnlockService service) {
         this.service = service;
      }

      @Override
      public final void onResult(byte[] doorStatus) {
         this.service.logDeviceEvent(this.service.config, "One-Touch Unlock unlocked successfully.");
         String alias = this.service.config.getAlias();
         // When no alias is set, a generic string is shown; otherwise the alias is put into the
         // touch template.
         this.service.showNotice(TextUtils.isEmpty(alias)?MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_will_opendoor):MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_touch_tmpl, new Object[]{alias}));
         // Posted with 60000 as its delay argument, in the same form as the 250 used when
         // authentication succeeds.
         BaseTaskObject.postTask(60000, this.service.onUnlockSuccessTask);
      }

      @Override
      public final void onError(AlfredError error) {
         this.service.logGeofenceEvent(this.service.config, "One-Touch Unlock unlocked failed(%s).", new Object[]{error.toDescription()});
         this.service.showErrorNotification(MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_error_open_tmpl, new Object[]{this.service.config.getAlias()}));
      }
   }
