/*
 * Task posted when the FirmwareRev read fails. It starts the same HardwareRev characteristic read
 * as HardwareRevReader, so the hardware revision is read however the firmware read ends.
 */
package app.obvaria.ui;

public final class FirmwareReadRetry implements Runnable {

    public final FirmwareRevCallback owner;

    public FirmwareReadRetry(FirmwareRevCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.trace("# Try to get HardwareRev ...");
        owner.activity.mLockManager.readCharacteristic(
                "00002a27-0000-1000-8000-00805f9b34fb",
                new HardwareRevCallback(owner.activity)
        );
    }
}
