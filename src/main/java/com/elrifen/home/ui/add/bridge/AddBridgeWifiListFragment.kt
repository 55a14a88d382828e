/*
 * Lists the Wi-Fi hotspots a bridge reports during pairing and lets the user pick one. The view is
 * inflated by hand and wrapped in TwoViewBinding: recyclerView is the hotspot list and refreshLayout
 * the swipe-refresh layout. A refresh clears the hotspot list held in viewModel and calls
 * requestWifiList. Every result callback (finished, failed, disconnected, error) ends in
 * receiveWifiList, which hands that list back to the adapter. Picking a hotspot copies its details
 * into the view model and navigates to the next step.
 */
package com.elrifen.home.ui.add.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.PairType
import com.elrifen.home.util.MiscUtils
import com.google.gson.Gson
import com.philips.home.R
import app.databinding.TwoViewBinding
import app.alfred.ui.NotifyDialogWrapper
import app.ui.view.AppHelper

class AddBridgeWifiListFragment : AddBridgeFragment(),
    HotspotListAdapter.HotspotListener {

    lateinit var binding: TwoViewBinding
    lateinit var adapter: HotspotListAdapter
    /**
     * Set true by refreshWifiList and false again by receiveWifiList.
     */
    var loading: Boolean = false

    /**
     * The argument is a position in hotspotList. The hotspot's own index field, not that position,
     * is what goes into selectedIndex. The password is cleared so the next screen starts without
     * one.
     */
    override fun onHotspotSelected(index: Int) {
        val hotspot = viewModel.hotspotList[index]
        viewModel.selectedIndex = hotspot.index
        viewModel.channel = hotspot.channel
        viewModel.ssid = hotspot.ssid
        viewModel.password = null
        findNavController().navigate(R.id.act_add_show_wifi_set)
    }

    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_bridge_wifi_list, null, false)
        // Each required child is checked in turn; the id of the first missing one is reported
        var id = R.id.img_binding_step
        if (AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView? != null) {
            id = R.id.list_hotspots
            val hotspotList = AppHelper.findChildViewById(R.id.list_hotspots, view) as RecyclerView?
            if (hotspotList != null) {
                id = R.id.list_hotspots_refresh
                val refreshLayout = AppHelper.findChildViewById(R.id.list_hotspots_refresh, view) as SwipeRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.txt_binding_tips_1
                    if (AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView? != null) {
                        // The root must be a ConstraintLayout, or this cast throws. Only the list
                        // and the refresh layout are kept in the binding; the step image and tips
                        // text are only checked for presence.
                        val root = view as ConstraintLayout
                        binding = TwoViewBinding(root, hotspotList, refreshLayout)
                        return root
                    }
                }
            }
        }
        // For example, if only list_hotspots_refresh is absent, id still holds that id, so the
        // message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.refreshLayout as SwipeRefreshLayout).setColorSchemeColors(
            MiscUtils.resolveColor(R.color.afColorPrimary),
            MiscUtils.resolveColor(R.color.afColorAccent)
        )
        (binding.refreshLayout as SwipeRefreshLayout).setSize(SwipeRefreshLayout.LARGE)
        (binding.refreshLayout as SwipeRefreshLayout).setOnRefreshListener { refreshWifiList() }
        // The adapter is created here, so refreshWifiList and receiveWifiList must not run before
        // this point, since both touch the lateinit adapter.
        adapter = HotspotListAdapter(requireContext(), this)
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView as RecyclerView).adapter = adapter
        (binding.recyclerView as RecyclerView).itemAnimator = DefaultItemAnimator()

        // A list already held in the view model is shown without a new request. Only an empty list
        // triggers a fetch.
        if (viewModel.hotspotList.isEmpty()) {
            refreshWifiList()
        } else {
            receiveWifiList()
        }
        // The callback is tied to this fragment's view lifecycle. Back shows the abort dialog instead
        // of leaving, and pressing back again while the dialog is open does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!alertDialog.isDialogShowing()) {
                    alertDialog.showDialog()
                }
            }
        })
    }

    override fun onHotspotsLoaded() {
        receiveWifiList()
    }

    override fun onResponseError(error: AlfredError) {
        // The list is restored and loading ends before the error is reported. An
        // unsupported-request error opens a dialog naming the BLE lock type, and the dialog's
        // callback finishes the hosting activity. Any other error is only toasted.
        receiveWifiList()
        if (error == AlfredError.REQUSET_NOT_SUPPORTED) {
            NotifyDialogWrapper(
                requireContext(),
                MiscUtils.getStringRes(R.string.gateway_operate_fail),
                MiscUtils.getFormattedString(
                    R.string.binding_gateway_support_type_warning_tmpl,
                    DeviceType.BLE_LOCK.toDescription()
                )
            ) { requireActivity().finish() }.showDialog()
        } else {
            showToast(error.toDescription())
        }
    }

    override fun onDisconnectSucceeded() {
        receiveWifiList()
        showToast(AlfredError.CONNECTION_DISCONNECTED.toDescription())
    }

    override fun onConnectError(error: AlfredError) {
        receiveWifiList()
        showToast(error.toDescription())
    }

    /**
     * Both the view model list and the adapter are emptied before requestWifiList, so no old entries
     * stay visible while the new request runs.
     */
    fun refreshWifiList() {
        loading = true
        viewModel.hotspotList.clear()
        adapter.items = null
        adapter.notifyDataSetChanged()
        requestWifiList()
    }

    override fun onScanRetry() {
    }

    /**
     * Only SoftAP pairing sends anything here: a "wifi-list" command whose body is a serialized
     * APConfigGetWifiListBean, sent on the socket channel. If softApMaster is null, the call is
     * skipped.
     */
    fun requestWifiList() {
        when (viewModel.pairType) {
            PairType.SoftAP -> {
                viewModel.softApMaster?.startChannel(ISoftAPMaster.Channel.socket,
                    "wifi-list",
                    Gson().toJson(APConfigGetWifiListBean()))
            }
            else -> {
            }
        }
    }

    fun receiveWifiList() {
        loading = false
        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
        // The adapter receives the view model's list itself, so a later clear in refreshWifiList
        // also empties what the adapter holds.
        adapter.items = viewModel.hotspotList
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val NO_INDEX = 0
    }
}
