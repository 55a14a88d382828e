/*
 * Fragment base that checks scan permissions, asks for Bluetooth and location to be switched on,
 * and runs a BLE scan that ends itself after 5000 ms. startScan passes the SDK-dependent
 * permission list to a PermissionChecker whose result reaches onDevicesFound. hideProgress starts
 * the scan and schedules stopScanTask, which reports onScanFinished when the time is up, while
 * showProgress stops it and cancels that schedule.
 * FragmentScanListener forwards each device to onScanResult and a scan error to onStopped, and
 * onStop ends any scan still running.
 */
package com.elrifen.home.base

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.j_2
import androidx.activity.result.ActivityResultLauncher
import com.elrifen.home.core.ble.BleManager
import com.elrifen.home.core.ble.BleScanListener
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.PermissionChecker
import com.philips.home.R
import androidx.activity.result.contract.ActivityResultContracts
import app.alfred.ui.NotifyDialogWrapper

abstract class BleScanFragment : BaseProcessFragment(), ScanContract, ScanContract.ScanCallback {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * Posted and later removed as the same instance, so a manual stop can cancel the timed one.
     * When the 5000 ms are up it reports onScanFinished and then stops the scan.
     */
    private val stopScanTask = j_2(this, 6)

    /**
     * The same listener object is handed to startScan and to stopScan.
     */
    private val scanListener = FragmentScanListener()

    private lateinit var checker: PermissionChecker

    private lateinit var bluetoothSwitchResultLauncher: ActivityResultLauncher<Intent>

    // Mobile Location Service control
    private var locationDialog: NotifyDialogWrapper? = null

    override fun onScanStarted() {}

    override fun onScanResult(device: BluetoothDevice, result: ScanResult) {}

    override fun onScanFinished() {}

    override fun onDevicesFound(devices: HashMap<String, Boolean>) {}

    override fun onStopped() {}

    override fun onScanError(errorCode: Int) {}

    @SuppressLint("MissingPermission")
    private inner class FragmentScanListener : BleScanListener {

        override fun onScanStarted() {
            verbose("onStopScan")
        }


        override fun onDeviceFound(device: BluetoothDevice, rssi: Int, result: ScanResult) {
            // When the scan record is null, an empty byte array is logged in its place.
            verbose("onScan(\"${device.name}\", $rssi dbm, ${MiscUtils.toHexString(result.scanRecord?.bytes ?: ByteArray(0))})")

            this@BleScanFragment.onScanResult(device, result)
        }

        override fun onScanStopped() {
            verbose("onStartScan")
        }

        override fun onScanError(errorCode: Int) {
            verbose("onScanFail($errorCode)")

            this@BleScanFragment.onStopped()
        }
    }

    final override fun isBluetoothEnabled(): Boolean {
        if (BleManager.isEnabled()) {
            return true
        }

        // Launches the system request to enable Bluetooth and returns false at once; the outcome
        // comes back through the launcher set up in onCreate.
        bluetoothSwitchResultLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

        return false
    }

    fun checkLocationService(): Boolean {
        val enabled = MiscUtils.isLocationEnabled2()
        if (!enabled) {

            // Created once, with the host activity, the first time location is found off, and
            // reused on later calls.
            locationDialog ?: let {
                locationDialog = NotifyDialogWrapper(
                    activity,
                    MiscUtils.getStringRes(R.string.service_requst_location_title),
                    MiscUtils.getStringRes(R.string.service_requst_location_tips),
                )
            }

            // Only shown when not already visible, so calling this again does not open a second
            // dialog.
            if (locationDialog?.isDialogShowing == false) {
                locationDialog?.showDialog()
            }
        }

        // The result is the location state when checked, independent of the user's reply to the
        // dialog.
        return enabled
    }

    final override fun startScan() {
        arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).also {

            // Example: API 33 and up requests four permissions, API 31 and 32 request three, and
            // older versions request only fine location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.add(Manifest.permission.NEARBY_WIFI_DEVICES)
                it.add(Manifest.permission.BLUETOOTH_SCAN)
                it.add(Manifest.permission.BLUETOOTH_CONNECT)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                it.add(Manifest.permission.BLUETOOTH_SCAN)
                it.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

        }.toTypedArray().also {

            checker.checkPermissions(*it)
        }
    }

    final override fun showProgress() {
        // No-op when idle; otherwise the scheduled stop is cancelled before the scan is stopped,
        // so it cannot run later.
        if (isScanning()) {
            trace("Bluetooth scanner stop!")

            removePostTask(stopScanTask)

            BleManager.stopScan(scanListener)
        }
    }

    final override fun hideProgress() {
        // Prevents a second scan and a duplicate stop task when a scan is already running.
        if (isScanning()) {
            return
        }

        trace("Bluetooth scanner starting ...")

        // No filters are given, so every advertising device is reported.
        BleManager.startScan(

            emptyList(),

            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),

            scanListener
        ).also {

            // If the scan cannot start, onStopped is called and the stop task is never scheduled.
            if (!it) {
                warn("Bluetooth scanner start failed!")

                onStopped()
                return
            }
        }

        trace("Bluetooth scanner will stop after 5000 milliseconds ...")

        // Example: starting at time t, stopScanTask ends the scan at t + 5000 ms unless
        // showProgress ran earlier.
        postTask(5000, stopScanTask)
    }

    final override fun isScanning(): Boolean {
        return BleManager.isScanning()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Final here, so subclasses cannot skip this setup. Both lateinit fields are assigned
        // before super.onCreate, while the fragment is still being created, which is early enough
        // for the activity result API. The switch result code goes to onScanError.
        @Suppress("UNCHECKED_CAST")
        checker = PermissionChecker(this) { onDevicesFound(it as HashMap<String, Boolean>) }

        bluetoothSwitchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanError(it.resultCode) }

        super.onCreate(savedInstanceState)
    }

    final override fun onStop() {
        // Stops the scan before the fragment stops, so scanning does not go on after the fragment
        // is no longer started.
        showProgress()
        super.onStop()
    }

    final override fun onCancelled() {}
}
