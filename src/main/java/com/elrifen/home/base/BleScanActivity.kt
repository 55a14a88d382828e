/*
 * Base activity that runs a Bluetooth LE scan with a time limit. startScan builds the runtime
 * permission list for the running SDK and hands it to a PermissionChecker, whose result is routed
 * to onDevicesFound. hideProgress starts an unfiltered low-latency scan and posts stopScanTask to
 * report onScanFinished and end it after 5000 ms, while showProgress stops the scan and cancels
 * that task. Scan state is
 * read from BleManager rather than kept here, and ActivityScanListener relays found devices to
 * onScanResult and scan errors to onStopped.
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
import androidx.activity.result.ActivityResultLauncher
import com.elrifen.home.core.ble.BleManager
import com.elrifen.home.core.ble.BleScanListener
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.PermissionChecker
import com.philips.home.R
import androidx.activity.result.contract.ActivityResultContracts
import app.alfred.ui.NotifyDialogWrapper

abstract class BleScanActivity : BaseTaskActivity(), ScanContract, ScanContract.ScanCallback {

    companion object {

        const val DEFAULT_FLAG = 0
    }

    /**
     * The same Runnable instance is both posted and removed, which is what lets removePostTask
     * cancel the pending stop.
     */
    private val stopScanTask = Runnable {
        trace("Bluetooth scanner time's up!")
        onScanFinished()
        showProgress()
    }

    /**
     * One listener instance is given to both startScan and stopScan.
     */
    private val scanListener = ActivityScanListener()

    private lateinit var checker: PermissionChecker

    private lateinit var bluetoothSwitchResultLauncher: ActivityResultLauncher<Intent>

    private var locationDialog: NotifyDialogWrapper? = null

    override fun onScanStarted() {}

    override fun onScanResult(device: BluetoothDevice, result: ScanResult) {}

    override fun onScanFinished() {}

    override fun onDevicesFound(result: HashMap<String, Boolean>) {}

    override fun onStopped() {}

    override fun onScanError(errorCode: Int) {}

    @SuppressLint("MissingPermission")
    private inner class ActivityScanListener : BleScanListener {

        override fun onScanStarted() {
            verbose("onStopScan")
        }


        override fun onDeviceFound(device: BluetoothDevice, rssi: Int, result: ScanResult) {
            // A null scan record is logged as an empty hex string.
            verbose("onScan(\"${device.name}\", $rssi dbm, ${MiscUtils.toHexString(result.scanRecord?.bytes ?: ByteArray(0))})")

            this@BleScanActivity.onScanResult(device, result)
        }

        override fun onScanStopped() {
            verbose("onStartScan")
        }

        override fun onScanError(errorCode: Int) {
            verbose("onScanFail($errorCode)")

            this@BleScanActivity.onStopped()
        }
    }

    final override fun isBluetoothEnabled(): Boolean {
        if (BleManager.isEnabled()) {
            return true
        }

        // Asks the user to turn Bluetooth on and returns false without waiting; the result code
        // arrives later through the launcher callback registered in onCreate.
        bluetoothSwitchResultLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

        return false
    }

    fun checkLocationService(): Boolean {
        val enabled = MiscUtils.isLocationEnabled2()
        if (!enabled) {

            // The dialog is built on the first call that finds location off and is reused after
            // that.
            locationDialog ?: let {
                locationDialog = NotifyDialogWrapper(
                    this,
                    MiscUtils.getStringRes(R.string.service_requst_location_title),
                    MiscUtils.getStringRes(R.string.service_requst_location_tips),
                )
            }

            // Shown only when not already on screen, so repeated checks do not stack dialogs.
            if (locationDialog?.isDialogShowing == false) {
                locationDialog?.showDialog()
            }
        }

        // Reflects the location state at call time, not how the user answers the dialog.
        return enabled
    }

    final override fun startScan() {
        arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION).also {

            // Example: on API 33 or later the array holds four permissions, on API 31 and 32 it
            // holds three, and below 31 it holds only fine location.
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
        // Does nothing when no scan is running; otherwise it cancels the pending 5000 ms stop so
        // that task cannot fire after this stop.
        if (isScanning()) {
            trace("Bluetooth scanner stop!")

            removePostTask(stopScanTask)

            BleManager.stopScan(scanListener)
        }
    }

    final override fun hideProgress() {
        // Returning early keeps a second call from starting another scan or posting a second stop
        // task.
        if (isScanning()) {
            return
        }

        trace("Bluetooth scanner starting ...")

        // An empty filter list means no advertiser is filtered out.
        BleManager.startScan(

            emptyList(),

            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),

            scanListener
        ).also {

            // On a failed start, onStopped is called and no stop task is posted.
            if (!it) {
                warn("Bluetooth scanner start failed!")

                onStopped()
                return
            }
        }

        trace("Bluetooth scanner will stop after 5000 milliseconds ...")

        // Example: a scan started at time t is ended at t + 5000 ms by stopScanTask, unless
        // showProgress runs first.
        postTask(5000, stopScanTask)
    }

    final override fun isScanning(): Boolean {
        return BleManager.isScanning()
    }

    final override fun onCancelled() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both lateinit fields are set before super.onCreate, and the launcher is registered
        // before the activity is started, as the activity result API requires. The Bluetooth
        // switch result code is routed to onScanError.
        @Suppress("UNCHECKED_CAST")
        checker = PermissionChecker(this) { onDevicesFound(it as HashMap<String, Boolean>) }

        bluetoothSwitchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanError(it.resultCode) }

        super.onCreate(savedInstanceState)
    }

    final override fun onStop() {
        // Ends any running scan before the activity stops.
        showProgress()
        super.onStop()
    }
}
