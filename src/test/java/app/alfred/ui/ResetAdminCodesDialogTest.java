/*
 * A lock still on its factory admin codes: the lock screen's dialog takes the new admin code
 * (Set stays off while the field is empty), sends it to the lock over Bluetooth (command 3: add,
 * code type 4, user 255), and once the lock accepts it tells the cloud the factory codes are gone.
 */
package app.alfred.ui;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetAdminCodesDialogTest {
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    /**
     * The lock session recorder and the dialog's listener both append to this list. Being
     * copy-on-write, it can be added to and polled by await from different threads.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    final LockConnection.LockListener session = LockPeer.recorder(events);

    @After
    public void release() {
        // Drops the lock connection after each test, so no Bluetooth session carries into the next
        // one.
        SmartLockManager.getInstance().disconnect();
    }

    @Test
    public void theNewAdminCodeGoesToTheLockThenTheCloud() throws Exception {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        // Opens a peer on the bound lock's Bluetooth side that answers the app's frames and
        // records session events.
        LockPeer peer = LockPeer.session(lock.getBleLock(), session);
        ResetAdminCodesDialog dialog = new ResetAdminCodesDialog((FragmentActivity) Accounts.screen, lock.getDid(),
                new ResetAdminCodesDialog.ResetAdminCodesListener() {
                    @Override
                    public void onSetAdminCodesSuccess(String did) {
                        events.add("set " + did);
                    }

                    @Override
                    public void onSetAdminCodesError(String did, AlfredError error) {
                        events.add("failed " + error);
                    }
                });
        dialog.show();
        // Runs the dialog's pending main-thread work so its views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView code = dialog.findViewById(Accounts.id("input_lock_admin_code"));
        TextView set = dialog.findViewById(Accounts.id("btn_lock_admin_code_set"));
        assertFalse(set.isEnabled());
        code.setText("80524613");
        // Typing any code enables Set. The eight digits are what the frame below must carry.
        assertTrue(set.isEnabled());
        set.performClick();

        // Byte 3 of the frame the app wrote is the command, 3. Bytes 4 to 15 hold 1, code type 4,
        // user 255, then 8, which is the number of digits that follow, then the eight digits of
        // the typed code as ASCII.
        byte[] frame = peer.nextRequest();
        assertEquals(3, frame[3]);
        assertArrayEquals(new byte[]{1, 4, (byte) 255, 8, '8', '0', '5', '2', '4', '6', '1', '3'}, Arrays.copyOfRange(frame, 4, 16));
        // Replies as the lock would: it echoes frame[1] and command 3 with a 16-byte payload,
        // which lets the dialog report success.
        peer.notifyApp(LockPeer.reply(frame[1], 3, new byte[16]));
        // The listener hears of success with the lock's did, and the dialog has closed by then.
        LockPeer.await(() -> events.contains("set did0001"));
        assertFalse(dialog.isShowing());
        // The server's stored record of the lock. The app's report reaches it asynchronously, so
        // the test waits for admincodes to appear before checking that it is 1.
        JsonObject extend = cloud.server.locks.locks.get(LockPeer.DEVICE_ID).getAsJsonObject("extend");
        LockPeer.await(() -> extend.has("admincodes"));
        assertEquals(1, extend.get("admincodes").getAsInt());
    }
}
