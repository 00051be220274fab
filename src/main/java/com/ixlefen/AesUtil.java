/*
 * Decrypts Base64 text with AES. decryptBase64 decodes the input and passes the bytes through
 * decrypt to crypt, which builds the key from the UTF-8 bytes of the key string. The plaintext
 * bytes are then turned into a String with the platform default charset.
 */
package com.ixlefen;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String DEFAULT_KEY = "YOUR_AES_KEY";

    public static byte[] crypt(byte[] content, String keyStr, int mode) throws Exception {
        // 这里Cipher指定AES算法，不写具体模式，使用的是ECB

        if (keyStr == null) {
            System.out.println("Key不能为空");
            return null;
        }

        // The UTF-8 length of the key must be 16, 24 or 32 bytes, or cipher.init throws.
        byte[] keyData = keyStr.getBytes("utf-8");

        SecretKeySpec key = new SecretKeySpec(keyData, "AES");

        Cipher cipher = Cipher.getInstance("AES");
        // mode goes straight to init, so Cipher.ENCRYPT_MODE gives encryption and
        // Cipher.DECRYPT_MODE gives decryption.
        cipher.init(mode, key);
        return cipher.doFinal(content);
    }

    public static byte[] decrypt(byte[] content, String keyStr) throws Exception {
        return crypt(content, keyStr, Cipher.DECRYPT_MODE);
    }

    public static String decryptBase64(String code) {
        if (ContentTypeUtils.isBlank(code)) {
            return null;
        } else {
            String sb = "";
            try {
                byte[] content = Base64.decode(code, Base64.NO_WRAP);
                byte[] tmp = decrypt(content, DEFAULT_KEY);
                sb = new String(tmp);
            } catch (Exception e) {
                // Any failure leaves sb empty, so callers get "" rather than null. This includes a
                // null key, where crypt returns null and new String(null) throws.
                Log.d("", "");
            }

            return sb;
        }
    }
}
