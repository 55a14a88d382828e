/*
 * The lock's cloud side, through the lock's own cloud tasks (DeviceOperation, as the lock screens
 * start them) against the cloud stand-in: keys (added, deleted, scheduled, named), records
 * (uploaded, read back in pages), shares with a schedule, a temporary key, and refusals.
 */
package app.obvaria;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.DeviceShareInfoSet;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.ObvaRiaRecord;
import com.elrifen.home.model.ObvaRiaRecordBean;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.TemporaryKeyResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.response.ApiError;
import standin.AccountRoutes;
import standin.LockRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockCloudTest {
    /**
     * cloud.server exposes the cloud's lock state that the tests read directly: locks.locks,
     * shares and temporaryKeys.
     */
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /** Runs the operation's task and waits for its outcome: the reply, or the ApiError. */
    static Object run(DeviceOperation operation) {
        // A one-element array lets the anonymous callback hand its outcome back. Null means still
        // pending, so a success with null data is stored as "ok" so that the wait still ends.
        // Callers tell a reply from a refusal by checking for JsonObject or casting to ApiError.
        Object[] outcome = {null};
        operation.startTask(new CloudCallback<Object>() {
            @Override
            public void onCloudSuccess(ObvaRia lock, Object data) {
                outcome[0] = data == null ? "ok" : data;
            }

            @Override
            public void onCloudError(ObvaRia lock, ApiError error) {
                outcome[0] = error;
            }
        });
        // Blocks until one of the two callbacks has stored an outcome.
        LockPeer.await(() -> outcome[0] != null);
        return outcome[0];
    }

    /**
     * Sets only type and index, the two fields that cloudKey matches on.
     */
    static ObvaRiaKey key(int type, int index) {
        ObvaRiaKey key = new ObvaRiaKey();
        key.setType(type);
        key.setIndex(index);
        return key;
    }

    JsonObject cloudKey(int type, int index) {
        // Walks extend.keys in the cloud's record for LockPeer.DEVICE_ID and returns the first
        // entry with that type and index, or null; the tests use null as proof that a key was
        // deleted.
        for (com.google.gson.JsonElement key : cloud.server.locks.locks.get(LockPeer.DEVICE_ID).getAsJsonObject("extend").getAsJsonArray("keys")) {
            if (key.getAsJsonObject().get("type").getAsInt() == type && key.getAsJsonObject().get("index").getAsInt() == index) {
                return key.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void keysAreAddedDeletedScheduledAndNamedInTheCloud() {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        // the keys the lock gained and lost since the last sync (as the keys screen sends them)
        DeviceOperation sync = (DeviceOperation) lock.callServer();
        // The first list holds keys gained and the second keys lost. This call adds (0,1) and
        // (4,2); the next one removes (4,2), leaving (0,1) alone in the cloud.
        sync.startWithLists(Arrays.asList(key(0, 1), key(4, 2)), new ArrayList<>());
        assertTrue(run(sync) instanceof JsonObject);
        sync = (DeviceOperation) lock.callServer();
        sync.startWithLists(new ArrayList<>(), new ArrayList<>(Arrays.asList(key(4, 2))));
        assertTrue(run(sync) instanceof JsonObject);
        assertTrue(cloudKey(0, 1) != null);
        assertNull(cloudKey(4, 2));

        // a weekly schedule for the PIN code
        ObvaRiaKey scheduled = key(0, 1);
        scheduled.setScheduleType(2);
        scheduled.setWeekdays(new int[]{0, 1, 1, 1, 1, 1, 0});
        scheduled.setStart("08:00");
        scheduled.setEnd("18:00");
        DeviceOperation schedule = (DeviceOperation) lock.callServer();
        // The task's arguments go in as an array; here it is one list holding the key to update,
        // whose schedule type and start time the cloud then stores on key (0,1).
        schedule.prepareTask(new UpdateLockKeysTask(schedule), new List[]{Arrays.asList(scheduled)});
        assertTrue(run(schedule) instanceof JsonObject);
        assertEquals(2, cloudKey(0, 1).get("scheduletype").getAsInt());
        assertEquals("08:00", cloudKey(0, 1).get("start").getAsString());

        // its owner's name; a key the lock does not have is refused
        DeviceOperation name = (DeviceOperation) lock.callServer();
        // Arguments are type, index and name; the cloud stores the name under "name", and the app
        // reads it back as the alias.
        name.prepareTask(new ModifyLockKeyTask(name), new Object[]{0, 1, "Mum"});
        assertTrue(run(name) instanceof JsonObject);
        assertEquals("Mum", cloudKey(0, 1).get("name").getAsString());
        name = (DeviceOperation) lock.callServer();
        // Key (4,2) was removed earlier, so the cloud answers LockRoutes.NO_KEY and run returns
        // the ApiError.
        name.prepareTask(new ModifyLockKeyTask(name), new Object[]{4, 2, "Dad"});
        Object refused = run(name);
        assertEquals(LockRoutes.NO_KEY, ((ApiError) refused).code);

        // the lock's details now carry the keys as the cloud keeps them
        Object[] details = {null};
        // The callback's result is only used to end the wait; the checks below read lock.getExt(),
        // so they rely on fetchDetails refreshing this same lock object.
        lock.fetchDetails(new com.elrifen.home.base.ResultCallback<ObvaRia, ApiError>() {
            @Override
            public void onSucc(ObvaRia result) {
                details[0] = result;
            }

            @Override
            public void onFail(ApiError error) {
                details[0] = error;
            }
        });
        LockPeer.await(() -> details[0] != null);
        List<ObvaRiaKey> keys = lock.getExt().getKeys();
        // Only (0,1) survives the add, the delete and the refused rename.
        assertEquals(1, keys.size());
        assertEquals("Mum", keys.get(0).getAlias());
        assertEquals(2, keys.get(0).getScheduleType());
    }

    @Test
    public void recordsAreUploadedAndReadBackNewestFirstInPages() {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        List<ObvaRiaRecord> records = new ArrayList<>();
        // 25 records of the same type, one minute apart: record i has time 1_700_000_000 + 60·i
        // and name "app i", so the newest is "app 24".
        for (int i = 0; i < 25; i++) {
            ObvaRiaRecord record = new ObvaRiaRecord();
            record.setType(103);
            record.setEventTime(1_700_000_000L + i * 60);
            record.setName("app " + i);
            records.add(record);
        }
        DeviceOperation upload = (DeviceOperation) lock.callServer();
        upload.startWithList(records);
        assertTrue(run(upload) instanceof JsonObject);

        // the records screen reads page 1 (the newest 20), then page 2
        DeviceOperation page = (DeviceOperation) lock.callServer();
        // Page 1 holds the 20 newest, "app 24" down to "app 5", and its lastTime is the newest
        // event time, 1_700_000_000 + 1440.
        page.prepareTask(new IntegerSetTask(page), 1);
        // The JSON reply is parsed with Gson into the bean the records screen uses.
        ObvaRiaRecordBean first = new Gson().fromJson((JsonObject) run(page), ObvaRiaRecordBean.class);
        assertEquals(20, first.getRecords().size());
        assertEquals(1_700_000_000L + 24 * 60, first.getLastTime());
        assertEquals("app 24", first.getRecords().get(0).getName());
        page = (DeviceOperation) lock.callServer();
        // Page 2 holds the remaining five, "app 4" to "app 0", so the oldest sits at index 4.
        page.prepareTask(new IntegerSetTask(page), 2);
        ObvaRiaRecordBean second = new Gson().fromJson((JsonObject) run(page), ObvaRiaRecordBean.class);
        assertEquals(5, second.getRecords().size());
        assertEquals("app 0", second.getRecords().get(4).getName());
    }

    @Test
    public void aShareCarriesItsScheduleAndTheOwnerGetsATemporaryKey() {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        // A second account in the cloud, to receive the share.
        AccountRoutes.Account guest = Accounts.create(cloud.server);
        // The schedule is built in the lock's own time zone, taken from its details.
        Schedule weekly = new Schedule(lock.getExt().getTimeZone());
        weekly.setType(2);
        weekly.setWeekdays(new boolean[]{false, true, true, true, true, true, false});
        weekly.setStart("09:00");
        weekly.setEnd("17:00");
        Object[] shared = {null};
        // The result lands in shared, but the test waits on the cloud's shares map instead of on
        // this callback.
        DeviceShareHelper.addShareEntry(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID, guest.username, AccountType.email, "Nanny", weekly,
                new com.elrifen.home.base.ResultCallback<com.elrifen.home.model.DeviceShareOut, ApiError>() {
                    @Override
                    public void onSucc(com.elrifen.home.model.DeviceShareOut result) {
                        shared[0] = result;
                    }

                    @Override
                    public void onFail(ApiError error) {
                        shared[0] = error;
                    }
                });
        // the share, then its schedule on the lock's cloud side
        LockPeer.await(() -> cloud.server.locks.shares.containsKey(LockPeer.DEVICE_ID));
        // Shares are kept per device id, then per guest uid.
        JsonObject info = cloud.server.locks.shares.get(LockPeer.DEVICE_ID).get(guest.uid);
        // The type and start time set on the schedule arrive unchanged on the cloud's side.
        assertEquals(2, info.get("type").getAsInt());
        assertEquals("09:00", info.get("start").getAsString());

        // the lock's shares as the sharing screen loads them
        Object[] set = {null};
        DeviceShareHelper.fetchShareInfoSet(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID,
                new com.elrifen.home.base.ResultCallback<DeviceShareInfoSet, ApiError>() {
                    @Override
                    public void onSucc(DeviceShareInfoSet result) {
                        set[0] = result;
                    }

                    @Override
                    public void onFail(ApiError error) {
                        set[0] = error;
                    }
                });
        LockPeer.await(() -> set[0] != null);
        // The guest's share comes first in the list the sharing screen loads.
        assertEquals(guest.uid, ((DeviceShareInfoSet) set[0]).getShareInfos().get(0).getUid());

        DeviceOperation temporary = (DeviceOperation) lock.callServer();
        // This task takes no arguments.
        temporary.prepareTask(new FetchTemporaryKeyTask(temporary));
        TemporaryKeyResultBean key = (TemporaryKeyResultBean) run(temporary);
        // The app's key must equal the one the cloud keeps for this lock.
        assertEquals(cloud.server.locks.temporaryKeys.get(LockPeer.DEVICE_ID), key.getKey());
    }
}
