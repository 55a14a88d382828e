/*
 * Runs a lock's Wi-Fi pairing as a numbered step machine on the fragment's message queue, limited
 * by a 90-second countdown. Step 1 waits for the connection, step 2 sets the device time, step 3
 * sends the Wi-Fi credentials, step 4 waits for the device's register report and a bind check, and
 * step 5 stops the countdown and reports completion. Device and connection callbacks never run a
 * step themselves; they post successTask or errorTask, which advance the step or retry it and then
 * repost stepTask. A countdownStartTime of zero is the shared stop flag that every task and the
 * bind check read.
 */
package app.binding.wifilock

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.alfred.ui.ErrorDialog
import app.http.response.ApiError
import app.ui.view.AppHelper
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.ValueRunnable
import com.elrifen.home.model.APConfigBleRequestBean
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.CommandResultBean
import com.elrifen.home.model.WifiLockConfigSetWifiConfigBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.philips.home.R
import java.util.Arrays
import kotlin.math.ceil

class WifiLockPairingFragment : WifiLockConfigBase() {

    /**
     * Reposts itself every second and shows the remaining whole seconds, rounded up. Once 90
     * seconds have passed it fails the pairing instead, which also removes it from the queue.
     */
    private inner class CountdownTask : Runnable {

        override fun run() {
            val now = SystemClock.elapsedRealtime()
            // For example, 44,300 ms elapsed leaves 45,700 ms, and ceil(45.7) shows 46.
            // elapsedRealtime is monotonic, so clock changes do not move the countdown.
            val timestamp = now - countdownStartTime
            if (timestamp >= 90000L) {
                showMessage("Countdown timeout!")
                showPairingFailed(MiscUtils.getFormattedString(R.string.binding_device_error_timeout, callback.getDeviceType().toDescription()))
            } else {
                countdownText.text = MiscUtils.getFormattedString(
                    R.string.add_gateway_Pair_load_count,
                    ceil((90000L - timestamp) / 1000.0).toInt()
                )
                postDelayed(1000L, countdownTask)
            }
        }
    }

    /**
     * Runs 2 seconds after a disconnect in step 4. If no device error was recorded by then, the
     * disconnect counts as normal and the phone returns to its previous Wi-Fi; otherwise the
     * recorded error fails the pairing.
     */
    private inner class SocketDisconnectTask : Runnable {

        override fun run() {
            if (pendingMessage.isNullOrEmpty()) {
                showMessage("Socket was disconnected, but it is expected to happen")
                switchWifi(callback.getStepName())
            } else {
                showFormattedMessage("Socket was disconnected, it is unexpected to happen!!! (%s)", pendingMessage)
                showPairingFailed(pendingMessage)
            }
        }
    }

    /**
     * Carries a message that is set just before posting, so the failure view is updated from the
     * queue and not inside the reporting callback.
     */
    private inner class ErrorCallback : ValueRunnable<String>() {
        override fun process(value: String?) {
            showPairingFailed(value)
        }
    }

