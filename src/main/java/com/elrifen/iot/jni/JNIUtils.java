/*
 * Declares static byte-array routines whose bodies live in the alfredjni native library; the
 * private constructor means they are reached only as static calls.
 */
package com.elrifen.iot.jni;

public final class JNIUtils {
    public static native byte[] getSSHKey();

    public static native byte[] decryptText(byte[] rawMessage);

    public static native byte[] encryptText(byte[] rawMessage);

    public static native byte[] encryptBody(byte[] rawMessage);

    public static native byte[] getNaclPrivateKey();

    public static native byte[] getNaclPublicKey();

    public static native byte[] decryptPayload(byte[] nonce, byte[] source);

    public static native byte[] encryptPayload(byte[] nonce, byte[] source);

    public static native byte[] signature(byte[] source, byte[] key);
    public static native byte[] signatureSMS(byte[] source);

    static {
        // Runs once when the class is initialized; if loading fails, none of the native methods
        // here can be called.
        System.loadLibrary("alfredjni");
    }
    private JNIUtils() {
    }
}
