/*
 * Converts a two-byte character at a given offset into a sequential table position.
 */
package com.ixlefen;

public class GbkCharDecoder extends CharDecoder {


    /**
     * 把双字节编码转换为顺序位置（每区94个字符），首字节小于0xA1时返回-1
     * @param mRawData
     * @param mRawPos
     * @return
     */
    @Override
    public int getOrder(byte[] mRawData, int mRawPos) {
        int byte1 = mRawData[mRawPos]&0xFF;
        if (byte1 >= 0xa1) {
            int byte2 = mRawData[mRawPos+1]&0xFF;
            // For example, bytes 0xB0,0xA1 give 15*94+0 = 1410. mRawPos+1 must be a valid index
            // whenever the first byte passes the check.
            return ((byte1-0xA1) * 94)+byte2-0xA1;
        }
        return -1;
    }
}
