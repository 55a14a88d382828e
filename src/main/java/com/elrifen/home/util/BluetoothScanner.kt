/*
 * Runs a time-boxed BLE scan for a Fragment: startScan requests the runtime permissions the SDK
 * level needs, and the permission results go to the listener's onDevicesFound (the Bluetooth
 * switch's result code to its onScanError), as BleScanFragment does. hideProgress starts
 * an unfiltered low-latency scan and posts stopTask to end it after 5000 ms, while showProgress
 * stops it early. Scan events return through scanCallback, which forwards them to listener. Both
 * result launchers are registered in the constructor, because AndroidX only allows
 * registerForActivityResult before the fragment is created.
 */
package com.elrifen.home.util

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.elrifen.home.base.BaseTaskObject
import com.elrifen.home.base.ScanContract
import com.elrifen.home.core.ble.BleManager

class BluetoothScanner(
    fragment: Fragment,
    val listener: ScanContract.ScanCallback?
) : BaseTaskObject(), ScanContract {
    // Stops the scan once the scan window has elapsed
    val stopTask = Runnable { showProgress() }

    @SuppressLint("MissingPermission")
    val scanCallback = BleScanCallback(this)

    @Suppress("UNCHECKED_CAST")
    val permissionChecker = PermissionChecker(fragment) {
        listener?.onDevicesFound(it as HashMap<String, Boolean>)
    }

    val bluetoothSwitchResultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        listener?.onScanError(it.resultCode)
    }

    override fun showProgress() {
        if (isScanning()) {
            trace("Bluetooth scanner stop!")
            // Cancelling the posted stop keeps a stale stopTask from firing into a later scan.
            removePostTask(stopTask)
            BleManager.stopScan(scanCallback)
        }
    }

    override fun hideProgress() {
        // A second start while scanning returns at once, so a running scan keeps its original stop
        // timer.
        if (isScanning()) {
            return
        }

        trace("Bluetooth scanner starting ...")
        if (!BleManager.startScan(listOf<ScanFilter>(), ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)) {
            warn("Bluetooth scanner start failed!")
            listener?.onStopped()
        } else {
            trace("Bluetooth scanner will stop after 5000 milliseconds ...")

            postTask(5000, stopTask)
        }
    }

    override fun isScanning(): Boolean = BleManager.isScanning()

    override fun isBluetoothEnabled(): Boolean {
        // Calling this has a side effect: when Bluetooth is off it launches the system enable
        // prompt and returns false.
        val btEnabled = BleManager.isBluetoothEnabled()
        if (btEnabled) {
            return true
        }

        val cancelIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        bluetoothSwitchResultLauncher.launch(cancelIntent)
        return false
    }

    override fun startScan() {
        val permissions = arrayListOf<String>()
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)

        // Below Android 12 only fine location is requested; 12 adds BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT, and 13 also adds NEARBY_WIFI_DEVICES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        permissionChecker.checkPermissions(*permissions.toTypedArray())
    }

    companion object {
        const val DEFAULT_FLAG = 0b0000
    }
}
