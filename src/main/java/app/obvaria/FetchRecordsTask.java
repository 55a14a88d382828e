/*
 * Requests lock records as a background task: a remote connection sends a 16-byte payload with
 * command byte 25 through the cloud client, and any other connection fails at once with
 * REQUSET_NOT_SUPPORTED through bleCallback.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

import java.util.Arrays;

public final class FetchRecordsTask extends BaseTask<Void> {

    public final ObvaRiaOperation context;

    public FetchRecordsTask(ObvaRiaOperation wrapper) {
        this.context = wrapper;
    }

    @Override
    public final void taskRun(Void... params) {
        ObvaRiaOperation test = context;
        if (ObvaRiaOperation.isRemote(test)) {
            test.cloudClient.debug("Get records starting ...");
            // 16-byte command payload, zero-filled, with two 2-byte values at offsets 2 and 4
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte) 0);
            payload[0] = 1;
            payload[1] = 3;
            // Bytes 2-3 get the short 0 and bytes 4-5 the short 19, in whatever byte order
            // MiscUtils.shortToBytes uses; bytes 6 to 15 stay zero.
            System.arraycopy(MiscUtils.shortToBytes((short) 0), 0, payload, 2, 2);
            System.arraycopy(MiscUtils.shortToBytes((short) 19), 0, payload, 4, 2);
            test.cloudClient.sendTimedFrame(test.session, test.deviceId, (byte) 25, payload, 45000L, test.cloudCallback);
        } else {
            test.bleCallback.onFail(AlfredError.REQUSET_NOT_SUPPORTED);
        }
    }
}
