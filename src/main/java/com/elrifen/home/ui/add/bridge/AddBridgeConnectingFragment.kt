/*
 * Shows a spinning wait screen while the gateway connects, with a 90-second countdown that
 * switches to a failure layout if nothing arrives in time. onMyViewCreated starts the animation,
 * fills the tip text, starts the countdown coroutine and then calls bindDevice. onConnected,
 * onConnectError and onConnectTimeout end the wait, and each calls stopCountdownTask so the timer
 * cannot overwrite the outcome later.
 */
package com.elrifen.home.ui.add.bridge

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.AppUtils
import androidx.navigation.fragment.findNavController
import app.init.ClickRouter
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import app.databinding.FragmentAddBridgeConnectingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Waiting for automatic connect to WiFi
 *
 */

class AddBridgeConnectingFragment : AddBridgeFragment() {

    /**
     * Holds the running countdown coroutine. It is null once stopped, so a later onMyViewCreated
     * can start a new one.
     */
    var countdownJob: Job? = null

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Animation
        val spinningAnimation = AppUtils.spinAnimation(1000L)
        binding.animationBindingConnecting.startAnimation(spinningAnimation)

        // Restart binding
        binding.btnConnectingFailedRestart.setOnClickListener(ClickRouter(this, 3))

        launchTask {
            binding.txtBindingConnecting.text =
                (MiscUtils.getFormattedString(R.string.binding_gateway_connecting_tips, viewModel.gatewaySsidTitle))
            binding.lytBindingGatewayConnectingFailed.visibility = View.INVISIBLE
        }

        // Kickstart the countdown job
        debug(">>>>> Countdown task start <<<<<")
        // Guards against a second timer when the view is created again while the old job is still
        // alive.
        if (countdownJob?.isActive == true) {
            warn("Countdown task is running already!")
        } else {
            countdownJob = launchTask {
                countdownTask()
            }
        }

        // Connecting starts only after the countdown is running, so the timeout covers the whole
        // attempt.
        bindDevice()
    }

    private suspend fun countdownTask() {
        // Counts in whole seconds. The text shows 90, then 89 after one delay, down to 0 after 90
        // delays, about 90 seconds in all.
        var countdown = 90
        binding.txtWaitConnectingCountdown.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, countdown)
        while (countdown > 0) {
            delay(1000)
            countdown--
            binding.txtWaitConnectingCountdown.text = MiscUtils.getFormattedString(R.string.add_gateway_Pair_load_count, countdown)
        }
        trace(">>>>> Countdown task timeout, exit! <<<<<")
        // Timeout, display the failure layout
        launchTask {
            binding.txtBindingConnecting.setText(R.string.add_connect_failed)
            binding.lytBindingGatewayConnectingFailed.visibility = View.VISIBLE
            // On Android 10 (Q) and later the button gets the back-style label. On older versions
            // it gets the manual-entry label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.btnConnectingFailedRestart.setText(R.string.add_lock_Pair_bind_lock_step5_back_btn)
            } else {
                binding.btnConnectingFailedRestart.setText(R.string.add_enter_manually)
            }
        }
    }

    fun stopCountdownTask() {
        debug(">>>>> Countdown task stop<<<<<")
        // Cancels only a live job. Clearing the field afterwards also covers a job that has
        // already finished.
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
        }
        countdownJob = null
    }

    override fun onConnectSucceeded() {
        // The countdown is stopped before navigating, so its timeout cannot touch this screen's
        // views afterwards.
        stopCountdownTask()
        viewModel.connecting = false
        findNavController().navigate(R.id.act_add_show_wifi_list)
    }

    override fun onConnectError(error: AlfredError) {
        launchTask {
            binding.txtBindingConnecting.setText(R.string.add_connect_failed)
            binding.lytBindingGatewayConnectingFailed.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.btnConnectingFailedRestart.setText(R.string.add_lock_Pair_bind_lock_step5_back_btn)
            } else {
                binding.btnConnectingFailedRestart.setText(R.string.add_enter_manually)
            }
        }
        // Stopping the countdown keeps its own timeout block from running again over the failure
        // layout shown here.
        stopCountdownTask()
    }

    fun onConnectTimeout() {
        launchTask {
            binding.txtBindingConnecting.setText(R.string.add_connect_failed)
            binding.lytBindingGatewayConnectingFailed.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.btnConnectingFailedRestart.setText(R.string.add_lock_Pair_bind_lock_step5_back_btn)
            } else {
                binding.btnConnectingFailedRestart.setText(R.string.add_enter_manually)
            }
        }
        stopCountdownTask()
    }

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, because onMyViewCreated reads it immediately.
        binding = FragmentAddBridgeConnectingBinding.inflate(inflater)
        return binding.root
    }

    lateinit var binding: FragmentAddBridgeConnectingBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
