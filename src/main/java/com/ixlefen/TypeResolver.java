/*
 * fastjson parse hook that picks the Type for an object's key.
 */
package com.ixlefen;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

import java.lang.reflect.Type;

public interface TypeResolver extends ParseProcess {
   Type resolveType(Object object, String key);
}
