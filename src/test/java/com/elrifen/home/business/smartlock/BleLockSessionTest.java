/*
 * The lock's Bluetooth session and its commands, as the lock screens run them: connect a bound lock
 * (its details from the cloud), authenticate with the lock's token, then unlock through the
 * lock's request task. The lock's side is fed through the app's own GATT callback (LockPeer).
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.model.ObvaRia;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.view.AppHelper;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.OpenLockTask;
import app.obvaria.SessionKeys;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BleLockSessionTest {
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    final List<String> events = new ArrayList<>();

    final LockConnection.LockListener listener = LockPeer.recorder(events);

    final ObvaRiaRequestCallback result = LockPeer.results(events);

    @After
    public void release() {
        SmartLockManager.getInstance().disconnect();
    }

    @Test
    public void boundLockAuthenticatesThenUnlocks() throws Exception {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        SmartLockManager manager = SmartLockManager.getInstance();
        manager.connectDevice(lock.getBleLock(), listener);
        LockPeer peer = LockPeer.accept();

        // authentication: command 1 carries the lock's system id, encrypted with password1
        byte[] auth = peer.nextRequest();
        assertEquals(1, auth[3]);
        assertArrayEquals(LockPeer.SYSTEM_ID, Arrays.copyOfRange(auth, 4, 4 + LockPeer.SYSTEM_ID.length));
        peer.notifyApp(LockPeer.reply(auth[1], 1, new byte[16]));
        // the key report carries the session token, encrypted with password1
        peer.notifyApp(LockPeer.reply((byte) 0x31, 8, LockPeer.TOKEN));
        // a report is acknowledged with its byte 1
        assertArrayEquals(AppHelper.buildAckFrame2((byte) 0x31), peer.nextWrite());
        LockPeer.await(() -> events.contains("bound did0001"));
        assertArrayEquals(LockPeer.TOKEN, SessionKeys.getInstance().token);

        // unlock (command 2: op 0, by the app) through the lock's request task
        ObvaRiaOperation operation = (ObvaRiaOperation) lock.callRequest();
        operation.startTask(new OpenLockTask(operation));
        operation.start(result);
        byte[] open = peer.nextRequest();
        assertEquals(2, open[3]);
        assertEquals(0, open[4]);
        assertEquals(4, open[5]);
        peer.notifyApp(LockPeer.reply(open[1], 2, new byte[16]));
        LockPeer.await(() -> events.contains("ble ok " + LockPeer.DEVICE_ID));
    }

    /** A report frame's record: event, key index, key type, time (4 bytes, most significant first), second key. */
    static byte[] record(int event, int index, int type, long time) {
        byte[] payload = new byte[16];
        payload[0] = (byte) event;
        payload[1] = (byte) index;
        payload[2] = (byte) type;
        System.arraycopy(AppHelper.toEpochBytes(time), 0, payload, 3, 4);
        return payload;
    }

    @Test
    public void theLocksReportsUpdateTheLockAndReachTheCloud() throws Exception {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        LockPeer peer = LockPeer.session(lock.getBleLock(), listener);

        // away mode turned on at the lock: the app's lock and the cloud's record follow
        peer.notifyApp(LockPeer.reply((byte) 0x40, 26, record(5, 0, 0, 1_700_000_000L)));
        assertArrayEquals(AppHelper.buildAckFrame2((byte) 0x40), peer.nextWrite());
        LockPeer.await(() -> cloud.server.locks.locks.get(LockPeer.DEVICE_ID).getAsJsonObject("extend").has("leavemode"));
        assertEquals(1, cloud.server.locks.locks.get(LockPeer.DEVICE_ID).getAsJsonObject("extend").get("leavemode").getAsInt());
        assertTrue(lock.getExt().isAwayMode());

        // unlocked by the app (key type 103): the record goes to the lock's cloud records
        peer.notifyApp(LockPeer.reply((byte) 0x41, 26, record(2, 3, 103, 1_700_000_060L)));
        peer.nextWrite();
        LockPeer.await(() -> cloud.server.locks.records.containsKey(LockPeer.DEVICE_ID));
        com.google.gson.JsonObject uploaded = cloud.server.locks.records.get(LockPeer.DEVICE_ID).get(0);
        assertEquals(2, uploaded.get("lockevent").getAsInt());
        assertEquals(103, uploaded.get("type").getAsInt());
        assertEquals(3, uploaded.get("index").getAsInt());
        assertEquals(1_700_000_060L, uploaded.get("time").getAsLong());
    }
}
