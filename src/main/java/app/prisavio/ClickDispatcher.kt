/*
 * Routes clicks from many unrelated screens through one listener class. The type given at
 * construction selects a branch, and that branch casts target to the class it expects. A
 * mismatched pair therefore fails only when clicked, with ClassCastException. Branches show
 * dialogs, navigate, launch activities through a screen's launcher, copy text to the clipboard, or
 * start the asynchronous account-deletion chain. Types 19 and up, and any unknown type, hand the
 * click to static handlers on the target's own class.
 */
package app.prisavio

import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.AppUtils
import com.elrifen.home.model.AccountType
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.ObvaRiaKey
import com.elrifen.home.model.PairType
import com.elrifen.home.ui.add.bridge.AddBridgeActivity
import com.elrifen.home.ui.add.bridge.AddBridgeCheckLocationFragment
import com.elrifen.home.ui.add.bridge.AddBridgeCheckProxyFragment
import com.elrifen.home.ui.add.bridge.AddBridgeFragment
import com.elrifen.home.ui.add.bridge.AddBridgeManualConnectFragment
import com.elrifen.home.ui.add.bridge.AddBridgeManualInputFragment
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.add.bridge.AddBridgePreparePowerOnFragment
import com.elrifen.home.ui.add.bridge.AddBridgePrepareResetFragment
import com.elrifen.home.ui.add.bridge.AddBridgeWifiListFragment
import com.elrifen.home.ui.auth.AccountBoundActivity
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity
import com.elrifen.home.ui.obvaria.ObvaRiaKeyChangeAliasActivity
import com.elrifen.home.ui.obvaria.ObvaRiaKeyEditAliasActivity
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SnackbarUtils
import com.google.android.material.textfield.TextInputEditText
import com.elrifen.home.core.net.api.CloudCallbackAdapter
import com.elrifen.home.core.net.api.LogoutChallengeSupplier
import com.elrifen.home.core.net.api.PasswordResetOrLogoutFunction
import com.elrifen.home.core.net.api.SigninApi
import com.philips.home.R
import app.account.auth.CombineNotifyDialogFragment
import app.action.ClickAccountDeleteFinish
import app.account.auth.DeleteAccountFragment
import app.alfred.ui.AlertDialogWrapper
import app.alfred.ui.ErrorDialog
import app.gateway.NoMasterFragment
import app.gateway.SubdeviceAssignFragment
import app.init.ClickRouter
import app.invite.InviteChooseMemberFragment
import app.invite.InviteMemberFragment
import app.safebox.KeyListActivity
import app.ui.settings.MeFragment
import app.ui.view.AppHelper
import apconfig.NoticeDialog
import java.util.concurrent.CompletableFuture
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBStepTipsTowActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftFirstFragment
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.DynamicView
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity
import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity
import net.jalvinex.wansviewplus.support.customview.dialog.CloudFreeDialog

/**
 * Both fields are fixed at construction, so each instance always takes the same branch on every
 * click.
 */
