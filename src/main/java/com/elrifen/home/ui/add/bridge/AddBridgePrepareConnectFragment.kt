/*
 * Shows the step that starts the bridge connection, with a tip naming the gateway and a start
 * button. Its click (confirmPrepareConnect) runs startConnectTask, which shows a loading dialog and
 * schedules timeoutTask for 90 seconds later, then bindDevice, which starts the connection.
 * Success, error, timeout and view destruction each remove that scheduled task. Every outcome
 * dismisses the loading dialog. Error and timeout then show a BindNetworkErrorDialog with the
 * gateway name, while success navigates to the act_add_show_wifi_list id.
 */
package com.elrifen.home.ui.add.bridge

import androidx.navigation.fragment.NavHostFragment
import app.prisavio.BindNetworkErrorDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.j_2
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.MiscUtils
import com.philips.home.R
import app.databinding.ButtonIconLabelBinding
import app.init.ClickRouter
import app.ui.view.AppHelper

class AddBridgePrepareConnectFragment : AddBridgeFragment() {
    lateinit var binding: ButtonIconLabelBinding


    /**
     * Created once per fragment. The same instance is passed to postDelayed and to every
     * removeDelayed call, so removal targets exactly what was scheduled.
     */
    val timeoutTask = j_2(this, 9)

    fun onTaskTimeout() {
        // Timeout and error end the same way: remove the scheduled task, close the loader, then
        // show the network error dialog for the current gateway name.
        BaseTaskFragment.removeDelayed(timeoutTask)
        wait.dismissDialog()
        val owner = requireContext()
        BindNetworkErrorDialog(owner, viewModel.gatewaySsidTitle).showDialog()
    }

    override fun onConnectError(cause: AlfredError) {
        // Removes the scheduled timeout first, so the timeout handler cannot also show an error
        // dialog after this one.
        BaseTaskFragment.removeDelayed(timeoutTask)
        wait.dismissDialog()
        val owner = requireContext()
        BindNetworkErrorDialog(owner, viewModel.gatewaySsidTitle).showDialog()
    }

    override fun onSoftApNetworkAvailable() {
        BaseTaskFragment.removeDelayed(timeoutTask)
        wait.dismissDialog()
        // Dismisses the loader before this call, so the loader is closed whatever the call leads
        // to.
        NavHostFragment.findNavController(this).navigate(R.id.act_add_show_wifi_list)
    }

    fun startConnectTask() {
        // Shows the loader before the timer is scheduled. Each of the three outcome handlers
        // dismisses it.
        wait.showDialog()
        // Give up on the connection after 90 seconds
        BaseTaskFragment.postDelayed(90000L, timeoutTask)
    }

    fun confirmPrepareConnect() {
        startConnectTask()
        bindDevice()
    }

    override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_bridge_prepare_connect, null, false)
        // Id of the child view being looked up, reported if it is missing
        var id = R.id.btn_connect_start
        // The button, target image and first tips text are kept in the binding. The step image,
        // scroll view and second tips text only have to exist.
        val button = AppHelper.findChildViewById(R.id.btn_connect_start, view) as AppCompatButton?
        if (button != null) {
            id = R.id.img_binding_step
            if ((AppHelper.findChildViewById(R.id.img_binding_step, view) as ImageView?) != null) {
                id = R.id.img_binding_target_ap
                val targetImage = AppHelper.findChildViewById(R.id.img_binding_target_ap, view) as ImageView?
                if (targetImage != null) {
                    id = R.id.scroll_view
                    if ((AppHelper.findChildViewById(R.id.scroll_view, view) as ScrollView?) != null) {
                        id = R.id.txt_binding_tips_1
                        val tipsText = AppHelper.findChildViewById(R.id.txt_binding_tips_1, view) as TextView?
                        if (tipsText != null) {
                            id = R.id.txt_binding_tips_2
                            if ((AppHelper.findChildViewById(R.id.txt_binding_tips_2, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                binding = ButtonIconLabelBinding(layout, button, targetImage, tipsText)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that failed. For example, if only txt_binding_tips_2 is
        // absent, that is the name in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onMyDestroyView() {
        // Removes the pending timeout when the view is destroyed, so a task scheduled by
        // startConnectTask does not outlive the view.
        BaseTaskFragment.removeDelayed(timeoutTask)
    }

    override fun onMyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the tip template with the gateway name from viewModel and shows the result in the
        // binding's label.
        val msg = MiscUtils.getFormattedString(R.string.binding_gateway_connect_setting_tip1_tmpl, viewModel.gatewaySsidTitle)
        binding.textView.text = msg
        // Clicks go to a ClickRouter built from this fragment and 5.
        binding.compatButton.setOnClickListener(ClickRouter(this, 5))
    }
}
