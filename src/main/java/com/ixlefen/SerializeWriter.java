package com.ixlefen;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.Writer;

/**
 * The character buffer JSON text is written into: {@link #buf} holds {@link #count} characters;
 * with a {@link #writer} a full buffer is flushed to it, without one the buffer grows.
 * {@link #features} holds SerializerFeature masks.
 */
public final class SerializeWriter {
    public char[] buf = new char[2048];
    public int count;
    public int features;
    public final Writer writer;

    public SerializeWriter(Writer writer, int features) {
        this.writer = writer;
        this.features = features;
    }

    public void expandCapacity(int minimumCapacity) {
        int newCapacity = Math.max(buf.length * 3 / 2 + 1, minimumCapacity);
        char[] newBuf = new char[newCapacity];
        System.arraycopy(buf, 0, newBuf, 0, count);
        buf = newBuf;
    }

    /** Hands the buffered characters to {@link #writer}; without one they stay. */
    public void flush() {
        if (writer == null) {
            return;
        }
        try {
            writer.write(buf, 0, count);
            writer.flush();
        } catch (IOException e) {
            throw new com.alibaba.fastjson.JSONException(e.getMessage(), e);
        }
        count = 0;
    }

    public void write(int c) {
        int newCount = count + 1;
        if (newCount > buf.length) {
            if (writer != null) {
                flush();
                newCount = 1;
            } else {
                expandCapacity(newCount);
            }
        }
        buf[count] = (char) c;
        count = newCount;
    }

    public void write(String text) {
        for (int i = 0; i < text.length(); i++) {
            write(text.charAt(i));
        }
    }

    public SerializeWriter append(String text) {
        write(text);
        return this;
    }

    public void writeNull() {
        write("null");
    }

    public void writeInt(int value) {
        write(Integer.toString(value));
    }

    public void writeLong(long value) {
        write(Long.toString(value));
    }

    /** Quoted with ' or " as UseSingleQuotes says. */
    public void writeString(String text) {
        if ((features & SerializerFeature.UseSingleQuotes.mask) != 0) {
            writeStringWithSingleQuote(text);
        } else {
            writeStringWithDoubleQuote(text, '\0', true);
        }
    }

    public void writeStringWithSingleQuote(String text) {
        writeQuoted(text, '\'');
    }

    /** The text in double quotes, then {@code separator} unless it is 0. */
    public void writeStringWithDoubleQuote(String text, char separator, boolean checkSpecial) {
        writeQuoted(text, '"');
        if (separator != 0) {
            write(separator);
        }
    }

    /** A quoted name and its colon. */
    public void writeFieldName(String name, boolean checkSpecial) {
        writeString(name);
        write(':');
    }

    private void writeQuoted(String text, char quote) {
        if (text == null) {
            writeNull();
            return;
        }
        write(quote);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == quote || c == '\\') {
                write('\\');
                write(c);
            } else if (c == '\n') {
                write("\\n");
            } else if (c == '\r') {
                write("\\r");
            } else if (c == '\t') {
                write("\\t");
            } else if (c < ' ') {
                write(String.format("\\u%04x", (int) c));
            } else {
                write(c);
            }
        }
        write(quote);
    }

    @Override
    public String toString() {
        return new String(buf, 0, count);
    }
}
