/*
 * A Cypress lock's firmware update, as the update screens start it: the cloud names the newest
 * firmware for the lock's model, the app downloads and parses the .cyacd2 image, resets the lock
 * into its bootloader, then sends the bootloader commands: enter, application metadata, the
 * image's rows in file order (data chunks of at most 300 bytes, then program-row with the row's
 * address and CRC-32C), verify and exit; it reconnects the lock and reads its new version. The
 * lock's side (normal mode, then its bootloader) is fed through the app's own GATT callbacks.
 */
package com.elrifen.home.business.smartlock.cypress;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.elrifen.home.business.smartlock.LockConnection;
import com.elrifen.home.business.smartlock.LockPeer;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.UpdateQueryResultBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32C;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.ui.LockOperation;
import app.ui.view.AppHelper;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CypressOtaTest {
    @Rule
    public CloudRule cloud = new CloudRule();
    @Rule
    public FreshProcess fresh = new FreshProcess();

    static final byte[] SILICON_ID = {0x11, 0x22, 0x33, 0x44};
    static final byte SILICON_REV = 0x21;
    /** Two rows: 400 bytes at 0x10000000, 64 bytes at 0x10000200 (addresses least significant first). */
    static final byte[] ROW1 = new byte[400];
    static final byte[] ROW2 = new byte[64];

    static {
        for (int i = 0; i < ROW1.length; i++) {
            ROW1[i] = (byte) (i * 7);
        }
        for (int i = 0; i < ROW2.length; i++) {
            ROW2[i] = (byte) (255 - i);
        }
    }

    final List<String> events = new CopyOnWriteArrayList<>();

    final LockConnection.LockListener session = LockPeer.recorder(events);

    final LockOperation.LockOperationListener progress = new LockOperation.LockOperationListener() {
        @Override
        public void onLockSelected(ObvaRia lock) {
        }

        @Override
        public void onIndexSelected(int percent) {
        }

        @Override
        public void onLockRenamed(ObvaRia lock, String reason) {
            events.add("failed " + reason);
        }

        @Override
        public void onLockDeleted(ObvaRia lock) {
            events.add("updated");
        }
    };

    @After
    public void release() {
        SmartLockManager.getInstance().disconnect();
    }

    static String image() {
        StringBuilder text = new StringBuilder();
        // file version, silicon id, silicon rev, checksum type (0: byte sum), app id 1, product id
        text.append(com.elrifen.home.util.MiscUtils.toHexString(new byte[]{1, 0x11, 0x22, 0x33, 0x44, SILICON_REV, 0, 1, 0, 0, 0, 0})).append('\n');
        text.append("@APPINFO:0x10000000,0x240\n");
        text.append(':').append(com.elrifen.home.util.MiscUtils.toHexString(new byte[]{0, 0, 0, 0x10})).append(com.elrifen.home.util.MiscUtils.toHexString(ROW1)).append('\n');
        text.append(':').append(com.elrifen.home.util.MiscUtils.toHexString(new byte[]{0, 2, 0, 0x10})).append(com.elrifen.home.util.MiscUtils.toHexString(ROW2)).append('\n');
        return text.toString();
    }

    /** A bootloader response: start, status, data length, data, byte-sum checksum, end. */
    static byte[] response(int status, byte... data) {
        byte[] packet = new byte[data.length + 7];
        packet[0] = 1;
        packet[1] = (byte) status;
        packet[2] = (byte) data.length;
        System.arraycopy(data, 0, packet, 4, data.length);
        int checksum = sumChecksum(packet, packet.length - 3);
        packet[packet.length - 3] = (byte) checksum;
        packet[packet.length - 2] = (byte) (checksum >> 8);
        packet[packet.length - 1] = 0x17;
        return packet;
    }

    /** Two's complement of the byte sum (checksum type 0 of the bootloader protocol). */
    static int sumChecksum(byte[] packet, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += packet[i] & 0xFF;
        }
        return (1 + ~sum) & 0xFFFF;
    }

    static BluetoothGattService bootloader() {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("00060000-f8ce-11e4-abf4-0002a5d5c51b"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ota = new BluetoothGattCharacteristic(UUID.fromString("00060001-f8ce-11e4-abf4-0002a5d5c51b"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        ota.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ota);
        return service;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void theImagesRowsGoToTheBootloaderInOrderAndTheLockComesBackUpdated() throws Exception {
        ObvaRia lock = LockPeer.boundLock(cloud.server);
        cloud.server.locks.addFirmware(lock.getRequestUpdateModel(), LockPeer.SOFTWARE_REVISION, "lock_v2.01.030.cyacd2", image());
        LockPeer normal = LockPeer.session(lock.getBleLock(), session);

        // the update screen asks the cloud for the newest firmware, then starts the Cypress updater
        UpdateQueryResultBean[] query = {null};
        AppHelper.cloudApi.queryFirmware(lock.getDeviceID(), lock.getRequestUpdateModel(), lock.getExt().getSoftwareVer(),
                new ResponseCallback<UpdateQueryResultBean>() {
                    @Override
                    public void onSucc(UpdateQueryResultBean result) {
                        query[0] = result;
                    }

                    @Override
                    public void onFail(ApiError error) {
                        throw new AssertionError(error.message);
                    }
                });
        LockPeer.await(() -> query[0] != null);
        new CypressOtaUpdater(lock, query[0].getFwURL(), query[0].getMd5(), progress).start();

        // the image is in: the lock is told to reset into its bootloader (immediate alert 1), and reboots
        byte[] reset;
        do {
            reset = normal.nextWrite();
        } while (reset.length != 1);
        assertArrayEquals(new byte[]{1}, reset);
        normal.drop();
        idle(Duration.ofSeconds(6));

        LockPeer boot = LockPeer.accept(CypressOtaController.instance.getGatt(), bootloader());
        List<byte[]> packets = new ArrayList<>();
        byte[] packet;
        do {
            packet = boot.nextWrite();
            packets.add(packet);
            assertEquals("packet checksum", sumChecksum(packet, packet.length - 3),
                    (packet[packet.length - 3] & 0xFF) | (packet[packet.length - 2] & 0xFF) << 8);
            switch (packet[1]) {
                case 0x38: // enter bootloader: silicon id and revision, bootloader version
                    boot.notifyApp(response(0, (byte) 0x11, (byte) 0x22, (byte) 0x33, (byte) 0x44, SILICON_REV, (byte) 1, (byte) 0, (byte) 0));
                    break;
                case 0x47: // a data chunk: the next one follows without an answer
                    break;
                case 0x31: // verify application: valid
                    boot.notifyApp(response(0, (byte) 1));
                    break;
                default:
                    boot.notifyApp(response(0));
                    break;
            }
        } while (packet[1] != 0x3B);

        List<Integer> commands = new ArrayList<>();
        for (byte[] p : packets) {
            commands.add(p[1] & 0xFF);
        }
        assertEquals(Arrays.asList(0x38, 0x4C, 0x47, 0x49, 0x49, 0x31, 0x3B), commands);
        assertArrayEquals(SILICON_ID, Arrays.copyOfRange(packets.get(0), 4, 8));
        // metadata: app 1, start 0x10000000, size 0x240
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0x10, 0x40, 2, 0, 0}, Arrays.copyOfRange(packets.get(1), 4, 13));
        // row 1: 300 bytes of data, then program-row with its address, its CRC-32C and the last 100 bytes
        ByteArrayOutputStream row1 = new ByteArrayOutputStream();
        row1.write(packets.get(2), 4, packets.get(2).length - 7);
        byte[] program1 = packets.get(3);
        assertArrayEquals(new byte[]{0, 0, 0, 0x10}, Arrays.copyOfRange(program1, 4, 8));
        assertEquals(crc32c(ROW1), le32(program1, 8));
        row1.write(program1, 12, program1.length - 15);
        assertArrayEquals(ROW1, row1.toByteArray());
        byte[] program2 = packets.get(4);
        assertArrayEquals(new byte[]{0, 2, 0, 0x10}, Arrays.copyOfRange(program2, 4, 8));
        assertEquals(crc32c(ROW2), le32(program2, 8));
        assertArrayEquals(ROW2, Arrays.copyOfRange(program2, 12, program2.length - 3));

        // out of the bootloader the lock reboots into its new firmware; the app reconnects and reads its version
        boot.notifyApp(response(0));
        LockPeer.await(() -> CypressOtaController.instance.getGatt() == null);
        idle(Duration.ofSeconds(6));
        LockPeer again = LockPeer.accept();
        byte[] auth = again.nextRequest();
        again.notifyApp(LockPeer.reply(auth[1], 1, new byte[16]));
        again.notifyApp(LockPeer.reply((byte) 0x31, 8, LockPeer.TOKEN));
        LockPeer.await(() -> events.contains("updated"));
        assertEquals(LockPeer.SOFTWARE_REVISION, lock.getExt().getSoftwareVer());
    }

    static long crc32c(byte[] data) {
        CRC32C crc = new CRC32C();
        crc.update(data);
        return crc.getValue();
    }

    static long le32(byte[] bytes, int at) {
        return (bytes[at] & 0xFFL) | (bytes[at + 1] & 0xFFL) << 8 | (bytes[at + 2] & 0xFFL) << 16 | (bytes[at + 3] & 0xFFL) << 24;
    }
}
