package com.ixlefen;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectSerializer {

    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;

    <T> T deserialize(JsonParser2 parser, Type type, Object fieldName);
}
