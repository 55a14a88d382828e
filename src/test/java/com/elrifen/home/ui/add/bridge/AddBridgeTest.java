/*
 * Adding a gateway to a lock: the lock's gateway settings open the sub-device page (no gateway
 * yet), whose add button opens the add-gateway flow at its QR page; the serial number is typed
 * by hand. A 16-character number is a Wi-Fi gateway: the power-on page's Next asks the cloud for a
 * bind token and the connect page joins the gateway's hotspot (Robolectric's ConnectivityManager
 * stands in for the radio). Any other number is a Bluetooth bridge: the scan page looks for it
 * (Robolectric's Bluetooth LE scanner, fed its advertisement), asks the cloud whether it is free
 * and connects to it over GATT.
 */
package com.elrifen.home.ui.add.bridge;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.softap.ISoftAPMaster;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.add.Picker;
import com.elrifen.home.ui.gateway.SubdeviceOwnershipActivity;
import com.philips.home.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AccountRoutes;
import standin.PairingRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddBridgeTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    static final String LOCK_ID = "PL8A20005678";
    static final String BRIDGE_ID = "BG20001234";
    static final String BRIDGE_MAC = "C4:7F:0E:AB:CD:01";
    static final String GATEWAY_ID = "GW0123456789ABCD";

    AccountRoutes.Account account;
    FragmentActivity add;

    @Test
    public void wifiGatewayGetsBindTokenAndJoinsItsHotspot() {
        typeSerialNumber(GATEWAY_ID);
        assertTrue(Picker.until(2000, () -> current() instanceof AddBridgePreparePowerOnFragment));
        assertEquals(add.getString(R.string.add_flashing_button), ((TextView) add.findViewById(R.id.btn_next_confirm)).getText().toString());
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue("after the bind token, the connect page", Picker.until(5000, () -> current() instanceof AddBridgePrepareConnectFragment));
        PairingRoutes.BindToken token = cloud.server.pairing.lastToken(account.uid);
        assertNotNull(token);
        assertEquals(add.getString(R.string.binding_gateway_connect_setting_tip1_tmpl, "Gateway_" + GATEWAY_ID),
                ((TextView) add.findViewById(R.id.txt_binding_tips_1)).getText().toString());

        add.findViewById(R.id.btn_connect_start).performClick();
        ConnectivityManager connectivity = (ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue("the app asks for the gateway's hotspot", Picker.until(3000, () -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty()));
    }

    @Test
    public void bluetoothBridgeIsFoundCheckedAndConnected() {
        cloud.server.pairing.manufacture(5, BRIDGE_ID, BRIDGE_MAC, "BG01", null);
        typeSerialNumber(BRIDGE_ID);
        assertTrue(Picker.until(2000, () -> current() instanceof AddBridgePreparePowerOnFragment));
        BluetoothDevice bridge = bridgeFoundByTheScan();
        // the cloud says the bridge is free, and the app connects to it
        assertTrue("the app connects to the bridge", Picker.until(5000, () -> !shadowOf(bridge).getBluetoothGatts().isEmpty()));
    }

    @Test
    public void bluetoothBridgeOfAnotherAccountIsNotConnected() {
        cloud.server.pairing.manufacture(5, BRIDGE_ID, BRIDGE_MAC, "BG01", null);
        cloud.server.devices.add(Accounts.create(cloud.server).uid, 5, BRIDGE_ID, "Hall bridge", "BG01");
        typeSerialNumber(BRIDGE_ID);
        BluetoothDevice bridge = bridgeFoundByTheScan();
        AddBridgeBluetoothScannerFragment scan = (AddBridgeBluetoothScannerFragment) current();
        assertTrue("the scan ends on the retry view", Picker.until(5000, () -> !scan.getScanning()));
        assertTrue(add.findViewById(R.id.btn_ble_empty_retry).isShown());
        assertTrue(shadowOf(bridge).getBluetoothGatts().isEmpty());
    }

    @Test
    public void frameTheBridgeLeavesUnansweredIsSentAgain() throws InterruptedException {
        cloud.server.pairing.manufacture(5, BRIDGE_ID, BRIDGE_MAC, "BG01", null);
        typeSerialNumber(BRIDGE_ID);
        BluetoothDevice bridge = bridgeFoundByTheScan();
        assertTrue(Picker.until(5000, () -> !shadowOf(bridge).getBluetoothGatts().isEmpty()));

        // the bridge's frame service: the app writes on fac2 and is notified on fac3
        BluetoothGattService frames = new BluetoothGattService(UUID.fromString("0000fac1-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        frames.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fac2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("0000fac3-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        frames.addCharacteristic(notify);
        LockPeer peer = LockPeer.accept(shadowOf(bridge).getBluetoothGatts().get(0), frames);
        byte[] first = peer.nextWrite();
        // the bridge never answers it: 5 s on, the app sends the same frame again
        Picker.until(3000, () -> false);
        assertArrayEquals(first, peer.nextWrite());
    }

    @Test
    public void requestWithNeitherSocketNorUdpPortEndsInATimeout() {
        typeSerialNumber(GATEWAY_ID);
        AddBridgeViewModel model = new ViewModelProvider(add).get(AddBridgeViewModel.class);
        List<Object> errors = new CopyOnWriteArrayList<>();
        model.setSoftApListener((ISoftAPMaster.SoftAPCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISoftAPMaster.SoftAPCallback.class}, (p, m, a) -> {
                    if (m.getName().equals("onStepFailed")) errors.add(a[1]);
                    return null;
                }));
        // no socket is open and no UDP port known, as after the device's socket drops
        model.getSoftApMaster().startChannel(ISoftAPMaster.Channel.socket, "wifi-list", "{}");
        assertTrue("the request fails", Picker.until(8000, () -> !errors.isEmpty()));
        assertEquals(AlfredError.REQUEST_TIMEOUT, errors.get(0));
    }

    /** Next on the power-on page starts the scan, which finds the bridge advertising its serial number; 5 s on, the scan ends. */
    BluetoothDevice bridgeFoundByTheScan() {
        add.findViewById(R.id.btn_next_confirm).performClick();
        assertTrue("the scan page", Picker.until(3000, () -> current() instanceof AddBridgeBluetoothScannerFragment));
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        assertTrue("the scan runs", Picker.until(3000, () -> !shadowOf(scanner).getScanCallbacks().isEmpty()));
        BluetoothDevice bridge = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BRIDGE_MAC);
        shadowOf(bridge).setName("Philips bridge");
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(bridge, Picker.advertisement(BRIDGE_ID), -50, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return bridge;
    }

    /** From the lock's sub-device page to the manual serial-number page; types sn and taps Next. */
    void typeSerialNumber(String sn) {
        account = Accounts.create(cloud.server);
        cloud.server.devices.add(account.uid, 2, LOCK_ID, "Front door", "DDL702");
        cloud.server.locks.addLock("did" + LOCK_ID, LOCK_ID, "C4:7F:0E:00:00:01", 2, "DDL702", null);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        Picker.phoneReady();
        assertTrue("the home list has the lock", Picker.until(5000,
                () -> DelegatingDeviceManager.getInstance().getDeviceList().getDevice(LOCK_ID) != null));
        // as the lock's gateway settings open it
        Intent owners = new Intent(main, SubdeviceOwnershipActivity.class).putExtra("DeviceType", 2).putExtra("DeviceID", LOCK_ID);
        Activity page = Accounts.open(owners);
        assertTrue(Picker.until(2000, () -> page.findViewById(R.id.btn_add_device) != null));
        page.findViewById(R.id.btn_add_device).performClick();
        Activity opened = Accounts.run(5000, a -> a instanceof AddBridgeActivity);
        assertTrue("opened " + opened, opened instanceof AddBridgeActivity);
        add = (FragmentActivity) opened;
        assertTrue(Picker.until(2000, () -> current() instanceof AddBridgeQRCodeScannerFragment));
        add.findViewById(R.id.btn_binding_manual_input).performClick();
        assertTrue(Picker.until(2000, () -> current() instanceof AddBridgeManualInputFragment));
        assertFalse("Next waits for a number", add.findViewById(R.id.btn_next_confirm).isEnabled());
        ((TextView) add.findViewById(R.id.input_sn)).setText(sn);
        add.findViewById(R.id.btn_next_confirm).performClick();
        Picker.until(500, () -> false);
    }

    Fragment current() {
        NavHostFragment host = (NavHostFragment) add.getSupportFragmentManager().findFragmentById(R.id.view_add_bridge_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
