/*
 * Callbacks a lock connection reports through: connect, disconnect, data update, and failure with
 * its error.
 */
package app.obvaria.ui;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public interface ObvaRiaListener {
    void onConnected(ObvaRia lock);

    void onDisconnected(ObvaRia lock);

    void onUpdated(ObvaRia lock);

    void onFail2(ObvaRia lock, AlfredError error);
}
