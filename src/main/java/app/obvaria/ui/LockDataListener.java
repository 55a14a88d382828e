/*
 * Callbacks for a lock's data changing and for its view needing an update.
 */
package app.obvaria.ui;

import com.elrifen.home.model.ObvaRia;

public interface LockDataListener {

    void onUpdateLockData(ObvaRia l);

    void onUpdateView(ObvaRia l);
}
