package com.ixlefen;

import java.util.HashMap;
import java.util.Map;

/** Maps a (resource class, transcode class) pair to its transcoder; the same class to itself needs none. */
public class TranscoderRegistry {
    public static final TypePairKey lookupKey = new TypePairKey();
    public final Map<TypePairKey, ResourceTranscoder<?, ?>> factories = new HashMap<>();

    public <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
        factories.put(new TypePairKey(decodedClass, transcodedClass), transcoder);
    }

    @SuppressWarnings("unchecked")
    public <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> decodedClass, Class<R> transcodedClass) {
        if (decodedClass.equals(transcodedClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.INSTANCE;
        }
        ResourceTranscoder<?, ?> result;
        synchronized (lookupKey) {
            lookupKey.set(decodedClass, transcodedClass);
            result = factories.get(lookupKey);
        }
        if (result == null) {
            throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and " + transcodedClass);
        }
        return (ResourceTranscoder<Z, R>) result;
    }

    /** Hands the resource back unchanged. */
    public static class UnitTranscoder implements ResourceTranscoder<Object, Object> {
        public static final UnitTranscoder INSTANCE = new UnitTranscoder();

        @Override
        public Resource<Object> transform(Resource<Object> toTranscode) {
            return toTranscode;
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
