package com.ixlefen;

/**
 * An image format, compared by identity; FormatMatcher tells it from the first bytes of an image.
 */
public class ImageFormat {
    public static final ImageFormat UNKNOWN = new ImageFormat("UNKNOWN");

    public final String name;

    public ImageFormat(String name) {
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
        public abstract ImageFormat identify(byte[] header, int headerSize);
    }

    public static class UNKNOWN {
    }
}
