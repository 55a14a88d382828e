/*
 * Runs a second set of migration steps chosen by number. Step 0 tells the target server's gateway,
 * read from MigrationLogger.migrationServer, to take over the lock, sending the lock id and its
 * current lock server URL; it needs CloudMigrationStep's step 0 to have stored that server first,
 * and if the field is still null reading appGatewayURL throws NullPointerException. A failed reply
 * is logged and thrown as FutureException prefixed "(Err2)".
 */
package app.obvaria;

import com.elrifen.home.core.net.api.CloudApiImpl;
import app.device.api.SdcDevConfigApi;
import com.elrifen.home.model.FutureException;
import app.http.response.ParsedResponse;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

public final class ForceLockStep implements Runnable {

    public final int step;

    public ForceLockStep(int step) {
        this.step = step;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: { // step2.通知目标应用服务器，锁向我转移
                MigrationLogger.logMigration("Step.2 POST %s", MigrationLogger.migrationServer.appGatewayURL);

                CloudApiImpl api = new SdcDevConfigApi(MigrationLogger.migrationServer.appGatewayURL, 1);
                String deviceId = MigrationLogger.obvaRia.getDeviceID();
                String lockUrl = MigrationLogger.obvaRia.getAppLockServerURL();

                RequestJsonObject jsonObject = new RequestJsonObject()
                        .add("deviceid", deviceId)
                        .add("lockurl", lockUrl);

                ParsedResponse<JsonObject> response = api.requestForResult("/v1/dev/forcelock", jsonObject, true, JsonObject.class);
                if (!response.success) {
                    MigrationLogger.logMigration("Step.2 EXCEPTION %s", response.message);
                    throw new FutureException("(Err2) " + response.message);
                }
                break;
            }
            default: {
                // Other steps send nothing.
                break;
            }
        }
    }
}
