/*
 * Foreground service that connects over Bluetooth to one target lock at a time and runs the
 * one-touch unlock sequence on it. onTargetUpdate stores the target in config and posts
 * reconnectTask. onBound registers a report listener and posts authTask. A matching report sends a
 * lock record to the server, shows a notice and runs onUnlockSuccessTask, which drops every
 * target. Errors go through showErrorNotification to onUnlockFailTask, which drops only the
 * current device and scans for the rest. The tasks and listeners share config, bleConnection and
 * retryCount, and they expect config to be set while they run. The companion tracks the single
 * live instance.
 */
package com.elrifen.home.business.smartlock

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import app.home.housekeeper.HousekeeperTask
import app.obvaria.AutoUnlockAuthCallback
import app.obvaria.AutoUnlockAuthListener
import app.obvaria.DeviceInfo
import app.obvaria.DeviceOperation
import app.obvaria.ObvaRiaBleConnection
import app.obvaria.LockCommandListener
import app.obvaria.OneTouchUnlockListener
import app.obvaria.SessionKeys
import app.ui.view.AppHelper

import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.base.BaseTask
import com.elrifen.home.business.autounlock.GeofencingService
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.AutoUnlockConfig
import com.elrifen.home.model.ObvaRiaRecord
import com.elrifen.home.model.RecordType
import com.elrifen.home.ui.homepage.MainActivity
import com.elrifen.home.util.MiscUtils
import com.philips.home.R

import java.util.ArrayList
import java.util.Arrays
import java.util.Timer

/** 独立的 Smart Lock 后台自动解锁控制类
 */
class AutoUnlockService : BaseAutoUnlockService(), LockConnection.LockListener {
    /**
     * heartbeatActive gates stopHeartbeat: while it is false, the timer is left alone and only a
     * warning is logged.
     */
    @JvmField
    var heartbeatTimer: Timer? = null
    @JvmField
    var heartbeatActive = false
    @JvmField
    var bleConnection: BleLockManager? = null
    /**
     * The target being handled. The callbacks compare its deviceID with the reporting device and
     * ignore others. It is set back to null after success or failure.
     */
    @JvmField
    var config: AutoUnlockConfig? = null
    @JvmField
    var lockAuthenticator: SessionKeys? = null
    /**
     * Counts reconnect attempts for the current target. onTargetUpdate resets it to 0 and onBound
     * sets it to 5.
     */
    var retryCount = 0

    /**
     * Runs after an unlock report. It detaches and disconnects the lock, then calls markDwelling
     * for every target and empties the list while holding the targetConfigs lock, so the list is
     * not changed while it is iterated.
     */
    @JvmField
    val onUnlockSuccessTask: BaseTask<Void> = object : BaseTask<Void>() {
        override fun taskRun(args: Array<Void>?) {
            stopHeartbeat()
            this@AutoUnlockService.bleConnection!!.clearCallbacks()
            this@AutoUnlockService.bleConnection!!.listener = null
            this@AutoUnlockService.bleConnection!!.disconnect()
            logDebugFormat(
                "# \"%s\" One Touch Unlock success", config!!.deviceID)
            // 解锁成功，其他所有设备解绑 [尝试断开所有蓝牙连接]
            synchronized(targetConfigs) {
                logDebug("# One device unlock successed, clean other target devices ...")
                for (cfg in targetConfigs) {
                    markDwelling(cfg.deviceID)
                }
                targetConfigs.clear()
            }
            config = null
        }
    }

