/*
 * rsaEncrypt encrypts with the public key from RsaKeyProvider and returns null on any failure;
 * computeSign builds a signature from two strings and returns ChecksumUtil's encoding as text.
 */
package com.ixlefen;

import java.security.interfaces.RSAPublicKey;

public class RsaSignUtil {
    public static String rsaEncrypt(String str) {
        try {
            return RsaCipher.encrypt(str, (RSAPublicKey) RsaCipher.parsePublicKey(RsaKeyProvider.getPublicKey()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String computeSign(String str, String str2) {
        return String.valueOf(ChecksumUtil.encode(SignatureBuilder.build(str, str2)));
    }
}
