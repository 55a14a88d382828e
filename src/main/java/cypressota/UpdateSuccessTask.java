/*
 * Reports the finished update of the updater's lock through the listener's onLockDeleted, when a
 * listener is set.
 */
package cypressota;

import com.elrifen.home.business.smartlock.cypress.CypressOtaUpdater;

public final class UpdateSuccessTask implements Runnable {
    public final CypressOtaUpdater updater;

    public UpdateSuccessTask(CypressOtaUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        if (updater.listener != null) {
            updater.listener.onLockDeleted(updater.lock);
        }
    }
}
