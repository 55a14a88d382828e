/*
 * Runs an AP-mode pairing as numbered steps, all inside one 90-second countdown. Step 1 connects.
 * Step 2 sends the Wi-Fi config over the socket and makes up to three attempts. Step 3 waits for
 * the device's register report while a bind check runs. Step 4 stops the countdown and hands
 * control back to the host. Transceiver callbacks post successTask or errorTask, which advance the
 * step or end the flow. A countdownStart of 0 marks the flow as finished, and every posted task
 * then returns early. showFailure resets the countdown and shows the failure view, and the retry
 * button asks the host to start again from its first step.
 */
package app.binding.airer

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
import app.alfred.ui.ErrorDialog
import app.http.response.ApiError
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.ValueRunnable
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AirerConfigSetWifiConfigBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.google.gson.GsonBuilder
import com.philips.home.R
import kotlin.math.ceil

open class WaitPairingFragment : BaseApConfigFragment() {

    lateinit var countdownText: TextView
    /**
     * Elapsed-realtime ms at which the countdown started. A value of 0 means the flow has ended
     * through success, failure or timeout, and every posted task then returns early.
     */
    var countdownStart: Long = 0
    /**
     * Current pairing step, from 1 to 4. After a failure it is set to 0, so later callbacks fall
     * into their default branches.
     */
    var step = 0
    /**
     * Attempt number for the step-2 config request. successTask resets it to 1, and errorTask
     * allows attempts up to 3.
     */
    var retryCount: Int = 0
    /**
     * Register failure text from step 3. When it is null or empty, socketDisconnectTask treats a
     * disconnect as expected.
     */
    var errorMessage: String? = null
    lateinit var statusText: TextView
    lateinit var failedLayout: ConstraintLayout
    lateinit var failedText: TextView

    /**
     * Connected in step 1, go on to the next step.
     */
    final override fun onConnecting() {
        when (val currentStep = step) {
            1 -> {
                BaseTaskFragment.post(successTask)
            }
            else -> {
                error("Not excepted in Step%d!!!", currentStep)
            }
        }
    }

    /**
     * In step 2, a disconnect counts as the device having taken the config; this includes the
     * disconnect forced by disconnectAp after a config timeout. The phone switches Wi-Fi and step
     * jumps straight to 3 without running stepTask, so only the bind check runs.
     */
    final override fun onDisconnected() {
        when (val currentStep = step) {
            2 -> {
                warn("Socket is disconnected by unexpected, but we think it is OK ...")
                switchWifi(host.getStepName())
                step = 3
                startBindCheck(5000L)
            }
            3 -> {
                // The pending check keeps repeated disconnects from scheduling the 2 s delayed
                // handler more than once.
                if (!BaseTaskFragment.isPending(socketDisconnectTask)) {
                    // the register result may still arrive, so handle the disconnection later
                    warn("Socket is disconnected, but we are waiting for response of register, handle it later ...")
                    BaseTaskFragment.postDelayed(2000, socketDisconnectTask)
                }
            }
            else -> {
                // Any other step, including 1, 4 and the failed state 0, reports a connection
                // failure.
                errorCallback.value = MiscUtils.getStringRes(R.string.add_connect_failed)
                BaseTaskFragment.post(errorCallback)
            }
        }
    }

    /**
     * Returns true only for error code 2015, after it shows the error dialog and failure view and
     * resets step to 0. Every other error returns false.
     */
    final override fun canRetryCheck(error: ApiError): Boolean {
        if (error.code == 2015) {
            ErrorDialog(requireContext(), null, host.getProductId()).show()
            showFailure(error.message)
            step = 0
            return true
        }

        return false
    }

    final override fun onError(e: AlfredError) {
        errorCallback.value = MiscUtils.getStringRes(R.string.add_connect_failed)
        BaseTaskFragment.post(errorCallback)
    }

    /**
     * The result value is not inspected: any bind-check result advances the step. From step 3 this
     * reaches step 4, which finishes pairing.
     */
    final override fun onBindChecked(checkResult: Int) {
        BaseTaskFragment.post(successTask)
    }

    /**
     * Reports the bind check as stopped once countdownStart has been cleared by success, failure
     * or timeout.
     */
    final override fun isCheckStopped(): Boolean {
        return countdownStart == 0L
    }

