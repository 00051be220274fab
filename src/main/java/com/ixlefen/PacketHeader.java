/*
 * Reads the fixed start of a binary block into three little-endian fields.
 */
package com.ixlefen;

import com.github.junrar.rarfile.BaseBlock;

public class PacketHeader extends BaseBlock {
    public int sequence = 0;
    public short flags = 0;
    public short version = 0;

    /**
     * 读取偏移 0 处的 int 以及偏移 4、6 处的两个 short
     */
    public PacketHeader(BaseBlock parent, byte[] data) {
        // data needs at least 8 bytes, because the short read at offset 6 spans bytes 6 and 7.
        super(parent);
        sequence = ByteReader.readIntLittleEndian(data, 0);
        flags = ByteReader.readShortLittleEndian(data, 4);
        version = ByteReader.readShortLittleEndian(data, 6);
    }
}
