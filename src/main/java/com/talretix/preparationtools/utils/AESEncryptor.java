/*
 * encrypt and decrypt share one key derivation and are inverses. encrypt turns UTF-8 text into
 * cipher bytes and then into hex through toHex, and decrypt reverses that through fromHex. Text
 * only comes back when the same seed is passed to both.
 */
package com.talretix.preparationtools.utils;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the password kept on the device. The key is the first 16 bytes of SHA-256(seed);
 * AES/ECB/PKCS5Padding, the cipher text written as upper-case hex.
 */
public class AESEncryptor {

    public static String encrypt(String seed, String cleartext) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(seed));
        return toHex(cipher.doFinal(cleartext.getBytes("UTF-8")));
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(seed));
        return new String(cipher.doFinal(fromHex(encrypted)), "UTF-8");
    }

    private static SecretKeySpec key(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        // Arrays.copyOf keeps 16 of the 32 digest bytes, which is the AES-128 key length.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff maps the signed byte into 0-255, so -1 prints as FF, and %02X pads
            // 10 to 0A.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // Two hex characters make one byte, and integer division drops an odd trailing character.
        // A pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
