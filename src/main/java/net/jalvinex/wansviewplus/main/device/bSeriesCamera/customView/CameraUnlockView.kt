/*
 * Shows the smart lock paired with a camera and operates it. With a bound lock it draws the lock's
 * state, sends open or close requests on tap and plays a waiting animation; without one it offers
 * a bind button. A tap passes a 6-second silence check and the Wi-Fi and shared checks, stops
 * polling, marks the lock as opening (9) or closing (10), then starts a remote operation whose
 * callbacks report the end state and restart polling. Polling runs on a single-thread scheduled
 * executor, while drawing and animation steps are posted to the view's handler. Hosts call
 * onCreate and onDestroy around its use.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.alfred.ui.InsideLockNotifyDialog
import app.alfred.ui.NotifyDialogWrapper
import app.alfred.ui.ResetAdminCodesDialog
import app.alfred.ui.SafeModeNotifyDialog
import app.alfred.ui.WaitingProgressHolder

import app.http.response.ApiError

import app.obvaria.CloseLockTask
import app.obvaria.ObvaRiaOperation
import app.obvaria.ObvaRiaRequestCallback
import app.obvaria.OpenLockTask

import com.elrifen.home.base.BaseTask
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.CommandResultBean
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.ObvaRia
import com.elrifen.home.util.MiscUtils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutCameraUnlockBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BindLockActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.dialog.BindLockDialog
import net.jalvinex.wansviewplus.support.event.DevicePairLockEvent
import net.jalvinex.wansviewplus.support.tools.WLog
import net.jalvinex.wansviewplus.support.utils.MessageUtil

import org.greenrobot.eventbus.ThreadMode

import app.event.DeviceSettingsChangedEvent
import app.event.HomeRefreshEvent
import app.event.ObvaRiaStatusChangedEvent
import app.event.ObvaRiaStatusEvent

/**
 * Built with a camera ID that must resolve in the application's device cache. The lock is looked
 * up as a BLE lock by the camera's paired device ID and may be null, in which case drawing falls
 * back to the unavailable look.
 */