    val onUnlockFailTask: BaseTask<String> = object : BaseTask<String>() {
        public override fun taskRun(args: Array<String>?) {
            // 停止心跳包
            stopHeartbeat()
            // 尝试断开当前蓝牙连接
            this@AutoUnlockService.bleConnection!!.clearCallbacks()
            this@AutoUnlockService.bleConnection!!.listener = null
            this@AutoUnlockService.bleConnection!!.disconnect()
            // args[0] is the error text. An empty text skips the notice and clearParams, but the
            // device is still removed below.
            if (!TextUtils.isEmpty(args!![0])) showErrorNotice(args[0])
            if (!TextUtils.isEmpty(args[0])) clearParams()
            // 当前这一个的结束了
            val deviceId = config!!.deviceID
            synchronized(targetConfigs) {
                logDebugFormat(
                    "# Try to remove target device \"%s\" ...", deviceId)
                markDwelling(deviceId)
                // 移除target中配置
                val it = targetConfigs.iterator()
                // Removes every entry with this deviceID, so duplicates of the same device go too.
                // If other targets remain, startScan looks for them.
                while (it.hasNext()) {
                    val cfg = it.next()
                    if (cfg.deviceID == deviceId) {
                        it.remove()
                    }
                }
                logTargets()
                if (targetConfigs.size == 0) {
                    logDebug("# All devices have been removed")
                } else {
                    logDebug("# One device unlock failed, continue to scan others ...")
                    startScan()
                }
            }
            config = null
        }
    }

    /**
     * Reads config when it runs, not when it is posted. retryCount appears here only in the log;
     * reconnect does the counting.
     */
    val reconnectTask: Runnable = object : Runnable {
        override fun run() {
            logGeofenceEvent(config!!, "BLUETOOTH_CONNECT working [No.%d]", retryCount)
            // The lock's link data comes from the target's config.
            val cfg = config!!
            val device = DeviceInfo(cfg.did, cfg.deviceID, cfg.mac)
            device.systemId = cfg.systemID
            device.password1 = cfg.password1
            device.password2 = cfg.password2
            bleConnection!!.connect(device, this@AutoUnlockService)
        }
    }

    /**
     * Registers the callback for command type 8 and loads key and salt from the config. It then
     * writes a command 1 frame and waits up to 5000 ms for AutoUnlockAuthListener.
     */
    val authTask: Runnable = object : Runnable {
        override fun run() {
            val service = this@AutoUnlockService
            val cfg = service.config!!
            // 开始执行密码认证
            logDebug("# Try to authentication ...")
            service.bleConnection!!.registerCallback(
                8.toByte(), AutoUnlockAuthCallback(service))
            // Clearing first keeps no key or salt from a previously handled device.
            service.lockAuthenticator!!.clear()
            service.lockAuthenticator!!.setKey(cfg.password1)
            service.lockAuthenticator!!.setSalt(cfg.password2)
            val sysId = cfg.systemID
            val content = ByteArray(16)
            Arrays.fill(content, 0.toByte())
            // The payload is the systemID followed by zero bytes. Example: a 6-byte systemID gives
            // 6 bytes and then 10 zeros. systemID must be at most 16 bytes or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(sysId, 0, content, 0, sysId.size)
            val frame = AppHelper.buildRequestFrame3(
                1.toByte(), content)
            service.bleConnection!!.addWriteTask(
                1.toByte(),
                frame,
                5000,
                AutoUnlockAuthListener(service)
            )
        }
    }

    /**
     * Writes a command 2 frame with a 5000 ms timeout, and OneTouchUnlockListener receives the
     * reply.
     */
    @JvmField
    val setupTask: Runnable = object : Runnable {
        override fun run() {
            // 发送设置指令：设置一触即开
            val service = this@AutoUnlockService
            val content = ByteArray(16)
            Arrays.fill(content, 0.toByte())
            // Only the first three payload bytes are set; the other 13 stay zero.
            content[0] = 0
            content[1] = 4
            content[2] = 1
            val frame = AppHelper.buildRequestFrame3(2.toByte(), content)
            service.bleConnection!!.addWriteTask(
                2.toByte(),
                frame,
                5000,
                OneTouchUnlockListener(service)
            )
        }
    }

