/*
 * Runs one of two pairing steps on AddBridgePairingFragment, chosen by kind. Kind 0 checks the
 * link for the current pair type, then either advances the process or reports a
 * CONNECTION_DISCONNECTED connect error. Any other kind ends pairing and passes R.id.act_add_show_success to the navigation
 * controller of the fragment.
 */
package com.elrifen.home.ui.add.bridge

import androidx.navigation.fragment.NavHostFragment
import com.elrifen.home.base.BaseProcessFragment
import com.elrifen.home.business.jalvinex.AjcIotTransceiver
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.PairType
import com.philips.home.R

class PairingStepRunnable(
    private val fragment: AddBridgePairingFragment,
    private val kind: Int
) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.trace(">>>>> Connect to device start <<<<<")
                // pairType is lateinit, so this throws if the step runs before the view model has
                // set it.
                val isConnected = when (fragment.viewModel.pairType) {
                    PairType.SoftAP -> fragment.viewModel.softApMaster?.isConnected() ?: false
                    PairType.Bluetooth -> {
                        val bridge = fragment.viewModel.bleBridge
                        // Bluetooth counts as connected only when the shared transceiver's current
                        // device has the same ID as bleBridge. A null bleBridge means not
                        // connected.
                        if (bridge != null) AjcIotTransceiver.instance.isConnected() && AjcIotTransceiver.instance.connectedDevice?.deviceID == bridge.deviceID else false
                    }
                }
                if (isConnected) {
                    BaseProcessFragment.pushNextStep(fragment)
                } else {
                    fragment.onConnectError(AlfredError.CONNECTION_DISCONNECTED)
                }
            }
            else -> {
                fragment.finishPairing()
                NavHostFragment.findNavController(fragment).navigate(R.id.act_add_show_success)
            }
        }
    }
}
