/*
 * Packs many small deferred jobs into one Runnable. The constructor stores a target object and a
 * task id, and run() switches on taskId, casts target to the type that case expects, and calls
 * into it. Nothing checks that taskId and target's type agree before the cast, so a mismatched
 * pair throws ClassCastException when run() is called.
 */
package androidx.activity

import app.prisavio.BindNetworkErrorDialog
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.widget.y0_2
import app.autounlock.AutoUnlockBaseActivity
import com.elrifen.home.app.MySplashActivity
import com.elrifen.home.app.PrivacyDialog
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.base.BaseProcessObject
import com.elrifen.home.base.BleScanFragment
import com.elrifen.home.business.jalvinex.AjcIotTransceiver
import com.elrifen.home.business.bluetooth.AjcBleTransceiver
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.core.ble.BleManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.Gateway
import com.elrifen.home.model.GatewayConfigSetWifiConfigBean
import com.elrifen.home.model.PairType
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.add.bridge.AddBridgePrepareConnectFragment
import com.elrifen.home.ui.auth.AccountBoundActivity
import com.elrifen.home.ui.auth.AccountCombineDialog
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity
import com.elrifen.home.ui.auth.ChangePasswordActivity
import com.elrifen.home.ui.homepage.MainActivity
import com.elrifen.home.ui.patternlock.PatternLockActivity
import com.elrifen.home.util.LanguageUtils
import com.elrifen.home.util.PermissionChecker
import com.google.gson.Gson
import app.device.list.DevicesFragment
import app.gateway.UpgradeVerifyCallback
import app.gateway.GatewayUpdateTask
import app.gateway.SubdeviceStepFragment
import app.autounlock.RemoveConfigsCallback
import app.http.response.ApiError
import com.elrifen.home.base.ResultCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.obvaria.ui.LockTaskService
import net.jalvinex.wansviewplus.main.device.QuadLiveView
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceSuccessActivity
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.customview.video.VideoViewVertical
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity
import app.alfred.ui.PermissionRequestDialog
import app.state.AppState
import app.account.auth.MailboxVerifyFragment
import app.account.auth.VerifyCodeFragment

