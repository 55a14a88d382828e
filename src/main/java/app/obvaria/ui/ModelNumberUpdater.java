/*
 * Shows the lock's model number, read from its extension data, as the description of the
 * activity's model number label, which it reaches through the ModelNumberCallback it holds.
 */
package app.obvaria.ui;

public final class ModelNumberUpdater implements Runnable {
    public final ModelNumberCallback owner;

    public ModelNumberUpdater(final ModelNumberCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.modelNumberLabel.setDescription(this.owner.activity.currentLock.getExt().getModelNumber());
    }
}
