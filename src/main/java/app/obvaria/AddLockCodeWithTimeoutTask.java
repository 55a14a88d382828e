/*
 * Adds a PIN code like the plain add task, but takes a fourth param, an Integer timeout. The
 * timeout is used only on the Bluetooth route, because the cloud route's addLockPinCode takes only
 * type, user id and code.
 */
package app.obvaria;

import android.text.TextUtils;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.SmartLockManager;

public final class AddLockCodeWithTimeoutTask extends BaseTask<Object> {

      public final ObvaRiaOperation context;

      public AddLockCodeWithTimeoutTask(ObvaRiaOperation context) {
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
            Integer timeout = (Integer)params[3];
            Callback2 callback = this.context.bleCallback;
            // The code itself is masked so it never reaches the log.
            lock.debug("Add lock code (userID %d, codes \"%s\", timeout %d) ...", new Object[]{userId, TextUtils.isEmpty(codes)?codes:"******", timeout});
            // Type and user id are narrowed to bytes, so a user id of 257 becomes 1. An empty code
            // is sent as null, and a null timeout throws when it is unboxed here.
            lock.sendLockCodeCommand((byte)1, (byte)type, (byte)userId.intValue(), TextUtils.isEmpty(codes)?null:codes.getBytes(), timeout.intValue(), callback);
         }

      }
   }
