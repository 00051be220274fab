package com.ixlefen;

import com.github.junrar.rarfile.BaseBlock;

public class MagicHeaderReader extends BaseBlock {
  public boolean alternateHeader = false;

  public MagicHeaderReader(BaseBlock parent) {
    super(parent);
  }

  /**
   * Packs b, d and e little-endian around the single byte c into seven bytes, then compares them with
   * the two magic arrays.
   */
  public boolean readHeader() {
    boolean valid = false;
    byte[] MAGIC1 = {0x52, 0x45, (byte)0x7e, (byte)0x5e}; //R E ~ ^
    byte[] MAGIC2 = {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00}; //R a r ! ^Z

    byte[] buf = new byte[7];

    buf[0] = (byte) headCRC;
    buf[1] = (byte) (headCRC >>> 8);
    buf[2] = headerType;
    buf[3] = (byte) flags;
    buf[4] = (byte) (flags >>> 8);
    buf[5] = (byte) headerSize;
    buf[6] = (byte) (headerSize >>> 8);

    // MAGIC1[0] equals MAGIC2[0], so this one test covers the first byte of both.
    if (buf[0] == MAGIC2[0]) {
      if (buf[1] == MAGIC1[1] &&
              buf[2] == MAGIC1[2] &&
              buf[3] == MAGIC1[3]) {
        valid = true;
        alternateHeader = true;
      } else if (buf[1] == MAGIC2[1] &&
              buf[2] == MAGIC2[2] &&
              buf[3] == MAGIC2[3] &&
              buf[4] == MAGIC2[4] &&
              buf[5] == MAGIC2[5] &&
              buf[6] == MAGIC2[6]
              ) {
        valid = true;
        alternateHeader = false;
      }
    }
    // When neither array matches, alternateHeader keeps its previous value.
    return valid;
  }

  public boolean isAlternateHeader() {
    return alternateHeader;
  }
}
