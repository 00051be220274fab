package com.ixlefen;

import java.lang.reflect.Type;

/**
 * Reads one value of {@code type} from the parser's current token on, leaving the lexer at the
 * token after it.
 */
public interface Deserializer {
    <T> T deserialize(JsonParser2 parser, Type type, Object fieldName);
}
