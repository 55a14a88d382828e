/*
 * Runs one of many unrelated deferred jobs from a single Runnable, chosen by an integer kind and
 * applied to a target object given at construction (the app's own class under this short name,
 * not an appcompat one). Each branch casts the target to the screen or helper it was built for and
 * does the one action that screen needs at that point: a delayed refresh, a timeout, a poll, a
 * step of a pairing or permission run, or a background load. A target of the wrong type for its
 * kind throws ClassCastException.
 */
package androidx.appcompat.widget

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import android.text.TextUtils
import app.account.auth.CountryFilterTask
import app.account.auth.VerifyCodeFragment
import app.alfred.ui.PermissionRequestDialog
import app.device.list.DevicesFragment
import app.device.list.DevicesStateMonitorActivity
import app.gateway.GatewayUpdateTask
import app.gateway.SubdeviceAssignFragment
import app.obvaria.ui.ObvaRiaMainBaseFragment
import app.state.AppState
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.business.housekeeper.DeviceViewer
import com.elrifen.home.model.ObvaRiaCommonDevice
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.auth.AccountBoundActivity
import com.elrifen.home.ui.auth.AccountVerificationActivity
import com.elrifen.home.ui.auth.CountryCodeActivity
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.PermissionChecker
import com.elrifen.library.model.AlarmBean
import com.philips.home.R
import inbox.InboxFragment
import java.util.concurrent.CompletableFuture
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener

class y0_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The profile installer's background write, which androidx.profileinstaller runs on a
            // one-thread pool after start-up.
            4 -> ProfileInstaller.writeProfile(target as Context)
            // Last step of a device reload: the home rows are rebuilt from the refreshed cache.
            8 -> DeviceViewer.refresh()
            // Third pairing step: wait for the bridge to be bound (for SoftAP pairing the check
            // starts once the SoftAP link drops).
            10 -> (target as AddBridgePairingFragment).startCheckBindTask()
            // Action of the alert shown when binding after verification failed: the waiting
            // dialog goes and the screen closes.
            11 -> (target as AccountBoundActivity).run {
                waitingDialog.dismissDialog()
                finish()
            }
            // Runs after the sign-out that follows a verification.
            12 -> (target as AccountVerificationActivity).run {
                waitingDialog.dismissDialog()
                finish()
            }
            // One tick of the resend countdown.
            14 -> (target as VerifyCodeFragment).refreshResendState()
            // Initial load of the country list: the filter with the empty search fills every
            // country and marks the selected one.
            15 -> CountryFilterTask(target as CountryCodeActivity, 1).run()
            // Periodic query of the devices' states.
            16 -> (target as DevicesStateMonitorActivity).run {
                verbose("### queryDevicesState ###")
                DelegatingDeviceManager.getInstance().load()
            }
            // Delayed redraw after a lock status change, so the operation state stays visible.
            17 -> (target as DevicesFragment).adapter!!.notifyDataSetChanged()
            // The whole update may take at most five minutes.
            18 -> (target as GatewayUpdateTask).postError(MiscUtils.getStringRes(R.string.home_lock_bluetooth_fwupdate_timeout))
            // After a slave was removed from a gateway: the progress goes and the list shows the
            // freed gateway.
            19 -> (target as SubdeviceAssignFragment).run {
                wait.dismissDialog()
                adapter.notifyDataSetChanged()
            }
            // Loads the latest alarm of each camera and lock into AppState.alarmBeans. The task
            // waits for the answer, since the follow-up sorts the loaded list.
            20 -> (target as InboxFragment).let { fragment ->
                val urls = HashSet<String>()
                for (camera in MainApplication.getApplication().deviceCache.allDevices) {
                    if (camera != null && camera.deviceType != 8 && !TextUtils.isEmpty(camera.devEmcUrl)) {
                        urls.add(camera.devEmcUrl)
                    }
                }
                for (lock in DelegatingDeviceManager.getInstance().allDevices) {
                    if (lock is ObvaRiaCommonDevice<*> && !TextUtils.isEmpty(lock.devEmcServerURL)) {
                        urls.add(lock.devEmcServerURL)
                    }
                }
                val result = CompletableFuture<List<AlarmBean>?>()
                AlertApiUnit(fragment.requireActivity()).getAlarmsSummary(urls, object : OkgoCommonListener<List<AlarmBean>> {
                    override fun onSuccess(alarms: List<AlarmBean>) {
                        result.complete(alarms)
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        fragment.warn("Loading alarms failed!(%d, %s)", errCode, errMsg)
                        result.complete(null)
                    }
                })
                // A failed load keeps the alarms loaded before.
                result.get()?.let { alarms ->
                    synchronized(AppState.alarmBeans) {
                        AppState.alarmBeans.clear()
                        AppState.alarmBeans.addAll(alarms)
                    }
                }
            }
            // Pull-to-refresh on the lock page redraws it from the newest data.
            22 -> (target as ObvaRiaMainBaseFragment).reloadLock()
            // Second step of the permission run: permissions refused before can only be granted
            // from the settings page, so a dialog leads there, one permission at a time.
            else -> (target as PermissionChecker).run {
                trace("----------- Step.%d handleReminderPermissions -----------", stepIndex)
                if (reminderPermissions.isEmpty()) {
                    advanceStep()
                    return@run
                }
                trace("We will show reminder dialog for %s ...", reminderPermissions.toTypedArray().contentToString())
                batchMode = false
                val permission = reminderPermissions.first() as String
                activity?.apply {
                    PermissionRequestDialog(this, permission, this@run).show()
                }
                fragment?.apply {
                    PermissionRequestDialog(requireContext(), permission, this@run).show()
                }
            }
        }
    }
}
