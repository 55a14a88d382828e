/*
 * Ends Bluetooth authentication for a SmartLockManager. When the final token arrives, the lock is
 * marked authenticated for the currently connected device. On failure, the lock listener, if set,
 * gets onConnectFailed with that device and the error, and the lock then disconnects.
 */
package app.obvaria;

import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

public final class PasswordAuthCallback implements Callback2<byte[], AlfredError> {
      public final SmartLockManager lock;

      public PasswordAuthCallback(SmartLockManager lock) {
         this.lock = lock;
      }

      @Override
      public final void onSucc(byte[] receivePassword3) {
         // The token itself is masked so it never reaches the log.
         this.lock.trace("We got password3 %s", new Object[]{"******"});
         this.lock.trace("Bounded device do authentication success finally!", new Object[0]);
         // The device is read from bleManager at callback time.
         this.lock.startSession(this.lock.bleManager.connectedDevice);
      }

      @Override
      public final void onFail(AlfredError error) {
         this.lock.error("Bounded device do authentication failed!", new Object[0]);
         DeviceInfo device = this.lock.bleManager.connectedDevice;
         LockConnection.LockListener listener = this.lock.listener;
         if(listener != null) {
            listener.onConnectFailed(device, error);
         }

         // Disconnect runs whether or not a listener is set.
         this.lock.disconnect();
      }
   }
