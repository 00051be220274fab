/*
 * Parses a block header from raw bytes: a short id at offset 0 and an int length at offset 2, plus
 * an extension flag byte at offset 6 when hasEncryptVersion holds.
 */
package com.ixlefen;

import com.github.junrar.rarfile.BaseBlock;

public class PacketHeader2 extends BaseBlock {
    public short id;
    public int length;
    public byte extFlags;

    /**
     * data needs at least 6 bytes, or 7 when the flag byte is read.
     */
    public PacketHeader2(BaseBlock parent, byte[] data) {
        super(parent);
        id = ByteReader.readShortLittleEndian(data, 0); // 读取 id
        length = ByteReader.readIntLittleEndian(data, 2); // 读取 length
        if (hasEncryptVersion()) {
            extFlags |= (data[6] & 0xFF); // 读取扩展标志
        }
    }

    /**
     * Both tests read the flags inherited from BaseBlock: bit 0x80 here and bit 0x10 below.
     */
    public boolean isFinal() {
        return (flags & 0x80) != 0;
    }

    public boolean isCompressed() {
        return (flags & 0x10) != 0;
    }
}
