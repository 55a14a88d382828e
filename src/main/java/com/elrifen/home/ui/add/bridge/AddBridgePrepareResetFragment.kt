/*
 * Shows the reset step of bridge pairing with a confirm button and a tappable notice text.
 * onMyCreateView requires six child views and builds a ButtonIconLabelBinding from the root,
 * button, step image and notice text plus 0. onViewCreated gives the button a ClickRouterSecondary
 * and the binding's label a ClickDispatcher, both built from this fragment.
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
import com.philips.home.R
import app.databinding.ButtonIconLabelBinding
import app.init.ClickRouterSecondary
import app.ui.view.AppHelper

/**
 * 绑定网关准备步骤 重置网关
 */
class AddBridgePrepareResetFragment : AddBridgeFragment() {
    lateinit var binding: ButtonIconLabelBinding
    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_bridge_prepare_reset, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            id = R.id.img_binding_prepare
            if ((AppHelper.findChildViewById(R.id.img_binding_prepare, view) as ImageView?) != null) {
                id = R.id.img_binding_step
                // The step image and notice text are kept because they go into the binding. The
                // other image and the two tips texts only need to exist.
                val stepImage = AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?
                if (stepImage != null) {
                    id = R.id.txt_binding_prepare_notice
                    val noticeText = AppHelper.findChildViewById(R.id.txt_binding_prepare_notice, view) as TextView?
                    if (noticeText != null) {
                        id = R.id.txt_binding_tips_1
                        if ((AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView?) != null) {
                            id = R.id.txt_binding_tips_2
                            if ((AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                // Same binding type as the connect step, but built here from
                                // different views through the five-argument constructor.
                                binding = ButtonIconLabelBinding(layout, button, stepImage, noticeText, 0)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Uses the last id tried, so a layout without txt_binding_prepare_notice reports that
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Depends on onMyCreateView having set binding. The button gets ClickRouterSecondary with 6,
     * and the label gets ClickDispatcher with 7.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.compatButton).setOnClickListener(ClickRouterSecondary(this, 6))
        (binding.textView).setOnClickListener(ClickDispatcher(this, 7))
    }
}
