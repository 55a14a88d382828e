/*
 * Shared helpers of the app. The static API fields hold the cloud clients that the start-up steps
 * (AppInitEnvSteps) create once. The view lookups serve the view-binding classes: each finds a
 * child of the root by id, or null. The frame helpers build and read the 20-byte Bluetooth lock
 * frames: byte 2 is the payload checksum, byte 3 the command and bytes 4 to 19 the 16-byte payload,
 * which the lock session's SessionKeys encrypts and decrypts. Times on the lock are 4-byte epoch
 * seconds, most significant byte first.
 */
package app.ui.view;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.core.net.api.AccountApi;
import com.elrifen.home.core.net.api.DeviceModeApi;
import com.elrifen.home.core.net.api.KeepAliveApi;
import com.elrifen.home.core.net.api.ProtocolApi;
import com.elrifen.home.core.net.api.DeviceSettingsApi;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.FirmwareUpdateInfo;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.iot.jni.JNIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.http.response.ResponseCallback;
import appinfo.LocalInfoHolder;
import app.obvaria.SessionKeys;

public final class AppHelper {
    public static AppHelper instance;

    /** Read by code that only needs a zero it cannot fold into a constant. */
    public static int zeroInt = 0;

    public static AccountApi familyApi;
    public static SigninApi deviceApi;
    public static DeviceSettingsApi lockApi;
    public static DeviceModeApi scheduleApi;
    public static ProtocolApi cloudApi;
    public static ProtocolApi cloudApiBackup;
    public static KeepAliveApi firmwareApi;

    // ------------------------------------------------------------------ view lookup

    /**
     * The child of root with this id, searched below root's direct children; null when root is no
     * ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByIdRecursive(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return findViewByIdRecursive(id, root);
    }

    public static <T extends View> T findViewChildViewById(int id, View root) {
        return findViewByIdRecursive(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findViewByIdRecursive(id, root);
    }

    public static <T extends View> T findViewById(int id, View root) {
        return findViewByIdRecursive(id, root);
    }

    // ------------------------------------------------------------------ cloud

    /**
     * Called by a device API once the cloud accepted a new alias: the local device list takes the
     * alias, then the caller's callback hears of the success.
     */
    public void onDeviceRenamed(String deviceId, String aliasName, ResponseCallback<JsonObject> callback) {
        DelegatingDeviceManager.getInstance().getDeviceList().rename(deviceId, aliasName);
        if (callback != null) {
            callback.onSucc(new JsonObject());
        }
    }

    /**
     * Asks the account cloud whether an account exists, through the sign-up check.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void queryAccount(AccountType type, String account, boolean checkServer, ResponseCallback callback) {
        deviceApi.signupAsync(type, account, checkServer, callback);
    }

    // ------------------------------------------------------------------ lock frames

    /**
     * An unencrypted frame: byte 2 the checksum of data, byte 3 the command, data from byte 4
     * (at most 16 bytes).
     */
    public static byte[] prepend(byte command, byte[] data) {
        byte[] frame = new byte[20];
        byte checksum = 0;
        for (byte b : data) {
            checksum += b;
        }
        frame[2] = checksum;
        frame[3] = command;
        System.arraycopy(data, 0, frame, 4, data.length);
        return frame;
    }

    public static byte[] concat(byte command, byte[] data) {
        return prepend(command, data);
    }

    /**
     * A request frame whose payload (zero-padded to 16 bytes) is encrypted with the current lock
     * session's keys; the checksum is taken over the plain payload.
     */
    public static byte[] buildRequestFrame3(byte command, byte[] data) {
        byte[] payload = new byte[16];
        System.arraycopy(data, 0, payload, 0, Math.min(16, data.length));
        byte[] frame = prepend(command, payload);
        byte[] encrypted = SessionKeys.getInstance().encrypt(payload);
        System.arraycopy(encrypted, 0, frame, 4, 16);
        return frame;
    }

    /**
     * The acknowledgement of a lock report: byte 1 echoes the report's byte 1.
     */
    public static byte[] buildAckFrame2(byte sequence) {
        byte[] frame = new byte[20];
        frame[1] = sequence;
        return frame;
    }