    final override fun onConfigResult(code: APConfigWifiResponseBean.Code, error: AlfredError?) {
        when (step) {
            2 -> {
                if (code == APConfigWifiResponseBean.Code.SUCCESS) {
                    showMessage("Request Wi-Fi config success")
                    BaseTaskFragment.post(successTask)
                } else {
                    showFormattedMessage("Request Wi-Fi config failed with error (%d, %s)",
                        code.toValue(),
                        error)
                    // A timeout is not treated as a failure. Dropping the AP connection lets
                    // onDisconnected move the flow on to step 3.
                    if (error == AlfredError.REQUEST_TIMEOUT) {
                        warn("Request Wi-Fi config timeout, but we think it is OK ...")
                        disconnectAp()
                    } else {
                        BaseTaskFragment.post(errorTask)
                    }
                }
            }
            3 -> {
                if (code == APConfigWifiResponseBean.Code.REGISTER_OK) {
                    showMessage("Device register success")
                    // Clearing errorMessage makes a later socket disconnect count as expected.
                    errorMessage = null
                } else {
                    showFormattedMessage("Waiting device register failed with error (%d, %s)",
                        code.toValue(),
                        error)
                    if (error == AlfredError.REQUEST_TIMEOUT) {
                        warn("Waiting register result timeout, but we think it is OK ...")
                        disconnectAp()
                    } else {
                        // The printed code is kept so that errorTask and the deferred disconnect
                        // handler can show it.
                        errorMessage = code.print()
                        BaseTaskFragment.post(errorTask)
                    }
                }
            }
        }
    }

    /**
     * Runs the action for the current step. successTask posts it after each increment, and
     * errorTask posts it for step-2 retries.
     */
    val stepTask: Runnable = Runnable {
        debug("### Step%d processing ... [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime)

        if (countdownStart == 0L) {
            showMessage("Countdown is stoped, timeout!")
            return@Runnable
        }

        when (step) {
            1 -> {
                // Step 1 only posts refreshTask after 1 s. onConnecting then moves the flow on to
                // step 2.
                BaseTaskFragment.postDelayed(1000, refreshTask)
            }
            2 -> {
                showFormattedMessage("Request Wi-Fi config (%d/%d) ...", retryCount, 3)
                // keep the password and token out of the log
                showFormattedMessage("Request Wi-Fi config {index: %d, channel: %d, SSID: \"%s\", password: \"%s\", token: \"%s\"} ...",
                    host.getPairingType(),
                    host.getApId(),
                    host.getSsid(),
                    "******",
                    "******")

                // Unlike the masked log line above, the bean holds the real values taken from the
                // host.
                val bean = AirerConfigSetWifiConfigBean(host.getPairingType(),
                    host.getApId(),
                    host.getSsid(),
                    host.getApMac(),
                    host.getBindToken())
                val gson = GsonBuilder().disableHtmlEscaping().create()
                val content = gson.toJson(bean)
                sendCommand(IAPTransceiverUI.Channel.socket, "wifi-config", content)
            }
            3 -> {
                showMessage("Waiting device report the result of registering ...")
                errorMessage = null
                // Waits up to 15000 ms for the register report on the wifi-config channel, and
                // starts the bind check with 5000 ms alongside it.
                executeCommand(IAPTransceiverUI.Channel.socket, "wifi-config", null, 15000L)
                startBindCheck(5000L)
            }
            4 -> {
                // notify success
                BaseTaskFragment.cancel(countdownTask)
                // With countdownStart cleared, any late callback or posted task returns without
                // acting.
                countdownStart = 0
                host.postTask()
            }
        }
    }

    val socketDisconnectTask = Runnable {
        // An empty errorMessage means no register failure arrived during the 2 s wait, so the
        // phone switches Wi-Fi. Otherwise the failure text is shown.
        if (TextUtils.isEmpty(errorMessage)) {
            showMessage("Socket was disconnected, but it is expected to happen")
            switchWifi(host.getStepName())
        } else {
            showFormattedMessage("Socket was disconnected, it is unexpected to happen!!! (%s)", errorMessage)
            showFailure(errorMessage)
        }
    }

    /**
     * Callers set value before posting this object, and process then receives that text and shows
     * it in the failure view.
     */
    val errorCallback = object : ValueRunnable<String?>() {
        override fun process(value: String?) {
            showFailure(value)
        }
    }

    val countdownTask: Runnable = Runnable {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example: 12300 ms after the start, (90000 - 12300) / 1000.0 is 77.7, and ceil shows 78.
        // The task reposts itself every second until time reaches 90000.
        val time = elapsedRealtime - countdownStart

        if (time >= WaitPairingFragment.COUNTDOWN_TIMEOUT) {
            showMessage("Countdown timeout!")
            showFailure(MiscUtils.getFormattedString(R.string.binding_device_error_timeout,
                DeviceType.AIRER_RACK.toDescription()))
        } else {
            countdownText.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count,
                ceil((WaitPairingFragment.COUNTDOWN_TIMEOUT - time) / 1000.0).toInt())
            BaseTaskFragment.postDelayed(1000, countdownTask)
        }
    }

