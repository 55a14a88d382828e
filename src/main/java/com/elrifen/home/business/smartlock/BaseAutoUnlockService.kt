/*
 * Runs the Bluetooth side of geofenced auto-unlock. Geofence entry and exit callbacks maintain a
 * shared list of target lock configs. The first entry starts a scan cycle, and an empty list stops
 * it. The cycle alternates two runnables posted through postTask. timeoutCheck drops targets whose
 * per-config minute timeout has passed since scanning began and decides the next step, while
 * toggleScan stops the current BLE scan before handing back to timeoutCheck. A scanned device that
 * is a target's lock ends the cycle and goes to onTargetUpdate. Every change to targetConfigs
 * happens inside synchronized(targetConfigs), and the ongoing notification text tracks whether the
 * service is scanning or idle.
 */
package com.elrifen.home.business.smartlock

import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.business.autounlock.GeofencingService
import com.elrifen.home.core.ble.BleCallback
import com.elrifen.home.core.ble.BleManager
import com.elrifen.home.model.AutoUnlockConfig
import com.elrifen.home.util.MiscUtils
import com.philips.home.R

abstract class BaseAutoUnlockService : GeofencingService(), BleCallback {
    /**
     * Set in onCreate; if the system returns null, the safe calls below simply post nothing.
     */
    protected var notificationManager: NotificationManager? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    override fun onDestroy() {
        // Unregisters the broadcast receiver and cancels pending scan runnables before the base
        // service tears down; if no scan is running it only logs.
        stopScan()
        super.onDestroy()
    }

    fun showNotice(s: String) {
        val builder = NotificationCompat.Builder(this, "Notice")
        builder.setSmallIcon(R.mipmap.ic_app_launcher)
        builder.setContentTitle(MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_title))
        builder.setContentText(s)
        builder.setAutoCancel(false)
        val notification = builder.build()

