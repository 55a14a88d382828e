/*
 * Runs one of many unrelated UI and background actions from a single Runnable, chosen by an
 * integer task id and applied to a target object given at construction. Each branch casts the
 * target to the type it expects, so whoever creates the task must pair the id with a matching
 * target. Several branches reset screen state and then post follow-up tasks such as
 * TimezoneRefreshTask or InboxLoadTask through BaseTaskActivity or BaseTaskFragment, so their work
 * goes on in a later step. Others make server calls that return their response directly, for fast
 * sign-in and safebox status polling, and report failure by throwing FutureException or by
 * logging. The recreate branch tries a reflective relaunch on older platforms and falls back to
 * the platform recreate.
 */
package androidx.activity

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.SystemClock
import androidx.appcompat.widget.Toolbar
import com.elrifen.home.base.BaseTaskActivity
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.business.bluetooth.AjcBleTransceiver
import com.elrifen.home.business.bluetooth.handleTasksBody
import com.elrifen.home.model.BleDevice
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.AutoUnlockConfig
import com.elrifen.home.model.DeviceAssocStatus
import com.elrifen.home.model.DeviceAssocType
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.FutureException
import com.elrifen.home.model.RequestJsonObject
import com.elrifen.home.model.SafeboxStatus
import com.elrifen.home.model.SigninBean
import com.elrifen.home.ui.add.bridge.AddBridgeBluetoothScannerFragment
import com.elrifen.home.ui.add.bridge.AddBridgeWifiSetFragment
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity
import com.elrifen.home.ui.auth.CountryCodeActivity
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity
import com.elrifen.home.util.CountryUtils
import com.elrifen.home.util.PermissionChecker
import com.elrifen.home.util.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.installations.FirebaseInstallations
import compat.AttachTokenTask
import compat.CallbacksCleanupTask
import compat.RecreateCompat
import compat.Recreator
import app.account.auth.MailboxVerifyFragment
import app.autounlock.AutoUnlockBaseActivity
import app.device.api.DeviceStatusApi
import app.gateway.GatewayUpdateTask
import app.gateway.IndexConsumer
import app.gateway.TimezoneRefreshTask
import app.autounlock.AddConfigsCallback
import app.http.response.ParsedResponse
import app.obvaria.ui.CompatibleLockActivity
import app.obvaria.ui.ModelNumberRecheckCallback
import app.obvaria.ui.SoftwareRevCheckCallback
import app.safebox.KeyAliasCallback
import app.safebox.SafeboxStatePoller
import app.state.AppState
import app.ui.settings.MeFragment
import app.ui.view.AppHelper
import account.AccountManager
import inbox.AlarmBeanComparator
import inbox.InboxFragment
import inbox.InboxLoadTask
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraUnlockView
import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayFragment
import java.util.Collections
import java.util.stream.IntStream

/**
 * Both fields are fixed at construction; run reads taskId to pick a branch and casts target to the
 * type that branch needs, so a target of the wrong type for its id throws ClassCastException.
 */
class d_2(target: Any?, taskId: Int) : Runnable {
    val taskId: Int = taskId
    val target: Any? = target

