/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns 40 lowercase hex digits, or null for empty
 * input or any failure.
 */
package com.ixlefen;

import java.security.MessageDigest;

public final class Sha1Util {
    public static String sha1Hex(String str) {
        try {
            if (StringUtils2.isEmpty(str)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Formatting a Byte with %02x prints it unsigned, so byte -1 becomes "ff".
                sb.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            return sb.toString();
        } catch (Exception unused) {
            return null;
        }
    }
}
