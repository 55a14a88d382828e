/*
 * The lock's key and setting commands over Bluetooth, through the lock's request task
 * (ObvaRiaOperation on the Bluetooth route, as the keys and settings screens start it): add and
 * delete a PIN code (command 3), set the lock's clock and voice (command 6). The lock's side is fed
 * through the app's own GATT callback (LockPeer).
 */
package com.elrifen.home.business.smartlock;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.response.ApiError;
import app.obvaria.AddLockCodeTask;
import app.obvaria.DeleteLockCodeTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import app.obvaria.SetTimeTask;
import app.obvaria.SetVoiceTask;
import app.ui.view.AppHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BleLockCommandsTest {
    final List<String> events = new CopyOnWriteArrayList<>();

    final LockConnection.LockListener listener = LockPeer.recorder(events);

    final ObvaRiaRequestCallback result = new ObvaRiaRequestCallback() {
        @Override
        public void onRequestRemoteSucc(ObvaRia device) {
        }

        @Override
        public void onRequestRemoteFail(ObvaRia device, ApiError error) {
        }

        @Override
        public void onRequestBluetoothSucc(ObvaRia device, byte[] data) {
            events.add("ok");
        }

        @Override
        public void onRequestBluetoothFail(ObvaRia device, AlfredError error) {
            events.add("failed " + error);
        }
    };

    @After
    public void release() {
        SmartLockManager.getInstance().disconnect();
    }

    /** Starts the task on a Bluetooth request of the lock, as the screens do. */
    static <P> void start(ObvaRiaOperation operation, com.elrifen.home.base.BaseTask<P> task, ObvaRiaRequestCallback result, P... params) {
        operation.startTask(task, params);
        operation.start(result);
    }

    @Test
    public void pinCodesAndSettingsTravelAsTheLocksCommands() throws Exception {
        LockPeer peer = LockPeer.session(listener);

        // a PIN code for user 5: op 1 (add), code type 0, user, length, then the digits
        ObvaRiaOperation add = new ObvaRiaOperation(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID);
        start(add, new AddLockCodeTask(add), result, 0, 5, "246810");
        byte[] frame = peer.nextRequest();
        assertEquals(3, frame[3]);
        assertArrayEquals(new byte[]{1, 0, 5, 6, '2', '4', '6', '8', '1', '0'}, Arrays.copyOfRange(frame, 4, 14));
        peer.notifyApp(LockPeer.reply(frame[1], 3, new byte[16]));
        LockPeer.await(() -> events.contains("ok"));

        // deleting it: op 3, no digits; the lock refuses (the code is not there)
        ObvaRiaOperation delete = new ObvaRiaOperation(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID);
        start(delete, new DeleteLockCodeTask(delete), result, 0, 5);
        frame = peer.nextRequest();
        assertArrayEquals(new byte[]{3, 0, 5, 0}, Arrays.copyOfRange(frame, 4, 8));
        peer.notifyApp(LockPeer.failure(frame[1], 3, 4));
        LockPeer.await(() -> events.contains("failed " + AlfredError.BLE_REQUEST_NOT_FOUND));

        // the lock's clock: setting 3, four bytes of epoch seconds, most significant first
        ObvaRiaOperation time = new ObvaRiaOperation(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID);
        start(time, new SetTimeTask(time), result, 1_700_000_000L);
        frame = peer.nextRequest();
        assertEquals(6, frame[3]);
        assertEquals(3, frame[4]);
        assertEquals(4, frame[5]);
        assertEquals(1_700_000_000L, AppHelper.readTimestampAt(6, frame));
        peer.notifyApp(LockPeer.reply(frame[1], 6, new byte[16]));
        LockPeer.await(() -> events.stream().filter("ok"::equals).count() == 2);

        // the lock's voice: setting 2, one byte
        ObvaRiaOperation voice = new ObvaRiaOperation(DeviceType.BLE_LOCK, LockPeer.DEVICE_ID);
        start(voice, new SetVoiceTask(voice), result, 0);
        frame = peer.nextRequest();
        assertArrayEquals(new byte[]{2, 1, 0}, Arrays.copyOfRange(frame, 4, 7));
    }
}
