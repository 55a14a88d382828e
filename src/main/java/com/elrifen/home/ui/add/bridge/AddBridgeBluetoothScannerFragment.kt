/*
 * Runs the Bluetooth step of adding a bridge, where one scan session lasts as long as a 30-second
 * countdown. During that session, advertisers whose decoded device ID matches the pairing target
 * are collected, optionally checked against the cloud bind-status endpoint, and the match is then
 * selected and connected. startScanning resets state, disconnects earlier links and starts the
 * countdown and a rescan. onScanResult fills bleDevices, and onScanFinished or onStopped lead to
 * tryConnectDevice, which acts only while the countdown job is active. stopScanning is the common
 * exit: it cancels the countdown and shows the retry layout, so a later tryConnectDevice call
 * falls into its time's-up branch.
 */
package com.elrifen.home.ui.add.bridge

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.AppUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.init.ClickRouter
import com.elrifen.home.business.smartlock.BleLockManager
import app.http.response.ApiError
import app.http.response.ResponseCallback
import app.ui.view.AppHelper
import com.elrifen.home.business.jalvinex.AjcIotTransceiver
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.BindStatus
import com.elrifen.home.model.BindStatusBean
import com.elrifen.home.model.BleBridge
import com.elrifen.home.model.PairType
import com.elrifen.home.model.TaskResponse
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SnackbarUtils
import com.philips.home.R
import app.databinding.ScanBluetoothBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.map
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.HashSet
import kotlin.coroutines.suspendCoroutine

@SuppressLint("MissingPermission")
class AddBridgeBluetoothScannerFragment : AddBridgeFragment() {

    /**
     * Built by hand at the end of onMyCreateView; being lateinit, any use before that throws.
     */
    private lateinit var binding: ScanBluetoothBinding
    /**
     * Filled by onScanResult and read by the bind-status flow and tryConnectDevice, so it is
     * wrapped for synchronized access; it is cleared only when a new scan starts.
     */
    private val bleDevices: MutableList<BleBridge> = Collections.synchronizedList(ArrayList())
    /**
     * Whether this job is active is the only signal tryConnectDevice uses to know time remains;
     * cancelCountdownTask resets it to null.
     */
    private var countdownJob: Job? = null
    /**
     * True from startScanning until stopScanning; while set, the back button and a second
     * startScanning are blocked.
     */
    var scanning: Boolean = false
    /**
     * Seconds left in the scan, posted from 30 down to 2; tryConnectDevice also reads it to decide
     * whether a rescan is still worth it.
     */
    private val countdownLiveData = MutableLiveData<Int>()
    /**
     * Cleared on every start and stop, so a device seen in an earlier session is handled again in
     * the next one.
     */
    private val seenAddresses = Collections.synchronizedSet(HashSet<String>())

    /**
     * Cancelling the timeout and the countdown first keeps the delayed status update and the
     * countdown's own stopScanning from acting on this screen after it has navigated away.
     */
    override fun onConnectSucceeded() {
        cancel(timeoutRunnable)
        cancelCountdownTask()
        findNavController().navigate(R.id.act_add_show_wifi_set)
    }

    /**
     * When rebinding, onScanResult has already marked the target as bound by this user and
     * rebindable, so the cloud check is skipped and connection is attempted directly.
     */
    override fun onScanFinished() {
        if (viewModel.pairingStarted) {
            tryConnectDevice()
        } else {
            launchTask { doCheckBindStatus() }
        }
    }

    /**
     * Queries bind status for every collected bridge, one request at a time, writes each answer
     * back into its bridge, and only then tries to connect. The buffer lets the next request be
     * issued while an earlier response is still being applied.
     */
    private suspend fun doCheckBindStatus() {
        bleDevices.asFlow()
            .map { bridge -> requestBindStatus(bridge.deviceID, bridge.mac) }
            .buffer()
            .collect { response -> applyBindStatus(response) }
        tryConnectDevice()
    }

