/*
 * Hashes the string's bytes, encoded in the platform default charset, with MD5 and returns 32
 * lowercase hex digits. If MD5 is unavailable, the input comes back unchanged; a null input
 * throws.
 */
package net.jalvinex.wansviewplus.support.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.jalvinex.wansviewplus.support.tools.WLog;

public class MD5Util {

    public static String encrypt(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(str.getBytes());
            digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking maps each signed byte to 0–255, so the hex has one or two digits; for
                // example 0x0A gives "a", which is padded to "0a".
                String tmpStr = Integer.toHexString((digest[i] & 0xFF));
                if (tmpStr.length() == 1) {
                    sb.append("0");
                    sb.append(tmpStr);
                } else if (tmpStr.length() == 2) {
                    sb.append(tmpStr);
                } else {
                    WLog.w("MD5Util", "error str:" + str);
                }
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        return str;
    }
}
