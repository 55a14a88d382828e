/*
 * Runnable that logs a notice and sends a "wifi-list" request on the socket channel through its
 * owner. The reply comes back through the owner's onCommandResult under the type "wifi-list".
 */
package app.binding.wifilock

import com.elrifen.home.model.APConfigGetWifiListBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.google.gson.GsonBuilder

class WifiListRequestTask(val owner: WifiLockConfigBase) :  Runnable {
    override fun run() {
        val seq = WifiLockConfigBase.checkSeq
        val fragment = owner
        fragment.showMessage("Request Wi-Fi list ...")
        val json = GsonBuilder().disableHtmlEscaping().create().toJson(APConfigGetWifiListBean())
        fragment.sendCommand(IAPTransceiverUI.Channel.socket, "wifi-list", json)
    }
}
