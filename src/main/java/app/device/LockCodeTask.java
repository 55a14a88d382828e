/*
 * Builds 16-byte lock payloads for adding a pin code, deleting a code and sending raw data. Each
 * payload is queued as a gateway frame, either through the CommandTask helpers or directly as a
 * CommandRequest.
 */
package app.device;

import android.text.TextUtils;

import com.elrifen.home.base.Callback2;

import java.util.Arrays;

import app.obvaria.LockCommandApi;
import app.http.response.ApiError;

public final class LockCodeTask extends CommandTask {

    public void addLockPinCode(LockCommandApi client, String deviceID, final int codeType,
                        final int userID, String codeString, Callback2<Void, ApiError> callback) {
        debug("Adding lock pin-code (userID: %d, codeType: %d) ...", userID, codeType);
        int timeout;
        // The wait value depends on the code type: type 2 gets 90000, type 3 gets 30000 and every
        // other type gets 20000. It becomes the request's first Task argument.
        switch (codeType) {
            case 2:
                timeout = 90000;
                break;

            case 3:
                timeout = 30000;
                break;

            default:
                timeout = 20000;
                break;
        }

        // A null or empty code string sends null data, which leaves the length byte and all code
        // bytes zero.
        sendPinCodeCommand(client, deviceID, (byte) 1,
                (byte) codeType, (byte) userID,
                TextUtils.isEmpty(codeString) ? null : codeString.getBytes(),
                timeout, callback);
    }

    public void deleteLockCode(LockCommandApi client, String deviceID, String codeValue, byte codeType, Callback2<Void, ApiError> callback) {
        byte[] data = new byte[16];
        Arrays.fill(data, (byte) 0x00);
        data[0] = codeType;
        data[1] = 0x04;
        // Sent as frame type 2 through the named constructor: codeValue becomes the command name,
        // and the Task gets the fixed 20000.
        byte[] cmd = GatewayFrames.buildRequestFrame2((byte) 2, data);
        addTask(new CommandRequest(client, deviceID, codeValue, cmd, callback));
    }

    public void sendPinCodeCommand(LockCommandApi client, String deviceID, byte cmd2, byte codeType, byte userID, byte[] codeData, int timeout, Callback2<Void, ApiError> callback) {
        byte[] data = new byte[16];
        Arrays.fill(data, (byte) 0x00);
        // Payload layout is [0] operation, [1] code type, [2] user id, [3] code length, with code
        // bytes from [4]. codeData must therefore fit in 12 bytes.
        data[0] = cmd2;
        data[1] = codeType;
        data[2] = userID;
        if (codeData != null) {
            data[3] = (byte) codeData.length;
            System.arraycopy(codeData, 0, data, 4, codeData.length);
        }

        sendTimedFrame(client, deviceID, (byte) 3, data, timeout, callback);
    }

    public void sendRawLockData(LockCommandApi client, String deviceID, byte head, byte[] body, Callback2<Void, ApiError> callback) {
        byte[] data = new byte[16];
        Arrays.fill(data, (byte) 0x00);
        // Layout is [0] head, [1] body length, with the body from [2], so the body may hold at
        // most 14 bytes. It is sent as frame type 6.
        data[0] = head;
        data[1] = (byte) body.length;
        System.arraycopy(body, 0, data, 2, body.length);
        sendPlainFrame(client, deviceID, (byte) 6, data, callback);
    }

    public static volatile LockCodeTask instance;
}
