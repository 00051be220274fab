package com.peltario.epubreader.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Names a book's unpack folder after the MD5 of its path. */
public class MD5Utils {
    /** The lower-case hex MD5 of the text's UTF-8 bytes; "" for null. */
    public static String stringToMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
