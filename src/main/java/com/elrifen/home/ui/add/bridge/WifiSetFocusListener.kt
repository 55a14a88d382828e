/*
 * Acts only when a field of AddBridgeWifiSetFragment gains focus. Kind 0 navigates or opens the
 * Wi-Fi settings. Any other kind recomputes the next button from the current ssid and password.
 * Losing focus does nothing.
 */
package com.elrifen.home.ui.add.bridge

import android.view.View

class WifiSetFocusListener(
    private val fragment: AddBridgeWifiSetFragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                    fragment.navigateOrOpenWifiSettings()
                }
            }
            else -> {
                if (hasFocus) {
                    fragment.updateNextButtonState(fragment.getSsid(), fragment.getPassword())
                }
            }
        }
    }
}
