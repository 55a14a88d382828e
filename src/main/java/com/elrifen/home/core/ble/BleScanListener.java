package com.elrifen.home.core.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * BLE扫描回调接口
 */
public interface BleScanListener {

    /**
     * 扫描开始回调
     */
    void onScanStarted();

    /**
     * 扫描停止回调
     */
    void onScanStopped();

    /**
     * 发现设备回调
     * @param device 发现的设备
     * @param rssi 信号强度
     * @param result 扫描结果
     */
    void onDeviceFound(BluetoothDevice device, int rssi, ScanResult result);

    /**
     * 扫描错误回调
     * @param errorCode 错误码
     */
    void onScanError(int errorCode);
}
