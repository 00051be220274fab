package com.ixlefen;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request payloads: text with the app's AES key (Base64 out), a session key with the
 * server's RSA public key. A failure gives null.
 */
public class CryptoUtil {

    /** The AES key for a seed: the seed before the app key, cut or padded with '0' to 16 chars. */
    public static String buildKey(String seed) {
        StringBuilder key = new StringBuilder(seed == null ? "" : seed).append(AesUtil.DEFAULT_KEY);
        while (key.length() < 16) {
            key.append('0');
        }
        return key.substring(0, 16);
    }

    public static String encrypt(String text) {
        return encrypt(text, buildKey(""));
    }

    public static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = AesUtil.crypt(text.getBytes(StandardCharsets.UTF_8), key, Cipher.ENCRYPT_MODE);
            return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An RSA public key from its Base64 (X.509) form. */
    public static PublicKey parseKey(String base64) throws Exception {
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    public static String encrypt(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
