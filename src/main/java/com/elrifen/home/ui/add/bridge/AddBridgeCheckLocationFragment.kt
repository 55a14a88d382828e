/*
 * Shows the location-check step of the bridge flow and decides the next step from the shared
 * pairType. For SoftAP it checks for an active VPN and, if one is found, routes to the proxy-check
 * action. Otherwise it moves to the SoftAP connect step. Bluetooth
 * routes to the Bluetooth scan action. onMyCreateView must succeed before onMyViewCreated, which
 * reads the stored binding to set the step icon and attach the click handler.
 */
package com.elrifen.home.ui.add.bridge

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.prisavio.ClickDispatcher
import com.elrifen.home.model.PairType
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import app.databinding.ButtonIconBinding
import app.ui.view.AppHelper

class AddBridgeCheckLocationFragment : AddBridgeFragment() {
    /**
     * Set only when onMyCreateView finds every required view; reading it before that throws.
     */
    private lateinit var binding: ButtonIconBinding

    fun navigateNext() {
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                // An active VPN sends the flow to the proxy action. The proxy screen's confirm
                // runs the same prepare-then-connect pair as the branch below.
                if (MiscUtils.isVpnActive())
                    NavHostFragment.findNavController(this).navigate(R.id.act_add_show_check_proxy)
                else {
                    gotoSoftAPConnectStep()
                }
            }

            PairType.Bluetooth -> {
                NavHostFragment.findNavController(this).navigate(R.id.act_add_show_scan_bluetooth)
            }
        }
    }

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and fails on the first required view that is missing
        val view = inflater.inflate(R.layout.fragment_add_bridge_check_location, null, false)
        // Views are checked in a fixed order, and missingId moves forward before each check, so
        // the thrown message names the first view that is missing.
        var missingId = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            missingId = R.id.img_binding_prepare
            // The preparation image and both tip texts only have to exist; only the button and the
            // step icon are kept in the binding.
            if (AppHelper.findChildViewById(R.id.img_binding_prepare, view) as ImageView? != null) {
                missingId = R.id.img_binding_step
                val icon = AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.txt_binding_tips_1
                    if (AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView? != null) {
                        missingId = R.id.txt_binding_tips_2
                        if (AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView? != null) {
                            val layout = view as ConstraintLayout
                            binding = ButtonIconBinding(layout, button, icon)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onMyViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // SoftAP reconfiguration shows stepper_6_2 and a fresh SoftAP add shows stepper_6_1.
        // Bluetooth always shows stepper_5_1.
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                binding.compatImageView.setImageResource(
                    if (viewModel.pairingStarted)
                        R.drawable.stepper_6_2
                    else
                        R.drawable.stepper_6_1
                )
            }

            PairType.Bluetooth -> {
                binding.compatImageView.setImageResource(R.drawable.stepper_5_1)
            }
        }
        binding.compatButton.setOnClickListener(ClickDispatcher(this, 1))
    }
}
