/*
 * Looks up one attribute's value in an X500Principal's RFC 2253 name. findValue resets the cursor,
 * copies name into chars, then alternates readKeyword with one value reader (quoted, hex or plain
 * token) until a keyword matches case-insensitively. All readers share pos, tokenStart and
 * tokenEnd over the one char array. They unescape in place by writing decoded chars at tokenEnd,
 * which never runs ahead of pos, so chars is only meaningful after findValue has set it. Malformed
 * input throws IllegalStateException, and a missing attribute returns null.
 */
package com.ixlefen;

import javax.security.auth.x500.X500Principal;

public final class DistinguishedNameParser
{
  public final String name;
  /**
   * Working copy of name, rebuilt by each findValue call; readers overwrite it in place while
   * unescaping.
   */
  public char[] chars;
  public final int length;
  /**
   * Index of the next char to examine; readers leave it on the separator or end that stopped them.
   */
  public int pos;
  /**
   * Bounds of the token being built; tokenEnd falls behind pos once an escape has shortened the
   * text.
   */
  public int tokenStart;
  public int tokenEnd;
  /**
   * Token end recorded before a run of spaces, so spaces that end a value can be dropped.
   */
  public int trailingSpaceEnd;
  
  public DistinguishedNameParser(X500Principal principal)
  {
    name = principal.getName("RFC2253");
    length = name.length();
  }
  
  /**
   * Reads an unquoted value up to the next comma, semicolon, plus sign or the end, decoding
   * backslash escapes into chars and dropping trailing spaces. For example, a\,b followed by two
   * spaces and a comma yields a,b with pos left on the comma.
   */
  public final String readToken()
  {
    tokenEnd = (tokenStart = pos);
    for (;;)
    {
      if (pos >= length) {
        return new String(chars, tokenStart, tokenEnd - tokenStart);
      }
      char c = chars[pos];
      switch (c)
      {
      default: 
        // Copying is a no-op until an escape has made tokenEnd lag behind pos.
        chars[(tokenEnd++)] = chars[(pos++)];
        break;
      case '\\': 
        chars[tokenEnd] = readEscape();
        tokenEnd += 1;
        // readEscape leaves pos on the last char it consumed, so this steps past the escape.
        pos += 1;
        break;
      case ',': 
      case ';': 
      case '+': 
        return new String(chars, tokenStart, tokenEnd - tokenStart);
      case ' ': 
        // Spaces are kept unless they trail the value
        trailingSpaceEnd = tokenEnd;
        pos += 1;
        chars[(tokenEnd++)] = ' ';
        while ((pos < length) && (chars[pos] == ' '))
        {
          chars[(tokenEnd++)] = ' ';
          pos += 1;
        }
        // Spaces followed by a separator or the end are cut off at trailingSpaceEnd; inner spaces
        // stay because the loop continues.
        if ((pos == length) || (chars[pos] == ',') || (chars[pos] == '+') || (chars[pos] == ';')) {
          return new String(chars, tokenStart, trailingSpaceEnd - tokenStart);
        }
        break;
      }
    }
  }
  
  /**
   * Each call resets the cursor and working copy, so one parser can be asked repeatedly. Returns
   * the first matching attribute's value, or null when the name is empty, ends right after an
   * equals sign, or has no such attribute.
   */
  public String findValue(String attributeType)
  {
    pos = 0;
    tokenStart = (tokenEnd = trailingSpaceEnd = 0);
    chars = name.toCharArray();
    String keyword = readKeyword();
    if (keyword == null) {
      return null;
    }
    String value;
    for (;;)
    {
      if (pos == length) {
        return null;
      }
      switch (chars[pos])
      {
      case '"': 
        value = readQuotedValue();
        break;
      case '#': 
        value = readHexString();
        break;
      case '+': 
      case ',': 
      case ';': 
        // A separator right after the equals sign means an empty value; pos stays on the
        // separator.
        value = "";
        break;
      default: 
        value = readToken();
        break;
      }
      // The value is read before the match check so pos always moves past it, even for keywords
      // that do not match.
      if (attributeType.equalsIgnoreCase(keyword)) {
        return value;
      }
      if (pos >= length) {
        return null;
      }
      // Only a separator may follow a value; text after a closing quote, for example, is
      // malformed.
      if ((chars[pos] != ',') && (chars[pos] != ';') && (chars[pos] != '+')) {
        throw new IllegalStateException("Malformed DN: " + name);
      }
      pos += 1;
      keyword = readKeyword();
      if (keyword == null) {
        throw new IllegalStateException("Malformed DN: " + name);
      }
    }
  }
  
