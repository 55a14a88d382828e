/*
 * Base for the bridge-pairing screens that turns SoftAP, Bluetooth LE and cloud callbacks into a
 * few open hooks that subclasses override. Each transport callback is logged with the shared
 * device id, then passed through launchTask to hooks such as onHotspotsLoaded, onConnectSucceeded,
 * onWifiConfigSent or onConnectError, so SoftAP and Bluetooth pairing reach the same screen logic.
 * State is shared through the activity-scoped AddBridgeViewModel, which holds the pair type,
 * hotspot list, device handles and bridge model. onCreateView must run before any Bluetooth scan
 * because it creates bluetoothMaster, and onResume makes the fragment the transport listener again
 * each time it becomes active.
 */
package com.elrifen.home.ui.add.bridge

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.elrifen.home.base.BaseProcessFragment
import com.elrifen.home.base.ScanContract
import com.elrifen.home.business.jalvinex.JalviNexCallback
import com.elrifen.home.business.jalvinex.AjcIotTransceiver
import com.elrifen.home.business.logger.Logger
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.core.ble.BleConnectionListener
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.PairType
import com.elrifen.home.model.TaskResponse
import com.elrifen.home.model.TripartiteBindResponse
import com.elrifen.home.util.BluetoothScanner
import com.elrifen.home.util.MiscUtils
import com.elrifen.iot.jni.JNIUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.philips.home.R
import app.device.GatewayFrames
import app.ui.view.AppHelper
import kotlinx.coroutines.withContext
import app.http.response.ApiError
import app.http.response.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject
import app.init.ClickRouterSecondary
import app.alfred.ui.AlertDialogWrapper

/**
 * The fragment implements every callback interface itself, so one instance is handed to the
 * scanner, the view model's SoftAP listener slot and the transceiver.
 */
