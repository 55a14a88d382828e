/*
 * Watches the device's soft-AP Wi-Fi network during setup and acts only while the shared
 * SoftAPUtils reports the TCP step, that is, while stepIndex equals tcpStepId. When the network
 * becomes available, it checks that the current SSID matches apSsid. It then binds the whole
 * process to that network, schedules a step retry, and posts onAPNetworkAvailable to the main
 * thread. Losing the network, or failing to get it, in that step is reported as an error, and then
 * releaseAndroidQWifi resets the Wi-Fi state.
 */
package com.elrifen.home.util

import android.net.ConnectivityManager
import android.net.Network
import com.elrifen.home.model.AlfredError

class SoftAPNetworkCallback (val utils: SoftAPUtils): ConnectivityManager.NetworkCallback() {

    /**
     * Called when the framework connects and has validated the new network.
     * Note that if a network satisfies some set of requests, but is not validated, that network will not be notified through this callback,
     * but rather only when the network validates.
     *
     * Callers should look up the new network using the [Network] provided to this method
     * and store any relevant state for later use. Avoid attempting to immediately transmit data over the network, as it may not be validated
     * yet - consider deferring processing until `onLinkPropertiesChanged`.
     * This callback is the appropriate place to call [ConnectivityManager.bindProcessToNetwork].
     *
     * @param network The [Network] of the network that is now connected. Guaranteed non-null.
     */
    override fun onAvailable(network: Network) {
        // Outside the TCP step the callback returns at once, so a late report from an earlier
        // attempt changes nothing.
        val index = utils.stepIndex
        if (index != utils.tcpStepId) {
            utils.warn("onAvailable is received in an illegal step (current step ${index}), should not to handle it!!!")
            return
        }
        val ssid = WifiUtils.getCurrentSsid()
        utils.trace("Current Wi-Fi network with SSID \"${ssid}\"")
        // A null or empty SSID stops handling before anything is bound.
        if (ssid == null || ssid.isEmpty()) {
            utils.error("Illegal SSID!!!")
            return
        }
        // Any other network is only logged, so the process stays unbound and no retry is
        // scheduled.
        if (ssid != utils.apSsid) {
            utils.warn("Unexpected Wi-Fi network \"$ssid\" for AP \"${utils.apSsid}\"!")
            return
        }

        // 请求连接AP成功后,需要将后续的所有网络交互都走该AP
        utils.trace("Current network onAvailable")
        utils.connectivityManager.bindProcessToNetwork(network)

        utils.trace("Request enable network success, will continue after a few moments ...")
        // The delay is 5 * 1000 = 5000 milliseconds; the main-thread callback is posted right
        // after this retry is scheduled.
        utils.retryStep(5 * 1000)

        utils.runTaskMain { utils.onAPNetworkAvailable() }

    }

    /**
     * Reports CONNECTION_DISCONNECTED, whereas onUnavailable reports CONNECTION_CREATE_FAILED;
     * both then call releaseAndroidQWifi.
     */
    override fun onLost(network: Network) {
        utils.error("Current network onLost!")
        // 状态错乱后还出现的上报,可能是上次配网的残留,不能处理
        val index = utils.stepIndex

        //只有当TCP可以配网连接失败时才需要处理网络状态
        if (index != utils.tcpStepId) {
            utils.warn("onLost is received in an illegal step (current step ${index}), should not to handle it!!!")
            return
        }
        // 配网过程中,出线网络丢失,有可能是因为配网提前连上AP(但配网并没有结束),此时手机OS可能会自动连接设备热点
        utils.handleConnectError(AlfredError.CONNECTION_DISCONNECTED)
        // 重置状态
        utils.releaseAndroidQWifi()
    }

    /**
     * Android calls this when the network request could not be met; it uses the same step guard
     * and reset as onLost.
     */
    override fun onUnavailable() {
        utils.error("Current network onUnavailable!")
        // 状态错乱后还出现的上报,可能是上次配网的残留,不能处理
        val index = utils.stepIndex
        //只有当TCP可以配网连接失败时才需要处理网络状态
        if (index != utils.tcpStepId) {
            utils.warn("onUnavailable is received in an illegal step (current step ${index}), should not to handle it!!!")
            return
        }
        // 配网过程中,出线网络丢失,有可能是因为配网提前连上AP(但配网并没有结束),此时手机OS可能会自动连接设备热点
        utils.handleConnectError(AlfredError.CONNECTION_CREATE_FAILED)
        // 重置状态
        utils.releaseAndroidQWifi()
    }
}
