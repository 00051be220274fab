/*
 * Provides a single static parse that passes a target Class and a JSONObject to the imported
 * helper and returns the untyped Object it yields.
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class JsonModelParser {

    /**
     * Passes null where the models pass this, since no instance is involved. Callers must catch or
     * declare the three reflective checked exceptions and cast the Object result themselves; a
     * wrong cast throws ClassCastException at the caller.
     */
    public static Object parse(Class clz, JSONObject jsonObject) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-11062, null, clz, jsonObject);
    }
}
