/*
 * Handles the answer to the compatible bind request. A failure marks the bind failed and shows an
 * error through the fragment's retryTask. Success stores password2 on the lock, re-uploads it when
 * the lock is already bound, and advances the pairing step.
 */
package app.binding

import com.elrifen.home.base.BaseTaskFragment
import com.elrifen.home.base.Callback2
import com.elrifen.home.model.AlfredError
import com.elrifen.home.util.MiscUtils
import com.philips.home.R

class PasswordRequestCallback(
        val fragment: BindingUpdateFragment
) : Callback2<ByteArray, AlfredError> {
    override fun onFail(obj: AlfredError?) {
        fragment.logDeviceFormatted("[Compatible pairing] doRequestBindCompatible failed!(%s)", (obj as AlfredError).toDescription())
        fragment.addDeviceUi.setBindFailed(true)

        BaseTaskFragment.runTask(0L, fragment.retryTask, MiscUtils.getStringRes(R.string.binding_lock_error_request_bind))
    }

    override fun onSucc(obj: ByteArray?) {
        val password2 = obj as ByteArray
        fragment.trace("We got password2 %s", "******")

        val lock = fragment.lock
        lock.ext.password2 = password2

        // Plain string order: "V2.01.019" compares below and only flags initialAdminCodes, while
        // "V2.02.000" compares above and hands bleLock to smartLockManager.updateDeviceInfo.
        if (fragment.lock.ext.softwareVer.compareTo("V2.01.020", ignoreCase = true) <= 0) {
            fragment.lock.ext.isInitialAdminCodes = true
        } else {
            fragment.smartLockManager.updateDeviceInfo(fragment.lock.bleLock)
        }

        if (fragment.lock.isBound) {
            fragment.warn("Current device is rebinding, update password2 data!")
            BaseLockBindFragment.setPassword2(fragment.lock, fragment.lock.ext.password2String)
        }

        fragment.addDeviceUi.postTask()
    }
}
