/*
 * Converts Java arrays to and from JSON for a fastjson-style parser and serializer, shared through
 * INSTANCE. deserialize branches on the current lexer token: a null token gives null, char[]
 * targets take a string, an integer or any other value re-rendered as JSON text, a string token
 * for other targets returns the lexer's bytes value, and anything else is parsed as a JSON array
 * and turned into a typed array by buildArray. write emits arrays either pretty-printed or compact
 * and puts the serializer context back afterwards.
 */
package com.ixlefen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;

public final class JsonArrayCodec implements ObjectSerializer, Deserializer {
    public final static JsonArrayCodec INSTANCE = new JsonArrayCodec();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(JsonParser2 parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.lexer;

        int token = lexer.token();
        // 8: null literal, 16: comma
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        // char[] is checked before the string-as-bytes case below, so for char[] a string becomes
        // its characters.
        if (type == char[].class) {
            // 4: string literal
            if (token == 4) {
                String stringLiteral = lexer.stringVal();
                lexer.nextToken(16);
                return (T) stringLiteral.toCharArray();
            }

            // 2: integer literal
            if (token == 2) {
                Number number = lexer.numberValue();
                lexer.nextToken(16);
                return (T) number.toString().toCharArray();
            }

            // Any other token is parsed as a general value and serialized back, e.g. an input
            // [1,2] yields the characters of "[1,2]".
            return (T) JSON.toJSONString(parser.parse()).toCharArray();
        }

        if (token == 4) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            return (T) bytes;
        }

        // type must be a Class object for an array at this point; a generic array Type would fail
        // this cast.
        Class<?> componentType = ((Class<?>) type).getComponentType();

        JSONArray array = new JSONArray();
        parser.parseArrayInto(componentType, array, fieldName);

        return buildArray(parser, componentType, array);
    }

    @Override
    public final void write(JSONSerializer serializer
            , Object object
            , Object fieldName
            , Type fieldType
    ) throws IOException {

        SerializeWriter out = serializer.out;
        // Casting null succeeds, so a null object still reaches the null branch below.
        Object[] array = (Object[]) object;

        if (object == null) {
            // With WriteNullListAsEmpty a null array is written as [] instead of null.
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        int size = array.length;
        int end = size - 1;

        if (end == -1) {
            out.append("[]");
            return;
        }

        // The caller's context is saved and restored in finally, so nested items see this array as
        // their parent and the caller's context comes back even when writing throws.
        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);
        try {
            out.write('[');

            // Pretty mode puts each element on its own indented line through the general write
            // path, without the reference check or the serializer caching used below.
            if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
                serializer.incrementIndent();
                serializer.println();
                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        out.write(',');
                        serializer.println();
                    }

                    serializer.write(array[i]);
                }
                serializer.decrementIndent();
                serializer.println();
                out.write(']');
                return;
            }

            // Compact mode reuses the writer of the previous element's class, so a run of
            // same-class elements needs only one lookup, e.g. two Strings in a row.
            ObjectSerializer itemSerializer = null;
            Class<?> preClazz = null;
            // Every element except the last is followed by a comma, and the last one is written
            // after the loop so that no trailing comma appears.
            for (int i = 0; i < end; ++i) {
                Object item = array[i];
                if (item == null) {
                    out.append("null,");
                    continue;
                }
                IdentityHashMap<Object, SerialContext> map = serializer.references;
                // Objects already in the reference map are written as references instead of being
                // serialized again.
                if (map != null && map.containsKey(item)) {
                    serializer.writeReference(item);
                } else {
                    Class<?> clazz = item.getClass();
                    if (clazz == preClazz) {
                        itemSerializer.write(serializer, item, null, null);
                    } else {
                        itemSerializer = serializer.config.getObjectWriter(clazz);
                        itemSerializer.write(serializer, item, null, null);
                        preClazz = clazz;
                    }
                }
                out.write(',');
            }
            Object item = array[end];
            if (item == null) {
                out.append("null]");
                return;
            }
            IdentityHashMap<Object, SerialContext> map = serializer.references;
            if (map != null && map.containsKey(item)) {
                serializer.writeReference(item);
            } else {
                // The last element goes through writeWithIndex, which receives its position.
                serializer.writeWithIndex(item, end);
            }
            out.write(']');
        } finally {
            serializer.context = context;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T buildArray(JsonParser2 parser, Class<?> componentType, JSONArray array) {
        if (array == null) {
            return null;
        }

        int size = array.size();
        Object objArray = java.lang.reflect.Array.newInstance(componentType, size);

        for (int i = 0; i < size; ++i) {
            Object element = array.get(i);
            // An element that is the JSONArray itself becomes the new array itself, which keeps
            // the self-reference.
            if (element == array) {
                java.lang.reflect.Array.set(objArray, i, objArray);
                continue;
            }

            Object obj;
            // A nested element already of the right array type is used as it is; otherwise it is
            // converted recursively from its JSONArray.
            if (componentType.isArray()) {
                if (componentType.isInstance(element)) {
                    obj = element;
                } else {
                    obj = buildArray(parser, componentType, (JSONArray) element);
                }
            } else {
                // Non-array elements are converted to componentType by TypeCaster using the
                // parser's config.
                obj = TypeCaster.cast(element, componentType, parser.config);
            }
            java.lang.reflect.Array.set(objArray, i, obj);
        }

        array.setRelatedArray(objArray);
        array.setComponentType(componentType);
        return (T) objArray;
    }
}
