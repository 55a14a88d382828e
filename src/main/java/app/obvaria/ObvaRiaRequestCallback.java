/*
 * Receives the outcomes of lock requests. The cloud path gets a success or an ApiError, and the
 * Bluetooth path gets raw bytes or an AlfredError.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public interface ObvaRiaRequestCallback {

    void onRequestRemoteSucc(ObvaRia device);

    void onRequestRemoteFail(ObvaRia device, ApiError error);

    void onRequestBluetoothSucc(ObvaRia device, byte[] data);

    void onRequestBluetoothFail(ObvaRia device, AlfredError abnormal);
}
