/*
 * A task reads one Bluetooth characteristic from the lock on the owner's activity. It logs the
 * attempt, then passes the result to FirmwareRevCallback.
 */
package app.obvaria.ui;

import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;

public final
class FirmwareRevisionReader implements Runnable {
    public final ModelNumberCallback owner;

    public FirmwareRevisionReader(ModelNumberCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ObvaRiaInfoActivity act = owner.activity;
        act.trace("# Try to get FirmwareRev ...");
        // The read goes through the activity's mLockManager; the callback gets the same activity to
        // handle the value.
        act.mLockManager.readCharacteristic("00002a26-0000-1000-8000-00805f9b34fb", new FirmwareRevCallback(act));
    }
}
