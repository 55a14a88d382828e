package app.obvaria.ui;

public final class FirmwareVersionUpdater2
    implements Runnable {
    public final LockInfoHolder holder;

    public FirmwareVersionUpdater2(LockInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.firmwareLabel
            .setDescription(holder.activity.lock.getExt().getFirmwareVer());
    }
}
