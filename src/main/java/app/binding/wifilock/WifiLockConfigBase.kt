/*
 * Base fragment for the Wi-Fi lock binding steps. It sends JSON commands over the socket channel
 * and turns the replies into typed callbacks that subclasses override. Mastercode-check,
 * mastercode-change and time-config requests are told apart only by the sequence numbers kept in
 * the companion object. A "cmd" reply or error goes to whichever stored sequence equals its seq,
 * and that sequence is reset to 0. "wifi-config" and "wifi-list" replies are matched by type
 * alone. The hosting activity must implement DeviceBridge, which supplies the device AP name and
 * receives the parsed lock and hotspot data.
 */
package app.binding.wifilock

import android.content.Context
import android.text.TextUtils
import app.prisavio.BindCheckFragment
import app.prisavio.CommonUtils
import app.ui.view.AppHelper
import com.elrifen.home.model.APConfigBleRequestBean
import com.elrifen.home.model.APConfigWifiListBean
import com.elrifen.home.model.APConfigWifiResponseBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.CommandResultBean
import com.elrifen.home.model.WifiLockConfigBleResponseBean
import com.elrifen.home.model.WifiLockConfigResponseBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

abstract class WifiLockConfigBase : BindCheckFragment() {

    /**
     * The result hooks below do nothing by default; subclasses override only the ones they need.
     * Each hook is called once for a matched reply or error.
     */
    open fun onChangeMastercodeResult(status: CommandResultBean.Status, error: AlfredError) {

    }

    open fun onCheckMastercodeResult(status: CommandResultBean.Status, error: AlfredError, payload: ByteArray?) {

    }

    open fun onSetTimeConfigResult(status: CommandResultBean.Status) {

    }

    open fun onWifiConfigResult(code: APConfigWifiResponseBean.Code, error: AlfredError) {

    }

    open fun onWifiListResult(code: APConfigWifiResponseBean.Code, error: AlfredError) {

    }

