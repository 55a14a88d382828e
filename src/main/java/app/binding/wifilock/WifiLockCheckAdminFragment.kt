/*
 * Fragment step that checks the lock's admin mastercode and, while the default code is still in
 * use, changes it before letting the host proceed. Creating the view clears the field and starts
 * the device-info task. On connect, onConnecting sends a check of the typed code, or of the
 * default "12345678" when the field is empty. A successful check decrypts the returned payload
 * with the checked code and passes the result to the bridge. An empty or default code opens the
 * master-code dialog, and a later onConnecting while the dialog is showing sends a change request
 * with the dialog's code. Failures and disconnects show a message through runTask.
 */
package app.binding.wifilock

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.view.AppHelper
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.model.APConfigBleRequestBean
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.CommandResultBean
import com.elrifen.home.ui.add.IAPTransceiverUI
import com.elrifen.home.util.MiscUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.philips.home.R

open class WifiLockCheckAdminFragment : WifiLockConfigBase(), MasterCodeDialog.MasterCodeCallback {

    lateinit var adminCodeInput: TextInputEditText
    lateinit var checkButton: Button
    lateinit var dialog: MasterCodeDialog

    /**
     * Read from the field on every access, so the reply handlers see what is typed when the reply
     * arrives, not when the request was sent.
     */
    val adminCode: String
        get() = adminCodeInput.editableText.toString()

    /**
     * A timeout shows the error's own description, any other failure shows the generic
     * change-failed text, and success lets the host proceed.
     */
    final override fun onChangeMastercodeResult(status: CommandResultBean.Status, error: AlfredError) {
        wait.dismissDialog()
        if (status != CommandResultBean.Status.SUCCESS) {
            if (error == AlfredError.REQUEST_TIMEOUT) {
                runTask(error.toDescription())
            } else {
                runTask(MiscUtils.getStringRes(R.string.home_change_admin_password_fail))
            }
        } else {
            callback.postTask()
        }
    }

    final override fun onCheckMastercodeResult(status: CommandResultBean.Status, error: AlfredError, payload: ByteArray?) {
        wait.dismissDialog()
        if (status != CommandResultBean.Status.SUCCESS) {
            // Timeouts and parse failures show the error's own text. A failed check with an empty
            // field was the automatic default-code check, so it only logs and waits for the user
            // to type a code.
            if (error == AlfredError.REQUEST_TIMEOUT || error == AlfredError.INTERNAL_ERROR) {
                runTask(error.toDescription())
            } else if (TextUtils.isEmpty(adminCode)) {
                showMessage("Initial mastercode check unpass, let user input manually ...")
            } else {
                runTask(MiscUtils.getStringRes(R.string.binding_lock_check_admin_code_fail))
            }
        } else {
            // The payload is sealed with the code that was checked: the field's, or the default
            // one when the field is empty.
            val random = AppHelper.aesDecryptWithMasterCode(adminCode.ifEmpty { "12345678" }, payload)
            // An empty result means the payload did not decrypt with that code. With an empty
            // field this returns silently; otherwise it shows an error and logs the payload as
            // hex.
            if (random.isEmpty()) {
                if (TextUtils.isEmpty(adminCode)) {
                    return
                }
                runTask(MiscUtils.getStringRes(R.string.binding_lock_check_admin_code_error))
                showFormattedText(
                    "Decrypt random \"%s\" failed with mastercode \"%s\"!!!",
                    MiscUtils.toHexString(payload), "***"
                )
            } else {
                callback.sendPayload(random)
                // Only a non-empty code other than the default lets the host proceed directly.
                // Otherwise the dialog asks for a new code.
                if (!TextUtils.isEmpty(adminCode) && !TextUtils.equals(adminCode, "12345678")) {
                    callback.postTask()
                } else {
                    dialog.show()
                }
            }
        }
    }

    final override fun onConnecting() {
        val mastercode: String
        // There are three cases. The dialog showing sends a change request, whatever the field holds.
        // An empty field otherwise checks the default code. A typed code is checked as it stands.
        if (TextUtils.isEmpty(adminCode) || dialog.isShowing) {
            if (dialog.isShowing) {
                dialog.dismiss()
                wait.showDialog()
                showMessage("Request change mastercode ...")
                val newMastercode = dialog.codeInput.editableText.toString()
                trace("### mastercode length %d ###", newMastercode.length)
                // The new random seq routes the reply to onChangeMastercodeResult. The payload
                // follows sendMastercodeCheck's layout except for the first byte, and the same
                // 12-byte limit on the code applies.
                changeSeq = MiscUtils.randomInt()
                val payload = ByteArray(16)
                payload.fill(0)
                payload[0] = 0x01.toByte()
                payload[1] = 0x04.toByte()
                payload[2] = 0xFF.toByte()
                if (!TextUtils.isEmpty(newMastercode)) {
                    val codeBytes = newMastercode.toByteArray()
                    payload[3] = codeBytes.size.toByte()
                    System.arraycopy(codeBytes, 0, payload, 4, codeBytes.size)
                }
                val frame = AppHelper.buildRequestFrame3(3, payload)
                val bean = APConfigBleRequestBean("cmd", changeSeq, frame)
                val json = GsonBuilder().disableHtmlEscaping().create().toJson(bean)
                sendCmd(changeSeq, IAPTransceiverUI.Channel.socket, json)
                return
            } else {
                showMessage("Request check initial mastercode ...")
                mastercode = "12345678"
            }
        } else {
            showMessage("Request check user mastercode ...")
            mastercode = adminCode
        }
        sendMastercodeCheck(mastercode)
    }

    /**
     * Disconnects and errors are handled the same way: the dialog closes and the same disconnect
     * text is shown, whatever the error was.
     */
    final override fun onDisconnected() {
        wait.dismissDialog()
        dialog.dismiss()
        runTask(MiscUtils.getStringRes(R.string.add_ap_disconnect))
    }

    final override fun onError(error: AlfredError) {
        wait.dismissDialog()
        dialog.dismiss()
        runTask(MiscUtils.getStringRes(R.string.add_ap_disconnect))
    }

    final override fun onMyCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_binding_wifi_lock_check_admin, parent, false)
        adminCodeInput = view.findViewById(R.id.input_lock_admin_code)!!
        // When the field gains focus, the button is enabled only if the field already holds text.
        adminCodeInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                checkButton.isEnabled = !TextUtils.isEmpty(this@WifiLockCheckAdminFragment.adminCode)
            }
        }
        adminCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                checkButton.isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })
        checkButton = view.findViewById(R.id.btn_lock_admin_code_check)!!
        // Each click starts the device-info task again, which reopens the socket to the device.
        checkButton.setOnClickListener {
            wait.showDialog()
            BaseTaskFragment.startTask(deviceInfoTask)
        }
        // The button stays disabled until text is typed.
        checkButton.isEnabled = false
        dialog = MasterCodeDialog(activity, this)
        // The field is cleared before the first task starts, so the first check after connecting
        // sees an empty code and tries the default one.
        adminCodeInput.setText(null as String?)
        wait.showDialog()
        BaseTaskFragment.startTask(deviceInfoTask)
        return view
    }

    companion object {
        const val NO_SEQ = 0
    }
}
