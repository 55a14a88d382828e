/*
 * Host of the lock pairing steps: adds to TaskPoster an isAvailable check, which tells whether the
 * current step needs the lock connection, a way to drop that connection, and the frozen and
 * bind-failed marks that the cloud and bind callbacks set.
 */
package app.binding;

import app.prisavio.TaskPoster;

public interface PairingView extends TaskPoster {
    boolean isAvailable();

    void disconnect();

    void setFrozen(boolean frozen);

    void setBindFailed(boolean bindFailed);
}
