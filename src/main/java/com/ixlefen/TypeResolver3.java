package com.ixlefen;

import java.lang.reflect.Type;

public interface TypeResolver3 extends TypeResolverBase {
    /**
     * Returns a reflection Type for the given object and string.
     */
    Type resolveType(Object obj, String str);
}
