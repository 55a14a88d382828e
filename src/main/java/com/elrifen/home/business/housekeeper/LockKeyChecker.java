/*
 * Runs lock key checks over the Bluetooth lock link through the shared SmartLockManager. A full
 * schedule scan tries schedule ids 0 to 14, one query every 500 ms. Each weekly or period reply,
 * or failure, advances scheduleIndex and reposts checkScheduleTask. The scan ends when all 15 ids
 * are tried, the link drops or the 30-second timeout fires, and its result goes to keysCallback. A
 * simple code check sends command 17 once and returns a slice of the reply. Each flow serves one
 * caller at a time, tracked by its pending callback field.
 */
package com.elrifen.home.business.housekeeper;

import android.os.SystemClock;

import app.ui.view.AppHelper;
import lockcallback.LockCodesNotifyHandler;
import lockcallback.LockCodesResponseHandler;
import lockcallback.PeriodScheduleNotifyHandler;
import lockcallback.ScheduleQueryResponseHandler;
import lockcallback.WeeklyScheduleNotifyHandler;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.BaseInfoNotifyCallback;
import com.elrifen.home.business.smartlock.BaseInfoSendCallback;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Arrays;
import java.util.List;

/**
 * Lock key schedules fetcher
 */
public final class LockKeyChecker extends BaseTaskObject {

