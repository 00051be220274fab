package com.ixlefen;

import java.io.IOException;
import java.lang.reflect.Type;

public interface JsonValueWriter {

    void write(SerializeSession serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