    val successTask = Runnable {
        debug("### Step%d on success. [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime)

        // The same guard appears in stepTask and errorTask, so nothing advances once the flow has
        // ended.
        if (countdownStart == 0L) {
            showMessage("Countdown is stoped, timeout!")
            return@Runnable
        }

        // Resetting retryCount means the new step's first attempt counts as 1.
        retryCount = 1
        ++step

        // Posting with a 0 delay runs the next step through the handler rather than nested inside
        // the current callback.
        BaseTaskFragment.postDelayed(0, stepTask)
    }

    val errorTask = Runnable {
        error("### Step%d on error! [TS: %dms]", step, SystemClock.elapsedRealtime() - stepStartTime)

        if (countdownStart == 0L) {
            showMessage("Countdown is stoped, timeout!")
            return@Runnable
        }

        // Stays null for steps other than 2 and 3, so the failure view then shows no detail text.
        var content: String? = null
        when (step) {
            2 -> {
                // Example: the first failure raises retryCount from 1 to 2 and resends after 500
                // ms as "(2/3)". The third failure raises it to 4, which is over 3, so the flow
                // gives up.
                ++retryCount

                if (retryCount <= 3) {
                    showMessage("Request Wi-Fi config failed, resent ...")
                    BaseTaskFragment.postDelayed(500, stepTask)
                    return@Runnable
                } else {
                    showMessage("Retry to set Wi-Fi config too much times!!!")
                    content = MiscUtils.getFormattedString(R.string.binding_device_error_request, DeviceType.AIRER_RACK.toDescription())
                }
            }
            3 -> {
                // Step 3 shows the printed register code saved in onConfigResult.
                content = errorMessage
            }
        }

        showFailure(content)
        // Step 0 sends any later connect or disconnect callback to its default branch.
        step = 0
    }

    /*----- UI -----*/

    fun showFailure(content: String?) {
        // Cancels the countdown and clears countdownStart, which halts all pending step work. The
        // step is logged before callers reset it to 0.
        showFormattedMessage("Pairing process interrupted on Step%d!!!", step)

        // notify failure
        BaseTaskFragment.cancel(countdownTask)
        countdownStart = 0
        countdownText.text = null
        statusText.setText(R.string.add_lock_Pair_bind_unsuccess_title)
        failedLayout.visibility = View.VISIBLE
        failedText.text = content
    }

    /**
     * Builds the view and starts pairing. countdownStart must be set before stepTask is posted, or
     * stepTask would see 0 and stop at once.
     */
    final override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_binding_airer_wait_pairing, container, false)

        statusText = view.findViewById(R.id.txt_binding_pairing)!!

        val animationImg = view.findViewById<ImageView>(R.id.animation_binding_pairing)!!

        animationImg.startAnimation(AppUtils.spinAnimation(1000L))

        countdownText = view.findViewById(R.id.txt_wait_binding_countdown)!!
        failedLayout = view.findViewById(R.id.lyt_binding_failed)!!
        failedText = view.findViewById(R.id.txt_binding_failed)!!

        val tryAgainButton: Button = view.findViewById(R.id.btn_binding_failed_restart)!!
        tryAgainButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry restarts the whole flow through the host instead of resuming the failed
                // step.
                host.postFirstStep()
            }
        })

        trace("Pairing start!!!")
        // 90000 / 1000 gives the 90 shown before the first countdown tick.
        val timeout = (WaitPairingFragment.COUNTDOWN_TIMEOUT / 1000).toInt()
        countdownText.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, timeout)
        countdownStart = SystemClock.elapsedRealtime()
        BaseTaskFragment.postDelayed(1000, countdownTask)
        statusText.setText(R.string.add_device_airer_step5_load_info)
        failedLayout.visibility = View.GONE
        step = 1
        stepStartTime = SystemClock.elapsedRealtime()
        retryCount = 1
        BaseTaskFragment.postDelayed(0, stepTask)

        return view
    }

    companion object {

        const val UNSET_CODE = 0

        /**
         * Time budget in ms for all steps together, not per step.
         */
        private const val COUNTDOWN_TIMEOUT = 90000L
    }
}
