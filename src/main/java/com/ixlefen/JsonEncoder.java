package com.ixlefen;

import java.lang.reflect.Type;

public interface JsonEncoder {

    Object deserialize(Object jsonObject, Type typeOfObject);

    boolean supports(Class<?> clazz);
}
