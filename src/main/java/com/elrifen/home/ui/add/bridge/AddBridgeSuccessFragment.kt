/*
 * Shows the last screen of adding a bridge. onMyCreateView checks that every view of the layout is
 * present and keeps the button, step icon and id label in a binding. onMyViewCreated then fills
 * these from the shared view model.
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
import app.databinding.ButtonIconLabelBinding
import app.init.ClickRouter
import app.ui.view.AppHelper

class AddBridgeSuccessFragment : AddBridgeFragment() {
    private lateinit var binding: ButtonIconLabelBinding
    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_add_bridge_success, null, false)
        // Every view of the layout has to be present, also the ones the binding does not keep
        val button = view.requireChildView<AppCompatButton>(R.id.btn_binding_dev_finish)
        view.requireChildView<ImageView>(R.id.img_binding_prepare)
        val icon = view.requireChildView<ImageView>(R.id.img_binding_step)
        val label = view.requireChildView<TextView>(R.id.tv_binding_dev_id)
        view.requireChildView<TextView>(R.id.txt_binding_tips_1)
        view.requireChildView<TextView>(R.id.txt_binding_tips_2)
        val root = view as ConstraintLayout
        binding = ButtonIconLabelBinding(root, button, icon, label, 1)
        return root
    }

    /**
     * Finds a descendant by id and casts it to the reified type, throwing with the resource name
     * when the id is missing.
     */
    private inline fun <reified T : View> View.requireChildView(id: Int): T =
        AppHelper.findChildViewById(id, this) as T?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each pair type has its own stepper drawable, and any other value leaves the layout's own
        // image.
        when(viewModel.pairType) {
            PairType.SoftAP -> binding.imageView.setImageResource(R.drawable.stepper_6_6)
            PairType.Bluetooth -> binding.imageView.setImageResource(R.drawable.stepper_5_5)
            else -> {}
        }
        // Shows the device id that the scan stored in the view model.
        binding.textView.text = viewModel.deviceId
        binding.compatButton.setOnClickListener(ClickRouter(this, 7))
    }
    private companion object {
        const val DEFAULT_STATUS = 0
    }
}
