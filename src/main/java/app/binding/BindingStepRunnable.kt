/*
 * Runs one pairing step chosen by its number. Each branch either starts an asynchronous operation
 * whose callback, handed the fragment, continues the flow, or logs a skip and calls advanceStep
 * right away. Step 6 authenticates, 0 and 7 read fingerprints and pin-keys, 1 checks schedules, 2
 * to 4 talk to servers, and 5 handles the firmware revision. Log lines show fragment.stepIndex2,
 * not step.
 */
package app.binding

import app.obvaria.DeviceOperation
import app.ui.view.AppHelper
import com.elrifen.home.base.Callback2
import com.elrifen.home.model.AlfredError
import com.elrifen.home.model.ObvaRiaKey
import com.elrifen.home.business.housekeeper.LockKeyChecker
import com.elrifen.home.model.DeviceConfigRequest
import com.elrifen.home.model.DevicePlatform
import com.elrifen.home.model.DeviceType
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

class BindingStepRunnable(
        val fragment: PairingStepsBase,
        val step: Int
) : Runnable {

    override fun run() {
        when (step) {
            6 -> {
                // A session key means the authentication has already been done
                val sessionKey = fragment.smartLockManager.sessionBuffer.token
                // A null or zero-length session key triggers authentication with the lock's
                // systemID; a non-empty one skips straight on.
                if (sessionKey != null && sessionKey.size > 0) {
                    fragment.trace("## Step%d. Do authentication has done, skip!", fragment.stepIndex2)
                    fragment.advanceStep()
                } else {
                    fragment.trace("## Step%d. try to do authentication ...", fragment.stepIndex2)

                    fragment.smartLockManager.authenticate(fragment.lock.ext.systemID,
                            AuthenticationCallback(fragment))
                }
            }
            0 -> {
                fragment.trace("## Step%d. try to get lock fingerprints ...", fragment.stepIndex2)

                // Locks without fingerprint support skip the read; supported ones hand the check
                // to LockKeyChecker, and FingerprintStepCallback continues from there.
                if (!fragment.lock.isSupportFingerprint) {
                    fragment.warn("Current lock is not support fingerprints, skip!")
                    fragment.advanceStep()
                } else {
                    LockKeyChecker.getInstance(fragment.lock, 2)
                            .checkLockCodes(FingerprintStepCallback(fragment))
                }
            }
            7 -> {
                fragment.trace("## Step%d. try to get lock pin-keys ...", fragment.stepIndex2)

                // Same pattern as fingerprints: no pin-key support advances at once, otherwise
                // PinKeysCallback continues after the check.
                if (!fragment.lock.isSupportPinKey) {
                    fragment.warn("Current lock is not support pin-keys, skip!")
                    fragment.advanceStep()
                } else {
                    LockKeyChecker.getInstance(fragment.lock, 1)
                            .checkLockCodes(PinKeysCallback(fragment))
                }
            }
            1 -> {
                fragment.trace("## Step%d. try to get lock schedules ...", fragment.stepIndex2)

                // Schedules have no support check; they are checked against the lock's current
                // keys list.
                LockKeyChecker.getInstance(fragment.lock, -1).checkSchedules(
                        fragment.lock.ext.keys, SchedulesCallback(fragment) as Callback2<Array<ObvaRiaKey>, AlfredError>)
            }
            // Only bound locks fetch a fresh config; unbound ones skip.
            2 -> if (fragment.lock.isBound) {
                fragment.trace("# Step%d. try to get new lock config server...", fragment.stepIndex2)

                AppHelper.lockApi.registerLock(
                        DeviceConfigRequest(fragment.lock.deviceID, DeviceType.BLE_LOCK.toValue()),
                        SdcLockConfigCallback(fragment))
            } else {
                fragment.trace("# Step%d. Unbound device, skip!", fragment.stepIndex2)
                fragment.advanceStep()
            }
            3 -> {
                fragment.trace("# Step%d. try to bind device to UAC Server...", fragment.stepIndex2)

                AppHelper.deviceApi.requestAsync("/v3/bind",
                        JSONObject().apply {
                            try {
                                put("deviceId", fragment.lock.deviceID)
                                put("mac", fragment.lock.mac)
                                put("deviceType", DeviceType.BLE_LOCK.toValue())
                                put("context", GsonBuilder()
                                        .disableHtmlEscaping()
                                        .create()
                                        .toJson(fragment.uacContext))
                            } catch (ignored: JSONException) {
                            }
                        },
                        JsonResultCallback(fragment))
            }
            // A null or empty keys list advances without a server call; otherwise the keys are
            // uploaded and HardwareRevCallback continues.
            4 -> if (null != fragment.lock.ext.keys && fragment.lock.ext.keys.size != 0) {
                fragment.trace("# Step%d. Try to update lock keys ...", fragment.stepIndex2)

                val call = fragment.lock.callServer() as DeviceOperation
                call.startWithLists(fragment.lock.ext.keys, null)
                call.startTask(HardwareRevCallback(fragment))
            } else {
                fragment.advanceStep()
            }
            5 -> {
                fragment.trace("## Step%d. try to get FirmwareRev ...", fragment.stepIndex2)

                // TI and Cypress platforms both advance here; the checks compare enum identity.
                if (fragment.lock.ext.blePlatform === DevicePlatform.TI) {
                    fragment.warn("Philips APP has got FirmwareRev before, skip!")
                    fragment.advanceStep()
                }
                if (fragment.lock.ext.blePlatform === DevicePlatform.Cypress) {
                    fragment.warn("Philips APP will get FirmwareRev in Software, skip!")
                    fragment.advanceStep()
                }
            }
            else -> fragment.advanceStep()
        }
    }
}
