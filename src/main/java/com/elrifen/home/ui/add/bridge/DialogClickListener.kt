/*
 * Routes a dialog button press by kind. Kind 0 finishes the QR scanner fragment. Any other kind
 * forwards the dialog and the button to AddDeviceControlActivity.onLocationDialogCancel. target
 * must match kind, otherwise the cast throws ClassCastException.
 */
package com.elrifen.home.ui.add.bridge

import android.content.DialogInterface
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity

class DialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (target as AddBridgeQRCodeScannerFragment).finish()
            }
            else -> {
                AddDeviceControlActivity.onLocationDialogCancel(target as AddDeviceControlActivity, dialog, which)
            }
        }
    }
}
