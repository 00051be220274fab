package com.ixlefen;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writes one value of the class it is registered for to the serializer's output.
 */
public interface ObjectSerializer {
    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
