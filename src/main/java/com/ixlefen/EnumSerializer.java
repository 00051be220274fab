/*
 * Writes an enum value for fastjson. With WriteEnumUsingToString on, it writes the toString() text
 * in single or double quotes, following UseSingleQuotes. Otherwise it writes the ordinal as a bare
 * integer.
 */
package com.ixlefen;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumSerializer implements ObjectSerializer {

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        Enum<?> e = (Enum<?>) object;

        if ((out.features & SerializerFeature.WriteEnumUsingToString.mask) != 0) {
            String strVal = e.toString();

            boolean isSingleQuote = (out.features & SerializerFeature.UseSingleQuotes.mask) != 0;
            if (isSingleQuote) {
                out.writeStringWithSingleQuote(strVal);
            } else {
                out.writeStringWithDoubleQuote(strVal, '\0', false);
            }
        } else {
            // Ordinals follow declaration order, so reordering the enum's constants changes the
            // numbers written.
            out.writeInt(e.ordinal());
        }
    }
}