/** Runs one of several deferred tasks on [target], chosen by [taskId]. */
class j_2(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {

    /**
     * Any taskId not listed here, including 1, 2 and anything above 26, reaches the last branch
     * and is treated as a CaptureActivity.
     */
    override fun run() {
        when (taskId) {
            // Inside run, mRunnable refers to the executor's own field. Setting it to null after the
            // call means a second run of this case does nothing.
            0-> (target as ComponentActivity.ReportFullyDrawnExecutorApi16Impl).run{
                mRunnable?.run()
                mRunnable = null
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val transitioningViews = target as ArrayList<View>
                // The fragment library's setViewVisibility (internal to it): every view gets the
                // visibility, here View.INVISIBLE.
                transitioningViews.forEach { it.visibility = View.INVISIBLE }
            }
            4 -> {
                // The pool has a core size of 0, at most 1 thread, and an unbounded queue, so the
                // y0_2 job runs on one worker thread. A fresh executor is created each time this
                // case runs.
                val threadPoolExecutor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                threadPoolExecutor.execute(y0_2(target as Context, 4))
            }
            5 -> (target as MySplashActivity).run {
                PrivacyDialog(this, this).show()
            }
            // The scan is marked finished first, and then the running scan is stopped.
            6 -> (target as BleScanFragment).run{
                trace("Bluetooth scanner time's up!")
                onScanFinished()
                BleManager.instance.stopScan()
            }
            7 -> (target as AjcBleTransceiver<*>).run {
                // A heartbeat task is queued only when the queue is empty, so heartbeats never
                // pile up behind real tasks. The log shows the result of offer as "true" or
                // "false", or else "skip".
                debug("Heart beating " + if (taskQueue.isEmpty()) {
                    taskQueue.offer(AjcBleTransceiver.Task(command = 17)).toString()
                } else {
                    "skip"
                })
            }
            8 -> (target as AddBridgePairingFragment).run {
                trace(">>>>> Send Wi-Fi configs to device start <<<<<")
                // The !! throws if no pair type is set. Pair types other than Bluetooth and SoftAP
                // send nothing.
                val pairType = viewModel.pairType
                when (pairType) {
                    PairType.Bluetooth -> {
                        val transceiver = AjcIotTransceiver.instance
                        // A null ssid or token becomes an empty string, while the password is
                        // passed as it is.
                        val ssid = viewModel.ssid ?: ""
                        val password = viewModel.password
                        val token = viewModel.bindToken ?: ""
                        val lang = LanguageUtils.getLocale(LanguageUtils.getAppLanguage()).language
                        // Every dash in the region becomes an underscore, so "a-b" becomes "a_b".
                        val region = AppState.devSdcServerName.replace("-", "_")
                        // A non-null wifiConfigListener means a request is already in flight,
                        // which allows only one at a time. All the static Wi-Fi fields are
                        // assigned before startProcess is called.
                        if (AjcIotTransceiver.pendingCallback != null) {
                            transceiver.error("Wi-Fi configs request was sending already, skip!")
                            onError(AlfredError.REQUEST_BUSYING)
                        } else {
                            AjcIotTransceiver.pendingCallback = this
                            AjcIotTransceiver.ssid = ssid
                            AjcIotTransceiver.password = password
                            AjcIotTransceiver.token = token
                            AjcIotTransceiver.language = lang
                            AjcIotTransceiver.region = region
                            BaseProcessObject.startProcess(transceiver)
                        }
                    }
                    PairType.SoftAP -> {
                        // With no softAPMaster, nothing is sent and no error is reported.
                        viewModel.softApMaster?.apply {
                            startChannel(
                                ISoftAPMaster.Channel.socket,
                                "wifi-config",
                                Gson().toJson(
                                    GatewayConfigSetWifiConfigBean(
                                        viewModel.selectedIndex,
                                        viewModel.ssid,
                                        viewModel.password,
                                        viewModel.bindToken
                                    )
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            9 -> (target as AddBridgePrepareConnectFragment).run{
                            // The waiting dialog is dismissed before the error dialog opens, so
                            // the two never show together.
                            wait.dismissDialog()
                            BindNetworkErrorDialog(
                                requireContext(),
                                viewModel.gatewaySsidTitle
                            ).showDialog()
            }
            10 -> (target as AccountBoundActivity).run {
                AccountCombineDialog(this, account, this).showDialog()
            }
            11 -> (target as AccountThirdPartySignUpActivity).run {
                // Every other tracked activity is finished first, and then this one is recorded as
                // current.
                ActivityTrackingApplication.instance.finishOtherActivity(this)
                ActivityTrackingApplication.setCurrentActivity(this)
                waitingDialog.dismissDialog()
                setResult(Activity.RESULT_OK)
                finish()
            }
            12 -> (target as MailboxVerifyFragment).updateResendCountdown()
            13 -> (target as VerifyCodeFragment).refreshResendState()
            14-> (target as ChangePasswordActivity).run {
                waitingDialog.dismissDialog()
                finish()
            }
            15 -> (target as AutoUnlockBaseActivity).run {
                // The ids are copied into a new list while holding the lock, so removeGeofences
                // works on a snapshot that later changes to pendingRemoveIds do not affect.
                synchronized(AutoUnlockBaseActivity.pendingRemoveIds) {
                    trace("### delAutoUnlockConfigs ...")
                    val removeList = ArrayList<String>(AutoUnlockBaseActivity.pendingRemoveIds)
                    AutoUnlockBaseActivity.removeGeofences(removeList, RemoveConfigsCallback(this))
                }
            }
            // The !! throws if the adapter has not been set.
            16 ->(target as DevicesFragment).adapter!!.notifyDataSetChanged()

            // device must be a Gateway, or the cast throws. The callback is built around this
            // task.
            17 -> (target as GatewayUpdateTask).run {
                @Suppress("UNCHECKED_CAST")
                (device as Gateway).refreshDetails(UpgradeVerifyCallback(this) as ResultCallback<Gateway, ApiError>)
            }
            18 ->(target as SubdeviceStepFragment).assignDevice()
            19 ->(target as MainActivity).run {
                waitingDialog.dismissDialog()
                finish()
            }
            20 -> (target as LockTaskService).run {
                try {
                    // Any Exception from executeLockTask is caught and logged here.
                    executeLockTask()
                } catch (e: Exception) {
                    Log.e("LockTaskService", "executeLockTask failed", e)
                }
            }
            21 ->(target as PatternLockActivity).run {
                waitingDialog.dismissDialog()
                finish()
            }
            22 ->(target as PermissionChecker).run {
                trace("----------- Step.%d handleRequestPermissions -----------", stepIndex)
                // With nothing left to request, the checker moves straight on to its next step and
                // shows no dialog.
                if (pendingPermissions.isEmpty()) {
                    advanceStep()
                    return@run
                }
                trace("We will show request dialog for %s ...", pendingPermissions.toTypedArray().contentToString())
                batchMode = true
                // Only the first pending permission gets a dialog in this run.
                var permission = pendingPermissions.first() as String
                // On Android 13+ the Bluetooth permissions are explained with the nearby Wi-Fi devices dialog
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // BLUETOOTH_SCAN, BLUETOOTH_CONNECT and NEARBY_WIFI_DEVICES all end up as
                    // NEARBY_WIFI_DEVICES, and any other permission is left alone. Below API 33
                    // the permission is shown as it is.
                    val permissionSpecial = when (permission) {
                        (android.Manifest.permission.NEARBY_WIFI_DEVICES) -> android.Manifest.permission.NEARBY_WIFI_DEVICES
                        (android.Manifest.permission.BLUETOOTH_SCAN) -> android.Manifest.permission.NEARBY_WIFI_DEVICES
                        (android.Manifest.permission.BLUETOOTH_CONNECT) -> android.Manifest.permission.NEARBY_WIFI_DEVICES
                        else -> null
                    }
                    if (permissionSpecial != null) {
                        permission = permissionSpecial
                    }
                }
                // The checker itself is passed as the third argument. The activity and the
                // fragment are each checked separately, so a dialog opens for every one that is
                // non-null.
                activity?.apply {
                    PermissionRequestDialog(
                        this, permission, this@run
                    ).show()
                }
                fragment?.apply {
                    PermissionRequestDialog(
                        this.requireContext(), permission, this@run
                    ).show()
                }
            }
            // Cases 23 to 26 and the last branch hand b to a static helper on b's own class.
            23 -> QuadLiveView.retryTask(target as QuadLiveView)
            24 -> AddDeviceSuccessActivity.runDelayedTask(target as AddDeviceSuccessActivity)
            25 -> PrivateMedia.clearScreenOnForPause(target as PrivateMedia)
            26 -> VideoViewVertical.applyRotation(target as VideoViewVertical)
            else -> CaptureActivity.restartPreviewFor(target as CaptureActivity)
        }

    }
}
