/*
 * Runs the last phase of adding a bridge. It builds the view binding by hand, queues the pairing
 * steps on the base process fragment, and starts a 180-second countdown. Connection callbacks move
 * the process forward only when the current stepIndex equals the step that waits for them; any
 * failure shows the failed layout and stops both jobs. A check-bind loop asks the server every ten
 * seconds until it reports code 0. The device-details event handler then retries every five
 * seconds until the gateway is found online, and only then pushes the next step.
 */
package com.elrifen.home.ui.add.bridge

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.j_2
import androidx.activity.AppUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.y0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.prisavio.ClickDispatcher
import app.databinding.AddBridgePairingBinding
import app.event.DeviceDetailsEvent
import app.event.DeviceInfoEvent
import app.event.HomeRefreshEvent
import app.init.ClickRouter
import app.init.ClickRouterSecondary
import app.router.CallbackRouter
import app.alfred.ui.ErrorDialog
import app.ui.view.AppHelper
import apconfig.GatewayResetDialog
import apconfig.RestartDialog
import com.elrifen.home.base.BaseProcessFragment
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.RunnableWrapper
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.Gateway
import com.elrifen.home.model.PairType
import com.elrifen.home.model.TaskResponse
import com.elrifen.home.model.TripartiteBindCheckResponse
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import net.jalvinex.wansviewplus.support.event.DoorbellBindEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Pairing phase of adding a bridge: runs the pairing steps, waits for the
 * bridge to be bound and online, and fails when the countdown runs out.
 */
class AddBridgePairingFragment : AddBridgeFragment(), RestartDialog.RestartListener {

    /**
     * Assigned in onMyCreateView only when every required view was found; otherwise that method
     * throws before assignment.
     */
    lateinit var binding: AddBridgePairingBinding

    /**
     * The 180-second timer job. checkBindTask and onEvDeviceGotDetails read its state, and
     * stopCountdownTask cancels it and sets it to null.
     */
    private var countdownJob: Job? = null
    /**
     * The running check-bind loop. Both start paths skip launching while it is active, so at most
     * one loop polls at a time.
     */
    private var checkBindJob: Job? = null
    /**
     * Attempt counter shown in log prefixes. It is incremented before each check-bind request and
     * each details request, and reset to INITIAL_INDEX when a loop starts, when binding succeeds,
     * or when the 2015 error path fires.
     */
    private var checkCount = INITIAL_INDEX

