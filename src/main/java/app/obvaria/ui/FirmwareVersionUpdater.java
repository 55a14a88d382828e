/*
 * Copies the lock's stored firmware version into the info screen's firmware label;
 * FirmwareRevCallback posts it after storing that version.
 */
package app.obvaria.ui;

public final class FirmwareVersionUpdater implements Runnable {

    public final FirmwareRevCallback owner;

    public FirmwareVersionUpdater(FirmwareRevCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.firmwareLabel.setDescription(owner.activity.currentLock.getExt().getFirmwareVer());
    }
}
