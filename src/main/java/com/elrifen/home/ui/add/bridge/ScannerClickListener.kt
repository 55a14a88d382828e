/*
 * Handles two buttons of AddBridgeQRCodeScannerFragment, chosen by kind. Kind 0 toggles the camera
 * torch and restyles the flashlight icon and label to match. Any other kind calls openCamera. With
 * no camera manager or no open camera, a torch click does nothing.
 */
package com.elrifen.home.ui.add.bridge

import android.view.View
import com.philips.home.R

class ScannerClickListener(
    private val fragment: AddBridgeQRCodeScannerFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val manager = fragment.cameraManager
                if (manager != null) {
                    val camera = manager.camera
                    if (camera != null) {
                        val params = camera.parameters
                        // Only the exact mode "torch" counts as on. Any other mode, including null
                        // parameters, goes to the else branch, which turns the torch on.
                        if (params != null && "torch" == params.flashMode) {
                            params.flashMode = "off"
                            // The edited parameters are assigned back to the camera so that the
                            // new mode is applied.
                            camera.parameters = params
                            fragment.binding.imgLight.setImageResource(R.drawable.icon_scan_flashlight)
                            // The dimmed values (alpha 180, text alpha 0.7) mark the off state.
                            // The label always names the next action, so it reads "close" while
                            // the light is lit.
                            fragment.binding.imgLight.setImageAlpha(180)
                            fragment.binding.txtLight.setText(R.string.add_flash_light_open)
                            fragment.binding.txtLight.setAlpha(0.7f)
                        } else {
                            params?.flashMode = "torch"
                            camera.parameters = params
                            fragment.binding.imgLight.setImageResource(R.drawable.icon_scan_flashlight)
                            fragment.binding.imgLight.setImageAlpha(255)
                            fragment.binding.txtLight.setText(R.string.add_flash_light_close)
                            fragment.binding.txtLight.setAlpha(1.0f)
                        }
                    }
                }
            }
            else -> {
                fragment.openCamera()
            }
        }
    }
}
