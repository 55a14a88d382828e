/*
 * Connects to a gateway's access point and polls it for its Wi-Fi list until a usable reply
 * arrives. startConnecting posts sshKeyTask to open the connection. Once connecting, wifiListTask
 * is sent after 3 s, and it is re-sent every second after parse failures, error codes or command
 * errors. A successful reply is checked against the sub-device type from the arguments, which
 * defaults to BLE lock. If that type is unsupported, the countdown stops and a dialog is shown;
 * otherwise pairingView receives the password and hotspot list and moves on. A countdownStartTime
 * of 0 marks the page as timed out and drops every reply, which also ends the polling.
 */
package apconfig

import android.annotation.TargetApi
import android.os.Build
import app.prisavio.ApConnectBaseFragment
import app.alfred.ui.NotifyDialogWrapper
import app.device.GatewayFrames
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.elrifen.iot.jni.JNIUtils
import com.google.gson.GsonBuilder
import com.philips.home.R

@TargetApi(Build.VERSION_CODES.Q)
open class GatewayWifiListFragment : ApConnectBaseFragment() {

    final override fun onConnecting() {
        // The first list request goes out 3 s after connecting starts. Later requests come only
        // from reply handling.
        BaseTaskFragment.postDelayed(3000, wifiListTask)
    }

    final override fun onSocketClosed() {
        // A closed socket shows wait, which stopCountdown dismisses.
        wait.showDialog()
    }

    final override fun onCommandResult(requestCode: Int, channel: String?, content: String?) {
        // Returning here skips the re-poll as well, so polling stops for good after a timeout.
        if (countdownStartTime == 0L) {
            warn("Current page process is timeout, skip!!")
            return
        }

        when (channel) {
            "wifi-list" -> {
                val bean = GatewayFrames.parseGatewayConfig(content)
                // A null bean falls through to the 1 s re-poll below.
                if (null == bean) {
                    showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!",
                        channel)
                } else if (APConfigWifiResponseBean.Code.SUCCESS == bean.getCode()) {
                    showFormattedMessage("We got device info {sw: %s, hw: %s, sub: %s}",
                        bean.getSoftwareVer(),
                        bean.getHardwareVer(),
                        bean.getSupport())
                    // The software version string from the reply is what gets stored as the Wi-Fi
                    // password.
                    pairingView.setWifiPassword(bean.getSoftwareVer())

                    // Without arguments the type is BLE_LOCK. With arguments it is the
                    // "SubDeviceType" int, which also defaults to the BLE_LOCK value.
                    if (!bean.isSupport(if (null == arguments)
                            DeviceType.BLE_LOCK
                        else
                            DeviceType.valueFrom(requireArguments().getInt("SubDeviceType",
                                DeviceType.BLE_LOCK.toValue())))) {
                        showFormattedMessage("Gateway supoortType [%s] is not including %s!!!",
                            bean.getSupport(),
                            if (null == arguments)
                                DeviceType.BLE_LOCK
                            else
                                DeviceType.valueFrom(requireArguments().getInt("SubDeviceType",
                                    DeviceType.BLE_LOCK.toValue())))

                        // Stops the countdown and dismisses wait before the warning dialog,
                        // so no re-poll or timeout follows.
                        stopCountdown()
                        NotifyDialogWrapper(activity,
                            MiscUtils.getStringRes(R.string.gateway_operate_fail),
                            MiscUtils.getFormattedString(R.string.binding_gateway_support_type_warning_tmpl,
                                bean.printSupport()),
                            HotspotPresenterClickListener(this))
                            .showDialog()
                        return
                    }

                    val list = bean.getList()
                    val gson = GsonBuilder().setPrettyPrinting().create()
                    showFormattedMessage("We got %d hotspots: %s",
                        list.size,
                        gson.toJson(bean.getResult()))
                    pairingView.setHotspotList(list)

                    // Returning here prevents the re-poll; this is the only path that leaves the
                    // polling loop with success.
                    pairingView.postTask()
                    return
                } else {
                    // A non-success code is logged and retried like a parse failure.
                    showFormattedMessage("APConfig response error(%d) for \"%s\"!!!",
                        bean.getCodeValue(),
                        channel)
                }

                BaseTaskFragment.postDelayed(1000, wifiListTask)
            }
            else -> {
                /**
                 * Send nothing if the response is unknow channel!!!
                 */
            }
        }
    }

    final override fun onCommandError(requestCode: Int, error: AlfredError?, channel: String?) {
        if (countdownStartTime == 0L) {
            warn("Current page process is timeout, skip!!")
            return
        }

        when (channel) {
            "wifi-list" -> {
                // Any command error on wifi-list leads to another request 1 s later, with no retry
                // limit other than the countdown.
                BaseTaskFragment.postDelayed(1000, wifiListTask)
            }
            else -> {
                /**
                 * Send nothing if the response is unknow channel!!!
                 */
            }
        }
    }

    val sshKeyTask = Runnable {
        // The TLV flag is false when there are no arguments, or when "IsSupportTLV" is missing
        // from them.
        connectAp(pairingView.getStepName(),
            MiscUtils.bytesToAscii(JNIUtils.getSSHKey()),
            if (null == arguments)
                false
            else
                requireArguments().getBoolean("IsSupportTLV",
                    false))
    }

    /**
     * Re-posted by both reply handlers, so it runs repeatedly until a supported success reply
     * arrives or the page times out.
     */
    val wifiListTask = Runnable {
        val channel = IAPTransceiverUI.Channel.socket
        val bean = APConfigGetWifiListBean()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val content: String? = gson.toJson(bean)
        sendCommand(channel, "wifi-list", content)
    }

    final override fun startConnecting() {
        // Connecting always starts through sshKeyTask on the handler, never directly.
        BaseTaskFragment.post(sshKeyTask)
    }

    final override fun stopCountdown() {
        // Also dismisses wait, so a socket-closed dialog does not stay open after the
        // countdown stops.
        super.stopCountdown()
        wait.dismissDialog()
    }

    final override fun getStepImageResId(): Int {
        return R.drawable.stepper_6_3
    }

    final override fun getTargetApImageResId(): Int {
        return R.drawable.bind_gw_step3
    }

    companion object {

        const val UNSET_CODE = 0
    }

}
