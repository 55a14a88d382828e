/*
 * Base for gateway AP-config fragments; it decodes socket command replies by channel and forwards
 * them to two overridable hooks. "wifi-config" replies are parsed from JSON into a response code.
 * "wifi-list" replies are parsed by GatewayFrames: the device's software version is stored as the
 * host's Wi-Fi password, the hotspot list goes to the host, and then the reply's code is reported.
 * Parse failures and command errors reach the same hooks as ERR_PARSE. The host is the attached
 * Context and must be a StatusChecker. It supplies the data for sendWifiConfig and the SSH-key
 * connection, and it restarts the flow on reset.
 */
package apconfig

import android.content.Context
import app.prisavio.BindCheckFragment
import app.prisavio.CommonUtils
import app.device.GatewayFrames
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.GatewayConfigResponseBean
import com.elrifen.home.model.GatewayConfigSetWifiConfigBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.elrifen.iot.jni.JNIUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

abstract class BaseAddGatewayFragment : BindCheckFragment(), RestartDialog.RestartListener, GatewayResetDialog.ResetListener {

    /**
     * Assigned in onAttach before super.onAttach runs, so every later callback can use it. Its
     * getter has its own JVM name: Fragment.getHost() is final.
     */
    @get:JvmName("getStatusChecker")
    lateinit var host: StatusChecker

    override fun onCommandResult(requestCode: Int, channel: String?, content: String?) {
        // Replies on bind-token, wifi-connect and wifi-scan reach no hook.
        when (channel) {
            "bind-token", "wifi-connect", "wifi-scan" -> {
                val error = AlfredError.NONE_ERROR
            }
            "wifi-config" -> {
                // A JSON syntax error is reported as ERR_PARSE with INTERNAL_ERROR, so the
                // subclass still receives a result.
                try {
                    val bean = Gson().fromJson(content, APConfigWifiResponseBean::class.java)
                        ?: throw JsonSyntaxException("Empty wifi-config response")
                    onWifiConfigResult(bean.code, AlfredError.NONE_ERROR)
                } catch (e: JsonSyntaxException) {
                    showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", channel)
                    onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR)
                }
            }
            "wifi-list" -> {
                var bean: GatewayConfigResponseBean?
                var code: APConfigWifiResponseBean.Code
                var error: AlfredError

                // Catches any Exception, including ones thrown by the host setters, and reports it
                // the same way as a parse failure.
                try {
                    bean = GatewayFrames.parseGatewayConfig(content)
                    // A null parse result means the content could not be read as a gateway config.
                    if (null == bean) {
                        showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", channel)
                        code = APConfigWifiResponseBean.Code.ERR_PARSE
                        error = AlfredError.INTERNAL_ERROR
                    } else {
                        showFormattedMessage("We got device info {sw: %s, hw: %s, sub: %s}",
                            bean.getSoftwareVer(),
                            bean.getHardwareVer(),
                            bean.getSupport())
                        host.setWifiPassword(bean.getSoftwareVer())
                        val list = bean.getList()
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        showFormattedMessage("We got %d hotspots: %s",
                            list.size,
                            gson.toJson(bean.getResult()))
                        host.setHotspotList(list)

                        // The reply's own code is passed on, so a non-success code still reaches
                        // onWifiListResult with NONE_ERROR.
                        code = bean.getCode()
                        error = AlfredError.NONE_ERROR
                    }

                    onWifiListResult(code, error)
                } catch (e: Exception) {
                    showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", channel)
                    code = APConfigWifiResponseBean.Code.ERR_PARSE
                    error = AlfredError.INTERNAL_ERROR
                    onWifiListResult(code, error)
                }
            }
            else -> {
                error("Unknown response!!!")
            }
        }
    }

    /**
     * Command errors are reported as ERR_PARSE with the transport error passed through unchanged,
     * which lets subclasses tell them apart from parse failures.
     */
    override fun onCommandError(requestCode: Int, error: AlfredError?, channel: String?) {
        when (channel) {
            "bind-token", "wifi-connect", "wifi-scan" -> {

            }
            "wifi-config" -> {
                onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, error)
            }
            "wifi-list" -> {
                onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, error)
            }
            else -> {
                error("Unknown response!!!")
            }
        }
    }

    /**
     * Default does nothing; subclasses receive the parsed code and an error that is NONE_ERROR on
     * success.
     */
    open fun onWifiConfigResult(code: APConfigWifiResponseBean.Code, error: AlfredError?) {
        // The sub-class will override me.
    }

    open fun onWifiListResult(code: APConfigWifiResponseBean.Code, error: AlfredError?) {
        // The sub-class will override me.
    }

    /**
     * Unlike the airer config, this bean carries no AP id. The values are masked only in the log;
     * the bean holds the real values.
     */
    fun sendWifiConfig() {
        // keep the password and token out of the log
        showFormattedMessage("Request Wi-Fi config {index: %d, SSID: \"%s\", password: \"%s\", token: \"%s\"} ...",
            host.getPairingType(),
            host.getSsid(),
            "******",
            "******")
        val bean = GatewayConfigSetWifiConfigBean(host.getPairingType(),
            host.getSsid(),
            host.getApMac(),
            host.getBindToken())
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val content = gson.toJson(bean)
        sendCommand(IAPTransceiverUI.Channel.socket, "wifi-config", content)
    }

    final override fun onAttach(context: Context) {
        // Fails attach right away when the activity is not a StatusChecker, rather than failing
        // later on first use of host.
        if (context !is StatusChecker) {
            throw ClassCastException(CommonUtils.appendContext(context, StringBuilder(), " must implement IAddGatewayUI"))
        }

        host = context as StatusChecker

        super.onAttach(context)
    }

    final override fun onRestart() {
        // The reset dialog uses this fragment as its listener, so confirming it leads to onReset.
        GatewayResetDialog(activity, this).show()
    }

    final override fun onReset() {
        // Reset restarts the whole pairing from the host's first step.
        host.postFirstStep()
    }

    inner class SshKeyTask : Runnable {

        override fun run() {
            // Connects to the AP named by the host's step name, passing the key bytes converted to
            // ASCII and the host's TLV support flag.
            connectAp(host.getStepName(), MiscUtils.bytesToAscii(JNIUtils.getSSHKey()), host.isSupportTlv())
        }
    }

    @JvmField
    val sshKeyTask = SshKeyTask()

    companion object {

        const val DEFAULT_CODE = 0
    }
}