    public LockKeyChecker() {
        // Paged lock key reading task; it is created here but never scheduled
        new Runnable() {
            @Override
            public void run() {
                trace("Inquiry progress [%d / %d (%d keys left)]", 0, 0, 0);

                // Each round moves the read window forward by 20 entries before the command is
                // built. The window and round counter are fields so KeyReadCallback can report
                // progress against them.
                startIndex += 20;
                expectCount = Math.min(0, 20);

                round ++;
                long time = SystemClock.elapsedRealtime();
                byte type = codeType;
                int start = startIndex;
                int end = 254;
                trace("[Round%d] We will read lock keys start from %d , expect %d entries totally ...", round, startIndex, expectCount);
                int expect = expectCount;
                KeyReadCallback callback = new KeyReadCallback(LockKeyChecker.this);
                lockManager.debug("Start checking lock codes {codeType: %d, start: %d, end: %d, expect: %d} ...", (int) type, start, end, expect);
                // The command 28 notify handler is registered before the command is sent, so
                // entries reported for this read feed the same KeyReadCallback that gets the
                // response. stopTask later removes it.
                lockManager.bleManager.registerCallback((byte) 28, new LockCodesNotifyHandler(lockManager, callback));
                byte[] cmd = new byte[16];
                Arrays.fill(cmd, (byte) 0);
                cmd[0] = type;
                // Indices are narrowed to one byte each, so a start above 255 wraps (260 becomes
                // 4). The end index is fixed at 254.
                cmd[1] = (byte) start;
                cmd[2] = (byte) end;
                cmd[3] = (byte) expect;
                lockManager.sendCommand((byte) 28, cmd, 10000, new LockCodesResponseHandler(lockManager, callback));
            }
        };
        // The Runnable reads lockManager only when it runs, so assigning it after the Runnable is
        // built is enough.
        lockManager = SmartLockManager.getInstance();
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public volatile static LockKeyChecker instance;

    /**
     * Read each time a command is built, not when the instance is created. getInstance overwrites
     * it on every call.
     */
    public static byte codeType;

    /**
     * KeyReadCallback takes this lock's time zone from here. It is also overwritten on every
     * getInstance call.
     */
    public static ObvaRia lock;

    /**
     * Returns the one shared checker and creates it on first use. The lock and type are stored
     * before the null check, so a later call with another lock retargets the existing instance.
     */
    public static LockKeyChecker getInstance(ObvaRia l, byte type) {
        lock = l;
        codeType = type;
        if (instance == null) {
            synchronized (LockKeyChecker.class) {
                if (instance == null) {
                    instance = new LockKeyChecker();
                }
            }
        }
        return instance;
    }

    public final SmartLockManager lockManager;

    /**
     * Check key schedules of the specified lock
     */
    public final void checkSchedules(List<ObvaRiaKey> keys, Callback2<ObvaRiaKey[], AlfredError> callback) {
        // A non-null keysCallback marks a scan in progress. A second caller fails at once with
        // REQUEST_FAILED, and the running scan is left as it is.
        if (keysCallback != null) {
            callback.onFail(AlfredError.REQUEST_FAILED);
            return;
        }
        trace("# Lock key schedules check will start ...");
        existingKeys = keys;
        keysCallback = callback;
        scheduleIndex = 0;
        // One slot per schedule id from 0 to 14. Ids with no matching key stay null in the array
        // that is delivered.
        keySchedules = new ObvaRiaKey[15];
        Arrays.fill(keySchedules, null);
        // The first query runs after 500 ms. The 30-second timeout covers all 15 queries and is
        // removed only when the scan completes or the link drops.
        postTask(500, checkScheduleTask);
        postTask(30000L, timeoutTask);
    }

    /**
     * Check available lock codes
     */
    public final void checkLockCodes(Callback2<byte[], AlfredError> callback) {
        // Same single-caller rule as the schedule scan, but a busy caller gets REQUEST_BUSYING.
        if (this.simpleCallback != null) {
            callback.onFail(AlfredError.REQUEST_BUSYING);
            return;
        }
        trace("Lock keys simply check start!");
        // KeyReadCallback also reads this to report elapsed time.
        startTime = SystemClock.elapsedRealtime();
        this.simpleCallback = callback;
        byte type = codeType;
        Callback2 taskObject = new Callback2() {
            @Override
            public void onSucc(Object data) {
                byte[] resp = (byte[]) data;
                trace("Lock keys simply check return %s", MiscUtils.toHexString(resp));
                trace("Lock keys simply check done! [cost %d ms]", SystemClock.elapsedRealtime() - startTime);
                // Keeps reply bytes 6 to 19 (the end index is exclusive), which is 14 bytes for a
                // 20-byte reply. Arrays.copyOfRange pads with zeros if the reply is at least 6 but
                // under 20 bytes long.
                byte[] collecteds = Arrays.copyOfRange(resp, 6, 20);
                // Clearing simpleCallback after delivery frees the checker for the next
                // checkLockCodes call. The null check ignores a late second result.
                if (simpleCallback != null) {
                    simpleCallback.onSucc(collecteds);
                    simpleCallback = null;
                }
            }
            @Override
            public void onFail(Object error) {
                if (simpleCallback != null) {
                    simpleCallback.onFail((AlfredError) error);
                    simpleCallback = null;
                }
            }
        };
        lockManager.debug("Checking lock codes (type " + (int) type + ") ...");
        byte[] cmd = new byte[16];
        Arrays.fill(cmd, (byte) 0);
        cmd[0] = type;
        // Command 17 is sent and its result is awaited on notification 17. Success and error both
        // end up in taskObject.
        lockManager.requestWithNotify((byte) 17, cmd, new BaseInfoSendCallback(lockManager, taskObject), (byte) 17,
                new BaseInfoNotifyCallback(lockManager, taskObject));
    }

    // 1. Full lock key schedules check
    public Callback2<ObvaRiaKey[], AlfredError> keysCallback;
    public List<ObvaRiaKey> existingKeys;
    public ObvaRiaKey[] keySchedules;
    public int scheduleIndex;

    /**
     * Each run handles one schedule id. Only weeklyCallback or periodCallback move the scan on, by
     * bumping scheduleIndex and reposting this task. A query that never gets an answer therefore
     * leaves the scan to timeoutTask.
     */
    public final Runnable checkScheduleTask = new Runnable() {
        @Override
        public void run() {
            // Index 15 means ids 0 to 14 have all been tried. The array is delivered even if every
            // slot is null.
            if (scheduleIndex == 15) {
                trace("# The maximum number of schedules (%d) has been reached", 15);
                removePostTask(timeoutTask);
                int count = 0;
                for (ObvaRiaKey k : keySchedules) {
                    if (k != null) {
                        count ++;
                    }
                }
                trace("# Now, we got %d schedules", count);
                if (keysCallback != null) {
                    keysCallback.onSucc(keySchedules);
                    keysCallback = null;
                }
            } else if (!(lockManager.bleManager.connectedDevice != null && lockManager.bleManager.connection.isConnected())) {
                warn("Current bluetooth connection was disconnected!");
                removePostTask(timeoutTask);
                AlfredError error = AlfredError.REQUEST_FAILED;
                if (keysCallback != null) {
                    keysCallback.onFail(error);
                    keysCallback = null;
                }
            } else {
                trace("# Checking No.%d schedule ...", scheduleIndex);
                int id = scheduleIndex;
                lockManager.debug("Check lock schedule {id: %d} ...", id);
                BleLockManager bleManager = lockManager.bleManager;
                // A pending weekly (12) or period (15) request means the connection is busy
                if (bleManager.requestQueue.isPending((byte) 12)) {
                    if (weeklyCallback != null) {
                        weeklyCallback.onFail(AlfredError.CONNECTION_BUSYING);
                    }
                } else if (bleManager.requestQueue.isPending((byte) 15)) {
                    if (periodCallback != null) {
                        periodCallback.onFail(AlfredError.CONNECTION_BUSYING);
                    }
                } else {
                    // Handlers for both codes are registered so either kind of schedule report for
                    // this id reaches its callback. The query itself goes out as command 12 with
                    // the id in byte 0.
                    bleManager.registerCallback((byte) 12, new WeeklyScheduleNotifyHandler(lockManager, weeklyCallback));
                    bleManager.registerCallback((byte) 15, new PeriodScheduleNotifyHandler(lockManager, periodCallback));
                    byte[] cmd = new byte[16];
                    Arrays.fill(cmd, (byte) 0);
                    cmd[0] = (byte) id;
                    lockManager.sendRequest((byte) 12, cmd, new ScheduleQueryResponseHandler(lockManager, weeklyCallback));
                }
            }
        }
    };

    /* Only supporting weekly and period schedules */
    public final Callback2 weeklyCallback = new Callback2() {
        @Override
        public void onSucc(Object data) {
            // Reply bytes used here: 4 is the schedule id, 5 the key index, 6 the key source type
            // and 7 the weekdays. Bytes 8 and 9 give the start and bytes 10 and 11 the end, both
            // passed through the time template.
            byte[] res = (byte[]) data;
            trace("# No.%d weekly schedule success return %s", scheduleIndex, MiscUtils.toHexString(res));
            ObvaRiaKey key = new ObvaRiaKey();
            key.setIndex(Byte.toUnsignedInt(res[5]));
            key.setType(ObvaRiaKey.getSourceType(res[6]));
            key.setScheduleID(Byte.toUnsignedInt(res[4]));
            key.setScheduleType(2);
            key.setWeekdays(Schedule.getWeekdays(res[7]));
            key.setStart(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, res[8], res[9]));
            key.setEnd(MiscUtils.getFormattedString(R.string.shared_key_schedule_time_tmpl, res[10], res[11]));
            // The schedule is kept only if it belongs to a key in existingKeys and its id fits the
            // array. Ids are read unsigned, so a byte of 0x10 gives 16, which is rejected with a
            // warning.
            ObvaRiaKey matchedKey = findKey(key.getType(), key.getIndex());
            if (matchedKey != null) {
                int scheduleId = Byte.toUnsignedInt(res[4]);
                if (scheduleId < keySchedules.length) {
                    keySchedules[scheduleId] = key;
                } else {
                    warn("# No.%d weekly schedule id %d out of range!!", scheduleIndex, scheduleId);
                }
            } else {
                warn("# No.%d weekly schedule missmatch key {%d, %d}!!", scheduleIndex, key.getType(), key.getIndex());
            }
            // On success or failure the index advances and the next query is posted 500 ms later,
            // so one bad id does not stop the scan.
            trace("# We will check No.%d schedule ...", ++scheduleIndex);
            postTask(500, checkScheduleTask);
        }

        @Override
        public void onFail(Object error) {
            warn("# No.%d weekly schedule check fail(\"%s\")", scheduleIndex, ((AlfredError) error).toDescription());
            trace("# We will check No.%d schedule ...", ++scheduleIndex);
            postTask(500, checkScheduleTask);
        }
    };

