/*
 * Routes clicks from many unrelated screens through one View.OnClickListener class: each instance
 * holds a target object and an integer kind, and onClick casts the target to the type that kind
 * expects and runs that screen's click behavior. The cast happens only at click time, so pairing a
 * kind with a target of another type compiles but throws ClassCastException when the view is
 * tapped. Kinds 0 to 23 and 25 to 27 are matched explicitly, and any other value, negative ones
 * included, falls to the last branch and needs a CameraPlayView16To9. The router keeps no state of its own; every
 * effect lands on the target or on objects reached through it.
 */
package app.init

import androidx.navigation.fragment.NavHostFragment
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View


import app.account.auth.AccountBoundResultConsumer
import app.account.auth.BindAccountFragment
import app.account.auth.CombineNotifyDialogFragment
import app.alfred.ui.ErrorDialog
import app.alfred.ui.PermissionRequestDialog
import app.autounlock.AutoUnlockPermissionFragment
import com.elrifen.home.base.BaseTaskActivity
import app.compat.BundleUtils
import app.invite.AccountUnregisterCallback
import app.invite.InviteAccountFragment
import app.invite.InviteChooseMemberFragment
import app.obvaria.ui.CameraSettingsFragment
import callback.LoadingTimeoutTask
import app.ui.settings.AppLanguageAdapter
import app.ui.settings.MeFragment
import app.ui.view.AppHelper

import com.elrifen.home.app.MySplashActivity
import com.elrifen.home.app.PrivacyDialog
import com.elrifen.home.base.ActivityTrackingApplication
import com.elrifen.home.business.housekeeper.DynamicColorMapper
import com.elrifen.home.business.housekeeper.FetchSupplier
import com.elrifen.home.model.AccountType
import com.elrifen.home.model.LanguageSupport
import com.elrifen.home.ui.add.bridge.AddBridgeBluetoothScannerFragment
import com.elrifen.home.ui.add.bridge.AddBridgeCheckLocationFragment
import com.elrifen.home.ui.add.bridge.AddBridgeConnectingFragment
import com.elrifen.home.ui.add.bridge.AddBridgePairingFragment
import com.elrifen.home.ui.add.bridge.AddBridgePrepareConnectFragment
import com.elrifen.home.ui.add.bridge.AddBridgePreparePowerOnReconfigFragment
import com.elrifen.home.ui.add.bridge.AddBridgeSuccessFragment
import com.elrifen.home.ui.add.bridge.AddBridgeWifiSetFragment
import com.elrifen.home.ui.auth.AccountBoundActivity
import com.elrifen.home.ui.auth.AccountCombineDialog
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity
import com.elrifen.home.ui.auth.SignInActivity
import com.elrifen.home.ui.homepage.MainActivity
import com.elrifen.home.ui.security.SecuritySettingsActivity
import com.elrifen.home.util.PermissionChecker

import com.philips.home.R

import java.util.concurrent.CompletableFuture

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.BaseCloudActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryReplayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView16To9
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager
import net.jalvinex.wansviewplus.support.utils.MessageUtil

/**
 * Click listener that runs one of several handlers on [target], chosen by [kind].
 */