class CameraUnlockView @JvmOverloads constructor(private val cameraId: String, context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyle), ICustomViewLifecycle, BindLockDialog.OnDialogClickListener,
      ResetAdminCodesDialog.ResetAdminCodesListener {
    private val binding: LayoutCameraUnlockBinding
    /**
     * Replaced by reload with a fresh copy from the device cache.
     */
    private var camera: Camera
    /**
     * Null when the camera has no paired device ID or the manager finds no matching BLE lock.
     */
    private var lock: ObvaRia? = null

    /**
     * Created only on the bound branch of init(); the "more" icon shows it, and its unbind and
     * detail choices come back through onUnbind and onViewDetail.
     */
    private lateinit var bindLockDialog: BindLockDialog

    /**
     * 设备操作状态回查
     */
    private var statusChecker: ScheduledExecutorService? = null

    /**
     * Created only on the bound branch of init(); doUnbind depends on it existing.
     */
    private lateinit var wait: WaitingProgressHolder

    /**
     * Run by statusChecker on every tick, off the main thread.
     */
    private val queryDevicesStatusTask: BaseTask<Any?>
    private val drawLockWidgetViewTask: Runnable

    /**
     * Takes two parameters: the repeat count, then the raw animation resource.
     */
    private val openingAnimationTask: BaseTask<Int?>
    private val closingAnimationTask: BaseTask<Int?>
    /**
     * Undoes the animation tasks: shows the operation button again, hides the animation view and
     * clears animWorking.
     */
    private val cancelAnimationTask: Runnable

    /**
     * True from the moment an animation task runs until the cancel task runs;
     * onEvObvaRiaStatusChanged uses it to avoid starting a second animation.
     */
    private var animWorking: Boolean = false
    /**
     * Time the animation was posted, in elapsedRealtime milliseconds; cancelAnimation measures the
     * minimum display time from it.
     */
    private var animStart: Long = 0

    public override fun onDetachedFromWindow() {
        // Drops every pending draw, animation and cancel task so none touch the views after
        // detach; the polling executor is stopped only in onDestroy.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Keeps the waiting animation on screen for at least ANIMATION_TIME ms. For example, started
     * at 10,000 ms and cancelled at 10,400 gives a delay of 1,100 ms; cancelled at 12,000 gives
     * -500, so the cancel is posted at once.
     */
    private fun cancelAnimation() {
        val duration = ANIMATION_TIME - (SystemClock.elapsedRealtime() - animStart)
        if (duration > 0) {
            handler.postDelayed(cancelAnimationTask, duration)
        } else {
            handler.post(cancelAnimationTask)
        }
    }

    /**
     * Used when a settled state is drawn while the operation button is still hidden behind an
     * animation.
     */
    private fun cancelAnimationImmediate() {
        handler.post(cancelAnimationTask)
    }

    /**
     * Asks the server to delete the pairing between this camera and its paired device, behind the
     * waiting dialog. On success reload rereads the camera and runs init() again; on failure the
     * server message is shown.
     */
    private fun doUnbind() {
        if (!wait.isDialogShowing) wait.showDialog()
        DeviceApiUnit(context).doPairLock("delete", cameraId, camera.pairedDeviceId,
                                          object : OkgoCommonListener<Any> {
                                              override fun onFail(code: Int, message: String?) {
                                                  wait.dismissDialog()
                                                  MessageUtil.single(message)
                                              }

                                              override fun onSuccess(result: Any?) {
                                                  wait.dismissDialog()
                                                  reload()
                                              }
                                          })
    }

    /**
     * Guards, in order: no lock does nothing; under 6000 ms since the last recorded operation is
     * skipped (a tap 4,200 ms after the previous one is ignored); a lock without Wi-Fi access or a
     * shared lock sends nothing.
     */
    private fun onClickDeviceOperationButton() {
        lock?.run {
            //sinceLastOperation小于6秒，不准操作
            val silence = sinceLastOperation() // 距离上次操作多久了。
            if (silence < 6000) {
                WLog.i(TAG, "Just $silence milliseconds since the last operate, skip!")
                return
            }
            // 只要某锁支持Wi-Fi，便可在Wi-Fi下开关该锁
            if (isWifiAccessable()) {
                WLog.i(TAG, MiscUtils.formatWithLocale("%s \"%s\" in Wi-Fi channel", type, deviceID))
                if (isShared) { // 共享锁只允许通过蓝牙开关
                    WLog.w(TAG, "Shared lock is only allowed to openclose via bluetooth")
                } else {
                    sendOpenCloseRequest(this)
                }
            }
        }
    }

    /**
     * Status 6 or 7 gives the settled button, 9 starts the opening animation, 10 the closing one,
     * and any other value draws it offline. In each Wi-Fi case the status text comes from
     * printStatus. A lock without Wi-Fi access, or no lock at all, gets the unavailable look.
     */
    private fun onDrawLockWidgetView() {
        lock?.run {
            when {
                isWifiAccessable() -> {
                    when (status) {
                        6, 7 -> onDrawLockWidgetViewOnline(this) // 在线
                        9 -> startAnimationOpening()
                        10 -> startAnimationClosing()
                        else -> onDrawLockWidgetViewOffline(this)
                    }
                    binding.tvStatus.text = printStatus()
                }

                else -> onDrawLockWidgetViewUnavailable(this)
            }
        } ?: {
            onDrawLockWidgetViewUnavailable(lock)
        }()
    }

    /**
     * Greys out and disables the button, so taps cannot reach onClickDeviceOperationButton.
     */
    private fun onDrawLockWidgetViewOffline(device: ObvaRia?) {
        // 离线状态下立刻取消动画（不显示详细状态，只需要动画停止即可）
        if (binding.layoutOperation.visibility == View.GONE) cancelAnimationImmediate()
        binding.layoutOperation.setBackgroundResource(R.drawable.operating_unavailable)
        binding.layoutOperation.isActivated = false
        binding.layoutOperation.isEnabled = false
    }

    /**
     * Activated only for status 6, which the open/close logic treats as open, so the selector
     * drawable shows open or closed.
     */
    private fun onDrawLockWidgetViewOnline(device: ObvaRia) {
        if (binding.layoutOperation.visibility == View.GONE) cancelAnimationImmediate()
        binding.layoutOperation.setBackgroundResource(R.drawable.button_lockmain_selector)
        binding.layoutOperation.isActivated = device.status == 6
    }

    /**
     * Same look as offline, plus the abnormal-status text.
     */
    private fun onDrawLockWidgetViewUnavailable(device: ObvaRia?) {
        onDrawLockWidgetViewOffline(device)
        binding.tvStatus.text = resources.getString(R.string.lock_status_abnormal)
    }

    /**
     * 锁的状态改变结束
     */
    internal fun onObvaRiaStatusChangedEnd(status: Int) {
        // Wraps the lock's did (null without a lock) and the final status in a
        // ObvaRiaStatusChangedEvent and passes it to EventBus.getDefault().post.
        EventBus.getDefault().post(ObvaRiaStatusChangedEvent(lock?.did, status))
    }

    /**
     * 锁的状态改变开始
     */
    private fun onObvaRiaStatusChangedStart(status: Int) {
        // Recording the operation time feeds the 6-second guard in onClickDeviceOperationButton.
        // Setting the transitional status before the redraw makes onDrawLockWidgetView start the
        // matching animation.
        lock?.run {
            recLastOperation()
            setStatus(status)
        }
        // Posted rather than called, so the redraw runs on the view's handler thread.
        handler.post(drawLockWidgetViewTask)
    }

    private fun queryDevicesStatus() {
        WLog.v(TAG, "### queryDevicesStatus ###")
        // Runs on the statusChecker thread every QUERY_DEVICES_STATUS_INTERVAL ms while polling is
        // active.
        DelegatingDeviceManager.getInstance().load()
    }

    /**
     * Sets status 10 first so the closing animation starts, then runs a CloseLockTask through the
     * remote operation. On failure the lock is still open, so the end status is 6; on success it
     * is 7. Both paths restart polling after 6000 ms.
     */
    private fun sendCloseRequest(lock: ObvaRia) {
        WLog.i(TAG, String.format(
            "%s trying to lock through %s", lock.printSharedLevel(), lock.getMasterID()),
               lock.deviceID, lock.getType().toString(), lock.getModel())
        onObvaRiaStatusChangedStart(10)
        // The cast throws ClassCastException if callRemoteRequest returns any other kind of
        // operation.
        val operation = lock.callRemoteRequest() as ObvaRiaOperation
        operation.startTask(CloseLockTask(operation))
        operation.start(object : ObvaRiaRequestCallback {
            override fun onRequestRemoteFail(device: ObvaRia, error: ApiError) {
                WLog.i(TAG, String.format(
                    "%s lock through %s failed(%s).", lock.printSharedLevel(),
                    lock.getMasterID(), error.message), lock.deviceID, lock.getType().toString(), lock.getModel())
                onObvaRiaStatusChangedEnd(6)
                startQueryDevicesStatus(6000)
                // Safe-mode and inside-lock blocks get dedicated dialogs; a timeout or disconnect
                // shows the server message; any other code shows the generic bind tip.
                val errorCode = CommandResultBean.convertErrorCode(error.code)
                when (errorCode) {
                    AlfredError.REQUEST_BLOCK_SAFE_MODE -> SafeModeNotifyDialog(context).show()
                    AlfredError.REQUEST_BLOCK_INSIDE_LOCK -> InsideLockNotifyDialog(context).show()
                    AlfredError.REQUEST_TIMEOUT, AlfredError.CONNECTION_DISCONNECTED -> NotifyDialogWrapper(
                        context, MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail), error.message).showDialog()
                    else -> NotifyDialogWrapper(context, MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail),
                                                MiscUtils.getStringRes(R.string.home_gateway_setting_child_devices_bindlock_tip)).showDialog()
                }

            }

            override fun onRequestRemoteSucc(device: ObvaRia) {
                WLog.i(TAG, String.format(
                    "%s locked through %s successfully.",
                    lock.printSharedLevel(), lock.getMasterID()),
                       lock.deviceID, lock.getType().toString(), lock.getModel())
                onObvaRiaStatusChangedEnd(7)
                startQueryDevicesStatus(6000)
            }

            // Only the remote path is used here, so the Bluetooth callbacks do nothing.
            override fun onRequestBluetoothSucc(device: ObvaRia?, data: ByteArray?) {}
            override fun onRequestBluetoothFail(device: ObvaRia?, error: AlfredError?) {}
        })
    }

    /**
     * Returns early when checkInoperableStatus reports the lock cannot be operated. Otherwise
     * polling is stopped before sending, and the request callbacks restart it 6000 ms after the
     * result.
     */
    private fun sendOpenCloseRequest(lock: ObvaRia) {
        /*
         * CLOSED ⇒ OPENING：开锁
         * OPEN ⇒ CLOSING：关锁
         */
        if (lock.checkInoperableStatus(context)) return
        stopQueryDevicesStatus()
        // Only status 6 sends a close; any other status, including 7 or an unknown value, sends an
        // open.
        if (lock.status == 6) sendCloseRequest(lock) else sendOpenRequest(lock)
    }

    /**
     * Mirrors sendCloseRequest: status 9 first, then the end status is 7 on failure (still closed)
     * and 6 on success.
     */
    private fun sendOpenRequest(lock: ObvaRia) {
        WLog.i(TAG, String.format(
            "%s trying to unlock through %s", lock.printSharedLevel(), lock.getMasterID()),
               lock.deviceID, lock.getType().toString(), lock.getModel())
        onObvaRiaStatusChangedStart(9)
        val operation = lock.callRemoteRequest() as ObvaRiaOperation
        operation.startTask(OpenLockTask(operation))
        operation.start(object : ObvaRiaRequestCallback {
            // This parameter shadows the outer lock, so the logging inside uses the device handed
            // back by the operation.
            override fun onRequestRemoteFail(lock: ObvaRia, error: ApiError) {
                WLog.i(TAG, String.format(
                    "%s unlock through %s failed(%s).", lock.printSharedLevel(),
                    lock.getMasterID(), error.message), lock.deviceID, lock.getType().toString(), lock.getModel())
                onObvaRiaStatusChangedEnd(7) // 开不成锁
                startQueryDevicesStatus(6000)
                val errorCode = CommandResultBean.convertErrorCode(error.code)
                when (errorCode) {
                    AlfredError.REQUEST_BLOCK_SAFE_MODE -> SafeModeNotifyDialog(context).show()
                    AlfredError.REQUEST_BLOCK_INSIDE_LOCK -> InsideLockNotifyDialog(context).show()
                    AlfredError.REQUEST_TIMEOUT, AlfredError.CONNECTION_DISCONNECTED -> NotifyDialogWrapper(
                        context, MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail), error.message).showDialog()
                    else -> NotifyDialogWrapper(context, MiscUtils.getStringRes(R.string.home_device_gateway_open_door_fail),
                                                MiscUtils.getStringRes(R.string.home_gateway_setting_child_devices_bindlock_tip)).showDialog()
                }
            }

            override fun onRequestRemoteSucc(lock: ObvaRia) {
                WLog.i(TAG, String.format(
                    "%s unlocked through %s successfully.", lock.printSharedLevel(),
                    lock.getMasterID()), lock.deviceID, lock.getType().toString(), lock.getModel())
                onObvaRiaStatusChangedEnd(6)
                startQueryDevicesStatus(6000)
            }

            override fun onRequestBluetoothSucc(lock: ObvaRia?, data: ByteArray?) {}
            override fun onRequestBluetoothFail(lock: ObvaRia?, err: AlfredError?) {}
        })
    }

    private fun startAnimationClosing() {
        if (lock != null) {
            // Repeat count -1 and the closing raw animation; animStart is set when the task is
            // posted, not when it runs.
            closingAnimationTask.setParams(-1, R.raw.close_waiting)
            post(closingAnimationTask)
            animStart = SystemClock.elapsedRealtime()
        }
    }

    private fun startAnimationOpening() {
        if (lock != null) {
            // Same as closing, but with the opening raw animation.
            openingAnimationTask.setParams(-1, R.raw.open_waiting)
            post(openingAnimationTask)
            animStart = SystemClock.elapsedRealtime()
        }
    }

    /**
     * [TIMER] 开始查询设备状态
     */
    private fun startQueryDevicesStatus(delay: Int) {
        // Does nothing while an executor exists and is not shut down. Otherwise it creates a new
        // single-thread executor whose first reload runs after delay ms and then every 5000 ms,
        // e.g. with delay 6000 at 6 s, 11 s, 16 s. Any exception is swallowed.
        WLog.v(TAG, "### startQueryDevicesStatus ###")
        try {
            statusChecker?.run {
                if (!isShutdown) {
                    WLog.w(TAG, "### statusChecker is running! ###")
                    return
                }
            }
            statusChecker = Executors.newSingleThreadScheduledExecutor()
            queryDevicesStatusTask.setParams(1)
            statusChecker?.run {
                scheduleWithFixedDelay(queryDevicesStatusTask, delay.toLong(),
                                       QUERY_DEVICES_STATUS_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * [TIMER] 停止查询设备状态
     */
    private fun stopQueryDevicesStatus() {
        // shutdownNow cancels the scheduled reload, and the next startQueryDevicesStatus then sees
        // isShutdown and builds a new executor. Exceptions are swallowed.
        WLog.v(TAG, "### stopQueryDevicesStatus ###")
        try {
            statusChecker?.run {
                if (!isShutdown) {
                    shutdownNow()
                    return
                }
            }
            WLog.w(TAG, "### statusChecker is not running! ###")
        } catch (e: Exception) {
        }

    }

    /**
     * Runs from the init block and from every reload, so each call sets the listeners again and
     * creates new dialogs. The bound branch draws the current state at once and starts polling
     * with a 500 ms first delay; the unbound branch only wires the bind button.
     */
    fun init() {
        if (camera.isBindLock) {
            binding.layoutUnbind.visibility = View.GONE
            binding.layoutOperation.visibility = View.VISIBLE
            binding.tvLockName.text = lock?.alias
            binding.layoutOperation.setOnClickListener { onClickDeviceOperationButton() }
            binding.animOperate.enableMergePathsForKitKatAndAbove(true)
            binding.animOperate.visibility = View.GONE
            bindLockDialog = BindLockDialog(context)
            bindLockDialog.setDialogClickListener(this)
            wait = WaitingProgressHolder(context)
            binding.ivMore.setOnClickListener { showBindLockDialog() }
            onDrawLockWidgetView()
            startQueryDevicesStatus(500)
        } else {
            binding.layoutUnbind.visibility = View.VISIBLE
            binding.layoutOperation.visibility = View.GONE
            binding.btnBind.setOnClickListener {
                BindLockActivity.start(context, cameraId)
            }
        }
    }

    /**
     * Pairs with onDestroy, which passes this to EventBus.getDefault().unregister and stops polling.
     */
    override fun onCreate() {
        WLog.w(TAG, "onCreate")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        WLog.w(TAG, "onDestroy")
        EventBus.getDefault().unregister(this)
        stopQueryDevicesStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvDevicePairLock(event: DevicePairLockEvent) {
        WLog.v(TAG, "onEvDevicePairLock(\"%s\")", event.deviceId)
        // Matches on the camera's deviceId, not the lock's did; reload then rereads the pairing.
        if (TextUtils.equals(event.deviceId, camera.deviceId)) reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvDeviceSettingsChanged(event: DeviceSettingsChangedEvent) {
        WLog.v(TAG, "onEvDeviceSettingsChanged(\"%s\")", event.did)
        // Only events for the paired lock's did redraw; anything else is logged and ignored.
        lock?.let {
            if (TextUtils.equals(it.did, event.did)) {
                onDrawLockWidgetView()
                return
            }
        }
        WLog.w(TAG, "Incoming message not for current device")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvObvaRiaStatusChanged(event: ObvaRiaStatusEvent) {
        WLog.v(TAG, "EvObvaRiaStatusChangedMain(\"%s\", %d)", event.did, event.status)
        // If no animation is running, starts one for the new status (6 means opening, anything
        // else closing). cancelAnimation then keeps it up for at least 1500 ms. The button look
        // and text are updated at once but stay hidden until the cancel task shows the button.
        lock?.let {
            if (TextUtils.equals(it.did, event.did)) {
                if (!animWorking) {
                    if (event.status == 6) startAnimationOpening() else startAnimationClosing()
                }
                cancelAnimation()
                binding.layoutOperation.setBackgroundResource(R.drawable.button_lockmain_selector)
                binding.layoutOperation.isActivated = event.status == 6
                binding.tvStatus.text = this.lock?.printNormalStatus(event.status)
                return
            }
        }
        WLog.w(TAG, "Incoming message not for current device")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvRefreshDevices(event: HomeRefreshEvent) {
        WLog.v(TAG, "onEvRefreshDevices(" + event.force + ")")
        // Skipped while a refresh is in progress; redraws once it reports finished.
        if (event.force) return
        onDrawLockWidgetView()
    }

    override fun onSetAdminCodesError(adminCodes: String?, e: AlfredError?) {
        // The !! throws NullPointerException if no error is passed.
        NotifyDialogWrapper(context, e!!.toDescription()).showDialog()
    }

    override fun onSetAdminCodesSuccess(adminCodes: String?) {
        NotifyDialogWrapper(context, MiscUtils.getStringRes(R.string.lock_admin_codes_reset_success)).showDialog()
    }

    override fun onUnbind() {
        doUnbind()
    }

    override fun onViewDetail() {
        // Does nothing without a lock; otherwise finishes the open activities and, when a camera
        // module is available, opens the lock detail for its did.
        lock?.let {
            MainApplication.getApplication().finishActivities()
            MainApplication.getApplication().getICameraModule()?.startLockDetail(it.did)
        }
    }

    /**
     * An empty paired device ID gives a null lock without a lookup; otherwise the BLE lock lookup
     * may also return null. init() then redraws from the new state.
     */
    /**
     * Ends the waiting animation and shows the operation button again.
     */
    private fun resetAnimationView() {
        binding.layoutOperation.visibility = View.VISIBLE
        binding.animOperate.setRepeatCount(0)
        binding.animOperate.clearAnimation()
        binding.animOperate.visibility = View.GONE
        animWorking = false
    }

    private fun showBindLockDialog() {
        if (!bindLockDialog.isShowing) bindLockDialog.show()
    }

    fun reload() {
        camera = MainApplication.getApplication().deviceCache.get(cameraId)
        lock = if (TextUtils.isEmpty(camera.pairedDeviceId)) null
        else DelegatingDeviceManager.getInstance().findDevice(DeviceType.BLE_LOCK, camera.pairedDeviceId) as ObvaRia?
        init()
    }

    companion object {
        private const val TAG = "CameraUnlockView"

        /**
         * Targets of ClickActionRouter (selector 0), ClickRouterSecondary (26) and
         * androidx.activity.d_2 (28).
         */
        @JvmStatic
        fun onDeviceOperationClick(view: CameraUnlockView, v: View) = view.onClickDeviceOperationButton()

        @JvmStatic
        fun showBindLockDialog(view: CameraUnlockView, v: View) = view.showBindLockDialog()

        @JvmStatic
        fun resetAnimationView(view: CameraUnlockView) = view.resetAnimationView()

        /**
         * Minimum time in ms the waiting animation stays visible, measured from animStart.
         */
        private const val ANIMATION_TIME = 1500

        /**
         * Period in ms between reloads once polling has started.
         */
        private const val QUERY_DEVICES_STATUS_INTERVAL = 5000
    }

    init {
        camera = MainApplication.getApplication().getDeviceCache().get(cameraId)
        lock = DelegatingDeviceManager.getInstance().findDevice(DeviceType.BLE_LOCK,
                                                                camera.pairedDeviceId) as ObvaRia?
        // Inflated and attached to this view before init(), which reads and writes the binding's
        // views.
        binding = LayoutCameraUnlockBinding.inflate(LayoutInflater.from(context), this, true)
        this.queryDevicesStatusTask = object : BaseTask<Any?>() {
            override fun taskRun(vararg params: Any?) {
                queryDevicesStatus()
            }
        }
        this.drawLockWidgetViewTask = Runnable { onDrawLockWidgetView() }
        this.openingAnimationTask = object : BaseTask<Int?>() {
            override fun taskRun(vararg params: Int?) {
                // params[0] is the repeat count and params[1] the raw resource; a null entry
                // leaves that setting unchanged. The operation button is hidden while the
                // animation view is shown.
                params[0]?.let { binding.animOperate.setRepeatCount(it) }
                params[1]?.let { binding.animOperate.setAnimation(it) }
                binding.animOperate.playAnimation()
                binding.animOperate.visibility = View.VISIBLE
                binding.layoutOperation.visibility = View.GONE
                animWorking = true
            }
        }
        this.closingAnimationTask = object : BaseTask<Int?>() {
            override fun taskRun(vararg params: Int?) {
                // Same steps as the opening task, except the animation view is made visible before
                // f() is called.
                params[0]?.let { binding.animOperate.setRepeatCount(it) }
                params[1]?.let { binding.animOperate.setAnimation(it) }
                binding.animOperate.visibility = View.VISIBLE
                binding.animOperate.playAnimation()
                binding.layoutOperation.visibility = View.GONE
                animWorking = true
            }
        }
        // clearAnimation here works together with a repeat count of 0; the button becomes visible
        // again and animWorking goes back to false.
        this.cancelAnimationTask = Runnable { resetAnimationView() }
        init()
    }
}
