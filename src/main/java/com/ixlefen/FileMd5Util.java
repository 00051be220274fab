/*
 * Computes MD5 digests as lowercase hexadecimal text, from a file, a stream or a string's bytes.
 */
package com.ixlefen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Util {

    public FileMd5Util() {
    }

    public static String md5OfFile(File file) throws NoSuchAlgorithmException, IOException {
        // Try-with-resources closes the stream even when reading or hashing throws.
        try (FileInputStream in = new FileInputStream(file)) {
            return md5OfStream(in);
        }
    }

    /**
     * Reads to the end of the stream in 1 KB chunks but does not close it; the caller owns the
     * stream.
     */
    public static String md5OfStream(InputStream is) throws NoSuchAlgorithmException, IOException {
        StringBuffer md5 = new StringBuffer();
        MessageDigest m = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[1024];
        int len;
        while((len = is.read(buffer)) != -1) {
            m.update(buffer, 0, len);
        }

        byte[] md5Buf = m.digest();

        for(int i = 0; i < md5Buf.length; ++i) {
            // Adding 256 forces three hex digits so that a leading zero survives: byte 0x0A gives
            // 10+256=266, written as "10a", and substring(1) leaves "0a".
            md5.append(Integer.toString((md5Buf[i] & 255) + 256, 16).substring(1));
        }

        return md5.toString();
    }

    /**
     * Encodes the string with the platform default charset before hashing; any exception is
     * printed and null is returned.
     */
    public static String md5Hex(String oldstr) {
        char[] str = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            byte[] strTemp = oldstr.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] newstr = new char[j * 2];
            int num = 0;

            for(int i = 0; i < j; ++i) {
                int aByte = md[i];
                // The unsigned shift and mask give the high nibble: byte -1 yields 15 for both
                // nibbles, written as "ff".
                newstr[num++] = str[aByte >>> 4 & 15];
                newstr[num++] = str[aByte & 15];
            }

            return new String(newstr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