    /**
     * The same 20-byte frame with its payload (bytes 4 to 19) decrypted with the lock session's
     * keys.
     */
    public static byte[] decryptResponseFrame2(byte[] response) {
        byte[] frame = Arrays.copyOf(response, response.length);
        byte[] plain = SessionKeys.getInstance().decrypt(Arrays.copyOfRange(response, 4, 20));
        System.arraycopy(plain, 0, frame, 4, 16);
        return frame;
    }

    /**
     * Decrypts a lock's random with its master code (AES, the code's UTF-8 bytes zero-padded to
     * 16 as key). An empty array means the payload did not decrypt with that code.
     */
    public static byte[] aesDecryptWithMasterCode(String masterCode, byte[] payload) {
        if (TextUtils.isEmpty(masterCode) || payload == null || payload.length == 0) {
            return new byte[0];
        }
        try {
            byte[] key = Arrays.copyOf(masterCode.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(payload);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * A stored device secret (Base64 text, as MiscUtils.encryptText writes) opened by the native
     * library; empty when there is none or it cannot be opened.
     */
    public static byte[] decryptText(String sealed) {
        if (TextUtils.isEmpty(sealed)) {
            return new byte[0];
        }
        try {
            return JNIUtils.decryptText(Base64.decode(sealed, Base64.NO_WRAP));
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    // ------------------------------------------------------------------ keys

    /**
     * One key of the given type per set bit; bit j (most significant first) of byte i is slot
     * i * 8 + j.
     */
    public static List<ObvaRiaKey> keysFromBitmask(byte type, byte[] mask) {
        List<ObvaRiaKey> keys = new ArrayList<>();
        for (int i = 0; i < mask.length; i++) {
            for (int j = 0; j < 8; j++) {
                if ((mask[i] & (0x80 >> j)) != 0) {
                    ObvaRiaKey key = new ObvaRiaKey();
                    key.setType(type & 0xFF);
                    key.setIndex(i * 8 + j);
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    public static String keysToString(ObvaRiaKey[] keys, TimeZone timeZone) {
        if (keys == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys[i]).append(' ').append(keys[i] == null ? "" : keys[i].showSchedule(timeZone));
        }
        return builder.append(']').toString();
    }

    public static String listToString(List<?> list) {
        return list == null ? "null" : MiscUtils.listToString(list);
    }

    public static String arrayListToString(ArrayList<?> list) {
        return listToString(list);
    }

    // ------------------------------------------------------------------ time

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The current time as the lock counts it: epoch seconds.
     */
    public static long currentTimeMillis() {
        return currentTimeSeconds();
    }

    public static long getTimestamp() {
        return currentTimeSeconds();
    }

    public static String formatTimestamp(long seconds, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date(seconds * 1000));
    }

    /** The 4 bytes at offset, most significant first, as unsigned seconds. */
    public static long readTimestampAt(int offset, byte[] data) {
        return ((data[offset] & 0xFFL) << 24) | ((data[offset + 1] & 0xFFL) << 16)
                | ((data[offset + 2] & 0xFFL) << 8) | (data[offset + 3] & 0xFFL);
    }

    public static byte[] toEpochBytes(long seconds) {
        return new byte[]{(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds};
    }

    public static byte[] toByteArray(long seconds) {
        return toEpochBytes(seconds);
    }

    // ------------------------------------------------------------------ names

    /** Lock advertisements carry a name; nameless advertisers are no lock. */
    public static boolean isLockName(String name) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean isKnownDeviceName(String name) {
        return isLockName(name);
    }

    // ------------------------------------------------------------------ files

    /** Lower-case hex MD5 of the file, or null when it cannot be read. */
    public static String md5File(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(String.format(Locale.US, "%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The firmware package's info.json, or null when missing or malformed. */
    public static FirmwareUpdateInfo readFirmwareInfo(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, FirmwareUpdateInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** An asset JSON file read with Gson, or null when missing or malformed. */
    public static <T> T readAssetJson(String fileName, Class<T> clazz) {
        AssetManager assets = LocalInfoHolder.context.getAssets();
        try (Reader reader = new InputStreamReader(assets.open(fileName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** Copies an asset to destPath; on failure no complete file is left there. */
    public static void copyAssets(String fileName, String destPath) {
        AssetManager assets = LocalInfoHolder.context.getAssets();
        File dest = new File(destPath);
        try (InputStream in = assets.open(fileName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            dest.delete();
        }
    }
}
