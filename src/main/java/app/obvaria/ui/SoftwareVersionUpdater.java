package app.obvaria.ui;

public final class SoftwareVersionUpdater
    implements Runnable {
    public final LockInfoHolder holder;
    public SoftwareVersionUpdater(LockInfoHolder holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        holder.activity.softwareLabel
            .setDescription(holder.activity.lock.getExt().getSoftwareVer());
    }
}
