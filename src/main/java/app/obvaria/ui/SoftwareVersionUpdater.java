/*
 * Runnable that writes the current lock's software version into the activity's software label,
 * reading the value when it runs rather than when it is built.
 */
package app.obvaria.ui;

public final class SoftwareVersionUpdater
    implements Runnable {
    public final LockInfoSoftwareRevCallback holder;
    public SoftwareVersionUpdater(LockInfoSoftwareRevCallback holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        holder.activity.softwareLabel
            .setDescription(holder.activity.currentLock.getExt().getSoftwareVer());
    }
}