    /**
     * Wraps the callback-based cloud request as a suspend call. The device ID and MAC travel with
     * the response so applyBindStatus can find the bridge it belongs to.
     */
    private suspend fun requestBindStatus(
        deviceId: String?,
        mac: String?
    ): BindStatusResponse = suspendCoroutine { continuation ->
        val responseCallback = object : ResponseCallback<BindStatusBean>() {
            override fun onSucc(data: BindStatusBean) {
                continuation.resumeWith(Result.success(BindStatusResponse(deviceId, mac, data)))
            }

            override fun onFail(error: ApiError) {
                // Errors also resume with a success result carrying the ApiError, so one failed
                // lookup never throws out of the flow and stops the checks for the remaining
                // bridges.
                continuation.resumeWith(Result.success(BindStatusResponse(deviceId, mac, error)))
            }
        }
        // Either value may be null; both are still sent, and the server gets whatever JSONObject
        // stores for them.
        val params = JSONObject().apply {
            try {
                put("deviceId", deviceId)
                put("mac", mac)
            } catch (e: JSONException) {
            }
        }
        AppHelper.deviceApi.requestAsync("/v3/bind-status", params, responseCallback)
    }

    /**
     * Matches by device ID or, failing that, by MAC, and an empty value never matches. For
     * example, a bridge with an empty ID but MAC "AA" is matched by a response whose MAC is "AA".
     * If nothing matches, the response is dropped.
     */
    private fun applyBindStatus(response: BindStatusResponse) {
        val bridge = bleDevices.firstOrNull { bridge ->
            (!bridge.deviceID.isNullOrEmpty() && bridge.deviceID == response.deviceId) ||
                (!bridge.mac.isNullOrEmpty() && bridge.mac == response.mac)
        }
        if (bridge != null) {
            if (response.isSuccess) {
                response.data?.also { data ->
                    bridge.status = data.status
                    // isPairable is read only after the new status has been written, and a bridge
                    // that is not pairable gets the "already bound" tip as its message.
                    if (!bridge.isPairable) {
                        bridge.msg =
                            MiscUtils.getStringRes(R.string.binding_lock_scanning_binded_tips)
                    }
                    bridge.rebindable = data.isRebindable
                }
            } else {
                // On failure, the bridge keeps its previous status, and only its message is
                // replaced when the error carries one.
                response.errorMsg?.also { msg ->
                    bridge.msg = msg
                }
            }
        }
    }