class ClickDispatcher(target: Any, type: Int) : View.OnClickListener {
    val target: Any
    val type: Int
    public override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Cast to GatewayLocationFragment but used through its base type to reach
                // addDeviceUi, which onAttach fills from the host activity.
                val fragment: BaseAddDeviceFragment = target as GatewayLocationFragment
                fragment.addDeviceUi.postTask()
            }

            1 -> {
                val fragment: AddBridgeCheckLocationFragment =
                    target as AddBridgeCheckLocationFragment
                // When location is off, a warning dialog is shown and the fragment does not
                // advance; the dialog's action is a ClickRouter for this fragment with code 2.
                if (MiscUtils.isLocationEnabled2()) {
                    fragment.navigateNext()
                } else {
                    AlertDialogWrapper(
                        fragment.requireContext(),
                        MiscUtils.getStringRes(R.string.binding_gateway_check_location_warning_title),
                        MiscUtils.getStringRes(R.string.binding_gateway_check_location_warning_content),
                        ClickRouter(fragment, 2),
                        null
                    ).showDialog()
                }
            }

            2 -> {
                val fragment: AddBridgeCheckProxyFragment =
                    target as AddBridgeCheckProxyFragment
                fragment.navigateNext()
            }

            3 -> {
                val fragment: AddBridgeManualConnectFragment =
                    target as AddBridgeManualConnectFragment
                // Going through the fragment's launcher lets the fragment receive control again
                // when the user returns from system Wi-Fi settings.
                fragment.settingsLauncher.launch(Intent("android.settings.WIFI_SETTINGS"))
            }

            4 -> {
                val fragment: AddBridgeManualInputFragment = target as AddBridgeManualInputFragment
                // The typed text is written to viewModel before it is checked, so the stored id
                // always matches what the user entered.
                fragment.viewModel.deviceId = (fragment.binding.textInputEditText as TextInputEditText).editableText.toString()
                val deviceId = fragment.viewModel.deviceId
                // Only an id of exactly 16 characters selects SoftAP with GATEWAY. For example,
                // "ABCDEF0123456789" qualifies, while 15 characters or empty input fall to
                // Bluetooth with BLE_GATEWAY.
                val softAp =
                    deviceId != null && deviceId.length == 16
                if (softAp) {
                    fragment.viewModel.pairType = PairType.SoftAP
                    fragment.viewModel.deviceType = DeviceType.GATEWAY
                } else {
                    fragment.viewModel.pairType = PairType.Bluetooth
                    fragment.viewModel.deviceType = DeviceType.BLE_GATEWAY
                }
                // This runs after both type fields are set, so the act_add_show_prepare_power_on
                // step sees the choice made above.
                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.act_add_show_prepare_power_on)
            }

            5 -> {
                val fragment: AddBridgePairingFragment = target as AddBridgePairingFragment
                fragment.goBackFirstStep()
            }

            6 -> {
                val fragment: AddBridgePreparePowerOnFragment =
                    target as AddBridgePreparePowerOnFragment
                // Cases 6 and 7 show the same NoticeDialog, chosen by the device type set earlier,
                // for example by case 4.
                NoticeDialog(fragment.requireContext(), fragment.viewModel.deviceType).show()
            }

            7 -> {
                val fragment: AddBridgePrepareResetFragment = target as AddBridgePrepareResetFragment
                NoticeDialog(fragment.requireContext(), fragment.viewModel.deviceType).show()
            }

            8 -> {
                // Cast to AddBridgeWifiListFragment and used through its AddBridgeFragment type.
                val fragment: AddBridgeFragment = target as AddBridgeWifiListFragment
                fragment.goBackFirstStep()
            }

            9 -> {
                // The target is AccountBoundActivity's order-lookup listener; the activity that shows
                // the notice is closed, as ClickRouterSecondary kind 10 does.
                ClickAccountDeleteFinish(target, type).onClick(v)
            }

            10 -> {
                val dialog: Dialog = target as CombineNotifyDialogFragment.CombineNotifyDialog
                dialog.dismiss()
            }

            11 -> {
                val fragment: DeleteAccountFragment = target as DeleteAccountFragment
                // The progress dialog is shown before any network work starts.
                // LogoutChallengeSupplier runs asynchronously on the common pool, and its result
                // goes into PasswordResetOrLogoutFunction along with the account text and the
                // password read at click time. whenComplete passes either the result or the
                // failure to CloudCallbackAdapter wrapping the fragment's callback, on whichever
                // thread completes the stage.
                fragment.wait.showDialog()
                val api: SigninApi = AppHelper.deviceApi
                val accountText: String = fragment.accountText
                val password: String = fragment.passwordInput.getEditableText().toString()
                val callback: DeleteAccountFragment.DeleteAccountCallback =
                    DeleteAccountFragment.DeleteAccountCallback(fragment)
                CompletableFuture.supplyAsync(LogoutChallengeSupplier(api, accountText))
                    .thenApply(
                        PasswordResetOrLogoutFunction(
                            api,
                            accountText,
                            password,
                            1
                        )
                    )
                    .whenComplete(CloudCallbackAdapter(2, callback))
            }

            12 -> {
                val activity: Activity =
                    target as AccountThirdPartySignUpActivity
                activity.finish()
            }

            13 -> {
                val fragment: SubdeviceAssignFragment = target as SubdeviceAssignFragment
                // Cases 13 and 14 both launch AddBridgeActivity through the fragment's launcher,
                // so the result comes back to that fragment.
                val intent =
                    Intent(fragment.activity, AddBridgeActivity::class.java)
                fragment.addBridgeLauncher.launch(intent)
            }

            14 -> {
                val fragment: NoMasterFragment = target as NoMasterFragment
                val intent =
                    Intent(fragment.activity, AddBridgeActivity::class.java)
                fragment.addBridgeLauncher.launch(intent)
            }

            15 -> {
                val fragment: MeFragment = target as MeFragment
                // The animation starts before the copy. Any exception from the clipboard or the
                // snackbar is swallowed, so a failed copy shows nothing.
                fragment.usernameCopy.startAnimation(AppUtils.pressAnimation())
                try {
                    val clipboard: ClipboardManager =
                        fragment.requireActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData =
                        ClipData.newPlainText("Username", fragment.usernameView.getText())
                    clipboard.setPrimaryClip(clip)
                    SnackbarUtils.showSnackbar(
                        fragment.view,
                        MiscUtils.getStringRes(R.string.me_copy_success),
                        0
                    )
                } catch (e: Exception) {
                }
            }

            16 -> {
                val activity: KeyListActivity = target as KeyListActivity
                // The clicked view's tag must hold an Int index into activity.keys; a missing or
                // non-Int tag throws here.
                val index: Int = v.getTag() as Int
                val key: ObvaRiaKey = activity.keys.get(index)
                // A null or empty alias opens the change-alias screen. Otherwise the edit screen
                // is opened for a result with request code 10029.
                if (TextUtils.isEmpty(key.getAlias())) {
                    ObvaRiaKeyChangeAliasActivity.start(
                        activity,
                        activity.device.getDid(),
                        key
                    )
                } else {
                    val intent: Intent = Intent(activity, ObvaRiaKeyEditAliasActivity::class.java)
                    intent.putExtra("LockKey", key)
                    activity.startActivityForResult(intent, 10029)
                }
            }

            17 -> {
                // The account type is set before finishInput, so the next step reads ally.
                val fragment: InviteMemberFragment =
                    target as InviteChooseMemberFragment
                fragment.uiListener.switchAccountType(AccountType.ally)
                fragment.uiListener.finishInput()
            }

            18 -> {
                val errorDialog: ErrorDialog = target as ErrorDialog
                // A safe cast is used here: if the service is not a ClipboardManager, nothing is
                // copied and no snackbar appears.
                v.startAnimation(AppUtils.pressAnimation())
                val service: Any? =
                    errorDialog.context.getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboardManager: ClipboardManager? =
                    if (service is ClipboardManager) (service as ClipboardManager) else null
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(
                        ClipData.newPlainText(
                            MiscUtils.getStringRes(R.string.home_lock_setting_device_infomation_serial_number),
                            errorDialog.serialNumber
                        )
                    )
                    SnackbarUtils.showLong(v, R.string.home_lock_temporary_password_copy_success)
                }
            }

            19 -> {
                // Types 19 to 27 pass both the target and the clicked view to a static handler on
                // the target's class.
                BatteryReplayActivity.onSpeed2xClick(target as BatteryReplayActivity, v)
            }

            20 -> {
                BatteryReplayActivity.onSpeed4xClick(target as BatteryReplayActivity, v)
            }

            21 -> {
                AddBStepTipsTowActivity.onDialogButtonClick(target as AddBStepTipsTowActivity, v)
            }

            22 -> {
                AddSoftFirstFragment.dismissNotFlashingDialog(target as AddSoftFirstFragment, v)
            }

            23 -> {
                DynamicView.openAlertDetailFromClick(target as DynamicView, v)
            }

            24 -> {
                DeviceSettingActivity.handleViewClick(target as DeviceSettingActivity, v)
            }

            25 -> {
                MaintenanceActivity.invokeOnClick(target as MaintenanceActivity, v)
            }

            26 -> {
                VideoLockPlayActivity.invokeDeclineClick(target as VideoLockPlayActivity, v)
            }

            27 -> {
                ImagePagerActivity.onViewClick(target as ImagePagerActivity, v)
            }

            else -> CloudFreeDialog.onViewClick(target as CloudFreeDialog, v)
        }
    }

    /**
     * No check ties target to type here; a mismatch surfaces only as a ClassCastException when the
     * view is clicked.
     */
    init {
        this.target = target
        this.type = type
    }
}
