/*
 * Holds the state that the add-bridge screens share during pairing: the pairing method, the target
 * device, the SoftAP or Bluetooth link, the scanned hotspots and the chosen Wi-Fi credentials.
 */
package com.elrifen.home.ui.add.bridge

import com.elrifen.home.base.BaseViewModel
import com.elrifen.home.business.softap.ISoftAPMaster
import com.elrifen.home.model.APConfigWifiHotspotBean
import com.elrifen.home.model.BleBridge
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.PairType
import com.elrifen.home.util.MiscUtils
import com.philips.home.R

class AddBridgeViewModel : BaseViewModel() {
    /**
     * pairType and deviceType are lateinit and throw if they are read before being assigned.
     */
    lateinit var pairType: PairType
    var pairingStarted: Boolean = false
    lateinit var deviceType: DeviceType
    var deviceId: String? = null
    var bridgeName: String? = null
    var bindToken: String? = null
    /**
     * Set when the user chose to join the bridge hotspot by hand, so the manual connect screen is
     * shown instead of connecting directly.
     */
    var manualConnect: Boolean = false
    var connecting: Boolean = false
    var softApMaster: ISoftAPMaster? = null
    var softApListener: ISoftAPMaster.SoftAPCallback? = null
    var bleConnected: Boolean = false
    var bleBridge: BleBridge? = null
    val hotspotList: MutableList<APConfigWifiHotspotBean> = ArrayList()
    /**
     * -1 means no entry of hotspotList has been picked yet.
     */
    var selectedIndex: Int = -1
    var channel: Int = 0
    var ssid: String? = null
    var password: String? = null

    val gatewaySsidTitle: String
        get() {
            // A null or empty deviceId gives the generic unknown title. Otherwise the ID is
            // formatted into the binding_gateway_ssid_tmpl string.
            return if (deviceId.isNullOrEmpty()) {
                MiscUtils.getStringRes(R.string.binding_gateway_ssid_unknown)
            } else {
                MiscUtils.getFormattedString(R.string.binding_gateway_ssid_tmpl, deviceId)
            }
        }
}
