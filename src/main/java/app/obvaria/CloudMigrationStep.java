/*
 * Runs one step of moving a lock to another server, with the step picked by the constructor's
 * number. Step 0 asks the server at getAppSdcServerURL for the target server and stores the answer
 * in MigrationLogger.migrationServer, which ForceLockStep's step 0 later reads, so this step must
 * run first. Any other number tells the lock's current server to unbind it. All inputs come from
 * MigrationLogger's static obvaRia and gateway, and each request returns its parsed response
 * directly, so run() blocks until the server answers.
 */
package app.obvaria;

import com.elrifen.home.core.net.api.CloudApiImpl;
import app.device.api.SdcDevConfigApi;
import com.elrifen.home.model.FutureException;
import app.http.response.ParsedResponse;
import com.elrifen.home.model.LockMigrationServer;
import com.elrifen.home.model.RequestJsonObject;
import com.google.gson.JsonObject;

public final class CloudMigrationStep implements Runnable {

    public final int step;

    public CloudMigrationStep(int step) {
        this.step = step;
    }

    @Override
    public final void run() {
        // Only 0 is a distinct case; every other value, 1 included, falls to the unbind step.
        switch (step) {
            case 0: { // Step1. 获取目标服务器
                MigrationLogger.logMigration("Step.1 POST %s", MigrationLogger.obvaRia.getAppSdcServerURL());
                {
                    CloudApiImpl api = new SdcDevConfigApi(MigrationLogger.obvaRia.getAppSdcServerURL(), 1);
                    String deviceId = MigrationLogger.obvaRia.getDeviceID();
                    String region = MigrationLogger.gateway.getDevRegion();

                    RequestJsonObject jsonObject = new RequestJsonObject()
                            .add("deviceId", deviceId)
                            .add("region", region);

                    ParsedResponse<LockMigrationServer> response =
                            api.requestForResult("/v1/cmd/lock-force-register", jsonObject, true, LockMigrationServer.class);
                    if (response.success) {
                        // Stored only on success; on failure the field keeps whatever it held
                        // before.
                        MigrationLogger.migrationServer = response.data;
                    } else {
                        MigrationLogger.logMigration("Step.1 EXCEPTION %s", response.message);
                        // FutureException escapes run(), which declares no checked exceptions, so
                        // it is unchecked; the "(ErrN)" prefix tells which step failed.
                        throw new FutureException("(Err1) " + response.message);
                    }
                }
                break;
            }
            default: { // Step4. 通知当前server解绑这个锁
                MigrationLogger.logMigration("Step.4 POST %s", MigrationLogger.obvaRia.getAppLockServerURL());
                CloudApiImpl api = new SdcDevConfigApi(MigrationLogger.obvaRia.getAppLockServerURL(), 1);

                RequestJsonObject requestObject = new RequestJsonObject().add("deviceid", MigrationLogger.obvaRia.getDeviceID());
                ParsedResponse<JsonObject> response = api.requestForResult("/v2/userdevs/unbind", requestObject, true, JsonObject.class);

                if (!response.success) {
                    MigrationLogger.logMigration("Step.4 EXCEPTION %s", response.message);
                    throw new FutureException("(Err4) " + response.message);
                }
                break;
            }
        }
    }
}