class ClickRouter(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is read only by kind 16 (its id), kind 17 (its tag) and kinds 24 onward,
     * which pass it to a static handler; the other branches act on the target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The dialog is dismissed before the listener is used, and the listener must be a
            // MySplashActivity, so a listener of another type throws after the dialog is already
            // gone; with no listener the click only closes the dialog.
            0 -> (target as PrivacyDialog).let { d ->
                d.dismiss()
                d.listener?.let { (it as MySplashActivity).onPrivacyAccepted() }
            }
            // If either the fragment's flag or the scanner reports a scan in progress, the
            // countdown is cancelled, the scan stopped and the flag cleared, so startScanning is
            // always reached with the flag false and no earlier scan left running by this branch.
            1 -> (target as AddBridgeBluetoothScannerFragment).let { f ->
                if (f.scanning || f.bluetoothMaster.isScanning) {
                    f.cancelCountdownTask(); f.bluetoothMaster.showProgress(); f.scanning = false
                }
                f.startScanning()
            }
            2 -> (target as AddBridgeCheckLocationFragment).let { f ->
                f.navigateNext()
            }
            3 -> (target as AddBridgeConnectingFragment).let { f ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    f.goBackFirstStep()
                } else {
                    f.viewModel.manualConnect = true
                    NavHostFragment.findNavController(f).navigate(R.id.act_add_show_manual_connect)
                }
            }
            4 -> (target as AddBridgePairingFragment).let { f ->
                f.goBackFirstStep()
            }
            5 -> (target as AddBridgePrepareConnectFragment).let { f ->
                f.confirmPrepareConnect()
            }
            6 -> (target as AddBridgePreparePowerOnReconfigFragment).let { f ->
                NavHostFragment.findNavController(f).navigate(R.id.act_add_show_prepare_reset)
            }
            // Publishes the result true under the key "PairingResult" through the hosting
            // activity's fragment manager, so requireActivity throws if the fragment is detached.
            7 -> (target as AddBridgeSuccessFragment).let { f ->
                val supportFragmentManager = f.requireActivity().supportFragmentManager
                val bundle = BundleUtils.bundleOf("PairingResult" to true)
                // Delivered to a started listener right away, otherwise kept until one registers.
                supportFragmentManager.setFragmentResult("PairingResult", bundle)
            }
            8 -> AddBridgeWifiSetFragment.onNextConfirmClick(target as AddBridgeWifiSetFragment)
            // The entered text has leading and trailing whitespace trimmed and is always tagged as
            // an email account; an empty field reaches the host as an empty string.
            9 -> (target as BindAccountFragment).let { f ->
                f.verifyUi.setAccountInfo(AccountType.email, f.accountInput.editableText.toString().trim())
            }
            10 -> (target as AccountCombineDialog.AccountCombineAlertDialog).let { f ->
                f.dismiss()
            }
            11 -> (target as CombineNotifyDialogFragment.CombineNotifyDialog).let { f ->
                f.dismiss()
                // Without a listener the click only closes the dialog; with one, it must be a
                // BaseTaskActivity, which opens security settings with the extra Combine set to
                // true and FLAG_ACTIVITY_NEW_TASK.
                f.listener?.let { l ->
                    val context = l as BaseTaskActivity
                    context.startActivity(Intent(context, SecuritySettingsActivity::class.java).apply {
                        putExtra("Combine", true)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }
            12 -> (target as AccountThirdPartySignUpActivity).let { f ->
                f.waitingDialog.showDialog()
                // The fetch runs on the common ForkJoinPool because supplyAsync gets no executor,
                // so onClick returns right after showing the loading state. A failure in any stage
                // skips the later thenAccept and thenRun stages and reaches exceptionally, so the
                // two runnables run in order only after a successful consume.
                CompletableFuture.supplyAsync(FetchSupplier(f, 2))
                        .thenAccept(AccountBoundResultConsumer(f, 2))
                        .thenRun(androidx.activity.d_2(f, 10))
                        .thenRun(androidx.activity.j_2(f, 11))
                        .exceptionally(@Suppress("UNCHECKED_CAST") (DynamicColorMapper(f, 1) as java.util.function.Function<Throwable, Void?>))
            }
            // The checkbox's activated state, not a checked state, is toggled; termsAccepted is
            // assigned before updateConfirmEnabled, so that call sees the new value if it reads
            // the field.
            13 -> (target as SignInActivity).let { f ->
                f.termsCheckbox.isActivated = !f.termsCheckbox.isActivated
                with(f) {
                    termsAccepted = termsCheckbox.isActivated
                    updateConfirmEnabled(titleText, actionText)
                }
            }
            // ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q), so older devices are asked
            // for fine location alone.
            14 -> (target as AutoUnlockPermissionFragment).let { f ->
                f.permissionRequester.checkPermissions(
                    *if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    else {
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                )
            }
            15 -> (target as MainActivity).let { f ->
                f.startActivity(
                    Intent(
                        f, BaseCloudActivity::class.java
                    )
                )
            }
            // Nothing happens once the fragment has no activity. Close and cancel just dismiss the
            // format dialog, any view id other than those and btn_formatting does nothing, and the
            // format button always dismisses the dialog before choosing a path.
            16 -> (target as CameraSettingsFragment).let { f ->
                if (f.activity != null) {
                    val id = view.id
                    if (id != R.id.dialog_close && id != R.id.btn_cancel) {
                        if (id == R.id.btn_formatting) {
                            f.commonDialog.dismiss()
                            // For video-lock cameras a progress dialog tagged "LOADING" is shown
                            // with a 15000 ms timeout task; an offline camera gets the error
                            // message and the dialog is dismissed under the same tag, otherwise
                            // the play URL request gets the dialog manager through its callback.
                            // Other cameras start formatting directly.
                            if (f.camera.isVideoLock()) {
                                val dialogManager = ProgressDialogManager.getDialogManager()
                                dialogManager.showDialog("LOADING", f.activity, null,
                                        LoadingTimeoutTask(dialogManager, 6), 15000)
                                if (!f.camera.isOnline()) {
                                    MessageUtil.single(R.string.common_internet_error)
                                    dialogManager.dimissDialog("LOADING", -1)
                                } else {
                                    MainApplication.getApplication().getCameraChannelHelper()
                                            .getPlayUrl(f.camera.deviceId, f.CameraLinkCallback(dialogManager))
                                }
                            } else {
                                f.formatTfCard()
                            }
                        }
                    } else {
                        f.commonDialog.dismiss()
                    }
                }
            }
            17 -> (target as AppLanguageAdapter).let { f ->
                val clickedLanguage = LanguageSupport.values()[view.tag as Int]
                if (f.selectedLanguage != clickedLanguage) {
                    f.selectedLanguage = clickedLanguage; f.notifyDataSetChanged()
                }
            }
            18 -> (target as MeFragment.ClickListener).let { f ->
                f.outer.wait.showDialog()
                // The loading state is shown before sign-out starts, with both leading arguments
                // null and completion handled by the runnable bound to the listener.
                ActivityTrackingApplication.instance.signOut(null, null, androidx.activity.d_2(f, 21))
            }
            19 -> (target as SecuritySettingsActivity).let { f ->
                AccountBoundActivity.start(f)
            }
            20 -> (target as InviteChooseMemberFragment).let { f ->
                f.uiListener.switchAccountType(AccountType.email)
                f.uiListener.finishInput()
            }
            21 -> (target as InviteAccountFragment).let { f ->
                if (f.uiListener.accountType == AccountType.ally) f.submitAccount()
                else {
                    f.wait.showDialog(); AppHelper.instance.queryAccount(
                        f.uiListener.accountType,
                        f.currentAccount(),
                        false,
                        AccountUnregisterCallback(f)
                    )
                }
            }
            22 -> (target as PermissionRequestDialog).let { f ->
                try {
                    // Any exception from dismissing or from opening permission settings is caught
                    // and dropped, so this branch never lets one escape the click; the listener
                    // must be a PermissionChecker.
                    f.dismiss(); f.callback?.let { p -> (p as PermissionChecker).openPermissionSettings(f.permission) }
                } catch (ex: Exception) {
                }
            }
            23 -> (target as ErrorDialog).let { f ->
                f.dismiss(); f.listener?.onClickConfirm()
            }
            // Kinds 25 to 27 and the last branch hand the clicked view to the target's own click
            // handling.
            25 -> BatteryReplayActivity.onSpeed4xClick(target as BatteryReplayActivity, view)
            26 -> (target as BatteryPlayActivity).finish()
            27 -> BatteryReplayActivity.onSpeed1xClick(target as BatteryReplayActivity, view)
            else -> (target as CameraPlayView16To9).onClick(view)
        }
    }
}
