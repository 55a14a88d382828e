/*
 * Declares what a Bluetooth LE scanner exposes: scan state, progress display, whether Bluetooth is
 * on, and a start call. The nested callback reports scan progress, results, errors, stopping and
 * cancelling.
 */
package com.elrifen.home.base;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.util.HashMap;

public interface ScanContract {

    interface ScanCallback {
        void onScanStarted();
        void onScanFinished();
        void onScanError(int errorCode);
        void onDevicesFound(HashMap<String, Boolean> permissionResults);
        void onScanResult(BluetoothDevice device, ScanResult scanResult);
        void onStopped();
        void onCancelled();
    }

    boolean isScanning();
    void showProgress();
    void hideProgress();

    boolean isBluetoothEnabled();
    void startScan();
}
