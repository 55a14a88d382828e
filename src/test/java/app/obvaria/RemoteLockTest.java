/*
 * Unlocking a lock from afar: the lock's request task on the remote route (through the lock's
 * gateway) sends the lock frame to the cloud, then asks the cloud for the lock's answer until it
 * comes. The cloud stand-in keeps the command; the test gives the lock's answer, as the lock would
 * through its gateway.
 */
package app.obvaria;

import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteLockTest {
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    final List<String> events = new CopyOnWriteArrayList<>();

    final ObvaRiaRequestCallback result = LockPeer.results(events);

    /** The next command the cloud got for the lock, once it is there. */
    JsonObject command(int n) {
        LockPeer.await(() -> cloud.server.locks.commands(LockPeer.DEVICE_ID).size() > n);
        return cloud.server.locks.commands(LockPeer.DEVICE_ID).get(n);
    }

    @Test
    public void unlockAndLockThroughTheGateway() {
        ObvaRia lock = LockPeer.boundLock(cloud.server, "GW0001");
        ObvaRiaOperation operation = (ObvaRiaOperation) lock.callRequest(true);
        assertTrue("a lock behind a gateway has a remote route", ObvaRiaOperation.isRemote(operation));
        operation.startTask(new OpenLockTask(operation));
        operation.start(result);

        // the gateway frame: command 2, open (0) by the app (4), plain payload with its checksum
        JsonObject open = command(0);
        byte[] frame = MiscUtils.hexToBytes(open.get("data").getAsString());
        assertEquals(20, frame.length);
        assertEquals(2, frame[3]);
        assertEquals(0, frame[4]);
        assertEquals(4, frame[5]);
        assertEquals(4, frame[2]);
        cloud.server.locks.answer(LockPeer.DEVICE_ID, open.get("seqId").getAsInt(), 0);
        LockPeer.await(() -> events.contains("remote ok"));

        // the lock refuses to lock (it answers with an error code)
        operation = (ObvaRiaOperation) lock.callRequest(true);
        operation.startTask(new CloseLockTask(operation));
        operation.start(result);
        JsonObject close = command(1);
        assertEquals(1, MiscUtils.hexToBytes(close.get("data").getAsString())[4]);
        cloud.server.locks.answer(LockPeer.DEVICE_ID, close.get("seqId").getAsInt(), 7);
        LockPeer.await(() -> events.contains("remote failed 7"));
    }
}