    public final Callback2 periodCallback = new Callback2() {
        @Override
        public void onSucc(Object data) {
            // Uses the same id, index and type bytes as the weekly reply. Start and end are
            // timestamps read at offsets 7 and 11 and stored as decimal strings, with schedule
            // type 3.
            byte[] res = (byte[]) data;
            trace("# No.%d period schedule success return %s", scheduleIndex, MiscUtils.toHexString(res));
            ObvaRiaKey key = new ObvaRiaKey();
            key.setIndex(Byte.toUnsignedInt(res[5]));
            key.setType(ObvaRiaKey.getSourceType(res[6]));
            key.setScheduleID(Byte.toUnsignedInt(res[4]));
            key.setScheduleType(3);
            key.setStart(String.valueOf(AppHelper.readTimestampAt(7, res)));
            key.setEnd(String.valueOf(AppHelper.readTimestampAt(11, res)));
            ObvaRiaKey matchedKey = findKey(key.getType(), key.getIndex());
            if (matchedKey != null) {
                int scheduleId = Byte.toUnsignedInt(res[4]);
                if (scheduleId < keySchedules.length) {
                    keySchedules[scheduleId] = key;
                } else {
                    warn("# No.%d period schedule id %d out of range!!", scheduleIndex, scheduleId);
                }
            } else {
                warn("# No.%d period schedule missmatch key {%d, %d}!!", scheduleIndex, key.getType(), key.getIndex());
            }
            trace("# We will check No.%d schedule ...", ++scheduleIndex);
            postTask(500, checkScheduleTask);
        }

        @Override
        public void onFail(Object error) {
            warn("# No.%d period schedule check fail(\"%s\")", scheduleIndex, ((AlfredError) error).toDescription());
            trace("# We will check No.%d schedule ...", ++scheduleIndex);
            postTask(500, checkScheduleTask);
        }
    };

