/*
 * Encodes bytes as text using a 64-character alphabet and its own bit arrangement, four characters
 * for each group of three bytes. The static block fills the alphabet with A-Z, a-z, 0-9, '(' and
 * ')' (26+26+10+2 = 64), then builds decodeTable, a 128-entry reverse map from character to index
 * in which -1 marks characters outside the alphabet. encode passes the whole array to encodeBytes
 * and so needs a non-null array.
 */
package com.ixlefen;

public class ChecksumUtil {
    public static char[] alphabet;
    public static byte[] decodeTable;

    static {
        alphabet = new char[64];
        int i = 65;
        int i2 = 0;
        while (i <= 90) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        i = 97;
        while (i <= 122) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        i = 48;
        while (i <= 57) {
            alphabet[i2] = (char) i;
            i = (char) (i + 1);
            i2++;
        }
        alphabet[i2] = '(';
        alphabet[i2 + 1] = ')';
        decodeTable = new byte[128];
        for (int i3 = 0; i3 < decodeTable.length; i3++) {
            decodeTable[i3] = (byte) -1;
        }
        for (i2 = 0; i2 < 64; i2++) {
            decodeTable[alphabet[i2]] = (byte) i2;
        }
    }

    public static char[] encode(byte[] bArr) {
        return encodeBytes(bArr, bArr.length);
    }

    public static char[] encodeBytes(byte[] data, int length) {
        // len43 counts the characters that carry data. For example, 4 bytes give len43 = (16+2)/3
        // = 6 and a buffer of (4+2)/3*4 = 8, so positions 6 and 7 become '.'.
        int len43 = (length * 4 + 2) / 3;
        char[] outBuff = new char[(length + 2) / 3 * 4];
        int d = 0;
        int e = 0;

        while (d < length) {
            int i3 = data[d] & 255;
            d++;
            int i2;
            // When the last group is short, its missing second and third bytes are read as 0.
            if (d < length) {
                i2 = data[d] & 255;
                d++;
            } else {
                i2 = 0;
            }
            int i4;
            if (d < length) {
                i4 = data[d] & 255;
                d++;
            } else {
                i4 = 0;
            }
            // custom bit layout: three input bytes are spread over four alphabet indices
            int c0 = ((i3 & 0x60) >>> 1) | (i3 & 0xf);
            // Across c0 to c3, each of the 24 input bits lands in exactly one index bit, so every
            // index stays within 0..63 and no bit is dropped or reused.
            int c1 = (i3 & 0x10) | ((i3 & 0x80) >>> 2) | ((i2 & 0x80) >>> 4) | ((i2 & 0x30) >>> 3) | ((i2 & 4) >>> 2);
            int c2 = ((i2 & 3) << 2) | ((i2 & 0x40) >>> 1) | ((i2 & 8) << 1) | ((i4 & 0x10) >>> 3) | ((i4 & 4) >>> 2);
            int c3 = (i4 & 3) | ((i4 & 0xe0) >>> 2) | ((i4 & 8) >> 1);
            outBuff[e] = alphabet[c0];
            e++;
            outBuff[e] = alphabet[c1];
            e++;
            outBuff[e] = e < len43 ? alphabet[c2] : '.';
            e++;
            outBuff[e] = e < len43 ? alphabet[c3] : '.';
            e++;
        }
        return outBuff;
    }

}
