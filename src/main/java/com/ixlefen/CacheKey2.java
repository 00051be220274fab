package com.ixlefen;

/**
 * An image format, compared by identity; FormatMatcher tells it from the first bytes of an image.
 */
public class CacheKey2 {
    public static final CacheKey2 UNKNOWN = new CacheKey2("UNKNOWN");

    public final String name;

    public CacheKey2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public abstract static class FormatMatcher {
        /** How many leading bytes identify needs. */
        public abstract int getHeaderSize();

        /** The format of an image starting with the first headerSize bytes of header, or UNKNOWN. */
        public abstract CacheKey2 identify(byte[] header, int headerSize);
    }

    public static class UNKNOWN {
    }
}
