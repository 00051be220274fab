/*
 * Reads an enum constant from the lexer, accepting an ordinal for token 2, a constant name for
 * token 4, and null for token 8. Names are matched through a 64-bit FNV-1a hash: the constructor
 * hashes every constant name, sorts the hashes, and fills enumsByHash in the same order, so
 * deserialize can find a name with a binary search instead of comparing strings.
 */
package com.ixlefen;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumDeserializer implements Deserializer {

  public final Class<?> enumType;
  // 类似 hashmap 的散哈列表
  public final Enum[] enumsByHash;
  public final Enum[] enumConstants;
  public long[] sortedHashes;

  public EnumDeserializer(Class<?> clazz) {
    this.enumType = clazz;
    this.enumConstants = (Enum[]) clazz.getEnumConstants();
    long[] hashes = new long[enumConstants.length];
    sortedHashes = new long[enumConstants.length];
    for (int i = 0; i < enumConstants.length; i++) {
      Object e = enumConstants[i];
      String hashKey = ((Enum) e).name();
      // FNV-1a: start from the offset basis, then for each char xor it in and multiply by the
      // prime, letting the long wrap on overflow.
      long hash = -3750763034362895579L;
      for (int j = 0; j < hashKey.length(); j++) {
        char ch = hashKey.charAt(j);
        hash ^= ch;
        hash *= 1099511628211L;
      }
      hashes[i] = hash;
      sortedHashes[i] = hash;
    }
    Arrays.sort(sortedHashes);
    enumsByHash = new Enum[enumConstants.length];
    // For each sorted hash, the first constant with that hash fills the slot, so two colliding
    // names would both resolve to the earlier constant.
    for (int i = 0; i < sortedHashes.length; i++) {
      for (int j = 0; j < hashes.length; j++) {
        if (sortedHashes[i] == hashes[j]) {
          enumsByHash[i] = enumConstants[j];
          break;
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T deserialize(JsonParser2 parser, Type type, Object fieldName) {
    try {
      final JsonLexer lexer = parser.lexer;
      int ch = lexer.token;
      if (ch == 2) {
        int intValue = lexer.intValue();
        lexer.nextToken(16);

        // The integer is an ordinal into enumConstants: with three constants, 1 gives the second
        // and -1 or 3 throws.
        if (intValue < 0 || intValue >= enumConstants.length) {
          throw new JSONException(
              "parse enum " + enumType.getName() + " error, value : " + intValue);
        }

        return (T) enumConstants[intValue];
      } else if (ch == 4) {
        String name = lexer.stringVal();
        lexer.nextToken(16);

        // An empty string gives null rather than an error.
        if (name.length() == 0) {
          return null;
        }

        long nameHashCode = -3750763034362895579L;
        for (int i = 0, size = name.length(); i < size; ++i) {
          nameHashCode ^= name.charAt(i);
          nameHashCode *= 1099511628211L;
        }
        // A name that matches no constant gives a negative index and so null, not an exception.
        int index = Arrays.binarySearch(sortedHashes, nameHashCode);
        if (index < 0) {
          return null;
        }
        return (T) enumsByHash[index];
      } else if (ch == 8) {
        lexer.nextToken(16);
        return null;
      }
      // Any other token is parsed in full only so the error message can show the value.
      Object value = parser.parse();

      throw new JSONException(
          "parse enum " + enumType.getName() + " error, value : " + value);
    } catch (JSONException ex) {
      throw ex;
    } catch (final Exception ex2) {
      throw new JSONException(ex2.getMessage(), ex2);
    }
  }

}
