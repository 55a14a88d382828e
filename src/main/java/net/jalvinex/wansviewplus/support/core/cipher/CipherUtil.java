package net.jalvinex.wansviewplus.support.core.cipher;

import net.jalvinex.wansviewplus.support.utils.Md5Utils;

/**
 * Digests for tokens sent to outside services.
 */
public class CipherUtil {

    /** Hex MD5 of text followed by salt. */
    public static String md5Encode(String text, String salt) {
        return Md5Utils.toHex(text + salt);
    }
}
