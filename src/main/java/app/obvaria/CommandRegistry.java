/*
 * Routes Bluetooth reply frames to per-command listeners keyed by request byte. A reply must be
 * exactly 20 bytes, and its byte 3 names the request. The listener gets the raw frame for request
 * 8 and the decrypted frame for any other request. Error frames are mapped to an AlfredError.
 * Every method is synchronized on the registry.
 */
package app.obvaria;

import android.util.SparseArray;

import com.elrifen.home.business.smartlock.BleLockRetCode;
import com.elrifen.home.model.AlfredError;
import app.ui.view.AppHelper;

public final class CommandRegistry {
   public static volatile CommandRegistry instance;
   public final SparseArray<LockCommandListener> callbacks = new SparseArray<>();

   public final synchronized boolean isPending(byte request) {
      // The byte is sign-extended, so request -86 is stored and looked up under key -86, not 170.
      return this.callbacks.get((int)request) != null;
   }

   public final synchronized boolean dispatchResponse(byte[] response) {
      if(response != null && response.length == 20) {
         byte request = response[3];
         LockCommandListener callback = (LockCommandListener)this.callbacks.get((int)request);
         if(callback == null) {
            String.format("Command request 0x%02X was not registered!", new Object[]{Byte.valueOf(request)});
            // A false result means the frame was malformed or no listener is set for its request.
            return false;
         }

         if(request == 8) {
            callback.onResult(request, response);
         } else {
            callback.onResult(request, AppHelper.decryptResponseFrame2(response));
         }

         return true;
      } else {
         return false;
      }
   }

   public final synchronized void dispatchError(byte request, byte[] error) {
      LockCommandListener callback = (LockCommandListener)this.callbacks.get((int)request);
      if(callback == null) {
         String.format("Command request 0x%02X was not registered!", new Object[]{Byte.valueOf(request)});
      } else {
         AlfredError errorCode = AlfredError.REQUEST_ILLEGAL_FORMAT;
         // Only a 20-byte error frame yields a code, taken from its byte 4. Anything else,
         // including null, reports REQUEST_ILLEGAL_FORMAT.
         if(error != null && error.length == 20) {
            errorCode = BleLockRetCode.valueFrom(error[4]).toError();
         }

         callback.onError(request, errorCode);
      }

   }
}