    /**
     * Shared runnable that callers start as a task to open the socket to the device.
     */
    @JvmField
    val deviceInfoTask = DeviceInfoRunnable()
    /**
     * Assigned in onAttach. Any use before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var callback: DeviceBridge

    /**
     * A fresh random sequence is stored in checkSeq before sending, so the reply carrying that seq
     * is routed to onCheckMastercodeResult.
     */
    fun sendMastercodeCheck(mastercode: String) {
        trace("### mastercode \"%s\" ###", "***")
        checkSeq = MiscUtils.randomInt()
        // 16-byte payload: three header bytes, the code length, then the code bytes
        val payload = ByteArray(16)
        payload.fill(0)
        payload[0] = 0x04.toByte()
        payload[1] = 0x04.toByte()
        payload[2] = 0xFF.toByte()
        // An empty code leaves the length byte and the body all zero. The code is encoded as UTF-8
        // and starts at index 4, so it must fit in 12 bytes: an 8-character ASCII code fills
        // indexes 4 to 11 and leaves 12 to 15 zero. A longer code makes arraycopy throw
        // IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(mastercode)) {
            val codeBytes = mastercode.toByteArray()
            payload[3] = codeBytes.size.toByte()
            System.arraycopy(codeBytes, 0, payload, 4, codeBytes.size)
        }
        val frame = AppHelper.buildRequestFrame3(3, payload)
        val bean = APConfigBleRequestBean("cmd", checkSeq, frame)
        val json = GsonBuilder().disableHtmlEscaping().create().toJson(bean)
        sendCmd(checkSeq, IAPTransceiverUI.Channel.socket, json)
    }

    /**
     * Throws ClassCastException when the host does not implement DeviceBridge. super.onAttach runs
     * only when the cast succeeds.
     */
    final override fun onAttach(activity: Context) {
        if (activity is DeviceBridge) {
            callback = activity
            super.onAttach(activity)
        } else {
            throw ClassCastException(CommonUtils.appendContext(activity, StringBuilder(), " must implement IAddWifiLockUI"))
        }
    }

    /**
     * Only "cmd" errors are routed by seq, and the matched sequence is cleared before its hook
     * runs. Wi-Fi errors are passed on as ERR_PARSE together with the error received.
     */
    final override fun onCommandError(seq: Int, error: AlfredError, type: String) {
        when (type) {
            "cmd" -> if (seq == checkSeq) {
                checkSeq = 0
                showFormattedMessage("Error response check mastercode {seq: %d, err: %s}", seq, error.name)
                onCheckMastercodeResult(CommandResultBean.Status.FAILED, error, null)
            } else if (seq == changeSeq) {
                changeSeq = 0
                showFormattedMessage("Error response change mastercode {seq: %d, err: %s}", seq, error.name)
                onChangeMastercodeResult(CommandResultBean.Status.FAILED, error)
            } else if (seq == timeSeq) {
                timeSeq = 0
                showFormattedMessage("Error response set time config {seq: %d, err: %s}", seq, error.name)
                onSetTimeConfigResult(CommandResultBean.Status.FAILED)
            } else {
                // A seq that matches no pending request is only logged; no hook runs.
                showFormattedMessage("Error response ble {seq: %d, err: %s} missmatch!!!", seq, error.name)
            }
            "wifi-config" -> onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, error)
            "wifi-list" -> onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, error)
            else -> error("Unknown Wi-Fi lock response!")
        }

    }

    final override fun onCommandResult(seq: Int, type: String, json: String) {
        when (type) {
            "cmd" -> {
                // A malformed body gives null instead of throwing, and each branch below then
                // reports FAILED.
                val result = try {
                    Gson().fromJson(json, WifiLockConfigBleResponseBean::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                if (seq == checkSeq) {
                    checkSeq = 0
                    if (result == null) {
                        showMessage("Response check mastercode parse from json failed!!!")
                        onCheckMastercodeResult(CommandResultBean.Status.FAILED, AlfredError.INTERNAL_ERROR, null)
                    } else {
                        showFormattedMessage(
                            "Response check mastercode {seq: %d, status: %d, err: %d}",
                            result.sequence, result.statusValue, result.errorValue
                        )
                        onCheckMastercodeResult(result.status, result.error, result.encrypted)
                    }
                } else if (seq == changeSeq) {
                    changeSeq = 0
                    // These defaults are reported when parsing failed: FAILED with INTERNAL_ERROR.
                    var status = CommandResultBean.Status.FAILED
                    var error = AlfredError.INTERNAL_ERROR
                    if (result == null) {
                        showMessage("Response change mastercode parse from json failed!!!")
                    } else {
                        showFormattedMessage(
                            "Response change mastercode {seq: %d, status: %d, err: %d}",
                            result.sequence, result.statusValue, result.errorValue
                        )
                        status = result.status
                        error = result.error
                    }
                    onChangeMastercodeResult(status, error)
                } else if (seq == timeSeq) {
                    timeSeq = 0
                    var status = CommandResultBean.Status.FAILED
                    var error = AlfredError.NONE_ERROR
                    if (result == null) {
                        showMessage("Response set time config parse from json failed!!!")
                    } else {
                        showFormattedMessage(
                            "Response set time config {seq: %d, status: %d, err: %d}",
                            result.sequence, result.statusValue, result.errorValue
                        )
                        status = result.status
                        error = result.error
                    }
                    onSetTimeConfigResult(status)
                } else {
                    showFormattedMessage("Response ble {seq: %d} missmatch!!!", seq)
                }
            }
            "wifi-config" -> try {
                onWifiConfigResult((Gson().fromJson(json, APConfigWifiResponseBean::class.java)
                    ?: throw JsonSyntaxException("Empty wifi-config response")).code, AlfredError.NONE_ERROR)
            } catch (e: JsonSyntaxException) {
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", "wifi-config")
                onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR)
            }
            "wifi-list" -> try {
                // Pretty printing only changes the toJson text written to the log below; parsing
                // is the same.
                val gson = GsonBuilder().setPrettyPrinting().create()
                val list = gson.fromJson(json, WifiLockConfigResponseBean::class.java)
                // A missing top-level object or a missing result field is raised as
                // JsonSyntaxException, so it ends in the same catch block as a syntax error.
                if (list == null || list.result == null) {
                    throw JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!",
                        "WifiLockConfigResponseBean"))
                } else {
                    showFormattedMessage(
                        "We got device info {model: %s, dev: {sn: %s, sw: %s, hw: %s}, wifi: {sn: %s, sw: %s, hw: %s}}",
                        list.model, list.lockSerialNum, list.lockSoftwareVer, list.lockHardwareVer,
                        list.wifiSerialNum, list.wifiSoftwareVer, list.wifiHardwareVer
                    )
                    // The result field is parsed a second time, into the hotspot list. Serial
                    // number, model and hotspots are handed to the bridge before onWifiListResult
                    // runs.
                    val bean = gson.fromJson(list.result, APConfigWifiListBean::class.java)
                    showFormattedMessage("We got %d hotspots: %s", bean.hotspots.size, gson.toJson(list.result))
                    callback.setProductId(list.lockSerialNum)
                    callback.setDeviceName(list.model)
                    callback.setHotspotList(bean.hotspots)
                    onWifiListResult(list.code, AlfredError.NONE_ERROR)
                }
            } catch (e: Exception) {
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", "wifi-list")
                onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR)
            }
            else -> error("Unknown Wi-Fi lock response!")
        }
    }

    /**
     * Reads the device AP name (step name) from the bridge each time it runs, so callback must already be set.
     */
    inner class DeviceInfoRunnable : Runnable {
        override fun run() {
            connectSocket(this@WifiLockConfigBase.callback.stepName)
        }
    }

    /**
     * The pending sequences live in the companion, so every instance of every subclass shares
     * them. Each is reset to 0 once its reply or error arrives.
     */
    companion object {
        var checkSeq = 0
        var changeSeq = 0
        var timeSeq = 0
    }

}
