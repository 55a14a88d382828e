/*
 * Frame-level callbacks of the lock's BLE session: what ObvaRiaBleConnection reports for its
 * characteristic reads, notifications and writes.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.business.bluetooth.BluetoothMarker;

public interface LockBleSession {

    interface DataCallback extends BluetoothMarker {

        void onReceive(String uuid, byte[] value);

        void onSendSucc(String uuid, byte[] value);

        void onSendFailed(int error, String uuid);
    }
}
