/*
 * Triple DES in CBC mode with PKCS5 padding, keyed by the bytes of a string key and using a fixed
 * 8-byte IV of zeros. The string methods wrap the byte methods and put Base64 on the ciphertext
 * side. The byte methods return null on any failure, such as a key of the wrong length, and the
 * string methods turn failures into null as well.
 */
package com.ixlefen;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String encrypt(String secretKey, String input) {
        try {
            // Plaintext bytes come from the platform default charset; decrypt rebuilds the string
            // the same way.
            return Base64Codec.encode(encryptBytes(secretKey, input.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encryptBytes(String secretKey, byte[] input) {
        byte[] output = null;
        try {
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DESede");
            // DESede in CBC mode takes an 8-byte IV, and encryption and decryption use the same
            // zero block, so their outputs pair up.
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            output = cipher.doFinal(input);
        } catch (Exception e) {
        }
        return output;
    }

    public static String decrypt(String secretKey, String input) {
        try {
            byte[] output = decryptBytes(secretKey, Base64Codec.decode(input));
            return new String(output);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptBytes(String secretKey, byte[] input) {
        byte[] output = null;
        try {
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            output = cipher.doFinal(input);
        } catch (Exception e) {
        }
        return output;
    }
}
