/*
 * The rules the lock's Bluetooth commands rest on, through the app's lock session
 * (SmartLockManager over BleLockManager and the GATT link): which key a frame is encrypted with,
 * the frame's layout (transaction number, checksum, command), how a reply's return code maps to
 * an error, stale replies, refused payloads, timeouts, and a refused session token.
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.obvaria.SessionKeys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BleLockRulesTest {
    final List<String> events = new CopyOnWriteArrayList<>();

    final LockConnection.LockListener listener = LockPeer.recorder(events);

    /** Records a command's outcome. */
    Callback2<byte[], AlfredError> result(String name) {
        return new Callback2<byte[], AlfredError>() {
            @Override
            public void onSucc(byte[] data) {
                events.add(name + " ok");
            }

            @Override
            public void onFail(AlfredError error) {
                events.add(name + " " + error);
            }
        };
    }

    @After
    public void release() {
        SmartLockManager.getInstance().disconnect();
    }

    /** A key with which the test reads a frame on its own: the same AES block cipher, another key. */
    static byte[] decrypt(byte[] key, byte[] frame) {
        SessionKeys keys = new SessionKeys();
        keys.setKey(key);
        return keys.decrypt(Arrays.copyOfRange(frame, 4, 20));
    }

    @Test
    public void framesUsePassword1UntilTheSessionTokenThenTheToken() throws Exception {
        SmartLockManager manager = SmartLockManager.getInstance();
        manager.connectDevice(LockPeer.deviceInfo(), listener);
        LockPeer peer = LockPeer.accept();

        byte[] auth = peer.nextWrite();
        // before the lock gives its token, the payload is encrypted with password1
        byte[] plain = decrypt(LockPeer.PASSWORD1, auth);
        assertArrayEquals(LockPeer.SYSTEM_ID, Arrays.copyOf(plain, LockPeer.SYSTEM_ID.length));
        assertEquals(1, auth[3]);
        assertNotEquals("the runner numbers the frame", 0, auth[1]);
        byte sum = 0;
        for (byte b : plain) {
            sum += b;
        }
        assertEquals("byte 2 is the plain payload's checksum", sum, auth[2]);

        peer.notifyApp(LockPeer.reply(auth[1], 1, new byte[16]));
        // the token travels encrypted with password1
        byte[] report = LockPeer.reply((byte) 0x31, 8, LockPeer.TOKEN);
        assertArrayEquals(LockPeer.TOKEN, decrypt(LockPeer.PASSWORD1, report));
        peer.notifyApp(report);
        peer.nextWrite();
        LockPeer.await(() -> events.contains("bound did0001"));

        // from then on frames are encrypted with the token
        manager.openLock((byte) 1, (byte) 4, null, result("close"));
        byte[] close = peer.nextWrite();
        byte[] payload = decrypt(LockPeer.TOKEN, close);
        assertEquals(2, close[3]);
        assertEquals(1, payload[0]);
        assertEquals(4, payload[1]);
        assertNotEquals("each frame has its own number", auth[1], close[1]);
        peer.notifyApp(LockPeer.reply(close[1], 2, new byte[16]));
        LockPeer.await(() -> events.contains("close ok"));
    }

    @Test
    public void replyCodesStaleRepliesBadPayloadsAndTimeouts() throws Exception {
        SmartLockManager manager = SmartLockManager.getInstance();
        LockPeer peer = LockPeer.session(listener);

        manager.openLock((byte) 0, (byte) 4, null, result("open"));
        byte[] open = peer.nextWrite();
        // a reply with another transaction number is not this command's
        peer.notifyApp(LockPeer.failure((byte) (open[1] + 1), 2, 1));
        // the lock refuses in safe mode: return code 7 in byte 4
        peer.notifyApp(LockPeer.failure(open[1], 2, 7));
        LockPeer.await(() -> events.contains("open " + AlfredError.REQUEST_BLOCK_SAFE_MODE));
        assertEquals(Arrays.asList("bound did0001", "open " + AlfredError.REQUEST_BLOCK_SAFE_MODE), events);

        // a code the app does not know counts as a failed request
        manager.sendSettingCommand((byte) 2, new byte[]{1}, result("voice"));
        byte[] voice = peer.nextWrite();
        assertEquals(6, voice[3]);
        peer.notifyApp(LockPeer.failure(voice[1], 6, 0x42));
        LockPeer.await(() -> events.contains("voice " + AlfredError.REQUEST_FAILED));

        // a payload that is not 16 bytes is refused before anything is sent
        manager.sendRequest((byte) 2, new byte[15], result("short"));
        assertTrue(events.contains("short " + AlfredError.REQUEST_ILLEGAL_PARAMETER));

        // no reply within the command's time
        manager.sendCommand((byte) 3, new byte[16], 300, result("code"));
        byte[] code = peer.nextWrite();
        assertEquals(3, code[3]);
        LockPeer.await(() -> events.contains("code " + AlfredError.REQUEST_TIMEOUT));
    }

    @Test
    public void aSessionTokenThatDoesNotDecryptEndsTheSession() throws Exception {
        SmartLockManager.getInstance().connectDevice(LockPeer.deviceInfo(), listener);
        LockPeer peer = LockPeer.accept();
        byte[] auth = peer.nextWrite();
        peer.notifyApp(LockPeer.reply(auth[1], 1, new byte[16]));
        peer.notifyApp(LockPeer.reply((byte) 0x31, 8, new byte[16]));
        LockPeer.await(() -> events.contains("released"));
        assertEquals(Arrays.asList("failed " + AlfredError.INTERNAL_ERROR, "released"), events);
    }
}
