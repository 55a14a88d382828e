/*
 * Receives the reply bytes of one queued Bluetooth write, or the error that ended it.
 */
package app.obvaria;

import com.elrifen.home.model.AlfredError;

public interface ByteResultListener {

    void onResult(byte[] data);

    void onError(AlfredError error);
}
