/*
 * Hashes text encoded as UTF-8 with MD5. The 16-byte digest is given as raw bytes, as 32 lowercase
 * hex digits, or folded into a long. toHex and toLong both start from md5.
 */
package net.jalvinex.wansviewplus.support.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of text.
 */
public class Md5Utils {

    public static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text)) {
            // b & 0xff turns a signed byte such as -1 into 255, and %02x keeps the leading zero,
            // so 10 prints as 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The first eight bytes of the MD5 digest of text, as a non-negative number. */
    public static long toLong(String text) {
        byte[] d = md5(text);
        long v = 0;
        for (int i = 0; i < 8; i++) {
            // Big-endian: d[0] ends up in the highest byte.
            v = (v << 8) | (d[i] & 0xff);
        }
        return v & Long.MAX_VALUE;
    }
}
