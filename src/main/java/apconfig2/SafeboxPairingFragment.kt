/*
 * Runs a numbered, step-by-step pairing flow for a safebox device over an access-point socket,
 * limited by a 90-second countdown. stepTask carries out the current step: 1 connects to the device
 * socket, 2 sends the Wi-Fi config, 3 waits for the register result and starts the bind check, and 4
 * stops the countdown and notifies the host ui. The base-class callbacks do not advance the flow
 * themselves. Instead they post successTask, errorTask, disconnectTask or resultCallback through
 * BaseTaskFragment, and those tasks move step forward or end the flow. A startTime of 0 is the
 * shared stop flag: showFailure and step 4 clear it, and every task checks it before doing
 * anything.
 */
package apconfig2

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.ValueRunnable
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.SafeboxConfigSetWifiConfigBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.google.gson.GsonBuilder
import com.philips.home.R
import app.http.response.ApiError
import kotlin.math.ceil
import app.alfred.ui.ErrorDialog

open class SafeboxPairingFragment : ApConfigFragment() {
    /**
     * The order matters here. startTime is set before stepTask is posted, because stepTask treats
     * a startTime of 0 as stopped and would do nothing. The countdown's first tick runs one second
     * later, while step 1 starts at once.
     */
    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_binding_safebox_wait_pairing, container, false)

        pairingText = root.findViewById(R.id.txt_binding_pairing)!!
        val animation = root.findViewById<ImageView>(R.id.animation_binding_pairing)!!
        animation.startAnimation(AppUtils.spinAnimation(1000L))
        countdownText = root.findViewById<TextView>(R.id.txt_wait_binding_countdown)!!
        failedLayout = root.findViewById(R.id.lyt_binding_failed)!!
        failedText = root.findViewById(R.id.txt_binding_failed)!!
        root.findViewById<Button>(R.id.btn_binding_failed_restart)!!.setOnClickListener {
            ui.postFirstStep()
        }

        trace("Pairing start!!!")
        // The starting figure of 90 matches the 90000 ms limit checked in countdownTask.
        countdownText.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, 90)
        startTime = SystemClock.elapsedRealtime()
        BaseTaskFragment.postTaskDelayed(1000, countdownTask)

        pairingText.setText(R.string.add_device_safebox_step4_load_info)
        failedLayout.visibility = View.GONE
        step = 1
        // stepStartTime3 is set only here, so the TS values that the tasks log measure time since
        // pairing began, not time within each step.
        stepStartTime3 = SystemClock.elapsedRealtime()
        retryCount = 1
        BaseTaskFragment.postTaskDelayed(0, stepTask)

        return root
    }

    /**
     * Any error ends pairing with the generic connect-failed text. resultCallback is posted, not
     * called, so showFailure runs as a queued task.
     */
    override fun onError(error: AlfredError) {
        resultCallback.value = MiscUtils.getStringRes(R.string.add_connect_failed)
        BaseTaskFragment.postTask(resultCallback)
    }

    /**
     * In step 2 a disconnect counts as success: the phone switches to the target Wi-Fi and jumps
     * straight to step 3 without running stepTask. In step 3 the decision waits two seconds in
     * disconnectTask, and hasTask ensures it is posted only once. In any other step the disconnect
     * is a failure.
     */
    override fun onDisconnected() {
        when (step) {
            2 -> {
                warn("Socket is disconnected by unexpected, but we think it is OK ...")
                switchWifi(ui.stepName)
                step = 3
                startBindCheck(5000)
            }
            3 -> {
                if (!BaseTaskFragment.hasTask(disconnectTask)) {
                    warn("Socket is disconnected, but we are waiting for response of register, handle it later ...")
                    BaseTaskFragment.postTaskDelayed(2000, disconnectTask)
                }
            }
            else -> {
                val message = MiscUtils.getStringRes(R.string.add_connect_failed)
                resultCallback.value = message
                BaseTaskFragment.postTask(resultCallback)
            }
        }
    }

    /**
     * Only step 1 moves forward here; in every other step the call is just logged.
     */
    override fun onConnecting() {
        when (step) {
            1 -> {
                BaseTaskFragment.postTask(successTask)
            }
            else -> {
                error("Not excepted in Step%d!!!", step)
            }
        }
    }

    /**
     * In step 2, success posts successTask, which moves to step 3. A timeout calls disconnectAp
     * instead of failing, and other errors go to errorTask, which may retry. In step 3,
     * REGISTER_OK clears errorMessage, so a later disconnect counts as expected. Other non-timeout
     * results store code.print() for errorTask and disconnectTask to show. All other steps ignore
     * this callback.
     */
    override fun onWifiConfigResult(code: APConfigWifiResponseBean.Code, error: AlfredError) {
        when (step) {
            2 -> {
                if (code == APConfigWifiResponseBean.Code.SUCCESS) {
                    showMessage("Request Wi-Fi config success")
                    BaseTaskFragment.postTask(successTask)
                } else {
                    showFormattedMessage("Request Wi-Fi config failed with error (%d, %s)", code.toValue(), error)
                    if (error == AlfredError.REQUEST_TIMEOUT) {
                        warn("Request Wi-Fi config timeout, but we think it is OK ...")
                        disconnectAp()
                    } else {
                        BaseTaskFragment.postTask(errorTask)
                    }
                }
            }
            3 -> {
                if (code == APConfigWifiResponseBean.Code.REGISTER_OK) {
                    showMessage("Device register success")
                    errorMessage = null
                } else {
                    showFormattedMessage("Waiting device register failed with error (%d, %s)", code.toValue(), error)
                    if (error == AlfredError.REQUEST_TIMEOUT) {
                        warn("Waiting register result timeout, but we think it is OK ...")
                        disconnectAp()
                    } else {
                        errorMessage = code.print()
                        BaseTaskFragment.postTask(errorTask)
                    }
                }
            }
        }
    }

    /**
     * index is ignored. Each call moves one step forward; called in step 3, it reaches step 4 and
     * finishes.
     */
    override fun onBindChecked(index: Int) {
        BaseTaskFragment.postTask(successTask)
    }

    /**
     * Returns true only for code 2015, after showing the dialog and the failure view; every other
     * code returns false. Setting step to 0 leaves stepTask with no branch to run.
     */
    override fun canRetryCheck(error: ApiError): Boolean {
        // Error code 2015 ends the pairing and shows a dialog
        if (error.code == 2015) {
            ErrorDialog(requireContext(), null, ui.productId).show()
            showFailure(error.message)
            step = 0   // force stop
            return true
        }
        return false
    }

    /**
     * This ties the bind check to the countdown's stop flag, so the check reports stopped after
     * showFailure or after step 4.
     */
    override fun isCheckStopped(): Boolean {
        return startTime == 0L
    }

    lateinit var pairingText: TextView
    lateinit var failedLayout: ConstraintLayout
    lateinit var failedText: TextView
    lateinit var countdownText: TextView
    /**
     * When null or empty, a disconnect in step 3 is treated as expected. Otherwise it holds the
     * register failure text to show.
     */
    var errorMessage: String? = null

    // 倒计时任务
    var startTime = 0L
    /**
     * Reposts itself every second until 90000 ms have passed since startTime. showFailure removes
     * it and sets startTime to 0, which also stops the other tasks.
     */
    val countdownTask = object : Runnable {
        override fun run() {
            val now = SystemClock.elapsedRealtime()
            val delta = now - startTime

            if (delta >= 90000L) {
                // 超时控制
                showMessage("Countdown timeout!")
                showFailure(MiscUtils.getFormattedString(R.string.binding_device_error_timeout, DeviceType.SAFE_BOX.toDescription()))
            } else {
                // Seconds left are rounded up. For example, delta 45300 gives (90000 - 45300) /
                // 1000.0 = 44.7, which shows as 45.
                countdownText.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count,
                        ceil((90000L - delta) / 1000.0).toInt())
                BaseTaskFragment.postTaskDelayed(1000, this)
            }
        }
    }

    /**
     * Runs two seconds after a disconnect in step 3, which gives onWifiConfigResult time to set
     * errorMessage. TextUtils.isEmpty treats both null and "" as no error, and in that case the
     * phone switches to the target Wi-Fi.
     */
    val disconnectTask = object : Runnable {
        override fun run() {
            if (TextUtils.isEmpty(errorMessage)) {
                showMessage("Socket was disconnected, but it is expected to happen")
                val wifi = ui.stepName
                switchWifi(wifi)
            } else {
                showFormattedMessage(
                        "Socket was disconnected, it is unexpected to happen!!! (%s)",
                        errorMessage)
                showFailure(errorMessage)
            }
        }
    }

    /**
     * Starts at initialStep (0) and is set to 1 in onMyCreateView. Callers also set it back to 0
     * to force a stop, because stepTask has no branch for 0.
     */
    var step = initialStep
    var stepStartTime3 = 0L
    /**
     * Counts attempts for step 2 starting from 1. successTask and onMyCreateView reset it to 1.
     */
    var retryCount = 0
    val stepTask = object : Runnable {
        override fun run() {
            val startTime = SystemClock.elapsedRealtime()
            val delta = startTime - stepStartTime3

            trace("### Step%d processing ... [TS: %dms]", step, delta)
            if (this@SafeboxPairingFragment.startTime == 0L) {
                showMessage("Countdown is stoped, timeout!")
            } else when (step) {
                1 -> {
                    // Step 1 only posts refreshRunnable after one second. The step moves on only
                    // when onConnecting posts successTask.
                    BaseTaskFragment.postTaskDelayed(1000, refreshRunnable)
                }
                2 -> {
                    showFormattedMessage("Request Wi-Fi config (%d/%d) ...", retryCount, 3)
                    // The password and token are masked in the log, but their real values go into
                    // the bean that is sent.
                    showFormattedMessage("Request Wi-Fi config {index: %d, channel: %d, SSID: \"%s\", password: \"%s\", token: \"%s\"} ...",
                            ui.pairingType,
                            ui.apId,
                            ui.ssid,
                            "******",
                            "******")
                    val bean = SafeboxConfigSetWifiConfigBean(
                            ui.pairingType,
                            ui.apId,
                            ui.ssid,
                            ui.apMac,
                            ui.bindToken)
                    val gson = GsonBuilder().disableHtmlEscaping().create()
                    val json = gson.toJson(bean)
                    // The reply comes back through onWifiConfigResult or onDisconnected, both while
                    // step is 2.
                    sendCommand(IAPTransceiverUI.Channel.socket, "wifi-config", json)
                }
                3 -> {
                    showMessage("Waiting device report the result of registering ...")
                    errorMessage = null
                    // onWifiConfigResult's step 3 branch handles the register outcome. The bind check
                    // started next leads to onBindChecked, which moves to step 4.
                    executeCommand(IAPTransceiverUI.Channel.socket, "wifi-config", null, 15000L)
                    startBindCheck(5000)
                }
                4 -> {
                    // Clearing startTime makes isCheckStopped return true, and any task still
                    // queued then does nothing.
                    BaseTaskFragment.removeTask(countdownTask)
                    this@SafeboxPairingFragment.startTime = 0L
                    ui.postTask()
                }
            }
        }
    }

    /**
     * Each run moves step forward by exactly one. Posting it twice for the same step would skip
     * the next step.
     */
    val successTask = object : Runnable {
        override fun run() {
            val startTime = SystemClock.elapsedRealtime()
            val delta = startTime - stepStartTime3
            trace("### Step%d on success. [TS: %dms]", step, delta)

            if (this@SafeboxPairingFragment.startTime == 0L) {
                showMessage("Countdown is stoped, timeout!")
            } else {
                retryCount = 1
                ++step
                BaseTaskFragment.postTaskDelayed(0, stepTask)
            }
        }
    }

    /**
     * With retryCount starting at 1, the first error raises it to 2 and resends after 500 ms, and
     * the second raises it to 3 and resends again. The third raises it to 4, which is over the
     * limit, so step 2 fails after three attempts in all. Step 3 fails with the stored
     * errorMessage, and any other step fails with no message.
     */
    val errorTask = object : Runnable {
        override fun run() {
            val startTime = SystemClock.elapsedRealtime()
            val delta = startTime - stepStartTime3
            error("### Step%d on error! [TS: %dms]", step, delta)

            if (this@SafeboxPairingFragment.startTime == 0L) {
                showMessage("Countdown is stoped, timeout!")
            } else {
                val error = when (step) {
                    2 -> {
                        ++retryCount
                        if (retryCount <= 3) {
                            showMessage("Request Wi-Fi config failed, resent ...")
                            BaseTaskFragment.postTaskDelayed(500, stepTask)
                            // This return leaves run early, so showFailure and the forced stop
                            // below are skipped.
                            return
                        } else {
                            showMessage("Retry to set Wi-Fi config too much times!!!")
                            MiscUtils.getFormattedString(R.string.binding_device_error_request, DeviceType.SAFE_BOX.toDescription())
                        }
                    }
                    3 -> {
                        errorMessage
                    }
                    else -> null
                }
                showFailure(error)
                step = 0  // force stop
            }
        }
    }

    /**
     * Stops the countdown and sets startTime to 0, which is the stop flag every task checks. It
     * then shows the failure view with the message; null leaves the failure text empty. It does
     * not change step, so callers that must stop the flow set step to 0 themselves, after it has
     * been logged here.
     */
    fun showFailure(message: String?) {
        showFormattedMessage("Pairing process interrupted on Step%d!!!", step)

        BaseTaskFragment.removeTask(countdownTask)
        startTime = 0L
        countdownText.text = null
        pairingText.setText(R.string.add_lock_Pair_bind_unsuccess_title)
        failedLayout.visibility = View.VISIBLE
        failedText.text = message
    }

    /**
     * The value must be set before posting, and it must be a String or null; any other type fails
     * the cast.
     */
    val resultCallback = object : ValueRunnable<Any?>() {
        override fun process(value: Any?) {
            val message = value as String?
            showFailure(message)
        }
    }

    companion object {
        /**
         * stepTask has no branch for step 0, so nothing runs until onMyCreateView sets step to 1.
         */
        const val initialStep = 0
    }
}
