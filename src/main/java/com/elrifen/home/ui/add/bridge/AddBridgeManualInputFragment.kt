/*
 * Shows a screen with a serial-number field and a confirm button for adding a bridge by hand.
 * onMyCreateView inflates the layout, checks that five child views exist and keeps the root,
 * button and field in a ButtonInputBinding. onMyViewCreated reads that binding, so it must run
 * after onMyCreateView; it wires the field's focus and text listeners and the button's click
 * handler. After each edit the button is enabled only when the field is non-empty.
 */
package com.elrifen.home.ui.add.bridge

import app.prisavio.ClickDispatcher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.philips.home.R
import app.databinding.ButtonInputBinding
import app.ui.view.AppHelper

class AddBridgeManualInputFragment : AddBridgeFragment() {
    lateinit var binding: ButtonInputBinding

    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the returned view is the layout's own top view, which is
        // later cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_add_bridge_manual_input, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = R.id.btn_next_confirm
        val button = AppHelper.findChildViewById(R.id.btn_next_confirm, view) as AppCompatButton?
        if (button != null) {
            id = R.id.img_binding_step
            // This image and the tips text are checked but not kept. A missing one falls through
            // to the exception below like any other.
            if ((AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?) != null) {
                id = R.id.input_sn
                val input = AppHelper.findChildViewById(R.id.input_sn, view) as TextInputEditText?
                if (input != null) {
                    id = R.id.lyt_input_sn
                    if ((AppHelper.findChildViewById(R.id.lyt_input_sn, view) as TextInputLayout?) != null) {
                        id = R.id.txt_binding_tips_1
                        if ((AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView?) != null) {
                            val layout = view as ConstraintLayout
                            binding = ButtonInputBinding(layout, button, input)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the last view tried, so a
        // layout without input_sn reports that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Focus changes go to a FieldFocusListener built from this fragment and 0.
            textInputEditText.onFocusChangeListener = FieldFocusListener(this@AddBridgeManualInputFragment, 0)
            (textInputEditText as TextInputEditText).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Checks the whole current text, not just the changed span. Deleting the last
                    // character leaves an empty string and disables the button again.
                    binding.compatButton.isEnabled = s.toString().isNotEmpty()
                }
            })
            // Clicks go to a ClickDispatcher built from this fragment and 4.
            compatButton.setOnClickListener(ClickDispatcher(this@AddBridgeManualInputFragment, 4))
        }
    }

}
