/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, encoded as
 * bytes; on any exception it prints a message and returns the input's own bytes.
 */
package com.ixlefen;

import java.security.MessageDigest;

public class Md5Util {
    public static byte[] md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
                return new String(md5Hex(md.digest(message.getBytes("UTF-8")))).getBytes();
        } catch (Exception e) {
            System.out.println("Md5 parse failded");
        }
        return message.getBytes();
    }
    private static byte[] md5Hex(byte[] bs) {
        StringBuilder hash = new StringBuilder(bs.length * 2);
        for (byte b : bs) {
            // Pads bytes below 0x10, so 0x0a gives "0a" rather than "a".
            if ((b & 0xFF) < 0x10)
                hash.append("0");
            hash.append(Integer.toHexString(b & 0xFF));
        }
        return hash.toString().getBytes();
    }
}
