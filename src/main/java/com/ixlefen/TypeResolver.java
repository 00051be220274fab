package com.ixlefen;

import java.lang.reflect.Type;

public interface TypeResolver extends TypeResolverBase {
   /**
    * Returns a Type for the given object and key.
    */
   Type resolveType(Object object, String key);
}
