/*
 * Shows manual WiFi connection instructions, filling two tip lines with the gateway name and the
 * app name. A button opens the system WiFi settings through settingsLauncher. The result of that
 * screen comes back into onWifiSettingsResult, which moves on to the connecting step.
 */
package com.elrifen.home.ui.add.bridge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.prisavio.ClickDispatcher
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import databinding.FragmentAddBridgeManualConnectBinding

class AddBridgeManualConnectFragment : AddBridgeFragment() {
    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.txtBindingTips1.text = MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip1_tmpl, viewModel.gatewaySsidTitle)
        binding.txtBindingTips2.text = MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip2_tmpl, MiscUtils.getStringRes(R.string.app_name))

        binding.btnConnectManually.setOnClickListener(ClickDispatcher(this, 3))
    }

    override fun onMyCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddBridgeManualConnectBinding.inflate(inflater)
        // The launcher is registered while the view is being created, because the Activity Result
        // API requires registration before the fragment is started and throws if it happens later.
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onWifiSettingsResult(result) }

        return binding.root
    }

    fun onWifiSettingsResult(result: ActivityResult) {
        findNavController().navigate(R.id.act_add_show_connecting)
    }

    lateinit var binding: FragmentAddBridgeManualConnectBinding
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
