/*
 * Drives the connecting step that joins the gateway's access point and then keeps asking it for
 * the Wi-Fi networks it can see. startConnecting connects on a background task. onConnecting
 * schedules WifiListRequester one second later. Every "wifi-list" reply or error is first checked
 * against countdownStartTime, and a failed or unparsable reply reschedules the same request, so
 * polling repeats until a good answer arrives or the countdown is cleared. A good reply stores the
 * software version and hotspots on pairingView and shows them, unless the gateway lacks the requested
 * sub-device type; then the countdown stops and a failure dialog appears. AddGatewayActivity
 * shows this page below Android 10 and GatewayWifiListFragment from Android 10 on.
 */
package apconfig

import android.text.TextUtils
import app.prisavio.ApWaitConnectingFragment
import app.device.GatewayFrames
import app.alfred.ui.NotifyDialogWrapper
import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.model.APConfigWifiHotspotBean
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.elrifen.iot.jni.JNIUtils
import com.google.gson.GsonBuilder
import com.philips.home.R

class LegacyGatewayWifiListFragment : ApWaitConnectingFragment() {

    companion object {
        const val STEP_INDEX = 0
    }

    /**
     * One Runnable is reused for every retry, so each reschedule sends an identical request.
     */
    private val wifiListRequest = WifiListRequester()

    override fun getStepImageResId(): Int {
        return R.drawable.stepper_6_3
    }

    override fun onConnecting() {
        runDelayed(1000L, wifiListRequest)
    }

    override fun startConnecting() {
        launchSuspendTask {
            // The third argument reads IsSupportTLV from the fragment arguments and falls back to
            // false when the arguments or the key are absent.
            connectAp(pairingView.stepName,
                    MiscUtils.bytesToAscii(JNIUtils.getSSHKey()),
                    arguments?.getBoolean("IsSupportTLV", false) ?: false);
        }
    }

    override fun onCommandError(requestId: Int, error: AlfredError?, command: String?) {
        // A zero countdownStartTime is treated as this step having timed out, so late replies are
        // dropped instead of restarting polling.
        if (countdownStartTime == 0L) {
            trace("Current page process is timeout, skip!!")
            return
        }
        // Only "wifi-list" failures retry, after one second; errors for other commands are ignored
        // here.
        if (TextUtils.equals(command, "wifi-list")) {
            runDelayed(1000L, wifiListRequest)
        }
    }

    override fun onCommandResult(requestId: Int, command: String?, response: String?) {
        if (countdownStartTime == 0L) {
            trace("Current page process is timeout, skip!!")
            return
        }
        if (TextUtils.equals(command, "wifi-list")) {
            // For required request, handle error here
            val resultBean = GatewayFrames.parseGatewayConfig(response)
            if (resultBean == null) {
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", "wifi-list")
                runDelayed(1000L, wifiListRequest)
                return
            }
            // A non-success code is logged with its numeric value and retried the same way as a
            // parse failure.
            if (resultBean.code != APConfigWifiResponseBean.Code.SUCCESS) {
                showFormattedMessage("APConfig response error(%d) for \"%s\"!!!", resultBean.getCodeValue(), "wifi-list")
                runDelayed(1000L, wifiListRequest)
                return
            }
            else {
                showFormattedMessage("We got device info {sw: %s, hw: %s, sub: %s}", resultBean.softwareVer, resultBean.hardwareVer, resultBean.support)
                pairingView.wifiPassword = resultBean.softwareVer
                // The sub-device type comes from the SubDeviceType argument and defaults to
                // BLE_LOCK when the arguments are null or the key is missing; the same expression
                // is repeated for the log line.
                if (!resultBean.isSupport(arguments.let { if (it == null) DeviceType.BLE_LOCK else DeviceType.valueFrom(it.getInt("SubDeviceType", DeviceType.BLE_LOCK.toValue())) })) {
                    showFormattedMessage("Gateway supoortType [%s] is not including %s!!!", resultBean.support, arguments.let { if (it == null) DeviceType.BLE_LOCK else DeviceType.valueFrom(it.getInt("SubDeviceType", DeviceType.BLE_LOCK.toValue())) })
                    stopCountdown()
                    // No request is rescheduled on this path, so the step ends with this dialog
                    // and its ApPresenterClickListener.
                    NotifyDialogWrapper(activity,
                            MiscUtils.getStringRes(R.string.gateway_operate_fail),
                            MiscUtils.getFormattedString(R.string.binding_gateway_support_type_warning_tmpl, resultBean.printSupport()),
                            ApPresenterClickListener(this)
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

    inner class WifiListRequester : Runnable {
        override fun run() {
            val params = APConfigGetWifiListBean()
            val json = GsonBuilder().disableHtmlEscaping().create().toJson(params)
            // The request body is the serialized APConfigGetWifiListBean with HTML escaping off;
            // the socket channel must be non-null here or the !! throws.
            sendCommand(IAPTransceiverUI.Channel.socket!!, "wifi-list", json)
        }
    }
}
