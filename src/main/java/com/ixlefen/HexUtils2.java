/*
 * Converts between byte arrays and uppercase hex strings, and encodes text as UTF-8.
 */
package com.ixlefen;

public class HexUtils2 {
  public static final String EMPTY = "";
  public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  public static String toHex(byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      return EMPTY;
    }
    StringBuilder result = new StringBuilder();
    for (int length = 0; length < bytes.length; length++) {
      // High nibble first, then low. For the byte -1, the shift sign-extends but the mask gives
      // 15, so the output is "FF".
      result.append(HEX_DIGITS[(bytes[length] >> 4) & 0x0f]);
      result.append(HEX_DIGITS[bytes[length] & 0x0f]);
    }
    return result.toString();
  }

  public static byte[] fromHex(String hex) {
    if (hex == null) {
      return null;
    }
    final char[] cSrc = hex.toCharArray();
    // For an odd-length input, the last character is ignored.
    final int len = cSrc.length / 2;
    final byte[] bRet = new byte[len];
    for (int i = 0; i < len; i++) {
      final int j = i << 1;
      int k = Character.digit(cSrc[j], 16) << 4;
      k |= Character.digit(cSrc[j + 1], 16);
      // Maps 128 to 255 onto -128 to -1; for example, "FF" gives 255, which becomes -1.
      if (k > 127) {
        k -= 256;
      }
      bRet[i] = (byte) k;
    }
    return bRet;
  }

  public static byte[] toUtf8Bytes(String text) {
    // If encoding fails, the error is logged and an empty array is returned.
    byte[] bytes = new byte[0];
    try {
      bytes = text.getBytes("UTF-8");
    } catch (Throwable th) {
      LogUtil.logError(EMPTY, "getBytes error", th);
    }
    return bytes;
  }
}
