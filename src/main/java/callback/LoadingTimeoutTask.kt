/*
 * One object that stands for several listener types of the pairing and device screens: a fragment
 * result listener, a permission-result callback and a loading-dialog dismiss listener. The kind
 * given at construction picks the branch, which casts the target to the screen it was built for.
 */
package callback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.prisavio.GatewayLocationFragment
import com.elrifen.home.ui.add.bridge.AddBridgeActivity
import com.elrifen.home.ui.add.bridge.AddBridgeQRCodeScannerFragment
import com.elrifen.home.ui.add.bridge.AddBridgeViewModel
import com.elrifen.home.ui.add.safebox.AddSafeboxActivity
import com.elrifen.home.ui.gateway.GatewayTFCardActivity
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import net.jalvinex.wansviewplus.support.customview.dialog.CustomProgressDialog
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager
import net.jalvinex.wansviewplus.support.utils.MessageUtil
import java.util.HashMap

class LoadingTimeoutTask(@JvmField val target: Any, @JvmField val kind: Int) :
    FragmentResultListener, Callbacks.MapCallback, CustomProgressDialog.OnDialogDismissListener {

    /**
     * The success screen of adding a bridge publishes "PairingResult"; the add-bridge screen then
     * returns RESULT_OK with the gateway's id, which the screens that started it read.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val activity = target as AddBridgeActivity
        if (result.getBoolean("PairingResult")) {
            val viewModel = ViewModelProvider(activity)[AddBridgeViewModel::class.java]
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("GatewayDeviceID", viewModel.deviceId))
            activity.finish()
        }
    }

    override fun onMap(data: HashMap<*, *>) {
        when (kind) {
            // The QR scanner opens the camera only once its permission is granted.
            3 -> (target as AddBridgeQRCodeScannerFragment).run {
                if (data[Manifest.permission.CAMERA] == true) {
                    cameraResumed = true
                    openCamera()
                }
            }
            // Step 2 of adding a safe box: with location (and nearby Wi-Fi devices from API 33)
            // granted and the location service on, the flow moves on; otherwise the location page
            // is shown.
            else -> (target as AddSafeboxActivity).run {
                val fineGranted = data[Manifest.permission.ACCESS_FINE_LOCATION] == true
                val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fineGranted && data[Manifest.permission.NEARBY_WIFI_DEVICES] == true
                } else {
                    fineGranted
                }
                if (granted && MiscUtils.isLocationEnabled2()) {
                    postTask()
                } else {
                    if (stepFragmentW == null) {
                        stepFragmentW = GatewayLocationFragment()
                    }
                    val bundle = Bundle()
                    bundle.putInt("ProgressImage", R.drawable.stepper_5_1)
                    showFragment(stepFragmentW, bundle)
                }
            }
        }
    }

    /**
     * The loading dialog of a TF card format on a video lock went away; status -1 means it timed
     * out.
     */
    override fun onDismiss(dialog: CustomProgressDialog, status: Int) {
        when (kind) {
            5 -> GatewayTFCardActivity.handleLoadingResult(target as GatewayTFCardActivity, status)
            // The camera settings screen stays open; a timeout only tells why nothing happened.
            else -> if (status == ProgressDialogManager.TIMEOUT) {
                MessageUtil.single(R.string.common_internet_error)
            }
        }
    }
}
