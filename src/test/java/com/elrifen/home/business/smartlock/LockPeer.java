/*
 * Test side of a lock's Bluetooth link (no lock is rebuilt here): it gives the app's GATT
 * connection (Robolectric's shadowed BluetoothGatt) the lock's services, records every frame the
 * app writes, and feeds the lock's notifications through the app's own GATT callback. Frames are
 * read and made with the app's own frame helpers (AppHelper) and the session's keys.
 */
package com.elrifen.home.business.smartlock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.os.SystemClock;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.http.response.ApiError;
import app.obvaria.DeviceInfo;
import app.obvaria.ObvaRiaRequestCallback;
import app.ui.view.AppHelper;
import standin.AccountRoutes;
import standin.CloudServer;
import testsupport.Accounts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class LockPeer {
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    public static final String DEVICE_ID = "LK0001";
    public static final byte[] PASSWORD1 = "k3y0f-lock01".getBytes();
    public static final byte[] PASSWORD2 = "s4lt".getBytes();
    public static final byte[] SYSTEM_ID = {1, 2, 3, 4, 5, 6, 7, 8};
    public static final String SOFTWARE_REVISION = "V2.01.030";
    public static final String MODEL_NUMBER = "DDL702";
    public static final String HARDWARE_REVISION = "H1.00";
    public static final byte[] TOKEN = {9, 8, 7, 6, 5, 4, 3, 2, 1, 9, 8, 7, 6, 5, 4, 3};

    final BluetoothGatt gatt;
    final BluetoothGattCallback appCallback;
    final BluetoothGattCharacteristic notify;
    final LinkedBlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
    /**
     * The weekly schedules the lock holds, by schedule id: {id, key slot, key code type (1 PIN),
     * weekdays (bit 0 Sunday), start hour, minute, end hour, minute}.
     */
    public final Map<Integer, byte[]> schedules = new HashMap<>();

    /** A GATT with these services; the first characteristic of the first service is the one the lock notifies on. */
    LockPeer(BluetoothGatt gatt, BluetoothGattService... services) {
        this.gatt = gatt;
        this.appCallback = shadowOf(gatt).getGattCallback();
        notify = services[0].getCharacteristics().get(0);
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
            // the lock lets the app subscribe to what it notifies on
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadowOf(gatt).allowCharacteristicNotification(characteristic);
                }
            }
        }
        // every write the app makes passes here on its way to the app's own callback
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                appCallback.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                appCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c.getValue().clone());
                appCallback.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                appCallback.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                appCallback.onMtuChanged(g, mtu, status);
            }
        });
    }

    /** The lock's GATT in normal mode: lock frames (notify ffe4, write ffe9), immediate alert (the OTA reset), device information. */
    static BluetoothGattService[] normalServices() {
        BluetoothGattService notifyService = new BluetoothGattService(uuid("0000ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("0000ffe4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("00002902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyService.addCharacteristic(notify);
        BluetoothGattService writeService = new BluetoothGattService(uuid("0000ffe5"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeService.addCharacteristic(new BluetoothGattCharacteristic(uuid("0000ffe9"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService alert = new BluetoothGattService(uuid("00001802"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        alert.addCharacteristic(new BluetoothGattCharacteristic(uuid("00002a06"), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattService info = new BluetoothGattService(uuid("0000180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(readable("00002a28", SOFTWARE_REVISION.getBytes(StandardCharsets.UTF_8)));
        // what a lock being paired is asked for: its system ID, model number and hardware revision
        info.addCharacteristic(readable("00002a23", SYSTEM_ID));
        info.addCharacteristic(readable("00002a24", MODEL_NUMBER.getBytes(StandardCharsets.UTF_8)));
        info.addCharacteristic(readable("00002a27", HARDWARE_REVISION.getBytes(StandardCharsets.UTF_8)));
        return new BluetoothGattService[]{notifyService, writeService, alert, info};
    }

    /** A device-information characteristic the app reads, holding value. */
    static BluetoothGattCharacteristic readable(String head, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(head), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value);
        return characteristic;
    }

    static UUID uuid(String head) {
        return UUID.fromString(head + "-0000-1000-8000-00805f9b34fb");
    }

    /** The lock answers the app's connection attempt (made through the app's BleLockManager). */
    public static LockPeer accept() {
        return accept(BleLockManager.instance.connection.getGatt(), normalServices());
    }

    /** The lock, offering these services, answers the connection attempt the app made on gatt. */
    public static LockPeer accept(BluetoothGatt gatt, BluetoothGattService... services) {
        assertNotNull("the app opened no GATT connection", gatt);
        LockPeer peer = new LockPeer(gatt, services);
        shadowOf(gatt).notifyConnection(MAC);
        return peer;
    }

    /** The lock drops the link (it reboots, or goes out of reach). */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(MAC);
    }

    /** The next frame the app writes to the lock. */
    public byte[] nextWrite() throws InterruptedException {
        // the app's tasks run on the main looper, its writes on the lock task runner's thread
        long end = System.currentTimeMillis() + 4000;
        byte[] frame;
        while ((frame = written.poll(10, TimeUnit.MILLISECONDS)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotNull("the app wrote nothing to the lock", frame);
        return frame;
    }

    /** The next frame the app writes, with its payload decrypted with the session's keys. */
    public byte[] nextRequest() throws InterruptedException {
        return AppHelper.decryptResponseFrame2(nextWrite());
    }

    /** A notification from the lock on ffe4. */
    public void notifyApp(byte[] frame) {
        appCallback.onCharacteristicChanged(gatt, notify, frame);
    }

    /**
     * A successful reply or report: the payload is encrypted with the session's keys (or the
     * given raw bytes kept), byte 1 the transaction number, byte 3 the command; byte 0 marks the
     * frame a success (BleLockManager reads byte 0 = 0 with a code in byte 4 as a failure).
     */
    public static byte[] reply(byte tsn, int cmd, byte[] payload) {
        byte[] frame = AppHelper.buildRequestFrame3((byte) cmd, payload);
        frame[0] = 1;
        frame[1] = tsn;
        return frame;
    }

    /** A failed reply: plain, with the lock's return code in byte 4. */
    public static byte[] failure(byte tsn, int cmd, int code) {
        byte[] frame = new byte[20];
        frame[1] = tsn;
        frame[3] = (byte) cmd;
        frame[4] = (byte) code;
        return frame;
    }

    /**
     * The lock answers what the app writes until done holds: each request with a success reply,
     * authentication (1) also with the key report carrying the session token, the key check (17)
     * with the number of slots and the taken ones (a bit each, slot 0 first) where the app reads
     * them, and each schedule query (12) with the weekly schedule it holds under the id asked
     * (schedules), or else with a schedule of no key (slot 0xFF).
     * The app's acknowledgements (command 0) take no answer.
     */
    public void serve(int slots, byte[] taken, BooleanSupplier done) throws InterruptedException {
        // 30 s of the app's clock (each turn lets it run 10 ms), not of the wall's: the pairing
        // waits about 21 s of its own between commands, however slow the machine is
        long end = SystemClock.uptimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
            byte[] request = written.poll(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (request == null || request[3] == 0) {
                continue;
            }
            byte[] payload = new byte[16];
            if (request[3] == 17) {
                payload[2] = (byte) slots;
                System.arraycopy(taken, 0, payload, 3, taken.length);
            } else if (request[3] == 12) {
                byte id = AppHelper.decryptResponseFrame2(request)[4];
                payload = Arrays.copyOf(schedules.getOrDefault((int) id, new byte[]{id, (byte) 0xFF}), 16);
            }
            notifyApp(reply(request[1], request[3], payload));
            if (request[3] == 1) {
                notifyApp(reply((byte) 0x31, 8, TOKEN));
            }
        }
    }

    /**
     * A bound lock in a signed-in account: the cloud holds it (device list and lock details, with
     * its passwords), the test account signs in through the app, and the app loads the lock as it
     * does after sign-in (list, then details). Returns the app's lock.
     */
    public static ObvaRia boundLock(CloudServer cloud) {
        return boundLock(cloud, null);
    }

    /** The same, with the lock hung under the account's gateway gatewayId (type 8) when that is given. */
    public static ObvaRia boundLock(CloudServer cloud, String gatewayId) {
        // granted when the home page first asks for it
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        AccountRoutes.Account account = Accounts.create(cloud);
        cloud.devices.add(account.uid, 2, DEVICE_ID, "Front door", "DDL603").mac = MAC;
        if (gatewayId != null) {
            cloud.devices.add(account.uid, 8, gatewayId, "Hall gateway", "GW100");
            cloud.devices.attach(gatewayId, DEVICE_ID);
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("name", "Front door");
        extend.addProperty("timezone", "UTC");
        extend.addProperty("reportapi", 1);
        extend.addProperty("softversion", "V2.01.028");
        extend.addProperty("systemId", MiscUtils.toHexString(SYSTEM_ID));
        extend.addProperty("password1", MiscUtils.encryptText(new String(PASSWORD1)));
        extend.addProperty("password2", MiscUtils.encryptText(new String(PASSWORD2)));
        cloud.locks.addLock("did0001", DEVICE_ID, MAC, 2, "DDL603", extend);
        Accounts.signIn(account.username, Accounts.PASSWORD);
        // the lock's screen asks the home page to refresh the lock's details when it opens (asked
        // again for the lock object a later list refresh puts in place)
        ObvaRia[] lock = {null};
        ObvaRia[] asked = {null};
        Accounts.run(15000, screen -> {
            ObvaRia found = DelegatingDeviceManager.getInstance().findDevice(DeviceType.BLE_LOCK, DEVICE_ID);
            if (found != null && found.getExt() != null && found.getExt().getPassword1().length > 0) {
                lock[0] = found;
            } else if (found != null && found != asked[0]) {
                asked[0] = found;
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.DeviceInfoEvent(DEVICE_ID, DeviceType.BLE_LOCK));
            }
            return lock[0] != null;
        });
        assertNotNull("the app did not load the lock and its details", lock[0]);
        if (gatewayId != null) {
            // the gateway's screen has its details (and its cloud addresses) refreshed the same way
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.DeviceInfoEvent(gatewayId, DeviceType.GATEWAY));
            Accounts.run(10000, screen -> lock[0].getMaster() != null && lock[0].getMaster().getRemoteServer() != null);
        }
        return lock[0];
    }

    /** The bound lock as the app hands it to the session (DeviceInfo from the lock's details). */
    public static DeviceInfo deviceInfo() {
        DeviceInfo info = new DeviceInfo("did0001", DEVICE_ID, MAC);
        info.timeZone = java.util.TimeZone.getTimeZone("UTC");
        info.systemId = SYSTEM_ID;
        info.password1 = PASSWORD1;
        info.password2 = PASSWORD2;
        info.reportApi = 1;
        return info;
    }

    /**
     * Connects the app's lock session to this lock and answers its authentication (the reply to
     * command 1, then the key report with the session token, acknowledged by the app).
     */
    public static LockPeer session(LockConnection.LockListener listener) throws InterruptedException {
        return session(deviceInfo(), listener);
    }

    public static LockPeer session(DeviceInfo lock, LockConnection.LockListener listener) throws InterruptedException {
        SmartLockManager.getInstance().connectDevice(lock, listener);
        LockPeer peer = accept();
        byte[] auth = peer.nextRequest();
        peer.notifyApp(reply(auth[1], 1, new byte[16]));
        peer.notifyApp(reply((byte) 0x31, 8, TOKEN));
        peer.nextWrite();
        return peer;
    }

    /**
     * A session listener that records, in order, what the app's lock session reports:
     * "bound <did>", "released", "update mode" (dropped for an update), "failed <error>".
     */
    public static LockConnection.LockListener recorder(List<String> events) {
        return new LockConnection.LockListener() {
            @Override
            public void onBound(DeviceInfo info) {
                events.add("bound " + info.did);
            }

            @Override
            public void onReleased(DeviceInfo info) {
                events.add("released");
            }

            @Override
            public void onDisconnected(DeviceInfo info) {
                events.add("update mode");
            }

            @Override
            public void onConnectFailed(DeviceInfo info, AlfredError error) {
                events.add("failed " + error);
            }
        };
    }

    /**
     * A lock request's callback that records its outcome: "remote ok", "remote failed <code>",
     * "ble ok <device id>", "ble failed <error>".
     */
    public static ObvaRiaRequestCallback results(List<String> events) {
        return new ObvaRiaRequestCallback() {
            @Override
            public void onRequestRemoteSucc(ObvaRia device) {
                events.add("remote ok");
            }

            @Override
            public void onRequestRemoteFail(ObvaRia device, ApiError error) {
                events.add("remote failed " + error.code);
            }

            @Override
            public void onRequestBluetoothSucc(ObvaRia device, byte[] data) {
                events.add("ble ok " + device.getDeviceID());
            }

            @Override
            public void onRequestBluetoothFail(ObvaRia device, AlfredError error) {
                events.add("ble failed " + error);
            }
        };
    }

    /** Runs the main looper until the condition holds (work on other threads posts to it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
