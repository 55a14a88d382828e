/*
 * The SoftAP pairing controller of the add-bridge screen. connectWifi joins the device's access
 * point and opens its command channels as a run of steps: Wi-Fi on, join the AP network (on
 * Android Q and later through a network request), check the Wi-Fi link, open SSH, read the
 * device's ports with netstat over SSH, open the socket, and report the connection. Callbacks of
 * the SSH controller, the socket manager and the network request move the run on, retry the step
 * or end it with an error. Commands then go out as request tasks (startChannel), and every outcome
 * reaches the screen through its SoftAPCallback.
 */
package com.elrifen.home.util

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.router.CallbackRouter
import app.socket.SocketManager
import callback.Callbacks
import com.elrifen.home.base.BaseProcessObject
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.softap.SoftAPTaskMaster
import com.philips.home.R
import kotlinx.coroutines.CoroutineScope
import u5.SshController
import udp.UdpClient
import java.util.regex.Pattern

class SoftAPUtils(
    @JvmField val activity: AppCompatActivity,
    @JvmField val callback: ISoftAPMaster.SoftAPCallback
) : SoftAPTaskMaster(), ISoftAPMaster {

    // The access point and its ports, set by connectWifi
    @JvmField var apSsid: String? = null
    @JvmField var apHost: String? = null
    @JvmField var tcpPort = 0
    @JvmField var udpPort = 0
    @JvmField var sshPort = 0
    @JvmField var sshUser: String? = null
    @JvmField var sshPassword: String? = null

    /**
     * True once netstat found the device's own ports; the socket is then opened in the secure
     * form.
     */
    @JvmField var portsDetected = false

    @JvmField val socketManager: SocketManager = SocketManager.getInstance()
    @JvmField val udpClient: UdpClient = UdpClient.getInstance()
    @JvmField val sshController: SshController = SshController.getInstance()
    @JvmField val connectivityManager: ConnectivityManager = WifiUtils.getConnectivityManager()

    private val networkCallback = SoftAPNetworkCallback(this)

    /**
     * The system page that lets the app change system settings, needed for the Android Q network
     * request; its result is read by CallbackRouter.
     */
    @JvmField val writeSettingLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(this, 4))

    /**
     * The Wi-Fi settings page, shown from Android Q on when Wi-Fi is off; the Wi-Fi step runs
     * again on return.
     */
    @JvmField val wifiPanelLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { retryStep(1000) }

    private val permissionChecker = PermissionChecker(activity, Callbacks.MapCallback {
        @Suppress("UNCHECKED_CAST")
        callback.onPermissionsChecked(it as Map<String, Boolean>)
    })

    /**
     * Indexes of the steps that callbacks answer: joining the AP network (the network request's
     * callbacks), SSH, netstat and socket.
     */
    @JvmField val tcpStepId: Int
    private val sshStepId: Int
    private val netstatStepId: Int
    private val socketStepId: Int

    init {
        addStep(SoftApWifiTask(this, 0), true)
        tcpStepId = addStep(SoftApSsidTask(this, 0), true)
        addStep(WifiApChecker(this, 0), true)
        sshStepId = addStep(SoftApWifiTask(this, 1), true)
        netstatStepId = addStep(SoftApSsidTask(this, 1), true)
        socketStepId = addStep(WifiApChecker(this, 1), true)
        addStep(SoftApWifiTask(this, 2), true)
    }

    fun getContext(): Context = activity

    fun requireContext(): Context = activity

    override fun getUdpPort(): Int = udpPort

    //
    // ISoftAPMaster
    //

    override fun checkPermissions() {
        val permissions = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)
        }
        permissionChecker.checkPermissions(*permissions.toTypedArray())
    }

    /**
     * Joins the AP named ssidPrefix and opens its channels; seckey is the SSH password. A live
     * connection to the same AP is reported at once.
     */
    override fun connectWifi(ssidPrefix: String, seckey: String) {
        trace("Trying to connect AP \"%s\" ...", ssidPrefix)
        if (TextUtils.equals(ssidPrefix, apSsid) && socketManager.isConnected && sshController.isConnected) {
            trace("AP connection is alive")
            onAPConnectSuccess()
            return
        }
        apSsid = ssidPrefix
        apHost = activity.getString(R.string.device_ap_host)
        sshPort = 22
        sshUser = "root"
        sshPassword = seckey
        // Plain ports until netstat finds the device's own
        tcpPort = 8601
        udpPort = 58601
        portsDetected = false
        startConnect()
    }

    /**
     * Runs the connection steps from the first.
     */
    fun startConnect() {
        BaseProcessObject.startProcess(this)
    }

    override fun startChannel(channel: ISoftAPMaster.Channel, ssid: String, seckey: String) {
        // The arguments are the command name and its message
        SoftAPTaskMaster.sendRequest(this, channel, ssid, seckey)
    }

    override fun isConnected(): Boolean = socketManager.isConnected || sshController.isConnected

    override fun disconnect() {
        trace("Disconnecting from AP ...")
        if (sshPort != 0 && !sshUser.isNullOrEmpty()) {
            sshController.disconnect()
        }
        if (tcpPort != 0) {
            udpClient.transport?.let {
                it.clean()
                udpClient.transport = null
            }
            socketManager.disconnect()
        }
    }

    /**
     * Leaves the AP network named command, so the phone goes back to its usual network.
     */
    override fun sendCommand(command: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            releaseAndroidQWifi()
        } else {
            WifiUtils.removeWifiNetwork(command)
        }
    }

    //
    // Steps
    //

    fun nextStep(delay: Long) = advanceStepDelayed(delay)

    fun onStepFailed(error: AlfredError) {
        error("Step%d failed!(%s)", stepIndex, error.name)
        handleConnectError(error)
    }

    /**
     * Ends the run and reports the error.
     */
    fun handleConnectError(error: AlfredError) {
        interruptProcess(error.name)
        notifyError(error)
    }

    fun notifyError(error: AlfredError) {
        runTaskMain { callback.onSoftAPConnectError(error) }
    }

    fun onAPNetworkAvailable() {
        callback.onFinished()
    }

    fun onAPConnectSuccess() {
        trace("Connecting to the AP done!")
        stopProcess()
        callback.onConnected()
    }

    /**
     * Asks the system for the Wi-Fi network named apSsid, also when it has no internet access.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun requestWifiNetwork() {
        try {
            val specifier = WifiNetworkSpecifier.Builder().setSsid(apSsid!!).build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            connectivityManager.requestNetwork(request, networkCallback)
        } catch (e: Exception) {
            error("Request Wi-Fi network failed!(%s)", e.message)
            releaseAndroidQWifi()
            retryStep(1000)
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun releaseAndroidQWifi() {
        trace("Release Android Q wifi network ...")
        try {
            connectivityManager.bindProcessToNetwork(null)
            // Throws when the callback is not registered
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the ports the device listens on from the netstat answer, then goes on with the next
     * step; without an answer the ports stay as they were.
     */
    private fun checkNetstatResult(result: String?) {
        if (stepIndex != netstatStepId) {
            warn("Current Step%d is not for check netstat, skip!", stepIndex)
            return
        }
        if (!result.isNullOrEmpty()) {
            for (piece in result.split("0.0.0.0:")) {
                val port = Pattern.compile("\\s*|\t|\r|\n").matcher(piece).replaceAll("").toIntOrNull() ?: continue
                if (port == 28601 || port == 28602) {
                    tcpPort = port
                    portsDetected = true
                }
                if (port == 58601 || port == 58602) {
                    udpPort = port
                }
            }
            trace("Check netstat result {TCP: %d, UDP: %d}", tcpPort, udpPort)
        } else {
            warn("Check netstat failed, skip!")
        }
        advanceStepDelayed(500)
    }

    //
    // SoftAPTaskMaster
    //

    override fun onRequestResult(id: Int, command: String, result: String) {
        if (command == "ssh-check-netstat") {
            runTaskMain { checkNetstatResult(result) }
        } else {
            callback.onStepResult(id, command, result)
        }
    }

    override fun onRequestError(id: Int, error: AlfredError, command: String) {
        if (command == "ssh-check-netstat") {
            runTaskMain { checkNetstatResult(null) }
        } else {
            callback.onStepFailed(id, error, command)
        }
    }

    //
    // SSH channel
    //

    override fun onSshConnectSuccess() {
        trace("onSshConnectSuccess")
        if (stepIndex == sshStepId) {
            advanceStep()
        }
    }

    override fun onSshConnectFail(message: String?) {
        warn("onSshConnectFail(%s)", message)
        if (stepIndex == sshStepId) {
            retryStep(1000)
        }
    }

    override fun onSshDisconnected() {
        trace("onSshDisconnected")
        onChannelDisconnected(ISoftAPMaster.Channel.ssh, socketManager.isConnected)
    }

    //
    // Socket channel
    //

    override fun onConnected() {
        trace("onSocketConnected")
        if (stepIndex == socketStepId) {
            advanceStep()
        }
    }

    override fun onError(error: AlfredError) {
        warn("onSocketConnectFail(%s)", error.name)
        if (stepIndex == socketStepId) {
            retryStep(1000)
        }
    }

    override fun onDisconnected() {
        trace("onSocketDisconnected")
        tcpPort = 0
        udpPort = 0
        portsDetected = false
        onChannelDisconnected(ISoftAPMaster.Channel.socket, sshController.isConnected)
    }

    /**
     * The AP counts as disconnected only when the other channel is down too.
     */
    private fun onChannelDisconnected(channel: ISoftAPMaster.Channel, otherConnected: Boolean) {
        callback.onChannelSelected(channel)
        if (otherConnected) {
            return
        }
        apSsid = null
        callback.onDisconnected()
    }
}

/**
 * Last connection step, run on the main thread: the AP is connected.
 */
class SoftApConnectedTask(private val utils: SoftAPUtils) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        utils.onAPConnectSuccess()
    }
}
