package com.ixlefen;

import java.lang.reflect.Type;

/**
 * A {@link Deserializer} that also reads values written in a given format (a date pattern, say).
 */
public interface FormatDeserializer extends Deserializer {
    <T> T deserializeWithFormat(JsonParser2 parser, Type type, Object fieldName, String format);
}
