/*
 * Decodes one key entry from a paged lock code read and reports the end of the read to
 * LockKeyChecker. It reads the checker's round, expectCount and startTime for its traces. Both
 * failure branches post the checker's stopTask to remove the command 28 listener.
 */
package com.elrifen.home.business.housekeeper;

import android.os.SystemClock;

import app.ui.view.AppHelper;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 * Callback for the key entries returned by a paged lock key read
 */
public final class KeyReadCallback implements Callback2 {
    public final LockKeyChecker checker;

    public KeyReadCallback(LockKeyChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSucc(Object result) {
        byte[] data = (byte[]) result;
        checker.trace("[Round%d] recive data: %s", checker.round, MiscUtils.toHexString(data));
        // Byte 5 is the entry position, shown 1-based against expectCount. For example, byte 5 = 4
        // with expectCount 20 logs [5 / 20].
        int index = Byte.toUnsignedInt(data[5]);
        checker.trace("[Round%d] progress [%d / %d]", checker.round, index + 1, checker.expectCount);

        ObvaRiaKey key = new ObvaRiaKey();
        key.setType(ObvaRiaKey.getSourceType(data[6]));
        key.setIndex(Byte.toUnsignedInt(data[7]));
        // Byte 8 = 1 marks a scheduled key, and byte 9 then picks the kind. A 0 gives a period
        // schedule (type 3) with timestamps at offsets 10 and 14. A 1 gives a weekly schedule
        // (type 2) with weekdays in byte 10 and times in bytes 11 to 14. Any other value leaves
        // only the schedule id set, which reuses the key index.
        if (data[8] == 1) {
            key.setScheduleID(Byte.toUnsignedInt(data[7]));
            if (data[9] == 0) {
                key.setScheduleType(3);
                key.setStart(String.valueOf(AppHelper.readTimestampAt(10, data)));
                key.setEnd(String.valueOf(AppHelper.readTimestampAt(14, data)));
            }
            if (data[9] == 1) {
                key.setScheduleType(2);
                key.setWeekdays(Schedule.getWeekdays(data[10]));
                key.setStart(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, data[11], data[12]));
                key.setEnd(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, data[13], data[14]));
            }
        }
        // Schedule text is rendered in the time zone of the lock last passed to
        // LockKeyChecker.getInstance.
        checker.trace("[Round%d] recive key: {%s, %s}", checker.round, key.printName(), key.showSchedule(LockKeyChecker.lock.getExt().getTimeZone()));
        // Always ends with a NullPointerException
        throw null;
    }

    @Override
    public void onFail(Object error) {
        // BLE_REQUEST_NOT_FOUND is treated as the normal end of the read and logs the time since
        // the checker's startTime. Every error path posts stopTask.
        if ((AlfredError)error == AlfredError.BLE_REQUEST_NOT_FOUND) {
            checker.trace("Lock keys complexly check done! [cost %d ms]", SystemClock.elapsedRealtime() - checker.startTime);
            BaseTaskObject.postTask(checker.stopTask);
        } else {
            BaseTaskObject.postTask(checker.stopTask);
        }
    }
}
