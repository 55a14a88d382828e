/*
 * Asks a lock to check its codes of a given type. Only the cloud route does the work, sending a
 * framed request through the cloud client. The Bluetooth route fails at once with
 * REQUSET_NOT_SUPPORTED on bleCallback.
 */
package app.obvaria;

import app.device.LockCodeTask;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;

public final class CheckLockCodesTask extends BaseTask<Integer> {

      public final ObvaRiaOperation context;

      public CheckLockCodesTask(ObvaRiaOperation context) {
         super();
         this.context = context;
      }

      @Override
      public final void taskRun(Integer[] params) {
         if(ObvaRiaOperation.isRemote(this.context)) {
            LockCodeTask client = this.context.cloudClient;
            LockCommandApi api = this.context.session;
            String id = this.context.deviceId;
            Integer type = params[0];
            Callback2 callback2 = this.context.cloudCallback;
            client.debug("Checking lock codes (type: 0x%02X) ...", new Object[]{type});
            // The payload is 16 bytes, all zero except the first, which holds the low byte of the
            // type. Type 3 gives 03 followed by fifteen zeros, and 0x1FF would be cut to FF.
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte)0);
            payload[0] = type.byteValue();
            client.sendTimedFrame(api, id, (byte)17, payload, 60000L, callback2);
         } else {
            Callback2 callback21 = this.context.bleCallback;
            callback21.onFail(AlfredError.REQUSET_NOT_SUPPORTED);
         }

      }
   }
