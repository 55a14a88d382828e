/*
 * The process-wide keys of the current lock session. setKey takes the lock's password1, setSalt
 * its password2. During authentication the lock sends its session token (password3) encrypted
 * with password1; verify decrypts it and keeps it as token. Frames are then encrypted with the
 * token, or with password1 while no token is known, one 16-byte AES block at a time.
 */
package app.obvaria;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SessionKeys {

    public static volatile SessionKeys instance;

    public byte[] key;
    public byte[] salt;
    public byte[] token;

    public static SessionKeys getInstance() {
        if (instance == null) {
            synchronized (SessionKeys.class) {
                if (instance == null) {
                    instance = new SessionKeys();
                }
            }
        }
        return instance;
    }

    public synchronized void clear() {
        key = null;
        salt = null;
        token = null;
    }

    public synchronized void setKey(byte[] key) {
        this.key = key;
    }

    public synchronized void setSalt(byte[] salt) {
        this.salt = salt;
    }

    /**
     * Decrypts the lock's encrypted token with password1. An all-zero block, or no password1,
     * fails and leaves the previous token in place.
     */
    public synchronized boolean verify(byte[] encrypted) {
        if (key == null || encrypted == null || encrypted.length != 16) {
            return false;
        }
        byte[] plain = crypt(Cipher.DECRYPT_MODE, key, encrypted);
        if (plain == null || Arrays.equals(plain, new byte[16])) {
            return false;
        }
        token = plain;
        return true;
    }

    /**
     * Without any key (a lock not yet bound) frames travel in plain, so the block is returned as
     * it is.
     */
    public synchronized byte[] encrypt(byte[] block) {
        return currentKey() == null ? block : crypt(Cipher.ENCRYPT_MODE, currentKey(), block);
    }

    public synchronized byte[] decrypt(byte[] block) {
        return currentKey() == null ? block : crypt(Cipher.DECRYPT_MODE, currentKey(), block);
    }

    private byte[] currentKey() {
        return token != null && token.length > 0 ? token : key;
    }

    /**
     * AES-128 in ECB mode without padding; the key is cut or zero-filled to 16 bytes. Returns null
     * without a key or when the input is not a whole number of blocks.
     */
    private static byte[] crypt(int mode, byte[] key, byte[] data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
