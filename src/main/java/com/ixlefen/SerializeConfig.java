package com.ixlefen;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

/**
 * Picks the writer for a class: enums, lists, maps and object arrays get the project's writers,
 * strings, numbers and booleans are written directly, anything else as fastjson writes it.
 */
public class SerializeConfig {
    public String typeKey = JSON.DEFAULT_TYPE_KEY;

    private static final ObjectSerializer ENUM = new EnumSerializer();
    private static final ObjectSerializer LIST = new ListSerializer();
    private static final ObjectSerializer MAP = new MapValueWriter();

    public ObjectSerializer getObjectWriter(Class<?> clazz) {
        if (Enum.class.isAssignableFrom(clazz)) {
            return ENUM;
        } else if (List.class.isAssignableFrom(clazz)) {
            return LIST;
        } else if (Map.class.isAssignableFrom(clazz)) {
            return MAP;
        } else if (Object[].class.isAssignableFrom(clazz)) {
            return JsonArrayCodec.INSTANCE;
        } else if (clazz == String.class || clazz == Character.class) {
            return (serializer, object, fieldName, fieldType) -> serializer.out.writeString(object.toString());
        } else if (clazz == Integer.class || clazz == Short.class || clazz == Byte.class) {
            return (serializer, object, fieldName, fieldType) -> serializer.out.writeInt(((Number) object).intValue());
        } else if (clazz == Long.class) {
            return (serializer, object, fieldName, fieldType) -> serializer.out.writeLong((Long) object);
        } else if (Number.class.isAssignableFrom(clazz) || clazz == Boolean.class) {
            return (serializer, object, fieldName, fieldType) -> serializer.out.write(object.toString());
        }
        return (serializer, object, fieldName, fieldType) -> serializer.out.write(JSON.toJSONString(object, serializer.out.features));
    }
}
