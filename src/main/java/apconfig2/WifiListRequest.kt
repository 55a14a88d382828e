/*
 * A Runnable that logs a status line on the host fragment, then serializes an empty
 * APConfigGetWifiListBean with Gson and sends it on the socket channel as the "wifi-list" command.
 */
package apconfig2

import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.google.gson.GsonBuilder

class WifiListRequest(val host: ApConfigFragment) : Runnable {
    override fun run() {
        host.showMessage("Request Wi-Fi list ...")
        val bean = APConfigGetWifiListBean()
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val json = gson.toJson(bean)
        host.sendCommand(IAPTransceiverUI.Channel.socket, "wifi-list", json)
    }
}
