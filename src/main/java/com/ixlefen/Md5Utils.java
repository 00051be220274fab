/*
 * Computes MD5 digests of strings, byte arrays and files as lowercase hex. md5OfString and
 * md5OfBytes use newMd5Digest and toHexString, while md5OfFile reads the file in 8 KB chunks and
 * formats through BigInteger. Both paths give 32 hex characters.
 */
package com.ixlefen;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * @description MD5 工具
 */
public class Md5Utils {
    public static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static void appendHexByte(byte b, StringBuffer buf) {
        // Byte 0xA7: the high nibble 0xA picks 'a' and the low nibble 7 picks '7', giving "a7";
        // masking with 0xf0 before the shift drops the sign bits of negative bytes.
        char msb = hexDigits[(b & 0xf0) >> 4];
        char lsb = hexDigits[b & 0x0f];
        buf.append(msb);
        buf.append(lsb);
    }

    public static String toHexString(byte[] b) {
        return toHexRange(b, 0, b.length);
    }

    public static String toHexRange(byte[] b, int start, int length) {
        StringBuffer buf = new StringBuffer(2 * length);
        // No bounds check: a range past b.length throws ArrayIndexOutOfBoundsException.
        int end = start + length;
        for (int i = start; i < end; ++i) {
            appendHexByte(b[i], buf);
        }
        return buf.toString();
    }

    //generate new MD5 digest
    public static MessageDigest newMd5Digest() {
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return digester;
    }

    //return the MD5 for string
    public static String md5OfString(String input) {
        // Null gives an empty string, not a hash.
        if (input == null) {
            return "";
        } else {
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // under other charset settings.
            byte[] inputBytes = input.getBytes();
            return md5OfBytes(inputBytes);
        }
    }

    public static String md5OfBytes(byte[] input) {
        MessageDigest digester = newMd5Digest();
        digester.update(input);
        byte[] digest = digester.digest();
        return toHexString(digest);
    }

    public static String md5OfFile(String filePath) {
        try {
            byte[] buf = new byte[1024 * 8];
            MessageDigest digester = MessageDigest.getInstance("MD5");
            File imageFile = new File(filePath);
            FileInputStream in = new FileInputStream(imageFile);
            while (true) {
                int readSize = in.read(buf);
                if (readSize == -1) {
                    break;
                }
                digester.update(buf, 0, readSize);
            }


            in.close();
            byte[] digest = digester.digest();
            // Signum 1 keeps the value positive. The hex form is zero-padded to 32 characters,
            // like md5OfBytes.
            BigInteger bigInt = new BigInteger(1, digest);
            // 把摘要转换成十六进制的字符串形式
            String md5Result = String.format("%032x", bigInt);
            return md5Result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, including a missing file, gives "", the same value md5OfString returns
            // for null.
            return "";
        }
    }
}
