package com.ixlefen;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseFieldReader {

    public abstract void readField(JsonParser2 parser, Object object, Type type, Map<String, Object> fieldValues);
}