    fun reconnect() {
        logDebugFormat(
            "# \"%s\" try to reconnect ...", config!!.deviceID)
        // Example: after a new target (count 0), five failed attempts each schedule another try
        // 250 ms later. The sixth failure makes the count 6, which resets it and ends the attempt
        // through showErrorNotification. Because onBound sets the count to 5, the first drop after
        // binding gives up at once.
        this.retryCount++
        if (this.retryCount > 5) {
            logWarning("# Retry too much times!")
            logDeviceEvent(config!!, "BLUETOOTH_CONNECT retry too much times")
            retryCount = 0
            val error = MiscUtils.getFormattedString(
                R.string.lock_auto_unlock_notification_error_conn_tmpl,
                config!!.alias
            )
            showErrorNotification(error)
        } else {
            postTask(250, reconnectTask)
        }
    }

    /**
     * A release of the current target stops the heartbeat and counts as one reconnect attempt.
     */
    override fun onReleased(deviceInfo: DeviceInfo?) {
        logWarning(
            MiscUtils.formatWithLocale(
                "# \"%s\" disconnected",
                deviceInfo!!.deviceId
            )
        )
        if (config != null && deviceInfo.deviceId == config!!.deviceID) {
            logDeviceEvent(config!!, "Bluetooth device disconnected.")
            stopHeartbeat()
            reconnect()
        } else {
            logVerbose("# Unexpected device!")
        }
    }

    /**
     * Unlike onReleased, a failed connect goes straight to reconnect without touching the
     * heartbeat. The error text is only logged.
     */
    override fun onConnectFailed(deviceInfo: DeviceInfo?, error: AlfredError) {
        logVerbose(
            MiscUtils.formatWithLocale(
                "# \"%s\" connect failed!",
                deviceInfo!!.deviceId
            )
        )
        if (config != null && deviceInfo.deviceId == config!!.deviceID) {
            logGeofenceEvent(
                config!!,
                "Bluetooth device connect failed(%s).",
                error.toDescription()
            )
            reconnect()
        } else {
            logVerbose("# Unexpected device!")
        }
    }

