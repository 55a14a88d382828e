/*
 * Runnable that writes the current lock's firmware version into the activity's firmware label,
 * reading the value when it runs rather than when it is built.
 */
package app.obvaria.ui;

public final class FirmwareVersionUpdater2
    implements Runnable {
    public final LockInfoSoftwareRevCallback holder;

    public FirmwareVersionUpdater2(LockInfoSoftwareRevCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.firmwareLabel
            .setDescription(holder.activity.currentLock.getExt().getFirmwareVer());
    }
}
