/*
 * Lets one object stand in for many listener interfaces: each callback casts [target] to the
 * concrete type it expects and forwards the event to it. Callbacks with several possible handlers
 * (onMap, apply, onActivityResult, onDismiss) branch on [kind], matching it against the companion
 * constants and sending every unmatched kind to a fixed else target. Single-handler callbacks
 * ignore kind entirely. The router holds no state beyond its two constructor values, so whoever
 * builds it must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException when the callback fires.
 */
package app.router

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apconfig.GatewayResetDialog
import callback.Callbacks
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.BleScanFragment
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.Gateway
import com.elrifen.home.ui.add.bridge.AddBridgeManualConnectFragment
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.add.bridge.AddBridgeWifiSetFragment
import com.elrifen.home.ui.add.gateway.AddGatewayActivity
import com.elrifen.home.ui.add.wifilock.AddWifiLockActivity
import com.elrifen.home.ui.autounlock.ObvaRiaAutoUnlockActivity
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SnackbarUtils
import com.elrifen.home.util.SoftAPUtils
import com.philips.home.R
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.gateway.SubdeviceStepFragment
import app.obvaria.ui.GatewaySettingsFragment
import app.prisavio.GatewayLocationFragment
import okhttp3.Call
import okhttp3.EventListener
import java.util.HashMap
import net.jalvinex.wansviewplus.main.cloud.CloudBuyFragment
import net.jalvinex.wansviewplus.main.cloud.CloudPlanBuyActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.GDeviceListAdapter
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddSelectGatewayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraVoiceView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicCommonView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.VoiceType
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.BatteryPlayFragment
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftThirdWifiSetFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AcFrequencyActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MotionDetectiveActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity
import net.jalvinex.wansviewplus.main.mine.local.ImageListFragment
import net.jalvinex.wansviewplus.main.mine.local.VideoListFragment
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow

