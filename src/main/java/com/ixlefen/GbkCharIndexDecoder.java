/*
 * Maps a two-byte sequence to a row-by-row index with 188 entries per row; lead bytes outside
 * 129..159 and 224..239 give -1.
 */
package com.ixlefen;

public class GbkCharIndexDecoder extends CharDecoder {
    public GbkCharIndexDecoder() {
    }

    @Override // com.ixlefen.CharDecoder
    public int getOrder(byte[] Bytes, int Offset) {
        int High = Bytes[Offset] & 255;
        int Index;
        if (High >= 129 && High <= 159) {
            Index = High - 129;
        } else if (High >= 224 && High <= 239) {
            Index = (High - 224) + 31;
        } else {
            return -1;
        }
        // Example: bytes 224, 128 give Index 31 and Cursor 5828, then 5828 + 128 - 64 - 1 = 5891;
        // low bytes from 128 up are shifted down by one.
        int Cursor = Index * 188;
        int Low = Bytes[Offset + 1] & 255;
        int ReturnIndex = (Low + Cursor) - 64;
        return Low >= 128 ? ReturnIndex - 1 : ReturnIndex;
    }
}
