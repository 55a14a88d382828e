package app.obvaria.ui;

public final class SoftwareVersionUpdater
    implements Runnable {
    public final SoftwareRevCallback3 holder;
    public SoftwareVersionUpdater(SoftwareRevCallback3 holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        holder.activity.softwareLabel
            .setDescription(holder.activity.currentLock.getExt().getSoftwareVer());
    }
}