    override fun run() {
        when(taskId) {
            0-> (target as ComponentActivity).invalidateMenu()
            // ComponentDialog's back press: with no back callback enabled it falls back to the
            // dialog's own back handling.
            1-> (target as ComponentDialog).onBackPressed()
            2-> (target as Toolbar).collapseActionView()
            // Recreates the activity: on API 28 and later the platform call is used directly, and
            // below that a reflective relaunch is tried first.
            4-> {
                val activity = target as Activity
                RecreateCompat.DEFAULT_VALUE
                // A finishing activity is left alone, so nothing restarts a screen that is
                // closing.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    if (sdk >= Build.VERSION_CODES.P) {
                        Recreator.threadClass
                        activity.recreate()
                    } else {
                        Recreator.threadClass
                        // Starting false means any early exit or caught exception below ends in
                        // the plain recreate after this block.
                        recreated = false
                        // On API 26/27 the relaunch goes through the main thread object
                        val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
                        val relaunchMethod = Recreator.relaunchMethod
                        // The hook path needs at least one hook method, and on API 26 or 27 it
                        // also needs the relaunch method; otherwise it is skipped.
                        if ((!isOreo || relaunchMethod != null)
                                && (Recreator.primaryHookMethod != null || Recreator.secondaryHookMethod != null)) {
                            try {
                                val token = Recreator.tokenField.get(activity)
                                // The main thread object is read only when a token exists, and
                                // either one being null leaves recreated false.
                                val mainThread = if (token != null) Recreator.mainThreadField.get(activity) else null
                                if (token != null && mainThread != null) {
                                    val application = activity.application
                                    val tracker = Recreator.LifecycleTracker(activity)
                                    // The tracker is registered before the relaunch and removed by
                                    // a cleanup task posted in finally, so the callbacks are
                                    // released even if invoke throws; the attach task is posted
                                    // first and so runs before the cleanup on the same handler.
                                    application.registerActivityLifecycleCallbacks(tracker)
                                    val handler = Recreator.mainHandler
                                    handler.post(AttachTokenTask(tracker, token))
                                    try {
                                        if (isOreo) {
                                            // Nine positional arguments with the token first;
                                            // their count and order must match the reflected
                                            // relaunch method's parameters, or invoke throws.
                                            val args = arrayOf<Any?>(token, null, null, 0, false, null, null, false, false)
                                            relaunchMethod!!.invoke(mainThread, *args)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(CallbacksCleanupTask(application, tracker))
                                    }
                                    // Reached only if invoke or recreate returned normally: an
                                    // exception from invoke still posts the cleanup, is swallowed
                                    // by the catch and leaves recreated false, so the fallback
                                    // recreate runs.
                                    recreated = true
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Fall back to a plain recreate when the relaunch path failed
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            6-> (target as Dialog).show()
            7-> {
                @Suppress("UNCHECKED_CAST")
                (target as AjcBleTransceiver<BleDevice>).handleTasksBody()
            }
            // On scan timeout, scanning is stopped before the REQUEST_TIMEOUT message is shown on
            // the fragment's view.
            8-> (target as AddBridgeBluetoothScannerFragment).let {
                it.stopScanning()
                SnackbarUtils.showSnackbar(it.view, AlfredError.REQUEST_TIMEOUT.toDescription(), Snackbar.LENGTH_LONG)
            }
            9-> (target as AddBridgeWifiSetFragment).also {AddBridgeWifiSetFragment.DEFAULT_VALUE}.fillCurrentWifiSsid()
            // Signs in through the fast-signin endpoint with the selected country's region and
            // continent plus the ally name and token; the request returns its parsed SigninBean
            // response directly, so this task waits for the server.
            10-> (target as AccountThirdPartySignUpActivity).also { activity ->
                val deviceApi = AppHelper.deviceApi
                val at = activity.allyType
                val ai = activity.allyId
                val token = activity.allyToken
                var resContent = deviceApi.requestForResult("/v1/fast-signin", RequestJsonObject()
                        .add("crCode", CountryUtils.getSelectedCountry().region)
                        .add("ctCode", CountryUtils.getSelectedCountry().continent)
                        .add("allyName", at)
                        .add("allyToken", token)
                        , true, SigninBean::class.java)
                if (resContent.success) {
                    try {
                        // A missing ally entry for this type and id, or any exception while
                        // saving, is turned into a failed ParsedResponse carrying the exception
                        // message, which the check below then reports.
                        val allyInfo = (resContent.data as SigninBean).ident.getAllyInfo(at!!.name, ai)
                                ?: throw IllegalArgumentException(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription())
                        AccountManager.getInstance().saveAllySignin(resContent.data as SigninBean, allyInfo)
                    } catch (ex: java.lang.Exception) {
                        resContent = ParsedResponse(resContent.url, resContent.requestBody, ex.message)
                    }
                }
                // Server failures and local errors both leave as FutureException with the response
                // message; success returns quietly after the sign-in is saved.
                if (!resContent.success) {
                    throw FutureException(resContent.message)
                }
            }
            11-> (target as MailboxVerifyFragment).also{MailboxVerifyFragment.DEFAULT_STATE}.updateResendCountdown()
            12-> CountryCodeActivity.refreshCountryList(target as CountryCodeActivity)
            13-> (target as AutoUnlockBaseActivity).also {
                val modified: List<AutoUnlockConfig> = AutoUnlockBaseActivity.pendingAddConfigs
                // The shared pending list is locked only while it is copied; addGeofences gets the
                // copy, so later edits to the shared list do not change the batch in progress.
                synchronized(AutoUnlockBaseActivity.pendingAddConfigs) {
                    it.trace("### setAutoUnlockConfigs ...")
                    AutoUnlockBaseActivity.addGeofences(ArrayList(AutoUnlockBaseActivity.pendingAddConfigs), AddConfigsCallback(it))
                }
            }
            14-> (target as GatewayUpdateTask).also{GatewayUpdateTask.ZERO_INDEX}
            15-> (target as GatewayTimezoneActivity).also { activity ->
                activity.selectedIndex = -1 // Reset selected index
                activity.clickedIndex = -1

                // 选择获取时区数据的API
                var timezoneData: String?
                if (activity.gateway.isSupportCloudTimeZone) {
                    activity.trace("We will use cloud timezone data")
                    val cloudTimeZones = AppState.timeZones
                    // An empty cache triggers a load before the list is assigned to allTimezones.
                    if (cloudTimeZones.size == 0) {
                        activity.settings.loadTimeZones()
                    }
                    activity.allTimezones = cloudTimeZones
                    // Cloud data is keyed by the gateway's English time config and local data by
                    // its name, so originalTimezone follows the naming of the source chosen here.
                    timezoneData = activity.gateway.timeConfig.english
                } else {
                    activity.trace("We will use local timezone data")
                    val localTimeZones = AppState.cachedTimeZones
                    if (localTimeZones.size == 0) {
                        activity.settings.loadTimeZoneFile()
                    }
                    activity.allTimezones = localTimeZones
                    timezoneData = activity.gateway.timeConfig.name
                }
                activity.originalTimezone = timezoneData

                // Reset list
                activity.filterList.clear()
                // filterList is refilled from the full list, so any earlier filtering is dropped.
                activity.filterList.addAll(activity.allTimezones)
                activity.currentTimezone = activity.originalTimezone
                activity.trace("Current gateway timezone is \"%s\"", activity.currentTimezone)
                activity.selectedIndex = activity.findSelectedPosition()
                // A missing timezone only logs a warning, and loading goes on with a negative
                // selectedIndex.
                if (activity.selectedIndex < 0) {
                    activity.warn("Can't find \"%s\" in filterList!", activity.currentTimezone)
                }

                // Sequentially set adapter data
                IntStream.range(0, activity.filterList.size).forEach(IndexConsumer(activity, 0))

                // Update adapter
                activity.adapter.isLoading = false
                // The follow-up TimezoneRefreshTask with kind 1 is posted only after every index has
                // been passed to the consumer and isLoading is cleared.
                BaseTaskActivity.postTask(TimezoneRefreshTask(activity, 1))
            }
            16-> (target as InboxFragment).apply {
                // Drop alarms whose device is missing, not valid, or a guest BLE lock
                val iterator = AppState.alarmBeans.iterator()
                // Removal goes through the iterator so the shared list can shrink while it is
                // walked; because && binds before ||, a valid guest BLE lock is dropped while a
                // valid guest device of any other type is kept.
                while (iterator.hasNext()) {
                    val alarm = iterator.next()
                    val device = DelegatingDeviceManager.getInstance().deviceList.getDevice(alarm.did)
                    if (device == null || device.assocStatus != DeviceAssocStatus.VALID
                            || device.assocType == DeviceAssocType.GUEST && device.deviceType == DeviceType.BLE_LOCK) {
                        iterator.remove()
                    }
                }
                // Sorting comes after pruning, and InboxLoadTask mode 1 is posted only then, so it
                // sees the pruned, ordered list.
                Collections.sort(AppState.alarmBeans, AlarmBeanComparator())
                BaseTaskFragment.postTask(InboxLoadTask(this, 1))
            }
            17-> CompatibleLockActivity.checkModelNumber(target as CompatibleLockActivity)
            // Both callbacks pass the owner's current lock to the owner's own handler.
            18-> (target as SoftwareRevCheckCallback).also{it.owner.onUpdateConnected(it.owner.lock)}
            19-> (target as ModelNumberRecheckCallback).also{it.owner.onLockUpdated(it.owner.lock)}
            20-> (target as ObvaRiaRecordsActivity).also{ObvaRiaRecordsActivity.ZERO_ID}.let {
                // Paging restarts here: the inquiry's progress dialog is closed, the count zeroed
                // and old records cleared with the adapter notified, all before loading is flagged
                // and loadNextPage runs, so the first fetch starts from a zero count on an empty
                // list.
                it.mMaskDialog.dismissDialog()
                it.loadedCount = 0

                it.recordSet.clear()
                it.adapter.notifyDataSetChanged()

                it.loading = true
                it.swipeRefresh.isRefreshing = true

                it.loadNextPage()
            }
            21-> (target as MeFragment.ClickListener).also{MeFragment.DEFAULT_FLAG}.let{
                val fragment = it.outer
                // The waiting dialog is dismissed before the host activity finishes.
                fragment.wait.dismissDialog()
                fragment.requireActivity().finish()
            }
            22-> (target as SafeboxStatePoller).also{SafeboxStatePoller.INITIAL_FLAG}.let{
                it.verbose("### queryDeviceState %s ###", it.device.deviceID)
                val remoteServer = it.device.safeboxRemoteServer
                // Without a remote server the poll only logs, and no status update is made.
                if (remoteServer == null) {
                    it.verbose("### Missing remote server of %s \"%s\"!!! ###", it.device.type, it.device.deviceID)
                } else {
                    // Query device status
                    val response = (remoteServer as DeviceStatusApi).queryDeviceStatus(listOf(it.device.buildStatusRequest()))
                    // Check result
                    if (response == null || response.devices == null || response.devices.size == 0) {
                        // A null response, a null device list or an empty one all log this error
                        // and skip onStatusUpdate.
                        it.error("### checkDeviceState %s with illegal response!!! ### ", it.device.deviceID)
                    } else {
                        // Update status
                        val basicResponse = response.getDevice(0, SafeboxStatus::class.java)
                        // Index 0 is read because only one status request was sent; an entry that
                        // cannot be read as SafeboxStatus logs the same error as an empty
                        // response.
                        if (basicResponse == null) {
                            it.error("### checkDeviceState %s with illegal response!!! ### ", it.device.deviceID)
                        } else it.onStatusUpdate(basicResponse)
                    }
                }
            }
            23-> (target as KeyAliasCallback).activity.keyAdapter.notifyDataSetChanged()
            24-> (target as PermissionChecker).also{PermissionChecker.DEFAULT_MODE}.let {
                // elapsedRealtime is monotonic, so the time logged since startTime is unaffected
                // by wall-clock changes; completion is recorded before the optional callback gets
                // the results, and a null callback simply skips delivery.
                it.warn("----------- APP permissions checker done!! [TS: %dms] -----------", SystemClock.elapsedRealtime() - it.startTime)
                it.stopProcess()
                it.callback?.onMap(it.permissionResults)
            }
            // Starts FirebaseInstallations' registration refresh in the background, as getId does.
            26-> (target as FirebaseInstallations).id
            27-> CameraPlayView.startTalk2(target as CameraPlayView)
            28-> CameraUnlockView.resetAnimationView(target as CameraUnlockView)
            else-> VideoLockReplayFragment.unmuteAudio(target as VideoLockReplayFragment)
        }
    }
}
