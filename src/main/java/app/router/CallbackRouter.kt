/*
 * Lets one object stand in for many listener interfaces: each callback casts [target] to the
 * concrete type it expects and forwards the event to it. Callbacks with several possible handlers
 * (onMap, onActivityResult) branch on [kind], matching it against the companion constants and
 * sending every unmatched kind to a fixed else target. Single-handler callbacks ignore kind
 * entirely. The router holds no state beyond its two constructor values, so whoever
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
import app.gateway.SubdeviceStepFragment
import app.obvaria.ui.GatewaySettingsFragment
import app.prisavio.GatewayLocationFragment
import okhttp3.Call
import okhttp3.EventListener
import java.util.HashMap
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicCommonView
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImageDetailFragment
import net.jalvinex.wansviewplus.support.customview.popupwindow.DatePickPopupwindow

// Routes callbacks of many listener types to [target]; [kind] selects the handler.
class CallbackRouter(
        @JvmField val target: Any,
        @JvmField val kind: Int
    ) :
        Callbacks.MapCallback,
        ActivityResultCallback<ActivityResult>,
        GatewayResetDialog.ResetListener,
        DatePickPopupwindow.OnPopClickListener,
        Consumer<String>,
        EventListener.Factory {

    /**
     * Receives a map from permission name to grant flag; each branch decides differently what
     * counts as granted.
     */
    override fun onMap(map: HashMap<*, *>) {
        when (kind) {
            KIND_BLE_LOCATION_CB -> {
                @Suppress("UNCHECKED_CAST")
                (target as BleScanFragment).onDevicesFound(map as HashMap<String, Boolean>)
            }
            KIND_WIFI_LOCATION_CB -> {
                val fragment = target as GatewayLocationFragment
                // Comparing with == true treats an absent key as a denial, so a map without the
                // fine-location entry is never granted.
                val fineGranted = map["android.permission.ACCESS_FINE_LOCATION"] == true
                // From API 33 the nearby Wi-Fi devices permission is also required. For example,
                // on API 34 with only {ACCESS_FINE_LOCATION=true}, the NEARBY lookup is null, null
                // == true is false, so granted is false and the snackbar shows.
                val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
                val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
                val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

    override fun onReset() {
        (target as AddBridgePairingFragment).onReset()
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
            KIND_BRIDGE_SSID_ACTIVITY_RESULT -> (target as AddBridgeWifiSetFragment).fillCurrentWifiSsid()
            KIND_ADD_GATEWAY_ACTIVITY_RESULT -> {
                val fragment = target as SubdeviceStepFragment
                // Results other than RESULT_OK, such as a cancelled add, are dropped without a
                // log.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data == null) {
                        fragment.error("onAddGatewayViewResult, missing return data \"%s\"!", "GatewayDeviceID")
                    } else {
                        val stringExtra = data.getStringExtra("GatewayDeviceID")
                        fragment.trace("We added an new gateway \"%s\"", stringExtra)
                        val gateway: Gateway? = DelegatingDeviceManager.getInstance().getGateway(stringExtra)
                        // The assignment comes before the null check, so a failed lookup also
                        // clears any gateway the fragment already held.
                        fragment.gateway = gateway
                        if (gateway == null) {
                            fragment.error("Missing local data of \"%s\"!!!", stringExtra)
                            fragment.showAssignError(AlfredError.INTERNAL_ERROR.toDescription())
                        } else {
                            fragment.assignToGateway(gateway)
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
                        fragment.error("onReconfigGatewayViewResult, missing return data \"%s\"!", "GatewayDeviceID")
                    } else {
                        fragment.trace(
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
    }

}