// Routes callbacks of many listener types to [target]; [kind] selects the handler.
class CallbackRouter(
        @JvmField val target: Any,
        @JvmField val kind: Int
    ) :
        Callbacks.MapCallback,
        ActivityResultCallback<ActivityResult>,
        GatewayResetDialog.ResetListener,
        CloudBuyFragment.OnItemSelected,
        GDeviceListAdapter.OnAddGateway,
        DatePickPopupwindow.OnPopClickListener,
        CameraVoiceView.OnCheckedChangeListener,
        CustomProgressDialog.OnDialogDismissListener,
        CommonBottomDialog.OnDialogClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        Function<String, Any?>,
        Consumer<String>,
        EventListener.Factory {

    /**
     * Receives a map from permission name to grant flag; each branch decides differently what
     * counts as granted.
     */
    override fun onMap(map: HashMap<*, *>) {
        when (kind) {
            KIND_BLE_LOCATION_CB -> {
                (target as BleScanFragment).onDevicesFound(map)
            }
            KIND_WIFI_LOCATION_CB -> {
                val fragment = target as GatewayLocationFragment
                // Comparing with == true treats an absent key as a denial, so a map without the
                // fine-location entry is never granted.
                val fineGranted = map["android.permission.ACCESS_FINE_LOCATION"] == true
                // From API 33 the nearby Wi-Fi devices permission is also required. For example,
                // on API 34 with only {ACCESS_FINE_LOCATION=true}, the NEARBY lookup is null, null
                // == true is false, so granted is false and the snackbar shows.
                val granted = if (Build.VERSION.SDK_INT >= 33) {
                    fineGranted && map["android.permission.NEARBY_WIFI_DEVICES"] == true
                } else {
                    fineGranted
                }
                // Permission alone is not enough: if system location is off, the fragment shows
                // its location dialog instead of reporting ready.
                if (granted) {
                    if (MiscUtils.isLocationEnabled2()) {
                        fragment.addDeviceUi.postTask()
                    } else {
                        fragment.warningDialog.showDialog()
                    }
                } else {
                    SnackbarUtils.showShort(fragment.view, R.string.error_location_permission)
                }
            }
            KIND_GATEWAY_LOCATION_CB -> {
                val activity = target as AddGatewayActivity
                val fineGranted = map["android.permission.ACCESS_FINE_LOCATION"] == true
                val granted = if (Build.VERSION.SDK_INT >= 33) {
                    fineGranted && map["android.permission.NEARBY_WIFI_DEVICES"] == true
                } else {
                    fineGranted
                }
                // Unlike the Wi-Fi branch, a denial and a disabled location service take the same
                // path here; both show the permission fragment.
                if (granted && MiscUtils.isLocationEnabled2()) {
                    activity.postTask()
                } else {
                    // The fragment is created once and kept on the activity, so repeated failures
                    // reuse the same instance.
                    if (activity.networkFragment == null) {
                        activity.networkFragment = GatewayLocationFragment()
                    }
                    val bundle = Bundle()
                    // Only the stepper drawable passed under ProgressImage differs between this
                    // branch and the Wi-Fi lock branch, which uses stepper_6_1.
                    bundle.putInt("ProgressImage", R.drawable.stepper_6_2)
                    activity.showFragment(activity.networkFragment, bundle)
                }
            }
            // The logic matches the gateway branch; only the target activity and the drawable
            // differ.
            KIND_WIFI_LOCK_LOCATION_CB -> {
                val activity = target as AddWifiLockActivity
                val fineGranted = map["android.permission.ACCESS_FINE_LOCATION"] == true
                val granted = if (Build.VERSION.SDK_INT >= 33) {
                    fineGranted && map["android.permission.NEARBY_WIFI_DEVICES"] == true
                } else {
                    fineGranted
                }
                if (granted && MiscUtils.isLocationEnabled2()) {
                    activity.postTask()
                } else {
                    if (activity.connectPage == null) {
                        activity.connectPage = GatewayLocationFragment()
                    }
                    val bundle = Bundle()
                    bundle.putInt("ProgressImage", R.drawable.stepper_6_1)
                    activity.showFragment(activity.connectPage, bundle)
                }
            }
            else -> {
                // Every kind not listed above lands here, so target must then be a
                // ObvaRiaAutoUnlockActivity.
                val activity = target as ObvaRiaAutoUnlockActivity
                var denied = false
                for (permission in activity.requiredPermissions()) {
                    // Only an explicit false denies, so a permission missing from the map counts
                    // as granted, which is the opposite of the == true checks above. For example,
                    // with permissions [FINE, COARSE] and map {FINE=true}, map[COARSE] is null,
                    // not false, so onLocationGranted runs.
                    if (map[permission] == false) {
                        denied = true
                        break
                    }
                }
                if (denied) {
                    activity.error("# Location permission not granted!")
                } else {
                    activity.trace("# Location permission granted")
                    activity.onLocationPermissionGranted()
                }
            }
        }
    }

    /**
     * This callback and the other single-route ones below ignore kind and pass the cast target as
     * the first argument to a function on the target's class.
     */
    override fun startScan() {
        AddSelectGatewayActivity.startScan(target as AddSelectGatewayActivity)
    }

    override fun confirm() {
        AddDeviceControlActivity.confirm(target as AddDeviceControlActivity)
    }

    override fun onItemSelected(
        plan: CloudStoragePlanBean.CloudStoragePlan,
        packages: Package
    ) {
        CloudPlanBuyActivity.onItemSelected(
            target as CloudPlanBuyActivity,
            plan,
            packages
        )
    }

    override fun onReset() {
        (target as AddBridgePairingFragment).onReset()
    }

    override fun onCheckedChange(type: VoiceType) {
        BatteryPlayFragment.onCheckedChange(target as BatteryPlayFragment, type)
    }

    override fun onRefresh() {
        AddSoftThirdWifiSetFragment.onRefresh(target as AddSoftThirdWifiSetFragment)
    }

    /**
     * Only KIND_IMAGE_LIST_LISTFILES goes to the image list; any other kind is treated as a video
     * list, and whatever initPopMenu returns is returned.
     */
    override fun apply(source: String): Any? {
        return when (kind) {
            KIND_IMAGE_LIST_LISTFILES -> ImageListFragment.listFilePaths(target as ImageListFragment, source)
            else -> VideoListFragment.initPopMenu(target as VideoListFragment, source)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Neither the result nor its code is read here; only the fragment and the
            // connecting-screen id are passed on.
            KIND_MANUAL_ACTIVITY_RESULT -> {
                val fragment = target as AddBridgeManualConnectFragment
                NavHostFragment.findNavController(fragment).navigate(R.id.act_add_show_connecting)
            }
            // The SSID is refetched whatever the resultCode is.
            KIND_BRIDGE_SSID_ACTIVITY_RESULT -> (target as AddBridgeWifiSetFragment).onFetchNewAddSSID()
            KIND_ADD_GATEWAY_ACTIVITY_RESULT -> {
                val fragment = target as SubdeviceStepFragment
                // Results other than RESULT_OK, such as a cancelled add, are dropped without a
                // log.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data == null) {
                        fragment.logError("onAddGatewayViewResult, missing return data \"%s\"!", "GatewayDeviceID")
                    } else {
                        val stringExtra = data.getStringExtra("GatewayDeviceID")
                        fragment.logTrace("We added an new gateway \"%s\"", stringExtra)
                        val gateway: Gateway? = DelegatingDeviceManager.getInstance().findGateway(stringExtra)
                        // The assignment comes before the null check, so a failed lookup also
                        // clears any gateway the fragment already held.
                        fragment.gateway = gateway
                        if (gateway == null) {
                            fragment.logError("Missing local data of \"%s\"!!!", stringExtra)
                            fragment.showError(AlfredError.INTERNAL_ERROR.toDescription())
                        } else {
                            fragment.onGatewayAdded(gateway)
                        }
                    }
                }
            }
            KIND_RECONFIG_ACTIVITY_RESULT -> {
                val fragment: BaseTaskFragment = target as GatewaySettingsFragment
                // This branch only logs; a successful reconfiguration triggers no further action
                // here.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data == null) {
                        fragment.logError("onReconfigGatewayViewResult, missing return data \"%s\"!", "GatewayDeviceID")
                    } else {
                        fragment.logTrace(
                            "We reconfig the gateway \"%s\" successfully!",
                            data.getStringExtra("GatewayDeviceID")
                        )
                    }
                }
            }
            else -> {
                // This is the fallback for every other kind. The result code is ignored, and the
                // WRITE_SETTINGS grant is read directly with Settings.System.canWrite.
                val utils = target as SoftAPUtils
                if (Settings.System.canWrite(utils.requireContext())) {
                    utils.trace("Granted WRITE_SETTINGS permission")
                    utils.startConnect()
                } else {
                    utils.error("Not granted WRITE_SETTINGS permission!!!")
                    // On denial the failure is reported as REQUEST_FAILED and no connection is
                    // started.
                    utils.notifyError(AlfredError.REQUEST_FAILED)
                }
            }
        }
    }

    override fun accept(s: String) {
        ImageDetailFragment.initTitle(target as ImageDetailFragment, s)
    }

    override fun onClick(wifiName: String) {
        DynamicCommonView.onClickListener(target as DynamicCommonView, wifiName)
    }

    /**
     * Gives every call the same listener: the target, which must be an EventListener; kind is not
     * consulted.
     */
    override fun create(query: Call): EventListener {
        return target as EventListener
    }

    override fun onDismiss(
        dialog: CustomProgressDialog,
        status: Int
    ) {
        // Three listed kinds each pick their activity; any other kind goes to
        // CloudStorageBatteryActivity, and dialog and status are passed through unchanged.
        when (kind) {
            KIND_BATTERY_DIALOG_DISMISS_LISTENER -> BatterySettingAlertActivity.onDismiss(
                target as BatterySettingAlertActivity,
                dialog,
                status
            )
            KIND_AC_FREQ_ACT_DIALOG_DISMISS_LISTENER -> AcFrequencyActivity.onDismiss(
                target as AcFrequencyActivity,
                dialog,
                status
            )
            KIND_MOTTION_DIALOG_DISMISS_LISTENER -> MotionDetectiveActivity.onDismiss(
                target as MotionDetectiveActivity,
                dialog,
                status
            )
            else -> CloudStorageBatteryActivity.onDismiss(
                target as CloudStorageBatteryActivity,
                dialog,
                status
            )
        }
    }

    /**
     * These are the selector values stored in [kind]. A value matters only to the callbacks that
     * compare against it, and all values are distinct, so one router matches at most one branch
     * per callback.
     */
    companion object {
        const val KIND_BLE_LOCATION_CB = 1
        const val KIND_WIFI_LOCATION_CB = 2
        const val KIND_MANUAL_ACTIVITY_RESULT = 3
        const val KIND_BRIDGE_SSID_ACTIVITY_RESULT = 5
        const val KIND_GATEWAY_LOCATION_CB = 6
        const val KIND_WIFI_LOCK_LOCATION_CB = 7
        const val KIND_ADD_GATEWAY_ACTIVITY_RESULT = 9
        const val KIND_RECONFIG_ACTIVITY_RESULT = 10
        const val KIND_BATTERY_DIALOG_DISMISS_LISTENER = 16
        const val KIND_AC_FREQ_ACT_DIALOG_DISMISS_LISTENER = 19
        const val KIND_MOTTION_DIALOG_DISMISS_LISTENER = 20
        const val KIND_IMAGE_LIST_LISTFILES = 22
    }

}
