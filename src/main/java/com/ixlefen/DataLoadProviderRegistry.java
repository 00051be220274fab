/*
 * Maps a pair of source and result classes to a DataLoadProvider, falling back to
 * DefaultConverters when that pair was never registered.
 */
package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

public class DataLoadProviderRegistry {
    /**
     * One key object shared by every registry instance and reused so a lookup allocates nothing;
     * holding its lock keeps concurrent lookups from overwriting each other's class pair.
     */
    public static final TypePairKey lookupKey = new TypePairKey();
    public final Map<TypePairKey, DataLoadProvider<?, ?>> converters = new HashMap();

    public <T, Z> DataLoadProvider<T, Z> getConverter(Class<T> typeToConvert, Class<Z> resultType) {
        DataLoadProvider<T, Z> result;
        synchronized (lookupKey) {
            lookupKey.set(typeToConvert, resultType);
            result = (DataLoadProvider<T, Z>) this.converters.get(lookupKey);
        }
        return result != null ? result : DefaultConverters.get();
    }

    public <T, Z> void registerConverter(Class<T> typeToConvert, Class<Z> resultType, DataLoadProvider<T, Z> converter) {
        // A fresh key is stored because the map keeps its key, and reusing lookupKey would alter
        // stored entries; registering a pair again replaces the earlier converter.
        this.converters.put(new TypePairKey(typeToConvert, resultType), converter);
    }
}