    /**
     * Step indexes returned by addStep. They stay -1 until onMyViewCreated registers the steps,
     * and the connection callbacks compare them with stepIndex.
     */
    private var connectStepIndex: Int = -1
    private var bleStepIndex: Int = -1
    private var softApStepIndex: Int = -1

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_bridge_pairing, null, false)
        // Every view of the layout must exist; a missing one is reported by its resource name.
        var missingId = R.id.animation_binding_pairing
        run {
            val animationBindingPairing =
                AppHelper.findChildViewById<ImageView>(missingId, view) ?: return@run
            missingId = R.id.btn_binding_bound_return
            val btnBindingBoundReturn =
                AppHelper.findChildViewById<AppCompatButton>(missingId, view) ?: return@run
            missingId = R.id.btn_binding_failed_restart
            val btnBindingFailedRestart =
                AppHelper.findChildViewById<AppCompatButton>(missingId, view) ?: return@run
            missingId = R.id.img_binding_bound
            // Some views are looked up only to prove they exist and are not passed into the
            // binding.
            AppHelper.findChildViewById<ImageView>(missingId, view) ?: return@run
            missingId = R.id.img_binding_failed
            AppHelper.findChildViewById<ImageView>(missingId, view) ?: return@run
            missingId = R.id.img_binding_step
            val imgBindingStep =
                AppHelper.findChildViewById<ImageView>(missingId, view) ?: return@run
            missingId = R.id.lyt_binding_bound
            val lytBindingBound =
                AppHelper.findChildViewById<ConstraintLayout>(missingId, view) ?: return@run
            missingId = R.id.lyt_binding_failed
            val lytBindingFailed =
                AppHelper.findChildViewById<ConstraintLayout>(missingId, view) ?: return@run
            missingId = R.id.txt_binding_bound
            AppHelper.findChildViewById<TextView>(missingId, view) ?: return@run
            missingId = R.id.txt_binding_failed_solve
            val txtBindingFailedSolve =
                AppHelper.findChildViewById<TextView>(missingId, view) ?: return@run
            missingId = R.id.txt_binding_pairing
            val txtBindingPairing =
                AppHelper.findChildViewById<TextView>(missingId, view) ?: return@run
            missingId = R.id.txt_binding_pairing_status
            AppHelper.findChildViewById<TextView>(missingId, view) ?: return@run
            missingId = R.id.txt_wait_binding_countdown
            val txtWaitBindingCountdown =
                AppHelper.findChildViewById<TextView>(missingId, view) ?: return@run
            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            binding = AddBridgePairingBinding(
                view as ConstraintLayout,
                animationBindingPairing,
                btnBindingBoundReturn,
                btnBindingFailedRestart,
                imgBindingStep,
                lytBindingBound,
                lytBindingFailed,
                txtBindingFailedSolve,
                txtBindingPairing,
                txtWaitBindingCountdown
            )
            // Registration happens only on the success path; onMyDestroyView undoes it.
            EventBus.getDefault().register(this)
            return binding.root
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onMyDestroyView() {
        // Unregistering comes first, so no event reaches this fragment once its view is gone; both
        // jobs are then cancelled.
        EventBus.getDefault().unregister(this)
        stopCountdownTask()
        stopCheckBindTask()
    }

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pair types other than Bluetooth and SoftAP keep the stepper image from the layout.
        when (viewModel.pairType) {
            PairType.Bluetooth -> binding.imgBindingStep.setImageResource(R.drawable.stepper_5_4)
            PairType.SoftAP -> binding.imgBindingStep.setImageResource(R.drawable.stepper_6_5)
            else -> {}
        }


        val animation = AppUtils.spinAnimation(1000L)
        binding.animationBindingPairing.startAnimation(animation)

        binding.btnBindingFailedRestart.setOnClickListener(ClickRouter(this, 4))
        binding.txtBindingFailedSolve.setOnClickListener(ClickRouterSecondary(this, 4))
        binding.btnBindingBoundReturn.setOnClickListener(ClickDispatcher(this, 5))

        trace("----------- Process initializing -----------")
        val index = 0
        // stepIndex stays -1 while steps are registered, so a callback arriving during setup
        // matches no step.
        stepIndex = -1


        // Each returned index is kept so the callbacks below can tell whether the process is
        // currently on their step.
        connectStepIndex =
            BaseProcessFragment.addStep(this, PairingStepRunnable(this, 0))
        bleStepIndex = BaseProcessFragment.addStep(this, j_2(this, 8))
        softApStepIndex = BaseProcessFragment.addStep(this, y0_2(this, 10))

        // The final step is appended straight to the steps list without keeping its index, because
        // no callback compares against it.
        steps.add(RunnableWrapper(PairingStepRunnable(this, 1), true))

        launchTask {
            showPairingView()

        }

        // The countdown starts before the first step runs, so the whole process is bounded by 180
        // seconds.
        startCountdownTask()

        trace("----------- Process start!! -----------")
        stepIndex = index

        // The step start time is recorded just before step 0 runs with no delay.
        stepStartTime = SystemClock.elapsedRealtime()

        runStep(index, 0L)


    }




    /**
     * Polls until the server reports a result or the countdown stops. With no bind token it
     * requests one, and on success `continue` re-checks at once, because the `while (true)`
     * condition always passes. A failed token request waits 10 s. With a token it increments
     * checkCount, asks the server, and stops when handleCheckBindResponse returns true; any other
     * answer waits 10 s.
     */
    private suspend fun checkBindTask() {
        do {
            // After a timeout or a stop, the loop exits on its next pass without sending another
            // request.
            if (countdownJob?.isActive != true) {
                break // Exit loop while countdown task was stopped or completed.
            }

            val bindToken = viewModel.bindToken
            if (bindToken.isNullOrEmpty()) {
                error("[No.$checkCount] Bind token is missing!")
                val response = requestTripartiteBind()


                if (response.isSuccess) {
                    continue // Try again immediately when the token was got.
                }
            } else {
                trace("[No.${++checkCount}] Request check bind start ...")
                val response = requestCheckBind(bindToken)
                if (handleCheckBindResponse(response)) {
                    break
                }
            }
            trace("[No.$checkCount] Check bind result after 10 seconds ...")
            delay(10 * 1000)
        } while (true)
        trace(">>>>> Check-bind task exit <<<<<")
    }

    /**
     * Turns the callback-based device API into a suspend call; BindCheckCallback receives the
     * continuation and resumes this coroutine with the response.
     */
    private suspend fun requestCheckBind(bindToken: String): TaskResponse<TripartiteBindCheckResponse> {

        return suspendCoroutine { continuation ->
            val requestBody = JSONObject()
            try {
                requestBody.put("bindToken", bindToken)
            } catch (ignored: JSONException) {
            }
            AppHelper.deviceApi.requestAsync(
                "/v3/check-bind",
                requestBody,
                BindCheckCallback(continuation)
            )
        }
    }

    /**
     * Returns true when the polling loop should stop. With code 0 it stores the device id, posts a
     * home refresh, resets the counter and stops. With code 2015 it stores the device id and moves
     * to the error-code check; a failed request also reaches that check. Any other code returns
     * false, so the loop waits 10 s.
     */
    private fun handleCheckBindResponse(response: TaskResponse<TripartiteBindCheckResponse>): Boolean {
        var needBreak = false
        // Only a failed request or code 2015 goes on to the error code check
        var checkErrorCode = !response.isSuccess
        if (response.isSuccess) {
            // A successful response is assumed to carry data; null data throws here.
            val bindResponse = response.data!!

            trace("[No.$checkCount] Request check bind return code ${bindResponse.code}")
            if (bindResponse.code == 0) { // bound success
                trace(MiscUtils.formatWithLocale("[No.%d] Device is bound successfully!", checkCount))
                viewModel.deviceId = bindResponse.deviceID

                requestDeviceDetails(true)
                checkCount = INITIAL_INDEX // clear the counting

                needBreak = true
            } else if (bindResponse.code == 2015) {
                trace(
                    MiscUtils.formatWithLocale(
                        "[No.%d] Device is in unexpected selling!",
                        checkCount
                    )
                )
                viewModel.deviceId = bindResponse.deviceID
                checkErrorCode = true
            }
        } else {
            trace("[No.$checkCount] Request check bind failed! (${response.errorMsg})")
        }
        // The dialog path requires the response's own errorCode to be 2015. It then stops the
        // countdown and ends the loop.
        if (checkErrorCode && response.errorCode == 2015) {
            launchTask { showCheckBindFailedDialog() }


            checkCount = INITIAL_INDEX // clear the counting
            stopCountdownTask()
            needBreak = true
        }

        return needBreak
    }


    /**
     * SoftAP pairing does not start polling here; onDisconnected starts it once the SoftAP link
     * drops.
     */
    fun startCheckBindTask() {

        trace(">>>>> Check-bind task start <<<<<")
        if (viewModel.pairType == PairType.SoftAP) {
            trace("Waiting for SoftAP connection will be disconnected, then start to check bind ...")
            return
        }

        if (checkBindJob?.isActive == true) {
            trace("Check-bind task is running already!")
            return
        }

        checkCount = INITIAL_INDEX
        checkBindJob = launchSuspendTask { checkBindTask() }
    }



    /**
     * Ignores the callback unless the process is on the connect step or the BLE step, so a late or
     * repeated connect does not advance some other step.
     */
    override fun onConnectSucceeded() {
        if (stepIndex == connectStepIndex || stepIndex == bleStepIndex) {
            BaseProcessFragment.pushNextStep(this)
        }
    }

    /**
     * A connect error counts only during the connect step or the BLE step. It records the error,
     * shows the failed layout and stops both jobs.
     */
    override fun onConnectError(error: AlfredError) {
        if (stepIndex == connectStepIndex || stepIndex == bleStepIndex) {
            onStepError(error)
            launchTask {
                showFailedView()

            }
            stopStopCountdownAndCheck()
        }
    }

    /**
     * A disconnect during the connect or BLE step is a failure. During the SoftAP step of a SoftAP
     * pairing it is the expected trigger to start check-bind polling. At any other step it is
     * ignored.
     */
    override fun onDisconnectSucceeded() {
        val idx = stepIndex

        if (idx == connectStepIndex || idx == bleStepIndex) {
            onStepError(AlfredError.CONNECTION_DISCONNECTED)
            launchTask {
                showFailedView()

            }
            stopStopCountdownAndCheck()
        } else if (idx == softApStepIndex && viewModel.pairType == PairType.SoftAP) {
            trace("SoftAP connection was disconnected, we will start to check bind ... ")
            val master = viewModel.softApMaster
            if (master != null) {
                // The gateway SSID title is sent only when a SoftAP master exists.
                master.sendCommand(viewModel.gatewaySsidTitle)
            }
            // Same single-loop guard as startCheckBindTask.
            if (checkBindJob?.isActive == true) {
                trace("Check-bind task is running already!")
                return
            }
            checkCount = INITIAL_INDEX
            checkBindJob = launchSuspendTask { checkBindTask() }
        }
    }

    /**
     * Ends pairing after the last step: the countdown and the check-bind loop stop.
     */
    fun finishPairing() {
        stopStopCountdownAndCheck()
    }

    private fun stopStopCountdownAndCheck() {
        stopCountdownTask()
        stopCheckBindTask()
    }


    private fun startCountdownTask() {
        trace(">>>>> Countdown task start <<<<<")
        if (countdownJob?.isActive == true) {
            trace("Countdown task is running already!")
            return  // Only one countdown task may run
        }
        // launchTask returns the job, which is stored so the guard above and the stop method can find
        // it.
        countdownJob = launchTask {
            var leftCount = 180
            binding.txtWaitBindingCountdown.text =
                MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, leftCount)

            // The post-decrement compares the old value: it ticks 180 times, showing 179 down to
            // 0, then falls through to the timeout.
            while (leftCount-- > 0) {
                delay(1000)
                binding.txtWaitBindingCountdown.text =
                    MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, leftCount)
            }
            error(">>>>> Countdown task timeout, exit! <<<<<")
            // A timeout shows the failed layout and records REQUEST_TIMEOUT. It does not cancel
            // the check-bind loop, which leaves on its own once this job is no longer active.
            launchTask {
                showFailedView()

            }
            onStepError(AlfredError.REQUEST_TIMEOUT)
        }
    }

    fun stopCountdownTask() {
        trace(">>>>> Countdown task stop<<<<<")
        val job = countdownJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        // The field is cleared even when the job had already finished, so a later start launches a
        // fresh countdown.
        countdownJob = null
    }

    fun stopCheckBindTask() {
        trace(">>>>> Check-bind task stop<<<<<")
        val job = checkBindJob
        if (job != null && job.isActive) {
            job.cancel()
        }
        checkBindJob = null
    }

    /**
     * Delivered on the main thread by EventBus. It handles the result of requestDeviceDetails for
     * the device being paired.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvDeviceGotDetails(event: DeviceDetailsEvent) {
        // Returns when the countdown job is missing or no longer active.
        if (countdownJob?.isActive != true) {
            trace("Countdown task is not running!")
            return  // already timeout and failed.
        }
        if (event.deviceId != viewModel.deviceId) {
            return  // ignore events of other devices.
        }
        // The device is looked up by type and id and cast to Gateway.
        val device =
            DelegatingDeviceManager.getInstance()
                .findDevice(viewModel.deviceType, viewModel.deviceId) as Gateway?

        if (device == null) {
            trace("[No.$checkCount] Request check device details not found device")


            // Not found yet: after 5 s it retries with onlyDisplay true, which posts a home
            // refresh.
            launchTask {
                trace("[No.$checkCount] Check device details after 5 seconds ...")
                delay(5000)
                requestDeviceDetails(true)
            }
        } else {
            if (device.isOnline) {
                trace("[No.$checkCount] Request check device details return online")
                // Online is the success end: the bind event is posted before the process moves to
                // the next step.
                BaseTaskFragment.postEvent(DoorbellBindEvent(viewModel.deviceId))
                debug("DoorbellBindEvent was sent")

                BaseProcessFragment.pushNextStep(this)

            } else {
                trace("[No.$checkCount] Request check device details return offline")
                // Offline: after 5 s it retries with onlyDisplay false, which asks for the device
                // info directly.
                launchTask {
                    trace("[No.$checkCount] Check device details after 5 seconds ...")
                    delay(5000)
                    requestDeviceDetails(false)
                }
            }
        }
    }

    private fun showFailedView() {
        binding.txtBindingPairing.setText(R.string.add_lock_Pair_bind_unsuccess_title)
        binding.lytBindingFailed.visibility = View.VISIBLE
        // The bound layout is kept INVISIBLE rather than GONE in both views, so it keeps its space
        // in the layout.
        binding.lytBindingBound.visibility = View.INVISIBLE
    }

    private fun showPairingView() {

        binding.txtBindingPairing.setText(R.string.add_lock_Pair_bind_lock_loadstr)
        binding.lytBindingFailed.visibility = View.INVISIBLE
        binding.lytBindingBound.visibility = View.INVISIBLE
    }


    /**
     * With onlyDisplay true it posts HomeRefreshEvent(true); otherwise it posts DeviceInfoEvent
     * for the current type and id. Each call advances the counter used in the logs.
     */
    fun requestDeviceDetails(onlyDisplay: Boolean) {
        trace("[No." + ++checkCount + "] Request check device details start ...")
        BaseTaskFragment.postEvent(if (onlyDisplay) HomeRefreshEvent(true) else DeviceInfoEvent(viewModel.deviceId, viewModel.deviceType))
    }

    private fun showCheckBindFailedDialog() {
        // Confirming the dialog leads into the same restart flow as onRestart.
        ErrorDialog(requireContext(), object : ErrorDialog.ConfirmListener {
            override fun onClickConfirm() {
                this@AddBridgePairingFragment.onRestart()
            }
        }, viewModel.deviceId!!).show()
    }

    companion object {
        /**
         * Value the attempt counter returns to on every reset.
         */
        private const val INITIAL_INDEX = 0
    }

    /**
     * The reset dialog's confirm (through CallbackRouter kind 4) starts the flow over from the
     * first step.
     */
    fun onReset() {
        goBackFirstStep()
    }

    /**
     * Shows the gateway reset dialog for the current device type, with its callback routed back to
     * this fragment.
     */
    override fun onRestart() {
        GatewayResetDialog(
            requireContext(),
            viewModel.deviceType,
            CallbackRouter(this, 4)
        ).show()
    }
}