        // Each notice gets a random id, so a new notice usually appears alongside earlier ones
        // instead of replacing them.
        notificationManager?.notify(MiscUtils.randomInRange(10000, 1), notification)
    }

    fun showErrorNotice(s: String) {
        val builder = NotificationCompat.Builder(this, "Notice")
        builder.setSmallIcon(R.mipmap.ic_app_launcher)
        builder.setContentTitle(MiscUtils.getStringRes(R.string.lock_auto_unlock_notification_error_title))
        builder.setContentText(s)
        // BigTextStyle lets long error text expand in the shade instead of being cut to one line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(s))
        builder.setAutoCancel(false)
        val notification = builder.build()

        notificationManager?.notify(MiscUtils.randomInRange(10000, 1), notification)
    }

    fun showForegroundNotice(s: String) {
        val builder = NotificationCompat.Builder(this, "Notice")
        builder.setSmallIcon(R.mipmap.ic_app_launcher)
        builder.setContentTitle(MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_title))
        builder.setContentText(s)
        builder.setAutoCancel(false)
        // Ongoing keeps this notification from being swiped away while the service runs in the
        // foreground.
        builder.setOngoing(true)
        val notification = builder.build()

        // Android Q and later also name the foreground service type, location for the geofences
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(10003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        }
        else {
            // The fixed id means every call replaces the same foreground notification, so its text
            // switches between the scanning and running messages.
            startForeground(10003, notification)
        }
    }

    /**
     * Set in onDevicesEntered only when the first target arrives; timeoutCheck measures every
     * target's timeout from this moment, not from when each target joined.
     */
    private var scanStartTime: Long = 0L

    /**
     * Guards startScan and stopScan so repeated calls only log, and the receiver is registered and
     * unregistered once per cycle.
     */
    private var scanning = false

    fun startScan() {
        if (scanning) {
            logInfo("BLUETOOTH_SCAN started already")
        }
        else {
            scanning = true

            logInfo("BLUETOOTH_SCAN start")

            // Listen to bluetooth adapter and discovery broadcasts
            val bleManager = BleManager.instance
            try {
                val filter = IntentFilter()
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED")
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED")
                filter.addAction("android.bluetooth.device.action.FOUND")
                filter.priority = 1000
                ActivityTrackingApplication.instance.registerReceiver(BleManager.bleReceiver, filter)
            } catch (e: Exception) {
                bleManager.LOGI("startBleBroadcastListen failed![" + e.message + "]")
            } finally {
                // The callback is assigned even when registering the receiver throws, so
                // BleManager still reports to this service.
                BleManager.bleCallback = this
            }

            // A zero delay runs the first timeout check at once, and that check schedules the rest
            // of the cycle.
            postTask(0, timeoutCheck)

            showForegroundNotice(MiscUtils.getStringRes(R.string.lock_auto_unlock_notification_scanning))
        }
    }

    fun stopScan() {
        if (!scanning) {
            logInfo("BLUETOOTH_SCAN finished already")
        }
        else {
            scanning = false

            logInfo("BLUETOOTH_SCAN finish")

            // Both runnables must be removed, since a pending one would post the other and keep
            // the cycle alive after stopping.
            removeTask(toggleScan)
            removeTask(timeoutCheck)

            val bleManager = BleManager.instance
            try {
                ActivityTrackingApplication.instance.unregisterReceiver(BleManager.bleReceiver)
            } catch (e: Exception) {
                bleManager.LOGI("stopBleBroadcastListen failed![" + e.message + "]")
            } finally {
                BleManager.bleCallback = null
            }

            BleManager.instance.stopScan()

            showForegroundNotice(MiscUtils.getStringRes(R.string.lock_auto_unlock_notification_running))
        }
    }

    /**
     * Second half of the cycle: stops the BLE scan, then waits 2 s before timeoutCheck runs again;
     * if the stop fails it retries every 2 s.
     */
    private val toggleScan: Runnable = Runnable {
        logInfo("BLUETOOTH_SCAN stopping ...")
        val timer = 2
        val stopped = BleManager.instance.stopScan()
        if (stopped) {
            logFormatted("BLUETOOTH_SCAN will start after %d seconds ...", timer)
            postTask(2000, timeoutCheck)
        }
        else {
            logFormatted("BLUETOOTH_SCAN will try to stop after %d seconds ...", timer)
            postTask(2000, toggleScan)
        }
    }

    /**
     * Takes the same lock as the geofence callbacks, so targets cannot change while they are
     * checked or removed.
     */
    private val timeoutCheck: Runnable = Runnable {
        synchronized(targetConfigs) {
            val t = SystemClock.elapsedRealtime() - scanStartTime

            logFormatted("BLUETOOTH_SCAN is running %d seconds, now checking timeout ...", t/1000)

            var changed = false
            val iterator = targetConfigs.iterator()
            while (iterator.hasNext()) {
                val config = iterator.next()
                // Only timeouts of 5 minutes or more are enforced; smaller values, including 0,
                // keep a target until it leaves its geofence. Example: timeout 5 gives 300000 ms,
                // so the target is dropped once scanning has run longer than 300 s.
                if (config.timeout >= 5) {
                    // 需要检查 Timeout
                    if (config.timeout*60000L < t) {
                        logFormatted("BLUETOOTH_SCAN for \"%s\" timeout!(%d minutes)", config.deviceID, config.timeout)

                        markDwelling(config.deviceID)

                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping over the list.
                        iterator.remove()
                        changed = true

                        val s = MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_error_scan_timeout, config.alias)
                        showErrorNotice(s)
                    }
                }
            }

            if (changed) {
                logTargets()
            }

            // When the last target has timed out, the whole scan cycle stops.
            if (targetConfigs.size == 0) {
                logInfo("BLUETOOTH_SCAN for none")

                stopScan()
            }
            else {
                logInfo("BLUETOOTH_SCAN starting ...")

                // If BLE can scan, the scan is held 4 s before toggleScan; otherwise the check
                // repeats in 2 s without toggling.
                if (BleManager.instance.canScanBle()) {
                    val timer = 4
                    logFormatted("BLUETOOTH_SCAN will hold %d seconds ...", timer)
                    postTask((timer * 1000).toLong(), toggleScan)
                }
                else {
                    val timer = 2
                    logFormatted("BLUETOOTH_SCAN will try to start after %d seconds ...", timer)
                    postTask((timer * 1000).toLong(), timeoutCheck)
                }
            }
        }
    }

    abstract fun onTargetUpdate(config: AutoUnlockConfig)

    /**
     * A scan found a device: when it is a target's lock (by MAC), scanning stops and that target
     * is handed to onTargetUpdate, which connects to it; a failed target starts the scan again.
     */
    override fun onDeviceFound(device: BluetoothDevice, rssi: Int, result: ScanResult) {
        synchronized(targetConfigs) {
            val target = targetConfigs.firstOrNull { it.mac.equals(device.address, ignoreCase = true) } ?: return
            logDebugFormat("# Found target device \"%s\"", target.deviceID)
            stopScan()
            onTargetUpdate(target)
        }
    }

    override fun onDevicesEntered(list: ArrayList<AutoUnlockConfig>) {
        synchronized(targetConfigs) {
            // Captured before adding, so the scan starts only on the change from no targets to
            // some; later entries join the running cycle.
            val start = targetConfigs.size == 0
            for (config in list) {
                logDebugFormat("# Try to add target device \"%s\" ...", config.deviceID)
                // The duplicate test uses AutoUnlockConfig equality; an already listed config gets
                // no second notice or area event.
                if (!targetConfigs.contains(config)) {
                    targetConfigs.add(config)

                    val s = MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_in_tmpl, config.alias)

                    logDebugFormat("### %s", s)
                    showNotice(s)

                    logDeviceEvent(config, MiscUtils.getStringRes(R.string.arrived_on_touch_unlock_area))
                }
            }

            logTargets()

            if (start) {
                scanStartTime = SystemClock.elapsedRealtime()
                startScan()
            }
        }
    }

    override fun onDevicesExited(list: ArrayList<AutoUnlockConfig>) {
        synchronized(targetConfigs) {
            for (config in list) {
                logDebugFormat("# Try to remove target device \"%s\" ...", config.deviceID)
                val iterator = targetConfigs.iterator()
                while (iterator.hasNext()) {
                    val c = iterator.next()
                    // Exit matches by deviceID rather than equality, so a config that differs in
                    // other fields still removes the listed target.
                    if (c.deviceID == config.deviceID) {
                        iterator.remove()

                        val s = MiscUtils.getFormattedString(R.string.lock_auto_unlock_notification_out_tmpl, config.alias)

                        logDebugFormat("### %s", s)
                        showNotice(s)

                        logDeviceEvent(config, MiscUtils.getStringRes(R.string.left_on_touch_unlock_area))
                    }
                }
            }

            logTargets()

            // As in timeoutCheck, an empty list ends scanning.
            if (targetConfigs.size == 0) {
                logDebug("# All devices have been removed")

                stopScan()
            }
        }
    }

    /**
     * All shown callers hold the lock on targetConfigs, so the list is stable while it is printed.
     */
    fun logTargets() {
        logDebugFormat("# --------- Working target devices (%d) --------", targetConfigs.size)
        for (config in targetConfigs) {
            logDebugFormat("# did       : %s", config.did)
            logDebugFormat("# device ID : %s", config.deviceID)
            logDebugFormat("# shared    : %s", config.isShared)
            logDebugFormat("# model     : %s", config.model)
            logDebugFormat("# MAC       : %s", config.mac)
            logDebugFormat("# alias     : %s", config.alias)
            logDebugFormat("# systemID  : %s", "<hidden>")
            logDebugFormat("# password1 : %s", "<hidden>")
            logDebugFormat("# password2 : %s", "<hidden>")
            logDebugFormat("# timeout   : %d", config.timeout)

            logDebug("---------------------------------------------")
        }
    }

    companion object {
        /**
         * Lives in the companion, so all instances share one list, which also serves as the lock
         * for every access above.
         */
        @JvmField
        val targetConfigs: MutableList<AutoUnlockConfig> = ArrayList()
    }

}
