/*
 * Runs one numbered provisioning step for a PairingStepsBase. It covers the Bluetooth connection,
 * face IDs, unbinding, dev-config, the device-info upload, reading the model number and software
 * revision, and setting the time. A synchronous branch calls advanceStep itself, while an
 * asynchronous one passes a callback that continues the flow. Step values of 8 and above defer to
 * runCurrentStep. Step 4 uploads whatever the earlier reads have stored in the lock's ext.
 */
package app.binding;

import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.business.housekeeper.LockKeyChecker;
import com.elrifen.home.business.smartlock.SmartLockDevice;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DevicePlatform;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.model.UacContext;

import java.util.HashMap;
import java.util.Map;

import app.obvaria.DeviceOperation;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetTimeTask;
import app.ui.view.AppHelper;

public final class ProvisionStepRunnable implements Runnable {
    public final int step;
    public final PairingStepsBase task;

    public ProvisionStepRunnable(PairingStepsBase task, int step) {
        this.step = step;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.step) {
            case 0:
                task.trace("## Step%d. Checking bluetooth connection ...", task.stepIndex2);
                // An existing connection moves straight on. Otherwise a Bluetooth task is queued
                // whose follow-up is BindingStepRunnable step 8.
                if (task.smartLockManager.connect(task.lock.getDid())) {
                    task.advanceStep();
                } else {
                    task.addBluetoothTask(task.lock, 1, true, false, new BindingStepRunnable(task, 8), null, null);
                }
                break;

            case 1:
                task.trace("## Step%d. try to get lock face IDs ...", task.stepIndex2);
                if (!task.lock.isSupportFaceID()) {
                    task.trace("Current lock is not support face IDs, skip!");
                    task.advanceStep();
                } else {
                    LockKeyChecker.getInstance(task.lock, (byte) 8)
                            .checkLockCodes(new FaceIdsCallback(task));
                }
                break;

            case 2:
                // A lock that is already bound is deleted first, and VoidCallback continues once
                // deletion ends. A lock that is not bound skips this step.
                if (task.lock.isBound()) {
                    task.trace("# Step%d. try to unbind device ...", task.stepIndex2);
                    DeviceRemover.getInstance().startDeletion(task.lock.getType(), task.lock.getDeviceID(), false, new VoidCallback(task));
                } else {
                    task.trace("# Step%d. Unbound device, skip!", task.stepIndex2);
                    task.advanceStep();
                }
                break;

            case 3:
                task.trace("# Step%d. try to get dev-config ...", task.stepIndex2);
                // If dev-config comes back null, the step fails after a delay with the
                // request-failed text. Only on success is uacContext built from the SDC server
                // URL, so later users of uacContext depend on this step.
                if (task.lock.fetchDevConfigs() == null) {
                    task.failWithDelay(AlfredError.REQUEST_FAILED.toDescription());
                } else {
                    task.uacContext = new UacContext(task.lock.getAppSdcServerURL());
                    task.advanceStep();
                }
                break;

            case 4:
                updateDevice();
                break;

            case 5:
                task.trace("## Step%d. try to get ModelNumber ...", task.stepIndex2);
                // TI-platform locks skip this read because their model number was already
                // obtained; others read the standard GATT Model Number String characteristic.
                if (task.lock.getExt().getBlePlatform() == DevicePlatform.TI) {
                    task.trace("Philips APP has got ModelNumber before, skip!");
                    task.advanceStep();
                } else {
                    task.smartLockManager.readCharacteristic("00002a24-0000-1000-8000-00805f9b34fb", new ModelNumberStepCallback(task));
                }
                break;

            case 6:
                task.trace("## Step%d. try to get SoftwareRev ...", task.stepIndex2);
                // This UUID is the standard GATT Software Revision String characteristic.
                task.smartLockManager.readCharacteristic("00002a28-0000-1000-8000-00805f9b34fb", new SoftwareRevCallback(task));
                break;

            case 7:
                task.trace("## Step%d. try to set time ...", task.stepIndex2);
                ObvaRiaOperation lockOperation = (ObvaRiaOperation) task.lock.callBluetoothRequest();
                long timestamp = AppHelper.getTimestamp();
                // The current timestamp from AppHelper is the single argument to SetTimeTask.
                lockOperation.execute(new SetTimeTask(lockOperation), new Long[]{timestamp});
                lockOperation.start(new SchedulesCallback(task));
                break;

            default:
                PairingStepsBase.runCurrentStep(task);
                break;
        }
    }

    private void updateDevice() {
        task.trace("# Step%d. try to update device info ...", task.stepIndex2);
        // The map keys are the cloud field names. philipscompatible is sent as 1 or 0, and
        // insidelock is always 1.
        Map<String, Object> updates = new HashMap<>();

        // 同步以下字段到设备云
        updates.put("bluetoothname", task.lock.getExt().getBluetoothName());
        updates.put("platform", task.lock.getExt().getBlePlatform().toCode());
        updates.put("modelnum", task.lock.getExt().getModelNumber());
        updates.put("password2", task.lock.getExt().getPassword2String());
        updates.put("timezone", task.lock.getExt().getTimeZoneValue());
        updates.put("systemId", task.lock.getExt().getSystemIDString());
        updates.put("fwversion", task.lock.getExt().getFirmwareVer());
        updates.put("hardversion", task.lock.getExt().getHardwareVer());
        updates.put("softversion", task.lock.getExt().getSoftwareVer());
        updates.put("philipscompatible", task.lock.getExt().needCompatible() ? 1 : 0);
        updates.put("reportapi", task.lock.getExt().getReportAPI());
        updates.put("insidelock", 1);
        updates.put("maxpinkey", task.lock.getMaxPinKeySupportNumber());
        updates.put("maxfingerprint", task.lock.getMaxFingerprintSupportNumber());
        updates.put("maxaccesscard", task.lock.getMaxAccessCardSupportNumber());
        updates.put("maxfaceid", task.lock.getMaxFaceIDSupportNumber());
        updates.put("maxschedule", task.lock.getMaxScheduleSupportNumber());

        // SchedulesCallback receives the upload result and continues the flow, while the steps
        // below run straight away without waiting for it.
        DeviceOperation deviceOperation = (DeviceOperation) this.task.lock.callServer();
        deviceOperation.startWithMap(updates);
        deviceOperation.startTask(new SchedulesCallback(this.task));

        // 将门锁型号发送给智能家居云端
        if (task.lock.getExt().needCompatible() && !PhilipsProduct.isIllegal(task.lock.getModel())) {
            AppHelper.scheduleApi.setDeviceMode(task.lock.getDid(), task.lock.getDeviceID(), task.lock.getModel(), null);
        }

        // 注册门锁报告回调
        SmartLockDevice device = task.smartLockManager;
        int type = task.lock.getExt().getReportAPI();
        // Report API 0 registers the operation and alarm callbacks on codes 5 and 7. Any other
        // value registers only the record callback on code 26.
        if (type == 0) {
            device.connector.registerCallback((byte) 5, device.operationCallback);
            device.connector.registerCallback((byte) 7, device.alarmCallback);
        } else {
            device.connector.registerCallback((byte) 26, device.recordCallback);
        }
    }
}
