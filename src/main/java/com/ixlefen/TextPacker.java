package com.ixlefen;

/**
 * Packs characters from the EncodeBuffer as 6-bit values, four to a group of three bytes.
 */
public final class TextPacker implements DataMatrixModeEncoder {

  /**
   * Characters 32..63 are kept as they are, and 64..94 are shifted down by 64 ('@' becomes 0, 'A'
   * becomes 1). Anything else goes to throwIllegalChar.
   */
  public static void appendChar(char c, StringBuilder sb) {
    if (c >= ' ' && c <= '?') {
      sb.append(c);
    } else if (c >= '@' && c <= '^') {
      sb.append((char) (c - 64));
    } else {
      DataMatrixHighLevelEncoder.throwIllegalChar(c);
    }
  }

  // Packs up to four 6-bit values into up to three bytes
  public static String packChars(CharSequence chars, int startPosition) {
    int len = chars.length() - startPosition;
    if (len == 0) {
      throw new IllegalStateException("StringBuilder must not be empty");
    }
    char c1 = chars.charAt(startPosition);
    char c2 = len >= 2 ? chars.charAt(startPosition + 1) : 0;
    char c3 = len >= 3 ? chars.charAt(startPosition + 2) : 0;
    char c4 = len >= 4 ? chars.charAt(startPosition + 3) : 0;

    // Packs values 1,2,3,4 into v = 0x420C4, giving the bytes 0x04, 0x20 and 0xC4. Only the first
    // four characters are read.
    int v = (c1 << 18) + (c2 << 12) + (c3 << 6) + c4;
    char cw1 = (char) ((v >> 16) & 255);
    char cw2 = (char) ((v >> 8) & 255);
    char cw3 = (char) (v & 255);
    StringBuilder res = new StringBuilder(3);
    res.append(cw1);
    // Output length follows input length: 1 character gives 1 byte, 2 give 2 bytes, and 3 or more
    // give 3 bytes.
    if (len >= 2) {
      res.append(cw2);
    }
    if (len >= 3) {
      res.append(cw3);
    }
    return res.toString();
  }

  public static void writeGroup(EncodeBuffer context, CharSequence chars) {
    try {
      int length = chars.length();
      if (length == 0) {
        // nothing to do!
        return;
      }

      // A single character at the end of the message is left unencoded here
      // when at most two codewords remain in the symbol
      if (length == 1) {
        context.updateSymbolInfo();
        int fullByteRemaining = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        if (context.getRemainingCharacters() == 0 &&
            fullByteRemaining <= 2) {
          return;
        }
      }

      if (length > 4) {
        throw new IllegalStateException("Count must not exceed 4");
      }
      // v counts the characters before the last one, which onResult appends as the value 31.
      int v = length - 1;
      String encoded = packChars(chars, 0);
      boolean endOfSymbol = !context.hasMoreCharacters() && v <= 2;
      if (v <= 2) {
        context.updateSymbolInfo(context.getCodewordCount() + v);
        final int restBytes = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        if (restBytes >= 3) {
          // Enough room left to write the packed group
          endOfSymbol = false;
          context.updateSymbolInfo(context.getCodewordCount() + encoded.length());
        }
      }

      if (endOfSymbol) {     // Not enough room, so the remaining characters are handed back
        context.resetSymbolInfo();
        // Rewinds pos by v so those characters are read again by the next encoder.
        context.pos -= v;
      } else {
        context.writeCodewords(encoded);
      }
    } finally {
      // Runs on every exit path, including the early returns and the exception.
      context.signalEncoderChange(0);
    }
  }

  @Override
  public void onResult(EncodeBuffer context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      appendChar(context.getCurrentChar(), buffer);
      context.pos++;
      // Every four values are packed into three bytes
      if (buffer.length() >= getGroupSize()) {
        String encoded = packChars(buffer, 0);
        buffer.delete(0, getGroupSize());
        context.writeCodewords(encoded);

        // Leave this mode when another one suits the rest of the message better
        if (DataMatrixHighLevelEncoder.findBestMode(context.getMessage(), context.pos, getGroupSize()) != getGroupSize()) {
          context.signalEncoderChange(0);
          break;
        }
      }
    }
    // Whatever is left in the buffer, possibly nothing, is written with 31 appended, so writeGroup
    // gets 1 to 4 characters.
    writeGroup(context, buffer.append((char) 31));
  }

  public int getGroupSize() {
    return 4;
  }

}
