/*
 * Starts a records inquiry as a background task: on a remote connection it sends a fixed 16-byte
 * payload with command byte 4 through the cloud client, and on any other connection it fails at
 * once.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.AlfredError;

import java.util.Arrays;

public final class InquireRecordsTask extends BaseTask<Void> {

    public final ObvaRiaOperation context;

    public InquireRecordsTask(ObvaRiaOperation wrapper) {
        this.context = wrapper;
    }

    @Override
    public final void taskRun(Void... params) {
        ObvaRiaOperation test = context;
        if (ObvaRiaOperation.isRemote(test)) {
            test.cloudClient.debug("Inquiry records starting ...");
            // 16-byte command payload, zero-filled
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte) 0);
            payload[0] = 0;
            // Only bytes 0 and 1 carry values; bytes 2 to 15 stay zero, giving 00 13 00 … 00 in
            // hex.
            payload[1] = 19;
            test.cloudClient.sendTimedFrame(test.session, test.deviceId, (byte) 4, payload, 45000L, test.cloudCallback);
        } else {
            // The local path never sends anything; the caller gets REQUSET_NOT_SUPPORTED through
            // bleCallback.
            test.bleCallback.onFail(AlfredError.REQUSET_NOT_SUPPORTED);
        }
    }
}