abstract class AddBridgeFragment : BaseProcessFragment(),
    ISoftAPMaster.SoftAPCallback, ScanContract.ScanCallback, BleConnectionListener, JalviNexCallback {

    lateinit var bluetoothMaster: ScanContract
    /**
     * Scoped to the activity, so every pairing step fragment reads and writes the same view model
     * and sees what earlier steps stored.
     */
    val viewModel by activityViewModels<AddBridgeViewModel>()

    /**
     * Only the two known commands are routed: a failed wifi-list reaches onResponseError and a
     * failed wifi-config reaches onWifiConfigError; any other command is only logged.
     */
    final override fun onStepFailed(index: Int, error: AlfredError, command: String) {
        trace("SoftAP device \"${viewModel.deviceId}\" send command \"$command\" failed!($error)")
        when (command) {
            "wifi-list" -> launchTask { onResponseError(error) }
            "wifi-config" -> launchTask { onWifiConfigError(error) }
        }
    }

    final override fun onStepResult(index: Int, command: String, json: String?) {
        trace("SoftAP device \"${viewModel.deviceId}\" command \"$command\" receives response!")
        when (command) {
            "wifi-list" -> {
                try {
                    // A null parse result and a thrown exception both end as
                    // RESPONSE_ILLEGAL_FORMAT, through the check below or the catch block.
                    val response = GatewayFrames.parseGatewayConfig(json)
                    if (response == null) {
                        error("APConfig response parse from json for \"$command\" failed!!!")
                        launchTask { onResponseError(AlfredError.RESPONSE_ILLEGAL_FORMAT) }
                        return
                    }
                    trace("We got device info {sw: ${response.softwareVer}, hw: ${response.hardwareVer} sub: ${response.support}}")
                    // Gateways whose supported types lack BLE_LOCK are rejected with
                    // REQUSET_NOT_SUPPORTED before any hotspot is stored.
                    if (!response.isSupport(DeviceType.BLE_LOCK)) {
                        warn("Gateway supoortType [%s] is not including %s!!!", response.support, DeviceType.BLE_LOCK)
                        launchTask { onResponseError(AlfredError.REQUSET_NOT_SUPPORTED) }
                        return
                    }

                    val hotspots = response.list
                    // The pretty-printed JSON is built only for this log line.
                    trace("We got ${hotspots.size} hotspots:\n${GsonBuilder().setPrettyPrinting().create().toJson(response.result)}")
                    // Clearing first replaces the list instead of appending, so a repeated
                    // wifi-list response does not duplicate hotspots.
                    viewModel.hotspotList.clear()
                    viewModel.hotspotList.addAll(hotspots)

                    launchTask { onHotspotsLoaded() }
                } catch (exc: Exception) {
                    error("APConfig response parse from json for \"$command\" failed!!!")
                    launchTask { onResponseError(AlfredError.RESPONSE_ILLEGAL_FORMAT) }
                }
            }
            "wifi-config" -> {
                try {
                    // The parsed bean is not kept; parsing only checks the payload shape, and a
                    // throw sends the flow to onWifiConfigError instead of onWifiConfigSent.
                    Gson().fromJson(json, APConfigWifiResponseBean::class.java)
                    launchTask { onWifiConfigSent() }
                } catch (exc: Exception) {
                    error("APConfig response parse from json for \"$command\" failed!!!")
                    launchTask { onWifiConfigError(AlfredError.RESPONSE_ILLEGAL_FORMAT) }
                }
            }
        }
    }

    /**
     * Empty hooks: subclasses override only the events their step handles, and events nobody
     * overrides do nothing.
     */
    open fun onHotspotsLoaded() {

    }

    open fun onResponseError(error: AlfredError) {

    }

    open fun onWifiConfigError(error: AlfredError) {

    }

    open fun onWifiConfigSent() {

    }

    open fun onConnectSucceeded() {

    }

    override fun onScanResult(device: BluetoothDevice, result: ScanResult) {}

    override fun onScanFinished() {}

    open fun onDisconnectSucceeded() {
    }

    @SuppressLint("MissingPermission")
    final override fun onDeviceConnected(device: BluetoothDevice?) {
        trace("Bluetooth device \"${device?.name}\"(${device?.address}) connected!")
        launchTask { onConnectSucceeded() }
    }

    @SuppressLint("MissingPermission")
    final override fun onDeviceDisconnected(device: BluetoothDevice?) {
        warn("Bluetooth device \"${device?.name}\"(${device?.address}) disconnected!")
        launchTask { onDisconnectSucceeded() }
    }

    @SuppressLint("MissingPermission")
    final override fun onConnectionError(device: BluetoothDevice?, error: AlfredError?) {
        error("Bluetooth device \"${device?.name}\"(${device?.address}) connect failed!($error)")
        // A null error from the connection layer becomes INTERNAL_ERROR, so onConnectError always
        // receives a value.
        launchTask { onConnectError(error ?: AlfredError.INTERNAL_ERROR) }
    }

    final override fun onError(error: AlfredError) {
        error("Bluetooth device send Wi-Fi configs failed!($error)")
        launchTask { onWifiConfigError(error) }
    }

    @SuppressLint("MissingPermission")
    final override fun onServicesDiscovered(device: BluetoothDevice?) {
        warn("Bluetooth device \"${device?.name}\"(${device?.address}) connected on update mode!")
        // A device that connects in update mode counts as a failed connection, reported as
        // CONNECTION_ON_UPDATE.
        launchTask { onConnectError(AlfredError.CONNECTION_ON_UPDATE) }
    }

    open fun onConnectError(error: AlfredError) {}

    /**
     * Bluetooth success ends in the same onWifiConfigSent hook as a SoftAP wifi-config response,
     * so subclasses handle both pair types alike.
     */
    final override fun onSuccess() {
        trace("Bluetooth device send Wi-Fi configs successfully!")
        launchTask {
            val response = APConfigWifiResponseBean()
            onWifiConfigSent()
        }
    }

    final override fun onDisconnected() {
        warn("SoftAP device \"${viewModel.deviceId}\" disconnected!")
        launchTask { onDisconnectSucceeded() }
    }

    final override fun onSoftAPConnectError(error: AlfredError) {
        error("SoftAP device \"${viewModel.deviceId}\" connect failed!($error)")
        launchTask { onConnectError(error) }
    }

    final override fun onChannelSelected(channel: ISoftAPMaster.Channel) {
        warn("SoftAP device \"${viewModel.deviceId}\" disconnected from $channel!")
        launchTask { onSoftApNetworkLost() }
    }

    open fun onSoftApNetworkAvailable() {
    }

    final override fun onFinished() {
        trace("SoftAP device \"${viewModel.deviceId}\" network available!")
        launchTask { onSoftApNetworkAvailable() }
    }

    open fun onSoftApNetworkLost() {}

    final override fun onConnected() {
        trace("SoftAP device \"${viewModel.deviceId}\" connected!")
        launchTask { onConnectSucceeded() }
    }

    /**
     * Both logging helpers build the same prefix, for example "[BLE_LOCK pairing "M1"][time] msg",
     * and pass empty strings when deviceId or bridgeName is null; they differ only in the Logger
     * call used.
     */
    fun logBufferedMessage(message: String) {
        Logger.logBuffered(
            TAG,
            MiscUtils.formatWithLocale("[%s pairing \"%s\"][%s] %s", viewModel.deviceType.name, viewModel.bindToken, MiscUtils.currentDateTime(), message),
            viewModel.deviceId ?: "", viewModel.deviceType.name, viewModel.bridgeName ?: ""
        )
    }

    fun logAndSendMessage(message: String) {
        Logger.logAndSendAlt(
            TAG,
            MiscUtils.formatWithLocale("[%s pairing \"%s\"][%s] %s", viewModel.deviceType.name, viewModel.bindToken, MiscUtils.currentDateTime(), message),
            viewModel.deviceId ?: "", viewModel.deviceType.name, viewModel.bridgeName ?: ""
        )
    }

    /**
     * The argument is treated as the result code of the request to turn Bluetooth on: anything but
     * RESULT_OK stops the flow, otherwise scanning opens if location is enabled, else the location
     * check screen is shown.
     */
    final override fun onScanError(i: Int) {
        if (i != Activity.RESULT_OK) {
            warn("User refused to open bluetooth switch, stop!")
            return
        }

        if (MiscUtils.isLocationEnabled2()) {
            openScanBluetooth()
        } else {
            findNavController().navigate(R.id.act_add_show_check_location)
        }
    }

    final override fun onScanStarted() {}

    override fun onStopped() {}

    override fun onCancelled() = Unit

    final override fun onDevicesFound(result: HashMap<String, Boolean>) {
        // Values are permission grant flags; one false, as in {A=true, B=false}, stops the flow,
        // and nothing happens while Bluetooth is still off.
        val reject = result.values.any { !it }
        if (reject) {
            warn("User refused to grant bluetooth permissions, stop!")
            return
        }

        if (bluetoothMaster.isBluetoothEnabled) {
            if (MiscUtils.isLocationEnabled2()) {
                openScanBluetooth()
            } else {
                findNavController().navigate(R.id.act_add_show_check_location)
            }
        }
    }

    final override fun onPermissionsChecked(result: Map<String, Boolean>) {
        val reject = result.entries.any { !it.value }
        if (reject) {
            warn("User refused to grant necessary permissions, stop!")
            return
        }

        // Checks run in order: location off leads to the location screen, then an active proxy
        // leads to the proxy screen, and only with both clear does the bind request start.
        if (!MiscUtils.isLocationEnabled2()) {
            findNavController().navigate(R.id.act_add_show_check_location)
        } else if (MiscUtils.isProxyEnabled()) {
            findNavController().navigate(R.id.act_add_show_check_proxy)
        } else {
            gotoSoftAPConnectStep()
        }
    }

    fun gotoSoftAPConnectStep() {
        wait.showDialog()
        launchSuspendTask {
            val resp = requestTripartiteBind()
            withContext(Dispatchers.Main) {
                wait.dismissDialog()
                if (resp.isSuccess) {
                    // On API level 29 and above the prepare-connect screen is always chosen;
                    // manualConnect picks the screen only on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        findNavController().navigate(R.id.act_add_show_prepare_connect)
                    } else if (viewModel.manualConnect) {
                        findNavController().navigate(R.id.act_add_show_manual_connect)
                    } else {
                        findNavController().navigate(R.id.act_add_show_connecting)
                    }
                } else {
                    // A failed bind keeps the user on the current step and only shows the
                    // response's error message.
                    showError(resp.errorMsg)
                }
            }
        }
    }

    fun openScanBluetooth() {
        findNavController().navigate(R.id.act_add_show_scan_bluetooth)
    }

    /**
     * For Bluetooth this scans through bluetoothMaster, which exists only after onCreateView;
     * since the property is lateinit, an earlier call throws. A null softApMaster makes the SoftAP
     * branch do nothing.
     */
    fun checkPermissions() {
        when (viewModel.pairType) {
            PairType.SoftAP -> viewModel.softApMaster?.checkPermissions()
            PairType.Bluetooth -> bluetoothMaster.startScan()
        }
    }

    fun bindDevice() {
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                // The SSID title and the JNIUtils key converted by bytesToAscii are sent; the
                // reply arrives in onSoftAPSendSuccess or onSoftAPSendError.
                viewModel.softApMaster?.connectWifi(viewModel.gatewaySsidTitle, MiscUtils.bytesToAscii(JNIUtils.getSSHKey()))
            }
            PairType.Bluetooth -> {
                viewModel.bleBridge?.let {
                    AjcIotTransceiver.instance.let { transceiver ->
                        if (transceiver.connect(it.bluetoothDevice, this)) {
                            transceiver.connectedDevice = it
                        }
                    }
                }
            }
        }
    }

    lateinit var alertDialog: AlertDialogWrapper
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        bluetoothMaster = BluetoothScanner(this, this)

        alertDialog = AlertDialogWrapper(requireContext(),
            MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_title),
            MiscUtils.getStringRes(R.string.binding_gateway_abort_warning_content),
            ClickRouterSecondary(this, 3), null)

        return root
    }

    /**
     * Listeners are set before super.onResume, so whichever step fragment is resumed receives the
     * transport callbacks from then on.
     */
    final override fun onResume() {
        viewModel.softApListener = this
        AjcIotTransceiver.instance.listener = this
        super.onResume()
    }

    override fun onDestroy() {
        if (AjcIotTransceiver.instance.listener === this) {
            AjcIotTransceiver.instance.listener = null
        }
        super.onDestroy()
    }

    fun goBackFirstStep() {
        launchSuspendTask {
            when (viewModel.pairType) {
                PairType.SoftAP -> {
                    // The listener is cleared before disconnecting, so the teardown started here
                    // is not reported back to this fragment's disconnect hooks.
                    viewModel.softApListener = null
                    viewModel.softApMaster?.disconnect()
                    // The 250 ms pause separates the disconnect from the follow-up command; the
                    // second pause below precedes navigation for both pair types.
                    delay(250L)
                    viewModel.softApMaster?.sendCommand(viewModel.gatewaySsidTitle)
                }
                PairType.Bluetooth -> {
                    AjcIotTransceiver.instance.also {
                        it.listener = null
                        it.disconnect()
                    }
                }
            }
            delay(250L)
            withContext(Dispatchers.Main) {
                findNavController().navigate(
                    if (viewModel.pairingStarted) {
                        when (viewModel.pairType) {
                            PairType.SoftAP -> R.id.act_add_show_restart_reconfig_softap
                            PairType.Bluetooth -> R.id.act_add_show_restart_reconfig_bluetooth
                        }
                    } else {
                        R.id.act_add_show_restart
                    }
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Wraps the callback-based cloud call in a suspend function: whichever of onFail or onSucc
     * runs resumes the coroutine with a TaskResponse, and the caller waits until then.
     */
    suspend fun requestTripartiteBind(): TaskResponse<TripartiteBindResponse> {
        return suspendCoroutine { continuation ->
            val api = AppHelper.deviceApi
            val callback = object : ResponseCallback<TripartiteBindResponse>() {
                override fun onFail(err: ApiError) {
                    continuation.resume(TaskResponse(err))
                }

                override fun onSucc(data: TripartiteBindResponse?) {
                    data as TripartiteBindResponse?
                    viewModel.bindToken = data?.token
                    continuation.resume(TaskResponse(data))
                }

            }

            val json = JSONObject()
            // The JSONException is swallowed, so the request is still sent if the field could not
            // be added.
            try {
                json.put("callback", 0)
            } catch (exc: JSONException) {
                // do-nothing
            }

            api.requestAsync("/v3/req-bind", json, callback)
        }
    }
}
