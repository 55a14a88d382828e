/*
 * Shares focus handling between two fragments, chosen by kind. Kind 0 treats the fragment as
 * AddBridgeWifiSetFragment and refreshes its next button. Any other kind treats it as
 * InviteAccountFragment and validates the normalized phone input.
 */
package com.elrifen.home.ui.add.bridge

import account.AccountManager
import android.view.View
import com.elrifen.home.base.BaseTaskFragment
import app.invite.InviteAccountFragment

class TaskFocusListener(
    private val fragment: BaseTaskFragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // The cast runs before the focus check, so a fragment of the wrong type throws
                // even when focus is lost.
                val wifiFragment = fragment as AddBridgeWifiSetFragment
                if (hasFocus) {
                    wifiFragment.updateNextButtonState(wifiFragment.getSsid(), wifiFragment.getPassword())
                }
            }
            else -> {
                val accountFragment = fragment as InviteAccountFragment
                if (hasFocus) {
                    accountFragment.validateInput(AccountManager.normalizePhone(accountFragment.phoneInput.editableText.toString()))
                }
            }
        }
    }
}
