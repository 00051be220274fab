/*
 * Parses a fixed layout of header bytes that follows a junrar BlockHeader into size, version,
 * method and CRC fields. print logs these after the base header's own output.
 */
package com.ixlefen;

import com.github.junrar.rarfile.BlockHeader;

public class EaHeader extends BlockHeader {
    public int crc;
    public int unpSize;
    public byte unpVersion;
    public byte method;

    public EaHeader(BlockHeader superBlock, byte[] eaHeaderBlock) {
        super(superBlock);
        // Values are read at offsets 0 (little-endian int), 4 (byte), 5 (byte) and 6
        // (little-endian int) of eaHeaderBlock.
        this.unpSize = ByteReader.readIntLittleEndian(eaHeaderBlock, 0);
        // unpVersion and method start at zero, so OR-ing with the masked byte just stores that
        // byte.
        this.unpVersion = (byte) (this.unpVersion | eaHeaderBlock[4] & 255);
        this.method = (byte) (this.method | eaHeaderBlock[5] & 255);
        this.crc = ByteReader.readIntLittleEndian(eaHeaderBlock, 6);
    }

    @Override
    public void print() {
        super.print();
        Logger4.logInfo("EAHeader", "unpSize: " + this.unpSize);
        Logger4.logInfo("EAHeader", "unpVersion: " + this.unpVersion);
        Logger4.logInfo("EAHeader", "method: " + this.method);
        Logger4.logInfo("EAHeader", "EACRC:" + this.crc);
    }
}
