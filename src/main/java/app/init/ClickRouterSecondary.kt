/*
 * Serves a second set of screens with the same scheme: a target object and an integer kind are
 * fixed at construction, and each click casts the target to the type that kind expects and runs
 * its handler. A mismatched pairing fails with ClassCastException only when the view is tapped.
 * Kinds 0 to 20, 22, 26 and 28 are explicit, and every other value does nothing. No state is held
 * beyond the two constructor values.
 */
package app.init

import androidx.navigation.fragment.NavHostFragment
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.activity.AppUtils

import app.account.auth.AccountPasswordFragment
import app.prisavio.ClickDispatcher
import app.prisavio.GatewayLocationFragment
import app.alfred.ui.AlertDialogWrapper
import app.alfred.ui.PermissionRequestDialog
import apconfig.PairFailedDialog
import app.gateway.SubdeviceAssignFragment
import app.invite.InviteChooseMemberFragment
import app.invite.InviteNotifyDialogProvider
import app.ui.settings.MeFragment

import com.elrifen.home.app.PrivacyDialog
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.model.AccountType
import com.elrifen.home.ui.add.bridge.AddBridgeCheckProxyFragment
import com.elrifen.home.ui.add.bridge.AddBridgeFragment
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.add.bridge.AddBridgePreparePowerOnFragment
import com.elrifen.home.ui.add.bridge.AddBridgePrepareResetFragment
import com.elrifen.home.ui.add.bridge.AddBridgeQRCodeScannerFragment
import com.elrifen.home.ui.add.bridge.AddBridgeWifiSetFragment
import com.elrifen.home.ui.add.bridge.HotspotListAdapter
import com.elrifen.home.ui.auth.AccountBoundActivity
import com.elrifen.home.ui.auth.AccountCombineDialog
import com.elrifen.home.ui.auth.AccountDeleteActivity
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity
import com.elrifen.home.ui.auth.RenameAccountActivity
import com.elrifen.home.ui.security.SecuritySettingsActivity
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.PermissionChecker
import com.philips.home.R

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.BatteryDynamicView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraUnlockView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.DynamicCommonView
import app.account.auth.PasswordBindCallback
import app.action.ClickAccountDeleteFinish
import app.http.response.ApiError
import com.elrifen.home.base.Callback2

/**
 * Click listener that runs one of several handlers on [target], chosen by [kind].
 */
class ClickRouterSecondary(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PrivacyDialog).let { d ->
                d.dismiss()
                // The listener is only tested for null and never called; when one is set,
                // dismissing the dialog is followed by exiting the app, otherwise the click only
                // closes the dialog.
                if (d.listener != null) ActivityTrackingApplication.exitApp()
            }
            1 -> (target as GatewayLocationFragment).let { f ->
                val permissionList = mutableListOf<String>()
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)

                // NEARBY_WIFI_DEVICES exists only from API 33 (TIRAMISU), so the request holds two
                // permissions there and just fine location below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES)
                }

                f.locationChecker.checkPermissions(*permissionList.toTypedArray())
            }
            2 -> (target as AddBridgeCheckProxyFragment).let { f ->
                if (MiscUtils.isVpnActive()) {
                    ClickDispatcher(f, 2).let { d ->
                        AlertDialogWrapper(f.requireContext(), MiscUtils.getStringRes(R.string.binding_gateway_check_vpn_warning_title), MiscUtils.getStringRes(R.string.binding_gateway_check_vpn_warning_content), d, null).showDialog()
                    }
                } else {
                    f.navigateNext()
                }
            }
            3 -> (target as AddBridgeFragment).let { f ->
                f.goBackFirstStep()
            }
            4 -> (target as AddBridgePairingFragment).let { f ->
                PairFailedDialog(f.requireContext(), f).show()
            }
            5 -> (target as AddBridgePreparePowerOnFragment).let { f ->
                f.checkPermissions()
            }
            6 -> (target as AddBridgePrepareResetFragment).let { f ->
                f.checkPermissions()
            }
            7 -> (target as AddBridgeQRCodeScannerFragment).let { f ->
                NavHostFragment.findNavController(f).navigate(R.id.act_add_show_manual_input)
            }
            8 -> (target as AddBridgeWifiSetFragment).let { f ->
                f.navigateOrOpenWifiSettings()
            }
            9 -> (target as HotspotListAdapter).let { f ->
                val requireListener = f.listener
                requireListener?.onScanRetry()
            }
            10 -> ClickAccountDeleteFinish(target, kind).onClick(view)
            11 -> (target as AccountPasswordFragment).let { f ->
                @Suppress("UNCHECKED_CAST")
                f.verifyUi.requestPhoneCode(
                    if (f.showPassword) f.passwordInput.editableText.toString() else null,
                    PasswordBindCallback(f) as Callback2<Void, ApiError>
                )
            }
            12 -> (target as AccountCombineDialog.AccountCombineAlertDialog).let { f ->
                f.dismiss()
                // The dialog is dismissed first; a listener, when present, must be an
                // AccountBoundActivity.
                f.listener?.let { (it as AccountBoundActivity).nextStep() }
            }
            13 -> (target as AccountThirdPartySignUpActivity).let { f ->
                f.termsCheckbox.isActivated = !f.termsCheckbox.isActivated
                // The confirm button's enabled state mirrors the toggled activated state; no
                // separate accepted flag is kept here.
                f.confirmButton.isEnabled = f.termsCheckbox.isActivated
            }
            14 -> (target as SubdeviceAssignFragment).let { f ->
                f.removeGateway()
            }
            15 -> (target as MeFragment).let { f ->
                f.nicknameEditor.startAnimation(AppUtils.pressAnimation())
                f.startActivity(Intent(f.activity, RenameAccountActivity::class.java))
            }
            16 -> (target as SecuritySettingsActivity).let { f ->
                f.startActivity(
                    Intent(
                        f, AccountDeleteActivity::class.java
                    )
                )
            }
            17 -> (target as InviteChooseMemberFragment).let { f ->
                f.uiListener.switchAccountType(AccountType.phone)
                f.uiListener.finishInput()
            }
            18 -> (target as InviteNotifyDialogProvider.InviteNotifyDialog).let { f ->
                f.dismiss()
            }
            19 -> (target as PermissionRequestDialog).let { f ->
                try {
                    f.dismiss()
                    // Dismissing here reports the denial through onPermissionDenied, where
                    // ClickRouter's kind 22 opens permission settings; any exception is caught and
                    // dropped.
                    f.callback?.let { p -> (p as PermissionChecker).onPermissionDenied(f.permission) }
                } catch (e: Exception) {
                }
            }
            // Kinds 20, 22, 26 and 28 hand the target and the clicked view to a static handler on
            // the target's class.
            20 -> BatteryReplayActivity.onSpeed1xClick(target as BatteryReplayActivity, view)
            22 -> BatteryReplayActivity.onSpeed2xClick(target as BatteryReplayActivity, view)
            26 -> CameraUnlockView.showBindLockDialog(target as CameraUnlockView, view)
            28 -> BatteryDynamicView.onContentClick(target as DynamicCommonView, view)
        }
    }
}
