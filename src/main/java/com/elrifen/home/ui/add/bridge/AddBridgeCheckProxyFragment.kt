/*
 * Shows the proxy-check step of the SoftAP path. Its confirm only continues for SoftAP, where it
 * moves to the connect step; any other pair type is reported as an
 * illegal state. onMyCreateView verifies the required views, and onMyViewCreated then uses the
 * stored binding for the step icon and the click handler.
 */
package com.elrifen.home.ui.add.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrifen.home.model.PairType
import com.philips.home.R
import app.databinding.ButtonInputBinding
import app.init.ClickRouterSecondary
import app.ui.view.AppHelper

class AddBridgeCheckProxyFragment : AddBridgeFragment() {
    /**
     * Assigned only after onMyCreateView finds every required view.
     */
    private lateinit var binding: ButtonInputBinding

    fun navigateNext() {
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                gotoSoftAPConnectStep()
            }

            else -> {
                // Only SoftAP has a next step from this screen; Bluetooth ends here in
                // an IllegalStateException.
                throw IllegalStateException("We don't know where to go!")
            }
        }
    }

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and fails on the first required view that is missing
        val view = inflater.inflate(R.layout.fragment_add_bridge_check_proxy, null, false)
        // Same fail-fast order as the location screen: missingId always names the view checked
        // last, so the message reports the first one that is missing.
        var missingId = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            missingId = R.id.img_binding_prepare
            if (AppHelper.findChildViewById(R.id.img_binding_prepare, view) as ImageView? != null) {
                missingId = R.id.img_binding_step
                val icon = AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?
                if (icon != null) {
                    missingId = R.id.txt_binding_tips_1
                    if (AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView? != null) {
                        missingId = R.id.txt_binding_tips_2
                        if (AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView? != null) {
                            val layout = view as ConstraintLayout
                            // The step icon is stored as the binding's inputView, which is why
                            // onMyViewCreated casts it back to ImageView.
                            binding = ButtonInputBinding(layout, button, icon)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The icon is stepper_6_2 when reconfiguring and stepper_6_1 for a fresh add; pairType is not
     * used here.
     */
    override fun onMyViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        (binding.textInputEditText as ImageView).setImageResource(
            if (viewModel.pairingStarted)
                R.drawable.stepper_6_2
            else
                R.drawable.stepper_6_1
        )
        binding.compatButton.setOnClickListener(ClickRouterSecondary(this, 2))
    }

}
