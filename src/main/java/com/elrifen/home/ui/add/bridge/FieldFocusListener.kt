/*
 * A single focus listener whose behaviour is chosen by kind, with target cast to the type that
 * kind expects. Kinds 0 to 3 act only when focus is gained and re-validate the field's current
 * text against its screen's confirm rule. Any other kind takes target as an EditText array and,
 * on both gain and loss of focus, hides the keyboard when none of those fields has focus.
 */
package com.elrifen.home.ui.add.bridge

import android.view.View
import android.widget.EditText
import account.AccountManager
import app.account.auth.BindAccountFragment
import app.account.auth.DeleteAccountFragment
import com.google.android.material.internal.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import app.invite.InviteAccountFragment

class FieldFocusListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // A target that does not match its kind throws ClassCastException on the first focus
        // change.
        when (kind) {
            0 -> {
                val fragment = target as AddBridgeManualInputFragment
                if (hasFocus) {
                    val binding = fragment.binding
                    val text = (binding.textInputEditText as TextInputEditText).editableText.toString()
                    // Enables the button for any non-empty text; for example, a single space
                    // counts.
                    binding.compatButton.isEnabled = text.isNotEmpty()
                }
            }
            1 -> {
                val fragment = target as BindAccountFragment
                if (hasFocus) {
                    // Surrounding whitespace is trimmed before the email is checked, so "  "
                    // counts as empty.
                    val email = fragment.accountInput.editableText.toString().trim()
                    fragment.updateConfirmState(email)
                }
            }
            2 -> {
                val fragment = target as DeleteAccountFragment
                if (hasFocus) {
                    // The password is passed untrimmed, so spaces count toward its content.
                    val password = fragment.passwordInput.editableText.toString()
                    fragment.updateConfirmState(password)
                }
            }
            3 -> {
                val fragment = target as InviteAccountFragment
                if (hasFocus) {
                    // The text is normalised by AccountManager before validateInput sees it.
                    val text = AccountManager.normalizeEmail(fragment.mailboxInput.editableText.toString())
                    fragment.validateInput(text)
                }
            }
            else -> {
                // This cast is unchecked, so a wrong element type only fails when an element is
                // used.
                val fields = target as Array<EditText>
                // The keyboard hides once none of the fields has focus, as with the listener that
                // DateSelector.showKeyboardWithAutoHideBehavior sets.
                if (fields.none { it.hasFocus() }) {
                    ViewUtils.hideKeyboard(view, false)
                }
            }
        }
    }
}
