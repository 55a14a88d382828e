package app.obvaria.ui;

public final class FirmwareVersionUpdater2
    implements Runnable {
    public final SoftwareRevCallback3 holder;

    public FirmwareVersionUpdater2(SoftwareRevCallback3 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.firmwareLabel
            .setDescription(holder.activity.currentLock.getExt().getFirmwareVer());
    }
}
