/*
 * Encodes a key's schedule into a 16-byte frame and sends it via the cloud or over Bluetooth, as
 * ObvaRiaOperation.isRemote picks. args are (Schedule, schedule id, key type, key id). Schedule
 * type 2 carries a weekday mask plus hour:minute start and end times. Type 3 carries start and end
 * as epoch seconds moved by the lock's time zone offset. Any other type is rejected through that
 * path's callback and nothing is sent.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.Schedule;
import app.ui.view.AppHelper;

/**
 * Set schedule for a lock key.
 */
public final class SetLockScheduleTask extends BaseTask<Object> {

    public final ObvaRiaOperation task;

    public SetLockScheduleTask(ObvaRiaOperation task) {
        this.task = task;
    }

    @Override
    public void taskRun(Object[] args) {
        if (ObvaRiaOperation.isRemote(task)) {
            task.cloudClient.debug("Set lock schedule {type: 0x%02X, id: %d}, key {type: 0x%02X, id: %d} ...",
                    ((Schedule) args[0]).getType(), args[1], args[2], args[3]);
            byte[] payload = new byte[16];
            int len;
            // Byte 0 is the schedule id for both schedule types. Bytes the branch does not write
            // stay zero, because a new byte array is zero-filled.
            payload[0] = (byte) ((int) args[1]);  // schedule id;
            int scheduleType = ((Schedule) args[0]).getType();
            if (scheduleType == 2) {
                payload[1] = (byte) ((int) args[2]);  // type;
                payload[2] = (byte) ((int) args[3]);  // id;
                payload[3] = ((Schedule) args[0]).getWeekdaysMask();
                // Start and end must be "H:M" strings whose parts fit a signed byte, so "08:30"
                // gives bytes 8 and 30. A missing colon throws ArrayIndexOutOfBoundsException, and
                // a non-number throws NumberFormatException, both before anything is sent.
                String[] parts = ((Schedule) args[0]).getStart().split(":");
                payload[4] = Byte.parseByte(parts[0]);
                payload[5] = Byte.parseByte(parts[1]);
                parts = ((Schedule) args[0]).getEnd().split(":");
                payload[6] = Byte.parseByte(parts[0]);
                payload[7] = Byte.parseByte(parts[1]);
                // len is 11 for type 2 and 14 for type 3, and it is the byte passed to
                // sendPlainFrame or sendRequest.
                len = 11;
            } else if (scheduleType == 3) {
                // Type 3 puts the key id in byte 1 and the key type in byte 2, the reverse of type
                // 2's order.
                payload[1] = (byte) ((int) args[3]);  // id;
                payload[2] = (byte) ((int) args[2]);  // type;
                // Start: epoch seconds shifted by the lock's time zone offset.
                long offset = ((Schedule) args[0]).getTimeZone().getRawOffset() / 1000;
                task.cloudClient.debug("# Lock TimeZone offset seconds: " + offset);
                long start = Long.parseLong(((Schedule) args[0]).getStart());
                task.cloudClient.debug("# Start time: %d (UTC time: %d)", start + offset, start);
                // getRawOffset is in milliseconds and excludes daylight saving. At +8h the offset
                // is 28800, so a start of 1700000000 becomes 1700028800 before toEpochBytes. Its
                // first four bytes fill payload 3–6, and the end's fill 7–10.
                byte[] bytes = AppHelper.toEpochBytes(start + offset);
                System.arraycopy(bytes, 0, payload, 3, 4);
                // End: epoch seconds shifted by the lock's time zone offset.
                long end = Long.parseLong(((Schedule) args[0]).getEnd());
                task.cloudClient.debug("# End time: %d (UTC time: %d)", end + offset, end);
                bytes = AppHelper.toEpochBytes(end + offset);
                System.arraycopy(bytes, 0, payload, 7, 4);
                len = 14;
            } else {
                // An unknown type fails with REQUEST_ILLEGAL_PARAMETER wrapped in an ApiError, but
                // only if a cloud callback is set. Either way nothing is sent.
                if (task.cloudCallback != null) {
                    task.cloudCallback.onFail(new ApiError(AlfredError.REQUEST_ILLEGAL_PARAMETER.toDescription()));
                }
                return;
            }
            task.cloudClient.sendPlainFrame(task.session, task.deviceId, (byte) len, payload, task.cloudCallback);
        } else {
            task.bleManager.debug("Set lock schedule {type: 0x%02X, id: %d}, key {type: 0x%02X, id: %d} ...",
                    ((Schedule) args[0]).getType(), args[1], args[2], args[3]);
            byte[] payload = new byte[16];
            int len;
            payload[0] = (byte) ((int) args[1]);  // schedule id;
            int scheduleType = ((Schedule) args[0]).getType();
            // Same byte layout as the cloud branch; only the parse calls, the log level and the
            // failure type differ.
            if (scheduleType == 2) {
                payload[1] = (byte) ((int) args[2]);  // type;
                payload[2] = (byte) ((int) args[3]);  // id;
                payload[3] = ((Schedule) args[0]).getWeekdaysMask();
                String[] parts = ((Schedule) args[0]).getStart().split(":");
                payload[4] = Byte.valueOf(parts[0]);
                payload[5] = Byte.valueOf(parts[1]);
                parts = ((Schedule) args[0]).getEnd().split(":");
                payload[6] = Byte.valueOf(parts[0]);
                payload[7] = Byte.valueOf(parts[1]);
                len = 11;
            } else if (scheduleType == 3) {
                payload[1] = (byte) ((int) args[3]);  // id;
                payload[2] = (byte) ((int) args[2]);  // type;
                // Start: epoch seconds shifted by the lock's time zone offset.
                long offset = ((Schedule) args[0]).getTimeZone().getRawOffset() / 1000;
                task.bleManager.trace("# Lock TimeZone offset seconds: " + offset);
                long start = Long.valueOf(((Schedule) args[0]).getStart());
                task.bleManager.trace("# Start time: %d (UTC time: %d)", start + offset, start);
                byte[] bytes = AppHelper.toEpochBytes(start + offset);
                System.arraycopy(bytes, 0, payload, 3, 4);
                // End: epoch seconds shifted by the lock's time zone offset.
                long end = Long.valueOf(((Schedule) args[0]).getEnd());
                task.bleManager.trace("# End time: %d (UTC time: %d)", end + offset, end);
                bytes = AppHelper.toEpochBytes(end + offset);
                System.arraycopy(bytes, 0, payload, 7, 4);
                len = 14;
            } else {
                // The Bluetooth callback receives the AlfredError itself rather than an ApiError.
                if (task.bleCallback != null) {
                    task.bleCallback.onFail(AlfredError.REQUEST_ILLEGAL_PARAMETER);
                }
                return;
            }
            task.bleManager.sendRequest((byte) len, payload, task.bleCallback);
        }
    }
}
