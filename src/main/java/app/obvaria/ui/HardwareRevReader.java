/*
 * Task that starts a Bluetooth read of the characteristic the trace names HardwareRev and hands
 * the result to HardwareRevCallback; FirmwareRevCallback posts it after a successful firmware
 * read.
 */
package app.obvaria.ui;

public final class HardwareRevReader implements Runnable {

    public final FirmwareRevCallback owner;

    public HardwareRevReader(FirmwareRevCallback owner) {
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
