/*
 * Adding a Bluetooth lock: the prepare page, the scan for locks nearby (the radio is Robolectric's
 * Bluetooth LE scanner, fed the lock's advertisement), the cloud's answer on each lock found
 * (bind status and details), and picking the lock, which connects to it over GATT. With the tests'
 * LockPeer as the lock's side, the lock is bound with its factory admin code, the owner sets a new
 * one, the pairing steps run to the cloud's bind, and the named lock is listed at home. A lock whose
 * admin code was changed refuses the factory one, and the app asks for the admin code: a wrong one
 * is refused, the right one binds the lock; when the account's wrong tries on it have reached the
 * limit, the app says to try later. A lock
 * another account holds, or one the cloud does not know, is listed as not pairable and picking it
 * connects to nothing.
 */
package com.elrifen.home.ui.add.lock;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.ui.add.Picker;
import com.elrifen.home.ui.obvaria.ObvaRiaMainActivity;
import com.google.gson.JsonObject;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.alfred.ui.ResetAdminCodesDialog;
import app.binding.AdminCodeCheckFragment;
import app.binding.AliasFragment;
import app.binding.BindingLockPrepareFragment;
import app.binding.BindingLockScanFragment;
import standin.AccountRoutes;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddLockTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String LOCK_ID = "PL8A20001234";
    static final String LOCK_MAC = "C4:7F:0E:12:34:56";

    FragmentActivity add;
    BluetoothDevice lock;
    AccountRoutes.Account account;
    Activity main;

    @Test
    public void pickedLockIsBoundNamedAndListedAtHome() throws Exception {
        manufacture();
        View card = scan();
        assertEquals(LOCK_ID, text(card, R.id.txt_label_name));
        assertEquals("DDL702", text(card, R.id.txt_label_model));
        assertEquals(add.getString(R.string.add_lock_Pair_lock_can_pair), text(card, R.id.txt_label_message));

        card.findViewById(R.id.view_device_card).performClick();
        assertTrue("the app connects to the lock", Picker.until(5000, () -> !shadowOf(lock).getBluetoothGatts().isEmpty()
                && BleLockManager.instance.connection.getGatt() != null));
        // the lock takes the factory admin code and hands out its second password
        LockPeer peer = LockPeer.accept();
        byte[] bind = peer.nextRequest();
        assertEquals(0x13, bind[3]);
        assertEquals("12345678", new String(bind, 5, bind[4]));
        peer.notifyApp(LockPeer.reply(bind[1], 0x13, "second-password!".getBytes()));

        // the app connects again to pair: the owner sets a new admin code, and the pairing steps run
        BluetoothGatt first = BleLockManager.instance.connection.getGatt();
        assertTrue(Picker.until(10000, () -> BleLockManager.instance.connection.getGatt() != null
                && BleLockManager.instance.connection.getGatt() != first));
        LockPeer pairing = LockPeer.accept();
        pairing.serve(20, new byte[0], () -> ShadowDialog.getLatestDialog() instanceof ResetAdminCodesDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_lock_admin_code)).setText("80524613");
        dialog.findViewById(R.id.btn_lock_admin_code_set).performClick();
        pairing.serve(20, new byte[0], () -> current(add) instanceof AliasFragment);
        assertEquals(account.uid, cloud.server.devices.find(LOCK_ID).owner);

        ((TextView) add.findViewById(R.id.input_binding_dev_alias)).setText("Garden gate");
        add.findViewById(R.id.btn_binding_dev_finish).performClick();
        assertTrue(Accounts.run(20000, a -> a instanceof ObvaRiaMainActivity) instanceof ObvaRiaMainActivity);
        assertTrue(Picker.listedAtHome(main, "Garden gate"));
    }

    @Test
    public void lockWhoseTriesAreFrozenSaysToTryLater() throws Exception {
        manufacture();
        View card = scan();
        // the account tried wrong admin codes on the lock up to the limit
        cloud.server.pairing.tries.put(account.uid + "/" + LOCK_ID, PairingRoutes.TRY_LIMIT);
        Accounts.tap(card.findViewById(R.id.view_device_card));
        assertTrue("the app connects to the lock", Picker.until(5000, () -> BleLockManager.instance.connection.getGatt() != null));
        // the lock's admin code was changed: it refuses the factory one
        LockPeer peer = LockPeer.accept();
        byte[] bind = peer.nextRequest();
        assertEquals("12345678", new String(bind, 5, bind[4]));
        peer.notifyApp(LockPeer.failure(bind[1], 0x13, 1));
        assertTrue("the app says to try later", dialogSays(R.string.add_lock_admincode_try_error_message));
    }

    @Test
    public void lockWithChangedAdminCodeIsBoundWithIt() throws Exception {
        manufacture();
        View card = scan();
        Accounts.tap(card.findViewById(R.id.view_device_card));
        assertTrue("the app connects to the lock", Picker.until(5000, () -> BleLockManager.instance.connection.getGatt() != null));
        // the lock's admin code was changed: it refuses the factory one, and the app asks for the code
        LockPeer peer = LockPeer.accept();
        byte[] bind = peer.nextRequest();
        peer.notifyApp(LockPeer.failure(bind[1], 0x13, 4));
        assertTrue("the admin code page opens", Picker.until(10000, () -> current(add) instanceof AdminCodeCheckFragment));
        // the check dropped the link; the page connects again
        assertTrue("the app connects again", Picker.until(10000, () -> BleLockManager.instance.connection.getGatt() != null));
        peer = LockPeer.accept();

        ((TextView) add.findViewById(R.id.input_lock_admin_code)).setText("11111111");
        Accounts.tap(add.findViewById(R.id.btn_lock_admin_code_check));
        bind = peer.nextRequest();
        assertEquals("11111111", new String(bind, 5, bind[4]));
        peer.notifyApp(LockPeer.failure(bind[1], 0x13, 4));
        assertTrue("the app says the code is wrong", dialogSays(R.string.binding_lock_check_admin_code_error));
        Accounts.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_notify_dialog_confirm));

        ((TextView) add.findViewById(R.id.input_lock_admin_code)).setText("80524613");
        Accounts.tap(add.findViewById(R.id.btn_lock_admin_code_check));
        bind = peer.nextRequest();
        assertEquals("80524613", new String(bind, 5, bind[4]));
        peer.notifyApp(LockPeer.reply(bind[1], 0x13, "second-password!".getBytes()));
        peer.serve(20, new byte[0], () -> current(add) instanceof AliasFragment);
        assertEquals(account.uid, cloud.server.devices.find(LOCK_ID).owner);
    }

    @Test
    public void lockOfAnotherAccountIsNotPairable() {
        manufacture();
        cloud.server.devices.add(Accounts.create(cloud.server).uid, 2, LOCK_ID, "Front door", "DDL702");
        View card = scan();
        assertEquals(add.getString(R.string.binding_lock_scanning_binded_tips), text(card, R.id.txt_label_message));

        card.findViewById(R.id.view_device_card).performClick();
        Picker.until(1000, () -> false);
        assertTrue(shadowOf(lock).getBluetoothGatts().isEmpty());
    }

    @Test
    public void lockTheCloudDoesNotKnowIsUnknown() {
        View card = scan();
        assertEquals(add.getString(R.string.device_unknow), text(card, R.id.txt_label_model));
        assertEquals(add.getString(R.string.add_lock_Pair_lock_failure_info), text(card, R.id.txt_label_message));

        card.findViewById(R.id.view_device_card).performClick();
        Picker.until(1000, () -> false);
        assertTrue(shadowOf(lock).getBluetoothGatts().isEmpty());
    }

    void manufacture() {
        JsonObject ext = new JsonObject();
        ext.addProperty("platform", 1);
        ext.addProperty("modelnum", "DDL702");
        cloud.server.pairing.manufacture(2, LOCK_ID, LOCK_MAC, "DDL702", ext);
    }

    /** Signs in, opens the Bluetooth lock flow, lets the scan find the lock; returns its card. */
    View scan() {
        account = Accounts.create(cloud.server);
        main = Accounts.signIn(account.username, Accounts.PASSWORD);
        add = (FragmentActivity) Picker.open(main, R.string.add_device_Lock);
        assertTrue(add instanceof AddLockActivity);
        assertTrue(Picker.until(2000, () -> current(add) instanceof BindingLockPrepareFragment));

        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue(Picker.until(3000, () -> current(add) instanceof BindingLockScanFragment));
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        assertTrue("the scan runs", Picker.until(3000, () -> !shadowOf(scanner).getScanCallbacks().isEmpty()));

        // the lock advertises its id in the maker's record (company 2074)
        lock = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LOCK_MAC);
        shadowOf(lock).setName("Philips lock");
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(lock, Picker.advertisement(LOCK_ID), -50, 0));
        }
        // the scan ends after 5 s; then the cloud is asked about each lock found
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        BindingLockScanFragment scan = (BindingLockScanFragment) current(add);
        assertTrue("the cloud answered", Picker.until(5000, () -> scan.pendingCount == 0 && scan.adapter.locks != null
                && !scan.adapter.locks.isEmpty()));
        RecyclerView list = add.findViewById(R.id.view_binding_ble_list);
        assertTrue("the lock is listed", Picker.until(2000, () -> list.findViewHolderForAdapterPosition(0) != null
                && list.getAdapter().getItemViewType(0) == 2));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lyt_binding_main);
    }

    /** Whether a dialog saying message shows within 5 s. */
    private boolean dialogSays(int message) {
        String text = add.getString(message);
        return Picker.until(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Accounts.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }
}
