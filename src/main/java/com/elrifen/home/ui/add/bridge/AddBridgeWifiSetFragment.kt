/*
 * Collects the Wi-Fi network name and password for bridge setup and hands them to the pairing
 * step. In SoftAP mode the SSID comes from viewModel and is read-only; in Bluetooth mode it is
 * prefilled from the current Wi-Fi connection and can be edited. Text watchers on both fields keep
 * the confirm button enabled only while both fields are non-empty. On confirm, the values are
 * written into viewModel, and then either navigation happens directly or a background
 * requestTripartiteBind call runs first. A 3000 ms timeoutRunnable is scheduled when the device is
 * not on Wi-Fi, and editing, opening Wi-Fi settings or destroying the view cancels it.
 */
package com.elrifen.home.ui.add.bridge

import androidx.navigation.fragment.NavHostFragment
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.d_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.model.PairType
import com.elrifen.home.util.WifiUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.philips.home.R
import databinding.AddBridgeWifiSetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.init.ClickRouter
import app.init.ClickRouterSecondary
import app.router.CallbackRouter
import app.ui.view.AppHelper

class AddBridgeWifiSetFragment : AddBridgeFragment() {

    companion object {
        @JvmField val DEFAULT_VALUE = 0

        @JvmStatic fun onNextConfirmClick(fragment: AddBridgeWifiSetFragment) {
            // Both values are stored in viewModel before either branch, so the pairing screen
            // reads what was typed whichever mode is active.
            fragment.viewModel.ssid = fragment.getSsid()
            fragment.viewModel.password = fragment.getPassword()
            if (fragment.viewModel.pairType == PairType.SoftAP) {
                NavHostFragment.findNavController(fragment).navigate(R.id.act_add_show_pairing)
                return
            }
            // The wait dialog stays visible while requestTripartiteBind runs and is dismissed on
            // every outcome before navigating or showing the error.
            fragment.wait.showDialog()
            BaseTaskFragment.launchTask(fragment) {
                val res = fragment.requestTripartiteBind()
                // The wait dialog, navigation and error display touch views, so they are run on
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    fragment.wait.dismissDialog()
                    if (res.isSuccess) {
                        NavHostFragment.findNavController(fragment).navigate(R.id.act_add_show_pairing)
                        return@withContext
                    }
                    // On failure the user stays on this screen and sees res.errorMsg.
                    fragment.showError(res.errorMsg)
                }
            }
        }
    }

    lateinit var binding: AddBridgeWifiSetBinding
    lateinit var wifiPanelLauncher: ActivityResultLauncher<Intent>

    /**
     * Scheduled by fillCurrentWifiSsid and cancelled by updateNextButtonState,
     * navigateOrOpenWifiSettings and onMyDestroyView.
     */
    val timeoutRunnable = d_2(this, 9)

    /**
     * Every edit cancels a pending timeoutRunnable. For example, ssid "Home" with an empty
     * password leaves the button disabled.
     */
    fun updateNextButtonState(ssid: String, password: String) {
        if (BaseTaskFragment.isScheduled(timeoutRunnable)) {
            BaseTaskFragment.cancelScheduled(timeoutRunnable)
        }
        binding.button.isEnabled = ssid.isNotEmpty() && password.isNotEmpty()
    }

    fun fillCurrentWifiSsid() {
        // isWifi is true only when the active network reports Wi-Fi transport. Null capabilities,
        // such as when there is no active network, or any exception give false.
        val isWifi = try {
            WifiUtils.connectivityManager.getNetworkCapabilities(
                WifiUtils.connectivityManager.activeNetwork
            )?.run {
                toString()
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false
        } catch (e: Exception) {
            false
        }

        if (isWifi) {
            // A null currentSsid becomes an empty field.
            binding.ssidInput.setText(WifiUtils.getCurrentSsid() ?: "")
        } else {
            binding.ssidInput.setText("")
            // When not on Wi-Fi, the SSID is cleared and timeoutRunnable runs after 3000 ms unless
            // an edit cancels it first.
            BaseTaskFragment.schedule(3000L, timeoutRunnable)
        }
    }

    fun navigateOrOpenWifiSettings() {
        when (viewModel.pairType) {
            PairType.Bluetooth -> {
                // The pending runnable is cancelled before leaving for settings, so it cannot fire
                // while the user is away.
                BaseTaskFragment.cancelScheduled(timeoutRunnable)
                // API 29 and later open the Wi-Fi settings panel; older versions open the full
                // Wi-Fi settings screen. The result returns through wifiPanelLauncher.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    Intent("android.settings.panel.action.WIFI")
                else
                    Intent("android.settings.WIFI_SETTINGS")
                wifiPanelLauncher.launch(intent)
            }
            PairType.SoftAP -> {
                NavHostFragment.findNavController(this).navigateUp()
            }
            else -> {}
        }
    }

    /**
     * Reads the field on every call, so it always returns the current text.
     */
    fun getPassword(): String = binding.passwordInput.editableText.toString()

    fun getSsid(): String = binding.ssidInput.editableText.toString()

    public override fun onMyCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and not attached; the fragment host attaches the returned
        // root.
        val view = inflater.inflate(R.layout.fragment_add_bridge_wifi_set, null, false)

        // Looks up a child view that the layout must contain, failing with its resource name otherwise
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequired(id: Int): T {
            return AppHelper.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val button = findRequired<AppCompatButton>(R.id.btn_next_confirm)
        val stepImage = findRequired<ImageView>(R.id.img_binding_step)
        val selectSsidImage = findRequired<ImageView>(R.id.img_select_wifi_ssid)
        val passwordInput = findRequired<TextInputEditText>(R.id.input_wifi_password)
        val ssidInput = findRequired<TextInputEditText>(R.id.input_wifi_ssid)
        // These views are not kept, but they are still looked up so that a layout missing any of
        // them fails here.
        findRequired<TextInputLayout>(R.id.lyt_input_wifi_password)
        findRequired<TextInputLayout>(R.id.lyt_input_wifi_ssid)
        findRequired<ConstraintLayout>(R.id.lyt_input_wifi_ssid_content)
        findRequired<TextView>(R.id.txt_binding_tips_1)
        val tipsText = findRequired<TextView>(R.id.txt_input_wifi_ssid_tips)
        binding = AddBridgeWifiSetBinding(
            view as ConstraintLayout, button, stepImage, selectSsidImage, passwordInput, ssidInput, tipsText
        )

        // The settings screen's result is delivered to CallbackRouter, which is created with this
        // fragment.
        wifiPanelLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackRouter(this, 5)
        )

        return binding.root
    }

    public override fun onMyDestroyView() {
        // Stops the runnable from firing after the views it may touch are gone.
        BaseTaskFragment.cancelScheduled(timeoutRunnable)
    }

    override fun onMyResume() {
        // Moves focus to the root view on every resume.
        view?.requestFocus()
        view?.requestFocusFromTouch()
    }

    public override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        when (viewModel.pairType) {
            // The SSID field shows the value already in viewModel. Disabling it, hiding the
            // cursor and removing the key listener prevent any typing.
            PairType.SoftAP -> {
                binding.stepImage.setImageResource(R.drawable.stepper_6_4)
                binding.ssidInput.isEnabled = false
                binding.ssidInput.setText(viewModel.ssid ?: "")
                binding.ssidInput.isCursorVisible = false
                binding.ssidInput.setTextIsSelectable(false)
                binding.ssidInput.keyListener = null
                binding.ssidInput.onFocusChangeListener = WifiSetFocusListener(this, 0)
                binding.tipsText.visibility = View.INVISIBLE
            }
            PairType.Bluetooth -> {
                binding.stepImage.setImageResource(R.drawable.stepper_5_3)
                binding.ssidInput.isEnabled = true
                // setText runs before the watcher is added, so it does not update the button; the
                // explicit call after the listeners are set does that.
                binding.ssidInput.setText(WifiUtils.getCurrentSsid() ?: "")
                binding.ssidInput.onFocusChangeListener = TaskFocusListener(this, 0)
                binding.ssidInput.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        updateNextButtonState(s.toString(), getPassword())
                    }
                })
                binding.tipsText.visibility = View.VISIBLE
            }
            else -> {}
        }

        binding.selectSsidImage.setOnClickListener(ClickRouterSecondary(this, 8))
        binding.passwordInput.onFocusChangeListener = WifiSetFocusListener(this, 1)
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateNextButtonState(getSsid(), s.toString())
            }
        })

        binding.button.setOnClickListener(ClickRouter(this, 8))
        // Sets the initial button state once, because the earlier setText calls happened before
        // any watcher existed.
        updateNextButtonState(getSsid(), getPassword())

        // The callback is tied to this fragment's view lifecycle. Bluetooth mode always uses
        // goBackFirstStep; otherwise the activity finishes when navigateUp returns false.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.pairType == PairType.Bluetooth) {
                    goBackFirstStep()
                } else if (!NavHostFragment.findNavController(this@AddBridgeWifiSetFragment).navigateUp()) {
                    requireActivity().finish()
                }
            }
        })
    }
}