    override fun onScanResult(device: BluetoothDevice, result: ScanResult) {
        // Set.add returns false when the address is already present, and this is what makes the
        // check below and the insert a single step.
        val shouldHandle = seenAddresses.add(device.address)
        // Handle each device address only once per scan
        if (shouldHandle) {
            // Devices without manufacturer-specific data under MANUFACTURER_ID, or without a name,
            // are logged and then ignored.
            val manufacturerData =
                result.scanRecord?.getManufacturerSpecificData(MANUFACTURER_ID)
            debug("Ble device scan result { name: ${device.name}, manufacturer: ${manufacturerData?.contentToString()} }")
            val advData = result.scanRecord?.bytes
            // Locking the list makes the lookup and the add atomic, so two results carrying the
            // same device ID cannot both be inserted.
            synchronized(bleDevices) {
                if (!device.name.isNullOrEmpty() &&
                    manufacturerData != null && manufacturerData.isNotEmpty()
                ) {
                    val myBridge = BleBridge(device, advData)
                    // Only the device currently being paired is kept; every other matching
                    // advertiser is discarded.
                    if (myBridge.deviceID == viewModel.deviceId) {
                        val bridge =
                            bleDevices.find { bleBridge -> bleBridge.deviceID == myBridge.deviceID }
                        if (bridge == null) {
                            // A rebind skips the cloud check in onScanFinished, so the status it
                            // would have returned is filled in here to make the bridge pairable.
                            if (viewModel.pairingStarted) {
                                myBridge.status = BindStatus.BOUND_BY_MYSELF
                                myBridge.rebindable = true
                            }
                            bleDevices.add(myBridge)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the scan stops, connection is attempted with whatever has been found; outside the
     * countdown this only ends the scan.
     */
    override fun onStopped() {
        tryConnectDevice()
    }

    /**
     * Inflated without a parent, so the root must itself be a ConstraintLayout for the cast when
     * the binding is built.
     */
    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_add_bridge_scan_bluetooth,
        null,
        false
    ).apply {
        // Each view is looked up by ID anywhere in the inflated tree; if any is missing, inflation
        // fails with that view's resource name.
        val imgBindingStep: ImageView? = AppHelper.findChildViewById(R.id.animation_ble_scanning, this)
        val btnBleEmptyRetry: AppCompatButton? = AppHelper.findChildViewById(R.id.btn_ble_empty_retry, this)
        val imgBleEmptyLeft: ImageView? = AppHelper.findChildViewById(R.id.img_binding_step, this)
        val imgBleEmptyTop: ImageView? = AppHelper.findChildViewById(R.id.img_ble_empty, this)
        val lytBindingBleEmpty: ConstraintLayout? =
            AppHelper.findChildViewById(R.id.lyt_binding_ble_empty, this)
        val lytBindingBleScan: ConstraintLayout? = AppHelper.findChildViewById(R.id.lyt_binding_ble_scan, this)
        val txtBleEmpty: TextView? = AppHelper.findChildViewById(R.id.txt_ble_empty, this)
        val txtBleEmptySolve: TextView? = AppHelper.findChildViewById(R.id.txt_ble_empty_solve, this)
        val txtBleEmptyTips1: TextView? = AppHelper.findChildViewById(R.id.txt_ble_empty_tips_1, this)
        val txtBleEmptyTips2: TextView? = AppHelper.findChildViewById(R.id.txt_ble_empty_tips_2, this)
        val txtBleScanning: TextView? = AppHelper.findChildViewById(R.id.txt_ble_scanning, this)
        val txtBleScanningCountdown: TextView? = AppHelper.findChildViewById(R.id.txt_ble_scanning_countdown, this)
        val txtBleScanningStatus: TextView? = AppHelper.findChildViewById(R.id.txt_ble_scanning_status, this)
        if (imgBindingStep == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.animation_ble_scanning
                    )
                }"
            )
        }
        if (btnBleEmptyRetry == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.btn_ble_empty_retry
                    )
                }"
            )
        }
        if (imgBleEmptyLeft == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.img_binding_step
                    )
                }"
            )
        }
        if (imgBleEmptyTop == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.img_ble_empty
                    )
                }"
            )
        }
        if (lytBindingBleEmpty == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.lyt_binding_ble_empty
                    )
                }"
            )
        }
        if (lytBindingBleScan == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.lyt_binding_ble_scan
                    )
                }"
            )
        }
        if (txtBleEmpty == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_empty
                    )
                }"
            )
        }
        if (txtBleEmptySolve == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_empty_solve
                    )
                }"
            )
        }
        if (txtBleEmptyTips1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_empty_tips_1
                    )
                }"
            )
        }
        if (txtBleEmptyTips2 == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_empty_tips_2
                    )
                }"
            )
        }
        if (txtBleScanning == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_scanning
                    )
                }"
            )
        }
        if (txtBleScanningCountdown == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_scanning_countdown
                    )
                }"
            )
        }
        if (txtBleScanningStatus == null) {
            throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(
                        R.id.txt_ble_scanning_status
                    )
                }"
            )
        }
        // The binding keeps only the views this class drives; the other looked-up views are only
        // required to be present.
        binding = ScanBluetoothBinding(
            this as ConstraintLayout,
            imgBindingStep,
            btnBleEmptyRetry,
            lytBindingBleEmpty,
            lytBindingBleScan,
            txtBleScanningCountdown,
            txtBleScanningStatus
        )
    }

    /**
     * Pausing ends both pairing and scanning. Here only the retry button starts a scan again,
     * because onMyViewCreated calls startScanning just once.
     */
    override fun onMyPause() {
        bluetoothMaster.showProgress()
        stopScanning()
    }

    /**
     * Cancels the countdown before clearing the flag, so tryConnectDevice sees no active job from
     * here on. The view is switched to the empty/retry layout.
     */
    fun stopScanning() {
        cancelCountdownTask()
        scanning = false
        seenAddresses.clear()
        binding.lytBindingBleScan.visibility = View.INVISIBLE
        binding.lytBindingBleEmpty.visibility = View.VISIBLE
    }

    /**
     * Safe to call repeatedly: it cancels only a live job and always leaves the field null.
     */
    fun cancelCountdownTask() {
        trace(">>>>> Countdown task stop<<<<<")
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
        }
        countdownJob = null
    }

    /**
     * The spinner rotates with a period of 1000 ms, and the countdown text follows
     * countdownLiveData for as long as the view lifecycle lasts.
     */
    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Start the animation
        val rotate = AppUtils.spinAnimation(1000L)
        binding.animationBleScanning.startAnimation(rotate)
        // Set the observers for the LiveData
        countdownLiveData.observe(viewLifecycleOwner) { txt ->
            binding.txtBleScanningCountdown.text =
                MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, txt)
        }
        // Set the OnClickListener to btn_ble_empty_retry
        binding.btnBleEmptyRetry.setOnClickListener(ClickRouter(this, 1))
        // Set the OnBackPressedCallback to requireActivity() and call onBackPressedDispatcher.addCallback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true) {
            // Back works only while idle. It pops the nav stack, and if there is nothing to pop it
            // finishes the activity. While scanning or connecting, the press shows a hint instead.
            override fun handleOnBackPressed() {
                if (!scanning && !bluetoothMaster.isScanning) {
                    if (!findNavController().navigateUp()) {
                        requireActivity().finish()
                    }
                } else {
                    SnackbarUtils.showLong(view, R.string.add_ble_gateway_scanning_info)
                }
            }
        })
        // The first scan starts as soon as the view is ready.
        startScanning()
    }

    /**
     * Called after the scan finishes, after the bind-status checks, or when the scanner stops. It
     * only acts while the countdown job is alive; otherwise it ends the scan.
     */
    fun tryConnectDevice() {
        if (countdownJob?.isActive == true) {
            // Look up the target device among the scanned ones
            val bridge = bleDevices.find { bleBridge -> bleBridge.deviceID == viewModel.deviceId }
            if (bridge == null) {
                warn("We can't find ${viewModel.deviceType} \"${viewModel.deviceId}\"")
                // A rescan is asked for only when more than 10 seconds remain. For example, at 11
                // it rescans, while at 10 or with no value yet it just waits for the countdown to
                // expire.
                if ((countdownLiveData.value ?: 0) > 10) {
                    warn("But we still have time to rescan ...")
                    bluetoothMaster.hideProgress()
                }
            } else {
                // A target that is bound elsewhere and not rebindable ends the scan so the user
                // sees the retry layout.
                if (!bridge.isPairable) {
                    trace("${viewModel.deviceType} \"${viewModel.deviceId}\" is not pairable!")
                    launchTask {
                        stopScanning()
                    }
                } else {
                    // Passed the initial bind status check
                    viewModel.bleBridge = bridge
                    // Shows the connecting status, posts timeoutRunnable to run after 5000 ms, and
                    // starts the connection; onConnectSucceeded and onConnectError cancel that
                    // runnable.
                    launchTask {
                        binding.txtBleScanningStatus.setText(R.string.add_power_gateway_step3_connect)
                        // begin gateway pairing
                        postDelayed(
                            5000L,
                            timeoutRunnable
                        )
                        bindDevice()
                    }
                }
            }
        } else {
            // When the job is inactive, either time ran out or stopScanning already ran, and both
            // cases simply end the scan.
            trace("Countdown time's up!")
            launchTask {
                stopScanning()
            }
        }
    }

    /**
     * Any pairing error cancels the pending status update, returns to the retry layout, and shows
     * the error text.
     */
    override fun onConnectError(error: AlfredError) {
        cancel(timeoutRunnable)
        stopScanning()
        SnackbarUtils.showSnackbar(view, error.toDescription(), 0)
    }

    /**
     * Ignored while a scan or connection is in progress, so repeated retry taps cannot start
     * parallel sessions.
     */
    fun startScanning() {
        if (scanning || bluetoothMaster.isScanning) {
            return
        }
        // Create the shared lock connection on first use
        if (BleLockManager.instance == null) {
            // The shared lock connection is created lazily under a class lock, and null is checked
            // again inside so that only one instance is ever set.
            synchronized(BleLockManager::class.java) {
                if (BleLockManager.instance == null) {
                    BleLockManager.instance = BleLockManager()
                }
            }
        }
        // Earlier links are dropped before scanning: the lock connection always, and the transport
        // of the current pair type, either the SoftAP master or the IoT transceiver.
        BleLockManager.instance.disconnect()
        when (viewModel.pairType) {
            PairType.SoftAP -> viewModel.softApMaster?.disconnect()
            PairType.Bluetooth -> AjcIotTransceiver.instance.disconnect()
            else -> {}
        }
        // State is reset before any UI work, so results from a previous session cannot leak into
        // this one.
        scanning = true
        seenAddresses.clear()
        bleDevices.clear()
        binding.lytBindingBleScan.visibility = View.VISIBLE
        binding.txtBleScanningStatus.setText(R.string.add_ble_gateway_scanning_info)
        binding.lytBindingBleEmpty.visibility = View.INVISIBLE
        // Start the countdown unless it is already running
        trace(">>>>> Countdown task start <<<<<")
        // A still-active countdown is reused rather than restarted, so the remaining time is not
        // reset.
        countdownJob = if (countdownJob?.isActive == true) {
            warn("Countdown task is running already!")
            countdownJob
        } else {
            launchTask {
                // Posts 30, 29, … down to 2, one value per second (29 values, about 29 seconds),
                // and when the loop ends it stops the scan itself.
                var curT = 30
                while (curT > 1) {
                    countdownLiveData.value = curT--
                    delay(1000)
                }
                trace(">>>>> Countdown task timeout, exit! <<<<<")
                stopScanning()
            }
        }
        // Start the gateway scan
        bluetoothMaster.hideProgress()
    }

    /**
     * Runs 5000 ms after a connection attempt begins, unless it is cancelled first, and sets the
     * connecting status text.
     */
    private val timeoutRunnable = Runnable {
        binding.txtBleScanningStatus.text =
            MiscUtils.getStringRes(R.string.add_power_gateway_step3_connect)
    }

    /**
     * A task response that also remembers which device ID and MAC were queried. The two
     * constructors pass either the bean or the cloud error to TaskResponse.
     */
    inner class BindStatusResponse : TaskResponse<BindStatusBean> {
        val deviceId: String?
        val mac: String?

        constructor(deviceId: String?, mac: String?, bean: BindStatusBean?) : super(bean) {
            this.deviceId = deviceId
            this.mac = mac
        }

        constructor(deviceId: String?, mac: String?, cloudError: ApiError) : super(cloudError) {
            this.deviceId = deviceId
            this.mac = mac
        }
    }

    companion object {
        /**
         * Key used to read the manufacturer-specific advertising data that every accepted device
         * must carry.
         */
        private const val MANUFACTURER_ID = 2074
    }
}
