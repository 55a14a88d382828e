/*
 * Shows the power-on step of bridge pairing and adapts its texts and images to the pair type.
 * onMyCreateView requires six child views and keeps all of them in the binding. onViewCreated then
 * sets the step image, tips, picture and button label according to viewModel.pairType. SoftAP
 * and Bluetooth each get their own set, and Bluetooth picks its second tip by whether pairing is a
 * reconfiguration. Any other type leaves the layout's own contents, and the button and notice text
 * always get click handlers.
 */
package com.elrifen.home.ui.add.bridge

import app.prisavio.ClickDispatcher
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
import app.databinding.FragmentAddBridgePreparePowerOnBinding
import app.init.ClickRouterSecondary
import app.ui.view.AppHelper

/**
 * 绑定网关准备步骤 启动网关
 */
class AddBridgePreparePowerOnFragment : AddBridgeFragment() {
    lateinit var binding: FragmentAddBridgePreparePowerOnBinding
    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The root is cast to ConstraintLayout only after every lookup
        // has succeeded.
        val view = inflater.inflate(R.layout.fragment_add_bridge_prepare_power_on, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            id = R.id.img_binding_prepare
            val prepareImage = AppHelper.findChildViewById(R.id.img_binding_prepare, view) as ImageView?
            if (prepareImage != null) {
                id = R.id.img_binding_step
                val stepImage = AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?
                if (stepImage != null) {
                    id = R.id.txt_binding_prepare_notice
                    val noticeText = AppHelper.findChildViewById(R.id.txt_binding_prepare_notice, view) as TextView?
                    if (noticeText != null) {
                        id = R.id.txt_binding_tips_1
                        val tipsText1 = AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView?
                        if (tipsText1 != null) {
                            id = R.id.txt_binding_tips_2
                            val tipsText2 = AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView?
                            if (tipsText2 != null) {
                                val layout = view as ConstraintLayout
                                // Unlike the other steps, every view found is kept, because
                                // onViewCreated rewrites the images and texts.
                                binding = FragmentAddBridgePreparePowerOnBinding(
                                    layout, button, prepareImage, stepImage, noticeText, tipsText1, tipsText2
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Reads binding, so it relies on onMyCreateView having already assigned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                with(binding) {
                    // For example, SoftAP sets the step image to stepper_6_1, the picture to
                    // bind_gw_power_on and the button label to add_flashing_button.
                    stepImage.setImageResource(R.drawable.stepper_6_1)
                    tipsText1.setText(R.string.rest_gateway_network_step2_head)
                    tipsText2.setText(R.string.add_check_gateway_tips)
                    prepareImage.setImageResource(R.drawable.bind_gw_power_on)
                    button.setText(R.string.add_flashing_button)
                }
            }
            PairType.Bluetooth -> {
                with(binding) {
                    stepImage.setImageResource(R.drawable.stepper_5_1)
                    tipsText1.setText(R.string.add_check_gateway_LED)
                    // When isReconfig is true the reconfig tip is shown. When it is false, as in a
                    // first pairing, the check tip is shown.
                    if (viewModel.pairingStarted) {
                        tipsText2.setText(R.string.add_ble_gateway_reconfig_tips)
                    } else {
                        tipsText2.setText(R.string.add_ble_gateway_check_tips)
                    }
                    prepareImage.setImageResource(R.drawable.pair_gateway_bluetooth_1)
                    button.setText(R.string.common_next)
                }
            }
            else -> {}
        }
        // Set after the when, so both handlers apply for every pair type, including the else
        // branch.
        binding.button.setOnClickListener(ClickRouterSecondary(this, 5))
        binding.noticeText.setOnClickListener(ClickDispatcher(this, 6))
    }

}
