/*
 * Sends a "wifi-list" request for the given AP-config fragment: it posts a status line, serializes
 * a new APConfigGetWifiListBean with HTML escaping off, and sends it on the socket channel.
 */
package app.binding.airer

import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.google.gson.GsonBuilder

class RequestWifiListTask(val fragment: BaseApConfigFragment) : Runnable {

    override fun run() {
        fragment.showMessage("Request Wi-Fi list ...")
        val bean = APConfigGetWifiListBean()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val content: String? = gson.toJson(bean)
        fragment.sendCommand(IAPTransceiverUI.Channel.socket, "wifi-list", content)
    }
}
