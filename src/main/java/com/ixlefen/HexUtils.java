/*
 * Converts between byte arrays and uppercase hexadecimal text, with two characters per byte and
 * the high nibble first.
 */
package com.ixlefen;

public class HexUtils {
    public static final char[] HEX_DIGITS =
            "0123456789ABCDEF".toCharArray();

    /**
     * 解码16进制表示的字节数组
     *
     * @param data 16进制表示的字节数组
     * @return 字节数组
     * @throws IllegalArgumentException 如果16进制字符串包含非正规字符时
     */
    public static byte[] decodeHex(final char[] data) {

        final byte[] out = new byte[data.length >> 1];

        // Odd lengths are rejected because every byte needs a pair of characters.
        if ((data.length & 0x01) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }

        for (int index = 0, outIndex = 0; index < data.length; index++, outIndex++) {
            int j = Character.digit(data[index], 16);
            if (j == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index " + index);
            }
            index++;
            // The reported index is the position of the bad character, which is the second of its
            // pair here.
            int k = Character.digit(data[index], 16);
            if (k == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index " + index);
            }
            // For example, "1F" gives j=1 and k=15, which produce 0x1F.
            out[outIndex] = (byte) ((j << 4) | k);
        }

        return out;
    }

    /**
     * 解码16进制表示的字节数组
     *
     * @param str 16进制表示的字节数组
     * @return 字节数组
     * @throws IllegalArgumentException 如果16进制字符串包含非正规字符时
     */
    public static byte[] decodeHexString(String str) {
        return decodeHex(str.toCharArray());
    }

    /**
     * 转化字节数组为16进制字符串
     *
     * @param data 需要格式化为16进制的字节数组
     * @return 表示字节数组的16进制字符串
     */
    public static String encodeHex(final byte[] data) {

        final StringBuilder out = new StringBuilder(data.length << 1);

        for (int i = 0; i < data.length; i++) {
            // The mask with 0xF0 keeps a negative byte from sign-extending into a wrong index; for
            // example, -1 encodes as "FF".
            out.append(HEX_DIGITS[(0xF0 & data[i]) >>> 4]);
            out.append(HEX_DIGITS[0x0F & data[i]]);
        }

        return out.toString();
    }
}
