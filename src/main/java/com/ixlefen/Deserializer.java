package com.ixlefen;

import java.lang.reflect.Type;

public interface Deserializer {

    <T> T deserialize(JsonParser2 parser, Type type, Object fieldName);
}
