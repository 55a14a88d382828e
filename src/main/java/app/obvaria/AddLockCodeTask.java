/*
 * Adds a PIN code to a lock from three params: type, user id and code string. The remote route
 * passes the three values unchanged to the cloud client's addLockPinCode. The local route narrows
 * them and sends them through SmartLockManager.addLockCode with bleCallback.
 */
package app.obvaria;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;

public final class AddLockCodeTask extends BaseTask<Object> {

      public final ObvaRiaOperation context;

      public AddLockCodeTask(ObvaRiaOperation context) {
         super();
         this.context = context;
      }

      @Override
      public final void taskRun(Object[] params) {
         if(ObvaRiaOperation.isRemote(this.context)) {
            this.context.cloudClient.addLockPinCode(this.context.session, this.context.deviceId, (Integer)params[0], (Integer)params[1], (String)params[2], this.context.cloudCallback);
         } else {
            SmartLockManager lock = this.context.bleManager;
            int type = ((Integer)params[0]).intValue();
            Integer userId = (Integer)params[1];
            String codes = (String)params[2];
            Callback2 callback = this.context.bleCallback;
            // The code itself is masked so it never reaches the log.
            lock.debug("Add lock code (userID %d, codes \"%s\") ...", new Object[]{userId, TextUtils.isEmpty(codes)?codes:"******"});
            // Type and user id are cast to byte, so a user id of 300 becomes 44. An empty or null
            // code is sent as null rather than as bytes, and -1 is passed as the timeout argument.
            lock.sendLockCodeCommand((byte)1, (byte)type, (byte)userId.intValue(), TextUtils.isEmpty(codes)?null:codes.getBytes(), -1, callback);
         }

      }
   }
