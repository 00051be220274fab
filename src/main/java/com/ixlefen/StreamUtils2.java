package com.ixlefen;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamUtils2 {

    public static AtomicReference<byte[]> CACHED_BUFFER = new AtomicReference<>();

    /**
     * Reads the next line of characters from an input stream.
     * Lines are terminated by \n; a trailing \r is removed.
     *
     * @param in the input stream to read from
     *
     * @return the next line from the input stream
     *
     * @throws IOException An IOException occurred during the read. This
     *                     includes when the stream ends before a line
     *                     terminator is found.
     */
    public static String readLine(InputStream in) throws IOException {
        int c = 0;
        StringBuilder buf = new StringBuilder(80);

        // Each byte becomes one char, so multi-byte characters come out split. A final line with
        // no \n is lost, because the read ends in EOFException.
        while (true) {
            // read the next character
            c = in.read();

            // if we hit the end of the stream then throw an
            // exception so the caller knows there are no more lines
            if (c == -1) {
                throw new EOFException();
            }

            // if we hit the end of the line, exit the loop
            if (c == '\n') {
                break;
            }

            // otherwise just add the character to this word
            buf.append((char) c);
        }

        // remove any trailing \r
        int size = buf.length();
        // Only one trailing \r is removed, so "a\r\r\n" yields "a\r".
        if (size > 0 && buf.charAt(size - 1) == '\r') {
            buf.setLength(size - 1);
        }

        return buf.toString();
    }

    /**
     * Reads the next byte from an input stream.
     *
     * @param in the input stream to read from
     *
     * @return the next byte in the stream, or -1 if we have
     *          reached the end of the stream
     *
     * @throws IOException if the read fails
     */
    public static int readByte(InputStream in) throws IOException {
        byte[] b = new byte[1];
        int cnt = in.read(b, 0, 1);

        // Masking gives 0–255, which can never collide with the -1 end marker.
        if (cnt != -1) {
            return (b[0] & 0xff);
        } else {
            return -1;
        }
    }

    /**
     * skip may skip fewer bytes than asked, even none, so read() checks for the end. Each byte
     * that read() returns is discarded.
     */
    public static void drain(InputStream in) throws IOException {
        do {
            in.skip(Long.MAX_VALUE);
        }
        while (in.read() != -1);
    }
}
