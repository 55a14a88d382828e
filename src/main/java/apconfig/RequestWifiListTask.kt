/*
 * Builds a "wifi-list" request for a BaseAddGatewayFragment: it posts a status line, serializes a
 * new APConfigGetWifiListBean without HTML escaping, and sends it on the socket channel. The
 * fragment's onCommandResult receives the reply.
 */
package apconfig

import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.google.gson.GsonBuilder

class RequestWifiListTask(val fragment: BaseAddGatewayFragment) : Runnable {

    override fun run() {
        fragment.showMessage("Request Wi-Fi list ...")
        val bean = APConfigGetWifiListBean()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val content: String? = gson.toJson(bean)
        fragment.sendCommand(IAPTransceiverUI.Channel.socket, "wifi-list", content)
    }
}
