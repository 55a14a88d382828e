/*
 * Shows a fixed layout for the reconfig power-on step, whose only wired view is the confirm
 * button. onMyCreateView checks that the button and five other views exist but keeps only the root
 * and button in a ButtonOnlyBinding. If any lookup fails, it throws naming that view.
 * onMyViewCreated then attaches a ClickRouter built from this fragment and 6.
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
import com.philips.home.R
import app.databinding.ButtonOnlyBinding
import app.init.ClickRouter
import app.ui.view.AppHelper

class AddBridgePreparePowerOnReconfigFragment : AddBridgeFragment() {
    lateinit var binding: ButtonOnlyBinding
    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The root is cast to ConstraintLayout only after all lookups
        // succeed.
        val view = inflater.inflate(R.layout.fragment_add_bridge_prepare_power_on_reconfig, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            id = R.id.img_binding_prepare
            // The images and texts are checked only so that a layout lacking one fails here; none
            // of them is kept.
            if ((AppHelper.findChildViewById(R.id.img_binding_prepare, view) as ImageView?) != null) {
                id = R.id.img_binding_step
                if ((AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?) != null) {
                    id = R.id.txt_binding_prepare_notice
                    if ((AppHelper.findChildViewById(R.id.txt_binding_prepare_notice, view) as TextView?) != null) {
                        id = R.id.txt_binding_tips_1
                        if ((AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView?) != null) {
                            id = R.id.txt_binding_tips_2
                            if ((AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                binding = ButtonOnlyBinding(layout, button)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing view. For example, it is txt_binding_tips_2 when all earlier
        // lookups passed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reading the lateinit binding here would throw if onMyCreateView had not assigned it
        // first.
        binding.compatButton.setOnClickListener(ClickRouter(this, 6))
    }

}
