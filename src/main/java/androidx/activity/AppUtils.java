/*
 * The app's own small helpers: the press and waiting animations, the
 * add-device menus built at start-up, the firmware folder, the account crypto (the NaCl box that
 * seals a password for the cloud, and the salted sealing of tokens kept on the phone), phone
 * account text and the little-endian number reads and writes of the camera P2P messages.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;


import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.prisavio.AddDeviceItem;
import appinfo.LocalInfoHolder;

public final class AppUtils {
    /** The add-device menu: title rows each followed by their items. */
    public static ArrayList<AddDeviceItem> addDeviceMenu;
    /** The camera entries shown on the second add-device page. */
    public static ArrayList<AddDeviceItem> addDeviceCameras;


    // ------------------------------------------------------------------ animations

    /** The press feedback of a button: a short shrink and back. */
    public static Animation pressAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /** A waiting image turning round its centre, once every durationMs, until cleared. */
    public static Animation spinAnimation(long durationMs) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    // ------------------------------------------------------------------ app and files

    /** The app's version name, such as "2.1.0"; empty when it cannot be read. */
    public static String appVersionName() {
        try {
            Context context = LocalInfoHolder.context;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The folder firmware packages are downloaded and unpacked into. */
    public static String firmwareDirPath() {
        return new File(LocalInfoHolder.context.getFilesDir(), "firmware").getPath();
    }

    public static String firmwareFilePath(String fileName) {
        return new File(firmwareDirPath(), fileName).getPath();
    }

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** A phone account: "+", the country code and the number, e.g. "+44" and "7700900123". */
    public static String phoneAccount(int countryCode, String phone) {
        return String.format(Locale.ENGLISH, "+%d%s", countryCode, phone);
    }

    // ------------------------------------------------------------------ account crypto

    /** A fresh 24-byte nonce for sealForServer. */
    public static byte[] newNonce() {
        byte[] nonce = new byte[24];
        new SecureRandom().nextBytes(nonce);
        return nonce;
    }

    /**
     * Seals text for the server with a NaCl box (X25519, XSalsa20, Poly1305) from the client's
     * secret key to the server's public key, both Base64; returns the Base64 of tag and cipher
     * text.
     */
    public static String sealForServer(String text, String clientSecretKey, String serverPubKey, byte[] nonce) {
        byte[] secret = Base64.decode(clientSecretKey, Base64.NO_WRAP);
        byte[] pub = Base64.decode(serverPubKey, Base64.NO_WRAP);
        byte[] shared = new byte[32];
        X25519.scalarMult(secret, 0, pub, 0, shared, 0);
        byte[] key = hsalsa20(shared, new byte[16]);

        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        byte[] macKey = new byte[32];
        engine.processBytes(new byte[32], 0, 32, macKey, 0);
        byte[] message = text.getBytes(StandardCharsets.UTF_8);
        byte[] box = new byte[16 + message.length];
        engine.processBytes(message, 0, message.length, box, 16);

        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(box, 16, message.length);
        mac.doFinal(box, 0);
        return Base64.encodeToString(box, Base64.NO_WRAP);
    }

    private static byte[] hsalsa20(byte[] key, byte[] input) {
        int[] x = new int[16];
        x[0] = 0x61707865;
        x[5] = 0x3320646e;
        x[10] = 0x79622d32;
        x[15] = 0x6b206574;
        for (int i = 0; i < 4; i++) {
            x[1 + i] = le32(key, i * 4);
            x[11 + i] = le32(key, 16 + i * 4);
            x[6 + i] = le32(input, i * 4);
        }
        for (int i = 0; i < 10; i++) {
            x[4] ^= Integer.rotateLeft(x[0] + x[12], 7);
            x[8] ^= Integer.rotateLeft(x[4] + x[0], 9);
            x[12] ^= Integer.rotateLeft(x[8] + x[4], 13);
            x[0] ^= Integer.rotateLeft(x[12] + x[8], 18);
            x[9] ^= Integer.rotateLeft(x[5] + x[1], 7);
            x[13] ^= Integer.rotateLeft(x[9] + x[5], 9);
            x[1] ^= Integer.rotateLeft(x[13] + x[9], 13);
            x[5] ^= Integer.rotateLeft(x[1] + x[13], 18);
            x[14] ^= Integer.rotateLeft(x[10] + x[6], 7);
            x[2] ^= Integer.rotateLeft(x[14] + x[10], 9);
            x[6] ^= Integer.rotateLeft(x[2] + x[14], 13);
            x[10] ^= Integer.rotateLeft(x[6] + x[2], 18);
            x[3] ^= Integer.rotateLeft(x[15] + x[11], 7);
            x[7] ^= Integer.rotateLeft(x[3] + x[15], 9);
            x[11] ^= Integer.rotateLeft(x[7] + x[3], 13);
            x[15] ^= Integer.rotateLeft(x[11] + x[7], 18);
            x[1] ^= Integer.rotateLeft(x[0] + x[3], 7);
            x[2] ^= Integer.rotateLeft(x[1] + x[0], 9);
            x[3] ^= Integer.rotateLeft(x[2] + x[1], 13);
            x[0] ^= Integer.rotateLeft(x[3] + x[2], 18);
            x[6] ^= Integer.rotateLeft(x[5] + x[4], 7);
            x[7] ^= Integer.rotateLeft(x[6] + x[5], 9);
            x[4] ^= Integer.rotateLeft(x[7] + x[6], 13);
            x[5] ^= Integer.rotateLeft(x[4] + x[7], 18);
            x[11] ^= Integer.rotateLeft(x[10] + x[9], 7);
            x[8] ^= Integer.rotateLeft(x[11] + x[10], 9);
            x[9] ^= Integer.rotateLeft(x[8] + x[11], 13);
            x[10] ^= Integer.rotateLeft(x[9] + x[8], 18);
            x[12] ^= Integer.rotateLeft(x[15] + x[14], 7);
            x[13] ^= Integer.rotateLeft(x[12] + x[15], 9);
            x[14] ^= Integer.rotateLeft(x[13] + x[12], 13);
            x[15] ^= Integer.rotateLeft(x[14] + x[13], 18);
        }
        int[] words = {x[0], x[5], x[10], x[15], x[6], x[7], x[8], x[9]};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            writeIntLE(words[i], out, i * 4);
        }
        return out;
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    /** Seals a token kept on the phone with a key made from the record's salt; Base64 out. */
    public static String sealWithSalt(String text, String salt) {
        try {
            return Base64.encodeToString(saltCipher(Cipher.ENCRYPT_MODE, salt)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Opens what sealWithSalt sealed with the same salt; null when it does not open. */
    public static String openWithSalt(String sealed, String salt) {
        try {
            return new String(saltCipher(Cipher.DECRYPT_MODE, salt)
                    .doFinal(Base64.decode(sealed, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher saltCipher(int mode, String salt) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    // ------------------------------------------------------------------ little-endian numbers

    /** The 16-bit little-endian value at offset. */
    public static short readShortLE(int offset, byte[] data) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
    }

    /** The 32-bit little-endian value at offset. */
    public static int readIntLE(int offset, byte[] data) {
        return le32(data, offset);
    }

    /** The 4 little-endian bytes of value. */
    public static byte[] intToBytesLE(int value) {
        byte[] out = new byte[4];
        writeIntLE(value, out, 0);
        return out;
    }

    private static void writeIntLE(int value, byte[] out, int offset) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >> 8);
        out[offset + 2] = (byte) (value >> 16);
        out[offset + 3] = (byte) (value >> 24);
    }
}
