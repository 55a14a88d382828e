/*
 * Finishes the QR scanner fragment whenever its dialog is cancelled, the same result as a kind 0
 * button press.
 */
package com.elrifen.home.ui.add.bridge

import android.content.DialogInterface

class ScannerCancelListener(
    private val fragment: AddBridgeQRCodeScannerFragment
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        fragment.finish()
    }
}
