/*
 * Builds a 16-byte set-user frame and sends it either through the cloud client or over Bluetooth,
 * as ObvaRiaOperation.isRemote picks. Both paths use the same payload layout and the same command
 * byte.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;

import java.util.Arrays;

public final class SetLockUserTask extends BaseTask<Integer> {

    public final ObvaRiaOperation task;

    public SetLockUserTask(ObvaRiaOperation task) {
        this.task = task;
    }

    @Override
    public void taskRun(Integer[] args) {
        if (ObvaRiaOperation.isRemote(task)) {
            task.cloudClient.debug("Set lock user {type: 0x%02X}, key {type: 0x%02X, id: %d} ...", args[0], args[1], args[2]);
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte) 0x00);
            // args come in as (user, key type, key id), but the payload stores key type, key id
            // and user in bytes 0–2. Each int is narrowed to a byte, so an id of 300 is sent as
            // 44.
            payload[0] = (byte) args[1].intValue();  // type;
            payload[1] = (byte) args[2].intValue();  // id;
            payload[2] = (byte) args[0].intValue();  // user;
            task.cloudClient.sendPlainFrame(task.session, task.deviceId, (byte) 0x09, payload, task.cloudCallback);
        } else {
            task.bleManager.debug("Set lock user {type: 0x%02X}, key {type: 0x%02X, id: %d} ...", args[0], args[1], args[2]);
            byte[] payload = new byte[16];
            Arrays.fill(payload, (byte) 0x00);
            payload[0] = (byte) args[1].intValue();  // type;
            payload[1] = (byte) args[2].intValue();  // id;
            payload[2] = (byte) args[0].intValue();  // user;
            task.bleManager.sendRequest((byte) 0x09, payload, task.bleCallback);
        }
    }
}
