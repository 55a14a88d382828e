/*
 * Registered per command byte in the CommandRegistry; receives the lock's frames for that
 * command, or the error the lock returned for it.
 */
package app.obvaria;

import com.elrifen.home.model.AlfredError;

public interface LockCommandListener {

    void onResult(byte command, byte[] data);

    void onError(byte command, AlfredError error);
}
