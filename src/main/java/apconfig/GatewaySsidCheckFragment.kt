/*
 * Checks that the phone is joined to the gateway's own hotspot, then connects to it and fetches
 * the gateway's Wi-Fi list once. checkWifiSsid compares the current SSID with the expected one,
 * and it takes the device ID from the SSID when none is known yet. A match leads to onSsidMatched,
 * which connects on a background task; onConnecting then sends a single "wifi-list" request after
 * one second. Any error or bad reply dismisses the progress dialog and runs the connect-failed
 * task, with no retry. The notice opens ConnectFailedDialog, whose restart path opens
 * GatewayResetDialog, whose reset path calls pairingView.postFirstStep().
 */
package apconfig

import android.text.TextUtils
import android.view.View
import app.prisavio.ManualConnectFragment
import app.device.GatewayFrames
import app.alfred.ui.NotifyDialogWrapper
import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.model.APConfigWifiHotspotBean
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.WifiUtils
import com.elrifen.iot.jni.JNIUtils
import com.google.gson.GsonBuilder
import com.philips.home.R

/**
 * Implements both dialog listeners so the restart and reset callbacks below land on this fragment.
 */
class GatewaySsidCheckFragment : ManualConnectFragment(), RestartDialog.RestartListener, GatewayResetDialog.ResetListener {
    companion object {
        const val STEP_INDEX = 0
    }

    private val wifiListRequest = SsidWifiListRequester()

    override fun onReset() {
        // Reset gateway
        pairingView.postFirstStep()
    }

    override fun checkWifiSsid() {
        // The progress dialog stays up only when a match leads on to connecting; every other path
        // falls through to dismiss it and reveal noticeText.
        wait.showDialog()

        // Check current SSID
        val ssid = WifiUtils.getCurrentSsid()
        showFormattedMessage("Current SSID is \"%s\"", ssid)
        if (!TextUtils.isEmpty(ssid)) {
            if (TextUtils.isEmpty(pairingView.productId)) {
                // With no device ID yet, the ID is whatever follows the prefix string; for an SSID
                // made of the prefix plus "ABC123", the stored deviceId is "ABC123".
                val headPrefix = MiscUtils.getStringRes(R.string.binding_gateway_ssid_prefix)
                if (ssid.startsWith(headPrefix)) {
                    val deviceId = ssid.substring(headPrefix.length)
                    debug("We got the deviceID is \"%s\"", deviceId)
                    pairingView.productId = deviceId
                    onSsidMatched()
                    return
                }
                else {
                    trace("Current SSID is not an illegal gateway SSID!")
                }
            } else {
                // Once a device ID is known, the SSID must equal pairingView.stepName exactly; a prefix
                // match is not enough.
                val gatewaySsid = pairingView.stepName
                if (TextUtils.equals(gatewaySsid, ssid)) {
                    onSsidMatched()
                    return
                } else {
                    warn("Current SSID does not match gateway SSID \"%s\"!", gatewaySsid)
                }
            }
        }
        else {
            // A null or empty SSID also ends at the dismiss-and-notice lines below.
            error("Current SSID is illegal!")
        }
        wait.dismissDialog()
        noticeText.visibility = View.VISIBLE
    }

    override fun onSsidMatched() {
        launchSuspendTask {
            // Connects with the gateway SSID, the JNIUtils.getSSHKey bytes as ASCII, and
            // IsSupportTLV, which defaults to false when the arguments or the key are missing.
            connectAp(pairingView.stepName,
            MiscUtils.bytesToAscii(JNIUtils.getSSHKey()),
            arguments?.getBoolean("IsSupportTLV", false) ?: false);
        }
    }

    override fun getStepImageResId(): Int {
        return R.drawable.stepper_6_3
    }

    override fun onConnecting() {
        runDelayed(1000L, wifiListRequest)
    }

    override fun onCommandError(requestId: Int, error: AlfredError?, command: String?) {
        // Errors for other commands are ignored; a "wifi-list" error ends the step with the
        // connect-failed message instead of a retry.
        if (TextUtils.equals(command, "wifi-list")) {
            wait.dismissDialog()
            runTask(MiscUtils.getStringRes(R.string.add_connect_failed))
        }
    }

    override fun onCommandResult(requestId: Int, command: String?, response: String?) {
        if (TextUtils.equals(command, "wifi-list")) {
            // The dialog is dismissed before parsing, so no outcome below leaves a progress dialog
            // showing.
            wait.dismissDialog()
            // For required request, handle error here
            val resultBean = GatewayFrames.parseGatewayConfig(response)
            if (resultBean == null) {
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", "wifi-list")
                runTask(MiscUtils.getStringRes(R.string.add_connect_failed))
            }
            else if (resultBean.code != APConfigWifiResponseBean.Code.SUCCESS) {
                showFormattedMessage("APConfig response error(%d) for \"%s\"!!!", resultBean.getCodeValue(), "wifi-list")
                runTask(MiscUtils.getStringRes(R.string.add_connect_failed))
            }
            else {
                showFormattedMessage("We got device info {sw: %s, hw: %s, sub: %s}", resultBean.softwareVer, resultBean.hardwareVer, resultBean.support)
                pairingView.wifiPassword = resultBean.softwareVer
                // The sub-device type comes from the SubDeviceType argument, and it defaults to
                // BLE_LOCK when the arguments are null or the key is missing.
                if (!resultBean.isSupport(arguments.let { if (it == null) DeviceType.BLE_LOCK else DeviceType.valueFrom(it.getInt("SubDeviceType", DeviceType.BLE_LOCK.toValue())) })) {
                    showFormattedMessage("Gateway supoortType [%s] is not including %s!!!", resultBean.support, arguments.let { if (it == null) DeviceType.BLE_LOCK else DeviceType.valueFrom(it.getInt("SubDeviceType", DeviceType.BLE_LOCK.toValue())) })
                    // An unsupported type ends here with a dialog wired to
                    // ManualPresenterClickListener, and no hotspots are stored.
                    NotifyDialogWrapper(activity,
                            MiscUtils.getStringRes(R.string.gateway_operate_fail),
                            MiscUtils.getFormattedString(R.string.binding_gateway_support_type_warning_tmpl, resultBean.printSupport()),
                            ManualPresenterClickListener(this)
                    ).showDialog()
                    return
                }
                val hotspots: List<APConfigWifiHotspotBean?> = resultBean.list
                showFormattedMessage("We got %d hotspots: %s", hotspots.size, GsonBuilder().setPrettyPrinting().create().toJson(resultBean.result))
                pairingView.setHotspotList(hotspots)
                // Show hotspots
                pairingView.postTask()
            }

        }
    }

    inner class SsidWifiListRequester : Runnable {
        override fun run() {
            val params = APConfigGetWifiListBean()
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(params)
            // This sends the serialized APConfigGetWifiListBean over the socket channel, which
            // must be non-null or the !! throws.
            sendCommand(IAPTransceiverUI.Channel.socket!!, "wifi-list", json)
        }
    }

    /**
     * Always true, so a failed SSID check can reveal the notice that leads to ConnectFailedDialog.
     */
    override fun shouldShowNotice(): Boolean {
        return true
    }

    override fun onNoticeClicked() {
        ConnectFailedDialog(activity, this).show()
    }

    override fun onRestart() {
        // Passes the restart choice on to the reset confirmation, which calls back into onReset.
        GatewayResetDialog(activity, this).show()
    }
}
