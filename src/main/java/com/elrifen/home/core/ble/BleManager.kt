/*
 * The app's Bluetooth LE scanner. startScan runs one scan at a time and reports to its
 * BleScanListener through the dispatch functions beside this file; stopScan ends it. bleReceiver
 * logs the adapter and discovery broadcasts while bleCallback (the auto-unlock service) listens,
 * and bleCallback hears of every device a scan finds. canScanBle starts a scan without a listener
 * when Bluetooth is on, for bleCallback.
 */
package com.elrifen.home.core.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elrifen.home.base.BaseTaskObject

@SuppressLint("MissingPermission")
class BleManager private constructor() : BaseTaskObject() {

    companion object {
        @JvmField
        val instance = BleManager()

        @JvmField
        var bleCallback: BleCallback? = null

        @JvmField
        var scanListener: BleScanListener? = null

        @JvmField
        val bleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                instance.LOGI("onReceive(%s)", intent.action)
            }
        }

        @Volatile
        private var scanning = false

        private val leCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                dispatchScanResult(result)
            }

            override fun onScanFailed(errorCode: Int) {
                scanning = false
                dispatchScanFailed(errorCode)
            }
        }

        @JvmStatic
        fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

        @JvmStatic
        fun isBluetoothEnabled(): Boolean = isEnabled()

        @JvmStatic
        fun isScanning(): Boolean = scanning

        /** False when Bluetooth is off, a scan is running already or the scanner refused. */
        @JvmStatic
        fun startScan(filters: List<ScanFilter>, settings: ScanSettings, listener: BleScanListener?): Boolean {
            if (scanning || !isEnabled()) {
                return false
            }
            val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return false
            try {
                scanner.startScan(filters, settings, leCallback)
            } catch (e: Exception) {
                instance.LOGE("startScan failed![%s]", e.message)
                return false
            }
            scanning = true
            scanListener = listener
            dispatchStartScan()
            return true
        }

        @JvmStatic
        fun stopScan(listener: BleScanListener?) {
            if (!scanning) {
                return
            }
            try {
                BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(leCallback)
            } catch (e: Exception) {
                instance.LOGE("stopScan failed![%s]", e.message)
            }
            scanning = false
            dispatchStopScan()
        }
    }

    fun canScanBle(): Boolean =
        startScan(emptyList(), ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), null)

    /** Ends a running scan; true once no scan runs. */
    fun stopScan(): Boolean {
        stopScan(null)
        return !scanning
    }
}
