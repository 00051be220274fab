package com.ixlefen;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/** Encrypts a session key with the server's RSA public key. */
public final class KeyEncryptor {

    /** The key's bytes encrypted with the Base64 (X.509) public key, or null on any failure (a missing key too). */
    public static byte[] encrypt(String key, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, CryptoUtil.parseKey(publicKey));
            return cipher.doFinal(key.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            SilentLogger.logThrowable(e);
            return null;
        }
    }
}
