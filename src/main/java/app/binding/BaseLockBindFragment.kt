/*
 * Base for the lock pairing screens. The hosting activity must be a PairingView. It holds the
 * current lock's did, and lock records are stored in and dropped from housekeeperManager under
 * that did. Connection errors during a step that needs a connection raise a DisconnectedDialog
 * that offers reconnect or cancel. Messages for the user go through retryTask, which subclasses
 * and callbacks reuse.
 */
package app.binding

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.alfred.ui.NotifyDialogWrapper
import app.obvaria.ui.ObvaRiaBaseFragment
import app.obvaria.DeviceOperation
import com.elrifen.home.base.BaseTask
import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.business.logger.Logger
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.DeviceType
import com.elrifen.home.model.ObvaRia
import com.elrifen.home.util.MiscUtils
import java.util.Collections

abstract class BaseLockBindFragment : ObvaRiaBaseFragment() {

    lateinit var addDeviceUi: PairingView
    lateinit var adminDialog: DisconnectedDialog

    /**
     * The param count picks the NotifyDialogWrapper form: one param, such as resetWithMessage's
     * single message, or two. Any other count returns without showing a dialog or clearing params.
     */
    val retryTask: BaseTask<String> = object : BaseTask<String>() {
        override fun taskRun(vararg params: String) {
            val dialog = when (params.size) {
                1 -> NotifyDialogWrapper(activity, params[0])
                2 -> NotifyDialogWrapper(activity, params[0], params[1])
                else -> return
            }
            dialog.showDialog()
            clearParams()
        }
    }

    override fun onOperationError(lock: ObvaRia, error: AlfredError?) {
        error("Lock connect failed in Step%d!", addDeviceUi.getPairingStatus())

        // The isShowing check keeps repeated failures from stacking dialogs, and steps that don't
        // need a connection ignore the error.
        if (addDeviceUi.isAvailable() && !adminDialog.isShowing) {
            adminDialog.show()
        }
    }

    override fun onLockDataUpdated(lock: ObvaRia?) {
        error("Lock is disconnected in Step%d!", addDeviceUi.getPairingStatus())

        if (addDeviceUi.isAvailable() && !adminDialog.isShowing) {
            adminDialog.show()
        }
    }

    override fun onScanError(flag: Int) {
        // Reconnects only when flag is -1 and Bluetooth reads as enabled; any other result leaves
        // the lock alone.
        if (flag == -1 && isBluetoothEnabled()) {
            reconnectLock()
        }
    }

    fun logDeviceEvent(action: String) {
        // Without a stored lock for the did this only logs locally; otherwise it reports the
        // deviceID, or the mac if the deviceID is empty.
        val device = housekeeperManager.getLock(addDeviceUi.getProductId())
        if (device == null) {
            trace(action)
            return
        }
        Logger.logAndSendAlt(TAG, action,
                if (TextUtils.isEmpty(device.deviceID)) device.mac else device.deviceID,
                DeviceType.BLE_LOCK.name, device.ext.modelNumber)
    }

    fun logDeviceFormatted(format: String, vararg values: Any?) {
        val device = housekeeperManager.getLock(addDeviceUi.getProductId())
        if (device == null) {
            trace(format, *values)
            return
        }
        Logger.logAndSendAlt(TAG, MiscUtils.formatWithLocale(format, *values),
                if (TextUtils.isEmpty(device.deviceID)) device.mac else device.deviceID,
                DeviceType.BLE_LOCK.name, device.ext.modelNumber)
    }

    fun saveLockBinding(lock: ObvaRia) {
        // The old entry must be removed before the did is replaced, since afterwards this fragment
        // no longer knows the old did.
        housekeeperManager.removeDeviceById(addDeviceUi.getProductId())
        housekeeperManager.addLock(lock)
        addDeviceUi.setProductId(lock.did)

        smartLockManager.updateDeviceInfo(lock.bleLock)
    }

    open fun resetWithMessage(message: String) {
        wait.dismissDialog()

        smartLockManager.disconnect()

        housekeeperManager.removeDeviceById(addDeviceUi.getProductId())
        addDeviceUi.setProductId(null)

        BaseTaskFragment.runTask(0L, retryTask, message)
    }

    fun reconnectLock() {
        if (TextUtils.isEmpty(addDeviceUi.getProductId())) {
            return
        }

        val lock = housekeeperManager.getLock(addDeviceUi.getProductId())
        addBluetoothTask(lock, 1,
                true, true, null, null, null)
    }

    /**
     * Both lateinit fields are assigned here before super.onAttach; a host that isn't a
     * PairingView fails with ClassCastException.
     */
    final override fun onAttach(context: Context) {
        if (context !is PairingView) {
            throw ClassCastException("$context must implement IAddDeviceUI")
        }

        addDeviceUi = context

        adminDialog = DisconnectedDialog(context, View.OnClickListener {
            // Reconnect works only while the fragment is active and Bluetooth is on.
            if (isViewVisible() && isBluetoothEnabled()) {
                reconnectLock()
            }
        }, View.OnClickListener {
            addDeviceUi.postFirstStep()
        })

        super.onAttach(context)
    }

    companion object {
        @JvmStatic
        fun setPassword2(lock: ObvaRia, password: String?) {
            // Sends only password2, which may be null, and starts with no callback, so the outcome
            // isn't observed here.
            val call = lock.callServer() as DeviceOperation
            call.startWithMap(Collections.singletonMap("password2", password))
            call.startTask(null)
        }
    }
}
