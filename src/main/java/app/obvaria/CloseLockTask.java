/*
 * Closes a KDS lock by one of two routes, chosen on each call by ObvaRiaOperation.isRemote. The
 * remote route calls the cloud client's deleteLockCode with the operation's session and device id.
 * The local route sends a Bluetooth command through the operation's SmartLockManager. Results
 * reach the operation's cloudCallback or bleCallback respectively.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.ObvaRia;

public final class CloseLockTask extends BaseTask<Void> {

      public final ObvaRiaOperation context;

      public CloseLockTask(ObvaRiaOperation context) {
         super();
         this.context = context;
      }

      @Override
      public final void taskRun(Void[] params) {
         if(ObvaRiaOperation.isRemote(this.context)) {
            ObvaRia lock = ObvaRiaOperation.getLock(this.context);
            boolean isGuest = lock.isShared();
            Callback2 callback = this.context.cloudCallback;
            LockCodeTask client = this.context.cloudClient;
            LockCommandApi api = this.context.session;
            String id = this.context.deviceId;
            // A shared lock sends its share alias so the request names the guest, while the host
            // passes null instead.
            if(isGuest) {
               String alias = lock.getExt().getShareInfo().getPersonName();
               client.debug("Guest closing lock ...", new Object[0]);
               client.deleteLockCode(api, id, alias, (byte)1, callback);
            } else {
               client.debug("Host closing lock ...", new Object[0]);
               client.deleteLockCode(api, id, null, (byte)1, callback);
            }
         } else {
            SmartLockManager client1 = this.context.bleManager;
            client1.debug("Closing lock ...", new Object[0]);
            client1.openLock((byte)1, (byte)4, null, this.context.bleCallback);
         }

      }
   }
