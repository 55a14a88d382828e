/*
 * Screen where the user enters the lock's admin code. The view loads the lock for the current did
 * and keeps the check button enabled only while the input is non-empty. On click it takes one of
 * three paths: for compatible locks, an open-lock with the code or a /v1/retryquery request; for
 * other locks, a bind request. Right after creation, compatible locks either skip ahead or read a
 * characteristic logged as the SystemID, and the outcome of each path is left to the callback that
 * receives this fragment.
 */
package app.binding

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
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.ObvaRia
import com.elrifen.home.util.MiscUtils
import com.google.android.material.textfield.TextInputEditText
import com.philips.home.R
import org.json.JSONException
import org.json.JSONObject

open class AdminCodeCheckFragment : BaseLockBindFragment() {

    lateinit var adminCodeInput: TextInputEditText
    lateinit var checkButton: Button
    /**
     * Assigned in onMyCreateView; authRunnable and openLockWithMasterCode read it, so they must
     * not run before the view exists.
     */
    lateinit var lock: ObvaRia

    @JvmField
    val authRunnable = Runnable {
        trace("Try to do authentication for compatible ...")

        smartLockManager.authenticate(lock.ext.systemID, AuthCallback(this))
    }

    fun openLockWithMasterCode() {
        trace("Try to open lock with mastercode ...")

        val code = adminCodeInput.editableText.toString()
        // Only a fixed mask is formatted into the debug line, so the entered code never reaches
        // that log; the lock receives the code as UTF-8 bytes.
        smartLockManager.debug("Opening lock with PIN-Codes %s ...", "******")
        smartLockManager.openLock(
                0, 1,
                code.toByteArray(),
                OpenLockCallback(this))
    }

    companion object {
        @JvmStatic
        fun showAdminCodeError(fragment: AdminCodeCheckFragment, error: AlfredError?) {
            // Only BLE_REQUEST_FAILURE gets the fail text; every other error, null included, gets
            // the error text.
            if (error == AlfredError.BLE_REQUEST_FAILURE) {
                BaseTaskFragment.runTask(
                        0L,
                        fragment.retryTask,
                        MiscUtils.getStringRes(R.string.binding_lock_check_admin_code_fail))
            } else {
                BaseTaskFragment.runTask(
                        0L,
                        fragment.retryTask,
                        MiscUtils.getStringRes(R.string.binding_lock_check_admin_code_error))
            }
        }
    }

    // Unlike the base class, the lock stays connected here
    final override fun resetWithMessage(message: String) {
        wait.dismissDialog()

        housekeeperManager.removeDeviceById(addDeviceUi.getProductId())
        addDeviceUi.setProductId(null)

        BaseTaskFragment.runTask(0L, retryTask, message)
    }

    final override fun onMyCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                      savedInstanceState: Bundle?): View {
        lock = housekeeperManager.getLock(addDeviceUi.getProductId())

        val view = inflater.inflate(R.layout.fragment_binding_lock_check_admin,
                container, false)

        adminCodeInput = view.findViewById<TextInputEditText>(R.id.input_lock_admin_code)!!
        // Both listeners read checkButton, which is assigned further down, so they rely on not
        // firing before that assignment.
        adminCodeInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                checkButton.isEnabled = !TextUtils.isEmpty(adminCodeInput.editableText.toString())
            }
        }

        adminCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkButton.isEnabled = !TextUtils.isEmpty(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        checkButton = view.findViewById<Button>(R.id.btn_lock_admin_code_check)!!

        checkButton.setOnClickListener {
            if (lock.ext.needCompatible()) {
                wait.showDialog()

                // Input equal to the fixed literal opens the lock with it. Any other input queries
                // /v1/retryquery with the lock's deviceID as retryId, and a JSONException just
                // leaves that key out.
                if (TextUtils.equals(adminCodeInput.editableText.toString(), "12345678")) {
                    openLockWithMasterCode()
                } else {
                    AppHelper.deviceApi.requestAsync("/v1/retryquery",
                            JSONObject().apply {
                                try {
                                    put("retryId", lock.deviceID)
                                } catch (e: JSONException) {
                                }
                            },
                            RetryCallback(this))
                }
            } else {
                wait.showDialog()

                trace("Try to request bind with mastercode ...")

                smartLockManager.requestBind(adminCodeInput.editableText.toString(),
                        BindCallback(this))
            }
        }

        // Starts disabled until the text listener sees input.
        checkButton.isEnabled = false

        // The scan page's bind check drops the link before this page opens (RetryQueryCallback),
        // and the code is checked on the lock: connect to it again, as the pairing page does (a
        // lock still connected stays so)
        reconnectLock()

        if (lock.ext.needCompatible()) {
            // Plain string order: "V2.01.010" compares at or below, so the step advances after 500
            // ms without a dialog; "V2.03.000" is above, so a dialog shows while the
            // characteristic is read.
            if (lock.ext.softwareVer.compareTo("V2.01.020", ignoreCase = true) <= 0) {
                BaseTaskFragment.runDelayed(500L, Runnable {
                    addDeviceUi.postTask()
                })
            } else {
                wait.showDialog()

                trace("Try to get SystemID ...")

                smartLockManager.readCharacteristic("00002a23-0000-1000-8000-00805f9b34fb",
                        SystemIdCallback(this))
            }
        }

        return view
    }
}
