package com.ixlefen;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Picks the {@link Deserializer} for a type: enums and object arrays get their own readers, any
 * other type is parsed as a plain JSON value and then cast.
 */
public class ParserSettings {
    private final Map<Type, Deserializer> deserializers = new ConcurrentHashMap<>();

    private static final Deserializer CAST = new Deserializer() {
        @Override
        public <T> T deserialize(JsonParser2 parser, Type type, Object fieldName) {
            return TypeCaster.cast(parser.parse(), type, parser.config);
        }
    };

    public Deserializer getDeserializer(Class<?> clazz, Type type) {
        Deserializer deserializer = deserializers.get(type);
        if (deserializer == null) {
            if (clazz.isEnum()) {
                deserializer = new EnumDeserializer(clazz);
            } else if (clazz.isArray() && !clazz.getComponentType().isPrimitive() || clazz == char[].class) {
                deserializer = JsonArrayCodec.INSTANCE;
            } else {
                deserializer = CAST;
            }
            deserializers.put(type, deserializer);
        }
        return deserializer;
    }

    public Deserializer findDeserializer(Type type) {
        return getDeserializer(com.alibaba.fastjson.util.TypeUtils.getClass(type), type);
    }
}