    /**
     * Sends the request for the current step but never advances it; advancing is left to the
     * result callbacks through successTask and errorTask.
     */
    private inner class StepTask : Runnable {

        override fun run() {
            trace("### Step%d processing ... [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime4)
            // Zero means a timeout or failure already stopped the countdown, so a task that was
            // still queued does nothing.
            if (0L == countdownStartTime) {
                showMessage("Countdown is stoped, timeout!")
                return
            }
            when(step) {
                1 -> {
                    // The connect result arrives through onConnecting, which moves the flow to
                    // step 2.
                    postDelayed(1000L, deviceInfoTask)
                }
                2 -> {
                    showFormattedMessage("Request set time config (%d/%d) ...", retryCount, 3)

                    // Every attempt, retries included, gets a new random sequence number, which
                    // goes into both the request bean and sendCmd.
                    timeSeq = MiscUtils.randomInt()

                    // The 16-byte payload is zero-filled and gets two fixed leading bytes. Four
                    // bytes of the current epoch seconds go at offsets 2 to 5, and the rest stays
                    // zero.
                    val data = ByteArray(16).also {
                        val epochBytes = AppHelper.toByteArray(AppHelper.currentTimeSeconds())
                        Arrays.fill(it, 0x00.toByte())
                        it[0] = 0x03.toByte()
                        it[1] = 0x04.toByte()
                        System.arraycopy(epochBytes, 0,it, 2, 4)
                    }
                    val frame = AppHelper.buildRequestFrame3(0x06.toByte(), data)

                    val request = APConfigBleRequestBean("cmd", timeSeq, frame)

                    // With HTML escaping disabled, characters such as < > = & stay literal in the
                    // JSON and are not written as unicode escapes.
                    val gson: Gson = GsonBuilder().disableHtmlEscaping().create();
                    val dataStr: String = gson.toJson(request)

                    sendCmd(timeSeq, IAPTransceiverUI.Channel.socket, dataStr)
                }
                3 -> {
                    showFormattedMessage("Request Wi-Fi config (%d/%d) ...", retryCount, 3)
                    // The password and token are masked in the log, and the seed is logged as hex.
                    showFormattedMessage(
                        "Request Wi-Fi config {index: %d, channel: %d, SSID: \"%s\", password: \"%s\", token: \"%s\", seed: %s} ...",
                        callback.getPairingType(),
                        callback.getApId(),
                        callback.getSsid(),
                        "******",
                        "******",
                        MiscUtils.toHexString(callback.getPayload())
                    )
                    val wifiConfigBean = WifiLockConfigSetWifiConfigBean(
                        callback.getPairingType(),
                        callback.getApId(),
                        callback.getSsid(),
                        callback.getApMac(),
                        callback.getBindToken(),
                        callback.getPayload()
                    )

                    val gson: Gson = GsonBuilder().disableHtmlEscaping().create();
                    val dataStr: String = gson.toJson(wifiConfigBean)
                    sendCommand(IAPTransceiverUI.Channel.socket, "wifi-config", dataStr)
                }
                4 -> {
                    showMessage("Waiting device report the result of registering ...")
                    // Cleared so that only a register error reported during this step can fail the
                    // pairing or make SocketDisconnectTask report a failure.
                    pendingMessage = null
                    // Waits up to 15 seconds for the register report. Only onBindChecked advances
                    // to step 5; a register result just sets or clears pendingMessage.
                    executeCommand(IAPTransceiverUI.Channel.socket, "wifi-config", null, 15000L)
                    startBindCheck(5000L)
                }
                5 -> {
                    // Zeroing the start time ends any queued task and the bind check (through
                    // isCheckStopped) before completion is reported.
                    removeCallbacks(countdownTask)
                    countdownStartTime = 0L
                    callback.postTask()
                }
            }
        }
    }

    /**
     * Moves on one step, resets the attempt counter to 1 and runs the next step at once.
     */
    private inner class SuccessStepTask : Runnable {

        override fun run() {
            trace("### Step%d on success. [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime4)
            if (0L == countdownStartTime) {
                showMessage("Countdown is stoped, timeout!")
                return
            }
            retryCount = 1
            step += 1
            postDelayed(0L, stepTask)
        }
    }

    /**
     * Retries steps 2 and 3 every 500 ms for up to three attempts. Every other step fails at once.
     */
    private inner class ErrorStepTask : Runnable {

        override fun run() {
            error("### Step%d on error! [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime4)
            if (0L == countdownStartTime) {
                showMessage("Countdown is stoped, timeout!")
                return
            }
            when(step) {
                2 -> {
                    retryCount += 1
                    // retryCount starts at 1; failures raise it to 2 and 3 with resends, and 4
                    // stops the retries, so there are three attempts in all. After the third
                    // failed time config, pairing goes on as if it had succeeded.
                    if (retryCount > 3) {
                        showMessage("Retry to set time config too much times!!!")
                        post(successTask)
                    } else {
                        showMessage("Request set time config failed, resent ...")

                        postDelayed(500L, stepTask)
                    }
                }
                3 -> {
                    retryCount += 1
                    if (retryCount > 3) {
                        showMessage("Retry to set Wi-Fi config too much times!!!")
                        val msg = MiscUtils.getFormattedString(R.string.binding_device_error_request, callback.getDeviceType().toDescription())
                        showPairingFailed(msg)
                        // Step 0 matches no branch in StepTask or in the result callbacks, so late
                        // time-config and Wi-Fi-config results are ignored.
                        step = 0
                    } else {
                        showMessage("Request Wi-Fi config failed, resent ...")

                        postDelayed(500L, stepTask)
                    }
                }
                else -> {
                    // Only step 4 has a message reported by the device; any other step fails with
                    // no text.
                    val msg = if (step == 4) pendingMessage else null
                    showPairingFailed(msg)
                    step = 0
                }
            }
        }
    }

    private lateinit var pairingText: TextView
    private lateinit var countdownText: TextView
    private lateinit var failedLayout: ConstraintLayout
    private lateinit var failedText: TextView

    private val countdownTask = CountdownTask()
    private var countdownStartTime = 0L

    private val socketDisconnectTask = SocketDisconnectTask()
    private val errorCallback = ErrorCallback()

    private val stepTask = StepTask()
    private val successTask = SuccessStepTask()
    private val errorTask = ErrorStepTask()
    private var step = 0
    /**
     * Set once when pairing starts, so every logged TS is the time since the start, not since the
     * step began.
     */
    private var stepStartTime4 = 0L
    /**
     * The 1-based attempt number of the current step.
     */
    private var retryCount = 0

    /**
     * Error reported by the device while waiting for the register result, null if none
     */
    private var pendingMessage: String?= null

    /**
     * A connection error at any step fails the pairing, using the last error's description.
     */
    override fun onError(error: AlfredError) {
        with(errorCallback) {
            value = MiscUtils.getFormattedString(R.string.binding_device_error_connect, callback.getDeviceType().toDescription())
            post(this)
        }
    }

    /**
     * A connection is expected only in step 1, where it advances to the time config.
     */
    override fun onConnecting() {
        when(step) {
            1 -> post(successTask)
            else -> error("Not excepted in Step%d!!!", step)
        }
    }

    /**
     * In step 3 a disconnect is taken as the device leaving its access point after it received the
     * credentials. The flow switches back to the previous Wi-Fi and jumps to step 4 without the
     * register wait, starting only the bind check.
     */
    override fun onDisconnected() {
        when(step) {
            3 -> {
                warn("Socket is disconnected by unexpected, but we think it is OK ...")

                switchWifi(callback.getStepName())

                step = 4
                startBindCheck(5000L)
            }
            4 -> {
                with(socketDisconnectTask) {
                    // The hasTask check stops repeated disconnect reports from queuing more
                    // than one delayed check.
                    if (!hasTask(this)) {
                        warn("Socket is disconnected, but we are waiting for response of register, handle it later ...")

                        // The delay gives a register error that arrives just after the disconnect
                        // time to reach pendingMessage.
                        postDelayed(2000L, this)
                    }
                }
            }
            else -> if (0L != countdownStartTime) {
                with(errorCallback) {
                    value = MiscUtils.getFormattedString(R.string.binding_device_error_disconnect, callback.getDeviceType().toDescription())
                    post(this)
                }
            }
        }
    }

    /**
     * API error code 2015 ends the pairing with a dialog and returns true; every other code
     * returns false.
     */
    override fun canRetryCheck(error: ApiError) : Boolean {
        if (2015 == error.code) {
            ErrorDialog(requireContext(), null, callback.getProductId()).show()
            showPairingFailed(error.message)
            step = 0
            return true
        }
        return false
    }

    /**
     * A successful bind check is the only way into step 5.
     */
    override fun onBindChecked(deviceId: Int) {
        post(successTask)
    }

    /**
     * The bind check stops once the countdown is cleared by failure, timeout or completion.
     */
    override fun isCheckStopped(): Boolean {
        return (0L == countdownStartTime)
    }

    override fun onSetTimeConfigResult(status: CommandResultBean.Status) {
        // Only results in step 2 count, so a late reply to a retried request is ignored.
        if (2 == step) {
            if (status != CommandResultBean.Status.SUCCESS) {
                post(errorTask)
            } else {
                post(successTask)
            }
        }
    }

    override fun onWifiConfigResult(code: APConfigWifiResponseBean.Code, error: AlfredError) {
        when(step) {
            3 -> {
                if (APConfigWifiResponseBean.Code.SUCCESS == code) {
                    showMessage("Request Wi-Fi config success")

                    post(successTask)
                } else {
                    showFormattedMessage("Request Wi-Fi config failed with error (%d, %s)", code.toValue(), error)
                    // A timeout on the Wi-Fi config is taken as a likely success: the access point
                    // is dropped, and the resulting onDisconnected in step 3 moves on to step 4.
                    if (AlfredError.REQUEST_TIMEOUT == error) {
                        warn("Request Wi-Fi config timeout, but we think it is OK ...")

                        disconnectAp()
                    } else {
                        post(errorTask)
                    }
                }
            }
            4 -> {
                // REGISTER_OK only clears the error; advancing still waits for the bind check.
                if (APConfigWifiResponseBean.Code.REGISTER_OK == code) {
                    showMessage("Device register success")

                    pendingMessage = null
                } else {
                    showFormattedMessage("Waiting device register failed with error (%d, %s)", code.toValue(), error)

                    if (AlfredError.REQUEST_TIMEOUT == error) {
                        warn("Waiting register result timeout, but we think it is OK ...")

                        disconnectAp()
                    } else {
                        // Stored so that errorTask's step 4 branch shows this code as the failure
                        // text.
                        pendingMessage = code.print()
                        post(errorTask)
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown and zeroes its start time, which halts queued step tasks and the bind
     * check. It then shows the failed layout; a null message leaves the text empty.
     */
    private fun showPairingFailed(msg: String?) {
        showFormattedMessage("Pairing process interrupted on Step%d!!!", step)
        removeCallbacks(countdownTask)
        countdownStartTime = 0L
        countdownText.text = null

        pairingText.setText(R.string.add_lock_Pair_bind_unsuccess_title)
        failedLayout.visibility = View.VISIBLE
        failedText.text = msg
    }

    /**
     * Builds the view and starts pairing. countdownStartTime must be non-zero before stepTask
     * runs, or StepTask would treat the pairing as stopped.
     */
    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_binding_wifi_lock_wait_pairing, container, false).apply {
            pairingText = findViewById(R.id.txt_binding_pairing)!!
            findViewById<ImageView>(R.id.animation_binding_pairing)!!.run {
                startAnimation(AppUtils.spinAnimation(1000L))
            }
            countdownText = findViewById(R.id.txt_wait_binding_countdown)!!
            failedLayout = findViewById(R.id.lyt_binding_failed)!!
            failedText = findViewById(R.id.txt_binding_failed)!!
            findViewById<Button>(R.id.btn_binding_failed_restart)!!.setOnClickListener {
                callback.postFirstStep()
            }

            trace("Pairing start!!!")
            // The starting value of 90 matches the 90,000 ms limit in CountdownTask.
            countdownText.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, 90)
            countdownStartTime = SystemClock.elapsedRealtime()
            postDelayed(1000L, countdownTask)
            pairingText.text = MiscUtils.getFormattedString(
                R.string.binding_device_pairing_tips,
                callback.getDeviceType().toDescription()
            )
            failedLayout.visibility = View.GONE
            step = 1

            // The attempt counter starts at 1 so the first log reads 1/3.
            stepStartTime4 = SystemClock.elapsedRealtime()
            retryCount = 1
            postDelayed(0L, stepTask)
        }
    }
}
