/*
 * Stand-in for the native alfredjni library (not the real library): stubs/native/alfredjni.c
 * forwards each native method of JNIUtils to the static method of the same name here. The keys
 * are the stand-in's own, made from fixed labels, so what it seals opens again on the next run.
 */
package com.elrifen.iot.jni;

import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.macs.Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Pack;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AlfredJniStandIn {
    private AlfredJniStandIn() {
    }

    private static byte[] key(String label) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(("alfredjni stand-in " + label).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway's SSH password, printable ASCII. */
    static byte[] getSSHKey() {
        StringBuilder hex = new StringBuilder();
        for (byte b : Arrays.copyOf(key("ssh"), 8)) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** AES with a fixed IV, so the same text always seals the same (stored values are looked up by it). */
    private static Cipher textCipher(int mode) throws GeneralSecurityException {
        byte[] k = key("text");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
        return cipher;
    }

    /** The input is read as a C string: a NUL ends it. */
    static byte[] encryptText(byte[] raw) throws GeneralSecurityException {
        int end = 0;
        while (end < raw.length && raw[end] != 0) {
            end++;
        }
        return textCipher(Cipher.ENCRYPT_MODE).doFinal(raw, 0, end);
    }

    static byte[] decryptText(byte[] sealed) throws GeneralSecurityException {
        return textCipher(Cipher.DECRYPT_MODE).doFinal(sealed);
    }

    /** The SHA-256 digest of the body, as the request signing hashes it. */
    static byte[] encryptBody(byte[] raw) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(raw);
    }

    static byte[] signature(byte[] source, byte[] key) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(source);
    }

    /** Verification-code requests are signed before sign-in, with the stand-in's own key. */
    static byte[] signatureSMS(byte[] source) throws GeneralSecurityException {
        return signature(source, key("sms"));
    }

    static byte[] getNaclPrivateKey() {
        return key("nacl");
    }

    static byte[] getNaclPublicKey() {
        byte[] pub = new byte[X25519.POINT_SIZE];
        X25519.scalarMultBase(getNaclPrivateKey(), 0, pub, 0);
        return pub;
    }

    /** NaCl box (X25519, XSalsa20, Poly1305) between the stand-in's own key pair; tag then cipher text. */
    static byte[] encryptPayload(byte[] nonce, byte[] source) {
        XSalsa20Engine engine = boxStream(nonce);
        byte[] macKey = new byte[32];
        engine.processBytes(new byte[32], 0, 32, macKey, 0);
        byte[] box = new byte[16 + source.length];
        engine.processBytes(source, 0, source.length, box, 16);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(box, 16, source.length);
        mac.doFinal(box, 0);
        return box;
    }

    /** Opens what encryptPayload sealed; null when the tag does not match. */
    static byte[] decryptPayload(byte[] nonce, byte[] source) {
        if (source.length < 16) {
            return null;
        }
        XSalsa20Engine engine = boxStream(nonce);
        byte[] macKey = new byte[32];
        engine.processBytes(new byte[32], 0, 32, macKey, 0);
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(macKey));
        mac.update(source, 16, source.length - 16);
        byte[] tag = new byte[16];
        mac.doFinal(tag, 0);
        if (!Arrays.constantTimeAreEqual(tag, Arrays.copyOf(source, 16))) {
            return null;
        }
        byte[] plain = new byte[source.length - 16];
        engine.processBytes(source, 16, plain.length, plain, 0);
        return plain;
    }

    private static XSalsa20Engine boxStream(byte[] nonce) {
        byte[] shared = new byte[32];
        X25519.scalarMult(getNaclPrivateKey(), 0, getNaclPublicKey(), 0, shared, 0);
        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(hsalsa20(shared)), nonce));
        return engine;
    }

    /** HSalsa20 of the shared secret with a zero input: the box key (crypto_box_beforenm). */
    private static byte[] hsalsa20(byte[] k) {
        int[] in = new int[16];
        in[0] = 0x61707865;
        in[5] = 0x3320646e;
        in[10] = 0x79622d32;
        in[15] = 0x6b206574;
        for (int i = 0; i < 4; i++) {
            in[1 + i] = Pack.littleEndianToInt(k, i * 4);
            in[11 + i] = Pack.littleEndianToInt(k, 16 + i * 4);
        }
        int[] out = new int[16];
        Salsa20Engine.salsaCore(20, in, out);
        int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] key = new byte[32];
        for (int i = 0; i < 8; i++) {
            Pack.intToLittleEndian(out[pick[i]] - in[pick[i]], key, i * 4);
        }
        return key;
    }
}