  /**
   * Parses the hex digits at index and index+1 into 0 to 255 without moving pos. For example, 4
   * and f give 4*16+15 = 79. Throws if either char is not hex or the pair runs past the end.
   */
  public final int readHexByte(int index)
  {
    if (index + 1 >= length) {
      throw new IllegalStateException("Malformed DN: " + name);
    }
    int high = chars[index];
    if ((high >= '0') && (high <= '9')) {
      high -= '0';
    } else if ((high >= 'a') && (high <= 'f')) {
      high = high - 'a' + 10;
    } else if ((high >= 'A') && (high <= 'F')) {
      high = high - 'A' + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + name);
    }
    int low = chars[(index + 1)];
    if ((low >= '0') && (low <= '9')) {
      low -= '0';
    } else if ((low >= 'a') && (low <= 'f')) {
      low = low - 'a' + 10;
    } else if ((low >= 'A') && (low <= 'F')) {
      low = low - 'A' + 10;
    } else {
      throw new IllegalStateException("Malformed DN: " + name);
    }
    return (high << 4) + low;
  }
  
  /**
   * Expects pos on the backslash. Special chars are returned literally; anything else starts a
   * two-digit hex escape. pos is left on the last consumed char.
   */
  public final char readEscape()
  {
    pos += 1;
    if (pos == length) {
      throw new IllegalStateException("Unexpected end of DN: " + name);
    }
    switch (chars[pos])
    {
    case ' ': 
    case '"': 
    case '#': 
    case '%': 
    case '*': 
    case '+': 
    case ',': 
    case ';': 
    case '<': 
    case '=': 
    case '>': 
    case '\\': 
    case '_': 
      return chars[pos];
    default: 
      return readUtf8Escape();
    }
  }
  
  /**
   * Decodes a UTF-8 sequence written as backslash-hex pairs. For example, C3 then A9: lead 0xC3
   * keeps bits 3 and needs one continuation, giving (3<<6) + 0x29 = 233. A bad lead or a missing
   * or malformed continuation yields a question mark.
   */
  public final char readUtf8Escape()
  {
    int leadByte = readHexByte(pos);
    // pos now rests on the pair's second digit, matching readEscape's contract.
    pos += 1;
    if (leadByte < 128) {
      return (char)leadByte;
    }
    // Bytes 0x80 to 0xBF are continuation bytes, and 0xF8 and up are not valid leads, so both
    // become a question mark.
    if ((leadByte < 192) || (leadByte > 247)) {
      return '?';
    }
    int codePoint;
    int continuationCount;
    // The lead byte fixes the sequence length: up to 0xDF is two bytes, up to 0xEF is three, and
    // otherwise four. The mask keeps the lead's payload bits.
    if (leadByte <= 223)
    {
      continuationCount = 1;
      codePoint = leadByte & 0x1F;
    }
    else if (leadByte <= 239)
    {
      codePoint = leadByte & 0xF;
      continuationCount = 2;
    }
    else
    {
      codePoint = leadByte & 0x7;
      continuationCount = 3;
    }
    for (int n = 0; n < continuationCount; n++)
    {
      pos += 1;
      if ((pos == length) || (chars[pos] != '\\')) {
        return '?';
      }
      pos += 1;
      int nextByte = readHexByte(pos);
      pos += 1;
      // Each continuation must have the form 10xxxxxx and contributes its low six bits.
      if ((nextByte & 0xC0) != 128) {
        return '?';
      }
      codePoint = (codePoint << 6) + (nextByte & 0x3F);
    }
    return (char)codePoint;
  }
  
  /**
   * Reads a value starting with # up to a separator, a space or the end, lowercasing A to F in
   * place. It needs an odd total length of at least 5, that is # plus at least two whole hex
   * pairs; for example, #0401 passes.
   */
  public final String readHexString()
  {
    if (pos + 4 >= length) {
      throw new IllegalStateException("Unexpected end of DN: " + name);
    }
    tokenStart = pos;
    pos += 1;
    for (;;)
    {
      if ((pos == length) || (chars[pos] == '+') || (chars[pos] == ',') || (chars[pos] == ';'))
      {
        tokenEnd = pos;
        break;
      }
      // A space ends the value, and the spaces after it are skipped so pos rests on whatever
      // follows.
      if (chars[pos] == ' ')
      {
        tokenEnd = pos;
        pos += 1;
        while ((pos < length) && (chars[pos] == ' ')) {
          pos += 1;
        }
        break;
      }
      if ((chars[pos] >= 'A') && (chars[pos] <= 'F')) {
        // Adding 32 turns ASCII A to F into a to f.
        chars[pos] = ((char)(chars[pos] + ' '));
      }
      pos += 1;
    }
    int hexLength = tokenEnd - tokenStart;
    // An even length means an odd number of hex digits, which cannot form whole bytes.
    if ((hexLength < 5) || ((hexLength & 0x1) == 0)) {
      throw new IllegalStateException("Unexpected end of DN: " + name);
    }
    // Decoding only validates the hex digits; the raw text is returned
    byte[] decoded = new byte[hexLength / 2];
    int j = 0;
    for (int k = tokenStart + 1; j < decoded.length; k += 2)
    {
      decoded[j] = ((byte)readHexByte(k));
      j += 1;
    }
    return new String(chars, tokenStart, hexLength);
  }
  
  /**
   * Skips leading spaces, reads the attribute type up to an equals sign or a space, then consumes
   * the equals sign and following spaces, leaving pos on the value's first char. Returns null if
   * only spaces remain.
   */
  public final String readKeyword()
  {
    while ((pos < length) && (chars[pos] == ' ')) {
      pos += 1;
    }
    if (pos == length) {
      return null;
    }
    tokenStart = pos;
    pos += 1;
    while ((pos < length) && (chars[pos] != '=') && (chars[pos] != ' ')) {
      pos += 1;
    }
    if (pos >= length) {
      throw new IllegalStateException("Unexpected end of DN: " + name);
    }
    tokenEnd = pos;
    if (chars[pos] == ' ')
    {
      // Spaces between the type and the equals sign are allowed; any other char there is
      // malformed.
      while ((pos < length) && (chars[pos] != '=') && (chars[pos] == ' ')) {
        pos += 1;
      }
      if ((chars[pos] != '=') || (pos == length)) {
        throw new IllegalStateException("Unexpected end of DN: " + name);
      }
    }
    pos += 1;
    while ((pos < length) && (chars[pos] == ' ')) {
      pos += 1;
    }
    // Strip an "OID." prefix from the keyword
    if ((tokenEnd - tokenStart > 4) && (chars[(tokenStart + 3)] == '.') && ((chars[tokenStart] == 'O') || (chars[tokenStart] == 'o')) && ((chars[(tokenStart + 1)] == 'I') || (chars[(tokenStart + 1)] == 'i')) && ((chars[(tokenStart + 2)] == 'D') || (chars[(tokenStart + 2)] == 'd'))) {
      // For example, oid.1.2 becomes 1.2. Types of four chars or fewer are left as they are.
      tokenStart += 4;
    }
    return new String(chars, tokenStart, tokenEnd - tokenStart);
  }
  
  /**
   * Expects pos on the opening quote. Copies chars up to the closing quote, unescaping in place,
   * then skips spaces after it. Separators inside the quotes are kept as text, and a missing
   * closing quote throws.
   */
  public final String readQuotedValue()
  {
    pos += 1;
    tokenStart = pos;
    tokenEnd = pos;
    while (pos != length)
    {
      if (chars[pos] == '"')
      {
        pos += 1;
        while ((pos < length) && (chars[pos] == ' ')) {
          pos += 1;
        }
        return new String(chars, tokenStart, tokenEnd - tokenStart);
      }
      if (chars[pos] == '\\') {
        chars[tokenEnd] = readEscape();
      } else {
        chars[tokenEnd] = chars[pos];
      }
      pos += 1;
      tokenEnd += 1;
    }
    throw new IllegalStateException("Unexpected end of DN: " + name);
  }
}
