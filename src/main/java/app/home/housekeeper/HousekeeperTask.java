/*
 * Lazily creates one shared HousekeeperTask, which holds the Locksmith instance obtained when it
 * is constructed.
 */
package app.home.housekeeper;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.housekeeper.Locksmith;

public final class HousekeeperTask extends BaseTaskObject {
    public final Locksmith locksmith;
    public static volatile HousekeeperTask instance;

    public static HousekeeperTask getInstance() {
        // The outer check skips the lock once set; the inner check stops two racing threads from
        // both constructing, and volatile publishes the finished object.
        if (instance == null) {
            synchronized (HousekeeperTask.class) {
                if (instance == null) {
                    instance = new HousekeeperTask();
                }
            }
        }
        return instance;
    }

    public HousekeeperTask() {
        locksmith = Locksmith.getInstance();
    }
}