    /**
     * Fires 30 s after checkSchedules unless it is removed first. It fails the pending caller with
     * REQUEST_TIMEOUT and clears keysCallback so a new scan may start.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            error("# Check lock key schedules timeout!");
            // End the running query chain so a later scan does not share its index and array
            BleLockManager bleManager = lockManager.bleManager;
            bleManager.removeCallback((byte) 12);
            bleManager.removeCallback((byte) 15);
            bleManager.writeFinish((byte) 12);
            removePostTask(checkScheduleTask);
            AlfredError error = AlfredError.REQUEST_TIMEOUT;
            if (keysCallback != null) {
                keysCallback.onFail(error);
                keysCallback = null;
            }
        }
    };

    /**
     * Searches the keys passed to checkSchedules in order. Returns the first key whose type and
     * index both match, or null for a null or empty list.
     */
    public final ObvaRiaKey findKey(int type, int index) {
        if (existingKeys == null || existingKeys.size() == 0) {
            return null;
        }
        for (ObvaRiaKey key : existingKeys) {
            if (key.getType() == type && key.getIndex() == index) {
                return key;
            }
        }
        return null;
    }

    public long startTime;
    public Callback2<byte[], AlfredError> simpleCallback;

    /**
     * Ends a paged read by removing the command 28 notify handler and cancelling any pending
     * command 28 request. KeyReadCallback posts it when a read fails or runs out.
     */
    public final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            lockManager.debug("Stop checking lock codes");
            BleLockManager bleManager = lockManager.bleManager;
            bleManager.removeCallback((byte) 28);
            bleManager.writeFinish((byte) 28);
        }
    };

    /**
     * Paged read progress: round counts command 28 rounds, startIndex is the first entry of the
     * current window and expectCount is the number of entries requested. KeyReadCallback reads
     * round and expectCount for its traces.
     */
    public int round;
    public int startIndex;
    public int expectCount;

}