    fun showUnlockNotification() {
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        // FLAG_CANCEL_CURRENT replaces any earlier intent with request code 0. FLAG_IMMUTABLE is
        // required for PendingIntents on recent Android versions.
        val pi =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title: String
        // Uses the plain unlocked text when alias is empty; otherwise the template filled with
        // alias.
        title = if (TextUtils.isEmpty(config!!.alias)) {
            MiscUtils.getStringRes(R.string.lock_auto_unlock_notification_unlocked)
        } else {
            MiscUtils.getFormattedString(
                R.string.lock_auto_unlock_notification_unlocked_tmpl,
                config!!.alias
            )
        }
        val builder = NotificationCompat.Builder(this, "Notice")
        builder.setSmallIcon(R.mipmap.ic_app_launcher)
        builder.setContentTitle(MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_title))
        builder.setContentText(title)
        builder.setAutoCancel(true)
        builder.setContentIntent(pi)
        val n = builder.build()
        val nm = notificationManager
        if (nm != null) {
            // The id comes from randomInRange rather than a fixed value, unlike the 10001 that
            // onDestroy cancels.
            val range10k = MiscUtils.randomInRange(10000, 1)
            nm.notify(range10k, n)
        }
    }

    /**
     * Builds no notification itself. It posts onUnlockFailTask at once with the message as its
     * only argument, so every error also ends the current attempt.
     */
    fun showErrorNotification(message: String) {
        val task: BaseTask<String> = onUnlockFailTask
        postTask(0, task, *arrayOf(message))
    }

    /**
     * Safe to call repeatedly: after the first call, heartbeatActive is false and later calls
     * return early.
     */
    fun stopHeartbeat() {
        if (!heartbeatActive) {
            logWarning("Heartbeat is inactive, skip!")
            return
        }
        if (heartbeatTimer != null) {
            heartbeatTimer!!.cancel()
            heartbeatTimer = null
        }
        logDebug("Heartbeat stopped!")
        heartbeatActive = false
    }

    override fun onBound(deviceInfo: DeviceInfo?) {
        logDebugFormat(
            "# \"%s\" connected",
            deviceInfo!!.deviceId
        )
        if (config != null && deviceInfo.deviceId == config!!.deviceID) {
            logDeviceEvent(config!!, "Bluetooth device connected.")
            // Setting the count to the limit means the next reconnect of this device goes past it
            // and gives up instead of retrying.
            retryCount = 5

            // Authentication starts 250 ms after binding. The listener below is registered at
            // once, so reports that arrive during authentication are not lost.
            postTask(250, authTask)

            // 注册操作响应报告监听器
            if (deviceInfo.reportApi == 0) {
                // reportApi selects the report format: 0 uses command 5 with unlockReportListener,
                // and any other value uses command 26 with recordReportListener.
                bleConnection!!.registerCallback(
                    5.toByte(),
                    unlockReportListener)
            } else {
                bleConnection!!.registerCallback(
                    26.toByte(), recordReportListener)
            }
        } else {
            logVerbose("# Unexpected device!")
        }
    }

    /**
     * For the current target, this is reported as an error with the update-mode text and ends the
     * attempt through onUnlockFailTask.
     */
    override fun onDisconnected(deviceInfo: DeviceInfo?) {
        if (config != null && deviceInfo!!.deviceId == config!!.deviceID) {
            logDeviceEvent(config!!, "Bluetooth device connected in the abnormal update mode.")
            val error = MiscUtils.getFormattedString(
                R.string.lock_auto_unlock_notification_error_conn_OAD_tmpl,
                config!!.alias
            )
            showErrorNotification(error)
        } else {
            logVerbose("# Unexpected device!")
        }
    }

    val unlockReportListener: LockCommandListener = object : LockCommandListener {
        override fun onResult(type: Byte, data: ByteArray) {
            val service = this@AutoUnlockService
            service.logDebugFormat("# onRecive autounlock report: %s", MiscUtils.toHexString(data))
            // A report counts as an unlock only when data[4] is 1 and data[6] is 2. Other reports
            // are logged and ignored.
            if (data[4].toInt() == 1 && data[6].toInt() == 2) {
                // Cancelling before posting again keeps at most one pending success task when the
                // lock repeats a report.
                cancelTask(onUnlockSuccessTask)

                // Report the unlock to the server as a lock record
                val recordList = ArrayList<ObvaRiaRecord>()
                val record = ObvaRiaRecord()
                record.type = 104
                record.index = 0
                // Builds a record of type 104 at index 0, with eventTime read from data starting
                // at offset 8.
                record.eventTime = AppHelper.readTimestampAt(8, data)

                recordList.add(record)
                val targetService = DelegatingDeviceManager.getInstance()
                    .getLock(service.config!!.did)
                // The record is uploaded only when the lock is known to DelegatingDeviceManager
                // and has a callServer object. The notice and the success task run either way.
                if (targetService != null && targetService.callServer() != null) {
                    val operation = targetService.callServer() as DeviceOperation
                    operation.startWithList(recordList)
                    operation.startTask(null)
                }
                service.showUnlockNotification()
                postTask(0, onUnlockSuccessTask)
            }
        }

        override fun onError(commandType: Byte, error: AlfredError?) {}
    }

    /**
     * Handles the record-style report. The 9 bytes from offset 4 become a ObvaRiaRecord, so data
     * needs at least 13 bytes.
     */
    val recordReportListener: LockCommandListener = object : LockCommandListener {
        override fun onResult(type: Byte, data: ByteArray?) {
            val service = this@AutoUnlockService
            service.logDebugFormat("onRecive record report: %s", MiscUtils.toHexString(data))
            // Masking with 0xff compares data[4] as an unsigned value from 0 to 255 against the
            // event id.
            if ((data!![4].toInt() and 0xff) == RecordType.UNLOCK_OBLIQUE.toEventID() && data[6].toInt() == 104) {
                cancelTask(onUnlockSuccessTask)
                val newData = ByteArray(9)
                System.arraycopy(data, 4, newData, 0, 9)
                val record = ObvaRiaRecord(newData)
                val recordList = ArrayList<ObvaRiaRecord>()
                recordList.add(record)
                val targetService = DelegatingDeviceManager.getInstance()
                    .getLock(service.config!!.did)
                if (targetService != null && targetService.callServer() != null) {
                    val operation = targetService.callServer() as DeviceOperation
                    operation.startWithList(recordList)
                    operation.startTask(null)
                }
                service.showUnlockNotification()
                postTask(0, onUnlockSuccessTask)
            }
        }

        override fun onError(commandType: Byte, error: AlfredError?) {}
    }

    /**
     * Android runs onCreate before onStartCommand, so currentService is already this instance.
     * START_NOT_STICKY stops the system from restarting the service after it is killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val inst = currentService
        val debugMode = intent.getBooleanExtra("DebugMode", false)
        inst!!
        // debugMode is written under the geofences lock, the same lock that startForegroundService
        // uses for it.
        synchronized(GeofencingService.geofences) {
            inst.isDebug = debugMode
            return START_NOT_STICKY
        }
    }

    override fun onCreate() {
        super.onCreate()
        logDebug("# onCreate")
        logInfo("One-Touch Unlock Service onCreate")
        currentService = this
        // Double-checked creation under the ObvaRiaBleConnection class lock ensures that callers
        // racing here share one BleLockManager.
        if (BleLockManager.instance == null) {
            synchronized(ObvaRiaBleConnection::class.java) {
                if (BleLockManager.instance == null) {
                    BleLockManager.instance = BleLockManager()
                }
            }
        }
        bleConnection = BleLockManager.instance
        lockAuthenticator = SessionKeys.getInstance()
        showForegroundNotice(MiscUtils.getStringRes(R.string.lock_auto_unlock_notification_running))
        HousekeeperTask.getInstance().trace("### clearOldGeofences success!")
    }

    /**
     * Clears currentService first, so the companion treats the service as stopped from here on.
     */
    override fun onDestroy() {
        logDebug("# onDestroy")
        logInfo("One-Touch Unlock Service onDestroy")
        currentService = null
        // Drops every pending post, so reconnect, auth or success tasks cannot run after
        // bleConnection is set to null below.
        mainHandler.removeCallbacksAndMessages(null)
        val nm: NotificationManager? = notificationManager
        // Removes the notice with the fixed id 10001. Notices posted with random ids stay.
        nm?.cancel(10001)
        stopForeground(true)
        lockAuthenticator!!.clear()
        lockAuthenticator = null
        bleConnection!!.clearCallbacks()
        bleConnection!!.listener = null
        bleConnection!!.disconnect()
        bleConnection = null
        super.onDestroy()
    }

    companion object {
        /**
         * The only handle to the live service: set in onCreate and cleared in onDestroy. The
         * companion methods and instance read it under the companion lock.
         */
        var currentService: AutoUnlockService? = null
        @JvmStatic
        val instance: AutoUnlockService?
            @Synchronized get() = currentService

        @JvmStatic
        @Synchronized
        fun startService() {
            startForegroundService()
        }

        /**
         * When the service is already running, it only resets debugMode to false. Otherwise it
         * starts the service in the foreground with DebugMode false.
         */
        @JvmStatic
        @Synchronized
        fun startForegroundService() {
            val inst = currentService
            if (inst != null) {
                synchronized(GeofencingService.geofences) {
                    inst.isDebug = false
                }
                return
            }
            val intent = Intent(ActivityTrackingApplication.instance, AutoUnlockService::class.java)
            intent.putExtra("DebugMode", false)
            ActivityTrackingApplication.instance.startForegroundService(intent)
        }

        /**
         * Does nothing when no instance is running.
         */
        @JvmStatic
        @Synchronized
        fun stopService() {
            val inst = currentService
            inst?.stopSelf()
        }
    }

    @JvmField
    val broadcastIdBytes = byteArrayOf(0xFF.toByte())

    /**
     * Switches to a new target. It drops any current connection, resets the retry count and
     * connects 250 ms later through reconnectTask, which reads the config stored here.
     */
    override fun onTargetUpdate(target: AutoUnlockConfig) {
        config = target
        bleConnection!!.disconnect()
        retryCount = 0
        postTask(250, reconnectTask)
    }
}
