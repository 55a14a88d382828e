/*
 * Runnable that later runs one step of the compatible-lock check on CompatibleLockActivity: index
 * 0 rechecks the model number, and any other index checks the software revision.
 */
package app.obvaria.ui;

public final class DelayedTask implements Runnable {

    public final int index;
    public final CompatibleLockActivity target;

    public DelayedTask(final CompatibleLockActivity target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                CompatibleLockActivity.recheckModelNumber(target);
                break;
            // ModelNumberCheckCallback posts index 1, which reaches this branch.
            default:
                CompatibleLockActivity.checkSoftwareRev(target);
                break;
        }
    }
}
