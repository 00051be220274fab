/*
 * Keeps the three 32-bit keys of the traditional ZIP stream cipher. initKeys seeds them from
 * constants and the password, updateKeys mixes in one byte, and decryptByte derives a keystream
 * byte from keys[2].
 */
package com.ixlefen;

public class ZipCipherKeys {

    /**
     * Standard reflected CRC-32 lookup table for polynomial 0xedb88320, built once when the class
     * loads.
     */
    public static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                if ((r & 1) == 1) {
                    r = (r >>> 1) ^ 0xedb88320;
                } else {
                    r >>>= 1;
                }
            }
            CRC_TABLE[i] = r;
        }
    }

    public final int[] keys = new int[3];

    public final int crc32Update(int crc, byte value) {
        return (crc >>> 8) ^ CRC_TABLE[(crc ^ value) & 0xff];
    }

    public void initKeys(char[] password) {
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;

        // Only the low 8 bits of each char are used.
        for (int i = 0; i < password.length; i++) {
            updateKeys((byte) (password[i] & 0xff));
        }
    }

    public void updateKeys(byte charAt) {
        keys[0] = crc32Update(keys[0], charAt);
        keys[1] = keys[1] + (keys[0] & 0xff);
        keys[1] = keys[1] * 134775813 + 1;
        keys[2] = crc32Update(keys[2], (byte) (keys[1] >> 24));
    }

    /**
     * Reads keys without changing them, so repeated calls return the same byte until updateKeys
     * runs. For example, keys[2] = 0 gives temp 2, then 2 × 3 = 6 and 6 >>> 8 = 0.
     */
    public byte decryptByte() {
        int temp = keys[2] | 2;
        return (byte) ((temp * (temp ^ 1)) >>> 8);
    }
}
