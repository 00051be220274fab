/*
 * A fastjson parse hook that maps an object and a string to a Type.
 */
package com.ixlefen;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

import java.lang.reflect.Type;

public interface TypeResolver3 extends ParseProcess {
    Type resolveType(Object obj, String str);
}
