/*
 * Hosts the add-bridge flow and its reconfigure variant. onMyCreate reads the launching intent
 * into the shared AddBridgeViewModel, sets the header title, builds the SoftAP helper and picks
 * the first screen of the navigation graph. Every SoftAPCallback method passes its event unchanged
 * to viewModel.softApListener, so whichever fragment set that listener receives it, and events are
 * dropped while the listener is null. A destination listener turns back handling off on the
 * connecting, pairing and success screens and on again elsewhere, and onBackPressed obeys that
 * flag.
 */
package com.elrifen.home.ui.add.bridge

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.elrifen.home.base.BaseTaskActivity
import com.elrifen.home.base.lazyNavController
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.PairType
import com.elrifen.home.util.SoftAPUtils
import com.philips.home.R
import app.databinding.RootHeaderBinding
import app.databinding.ToolbarTitleBinding
import callback.LoadingTimeoutTask
import app.ui.view.AppHelper

class AddBridgeActivity : BaseTaskActivity(), NavController.OnDestinationChangedListener, ISoftAPMaster.SoftAPCallback {
    // Inflates the layout and fails on the first required view that is missing
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_add_bridge, null, false)
        // missingId always holds the ID checked last, so the exception below names the first
        // required view that was not found. For example, a layout with a toolbar but no nav host
        // reports view_add_bridge_nav_host.
        var missingId = R.id.toolbar_main
        val toolbarView = AppHelper.findChildViewById<View>(R.id.toolbar_main, view)
        if (toolbarView != null) {
            val toolbar = toolbarView as Toolbar
            // The title sits inside the toolbar, so it is searched under toolbarView rather than
            // the whole layout, and its absence throws here with its own resource name.
            val title = AppHelper.findChildViewById(R.id.toolbar_title, toolbarView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + toolbarView.resources.getResourceName(R.id.toolbar_title)
                )
            val headerBinding = ToolbarTitleBinding(toolbar, title)
            missingId = R.id.view_add_bridge_nav_host
            // The nav host only has to exist; it is not kept in the binding.
            if (AppHelper.findChildViewById(R.id.view_add_bridge_nav_host, view) as FragmentContainerView? != null) {
                return@lazy RootHeaderBinding(view as ConstraintLayout, headerBinding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val viewModel: AddBridgeViewModel by viewModels()
    private val navController by lazyNavController(this, R.id.view_add_bridge_nav_host)
    /**
     * Written only by onDestinationChanged and read only by onBackPressed; it stays true until a
     * destination is reported.
     */
    private var backEnabled = true

    override fun onSoftAPConnectError(error: AlfredError) {
        viewModel.softApListener?.onSoftAPConnectError(error)
    }

    override fun onPermissionsChecked(result: Map<String, Boolean>) {
        viewModel.softApListener?.onPermissionsChecked(result)
    }

    override fun onConnected() {
        viewModel.softApListener?.onConnected()
    }

    override fun onDisconnected() {
        viewModel.softApListener?.onDisconnected()
    }

    override fun onChannelSelected(channel: ISoftAPMaster.Channel) {
        viewModel.softApListener?.onChannelSelected(channel)
    }

    override fun onStepResult(step: Int, command: String, result: String?) {
        viewModel.softApListener?.onStepResult(step, command, result)
    }

    override fun onStepFailed(step: Int, error: AlfredError, command: String) {
        viewModel.softApListener?.onStepFailed(step, error, command)
    }

    override fun onFinished() {
        viewModel.softApListener?.onFinished()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // While backEnabled is false the press is dropped entirely, so the back key cannot leave
        // the connecting, pairing or success screens.
        if (backEnabled) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Alfred_Dark)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbarTitle.headerBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A true ReconfigFlag means an existing gateway is being reconfigured. pairingStarted also
        // decides the start screen and the fragments' step icons.
        viewModel.pairingStarted = intent.getBooleanExtra("ReconfigFlag", false)
        if (viewModel.pairingStarted) {
            val gateway =
                DelegatingDeviceManager.getInstance()
                    .getGateway(intent.getStringExtra("GatewayID"))
            // An unknown or absent GatewayID ends creation with this exception instead of going on
            // with empty device fields.
            if (gateway == null)
                throw IllegalArgumentException("No such device \"${intent.getStringExtra("GatewayID")}\"!")
            // Only BLE_GATEWAY devices reconfigure over Bluetooth; every other gateway type uses
            // SoftAP.
            viewModel.pairType = if (gateway.type == DeviceType.BLE_GATEWAY)
                PairType.Bluetooth
            else
                PairType.SoftAP
            viewModel.deviceType = gateway.type
            viewModel.deviceId = gateway.deviceID
            viewModel.bridgeName = gateway.model
            binding.toolbarTitle.textView.setText(R.string.home_gateway_reconfig)
        } else {
            binding.toolbarTitle.textView.setText(R.string.add_power_gateway_title)
        }
        // The activity is passed for both arguments; it is also the SoftAPCallback whose methods
        // above pass events to the view model.
        viewModel.softApMaster = SoftAPUtils(this, this)
        // The graph is inflated and its start is set before it is assigned, so the chosen screen
        // is the first one shown.
        navController.graph = navController.navInflater.inflate(R.xml.add_bridge_navigation)
            .apply {
                // Reconfiguring over SoftAP starts at add_bridge_prepare_power_on_reconfig, and
                // reconfiguring over Bluetooth starts at add_bridge_prepare_power_on. A fresh add
                // always starts at add_bridge_scan_qr_code, whatever pairType holds. The when has
                // no else, so it must cover every PairType value.
                val start = if (viewModel.pairingStarted) when (viewModel.pairType) {
                    PairType.SoftAP -> R.id.add_bridge_prepare_power_on_reconfig
                    PairType.Bluetooth -> R.id.add_bridge_prepare_power_on
                } else {
                    R.id.add_bridge_scan_qr_code
                }
                setStartDestination(start)
            }
        // Registered after the graph is set, so the listener is also called for the current start
        // destination, which sets backEnabled for it.
        navController.addOnDestinationChangedListener(this)
        supportFragmentManager.setFragmentResultListener("PairingResult", this, LoadingTimeoutTask(this, 2))
    }

    override fun onMyDestroy() {
        // Removes any listener registered under the "PairingResult" key so that it does not
        // outlive the activity.
        supportFragmentManager.clearFragmentResultListener("PairingResult")
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Connecting, pairing and success are the only destinations that disable back. The same
        // call on the action bar gets false or true to match.
        backEnabled = if (destination.id == R.id.add_bridge_connecting || destination.id == R.id.add_bridge_pairing || destination.id == R.id.add_bridge_success) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            false
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            true
        }
    }
}
