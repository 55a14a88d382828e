/*
 * A remote API that also receives operation outcomes; ConfirmLockTask detects it with instanceof.
 */
package app.obvaria;

import app.http.response.ResponseCallback;
import com.google.gson.JsonObject;

public interface LockEventListener extends ObvaRiaRemoteApi {
    void onResult(boolean isSucc, ResponseCallback<JsonObject> result);
}
