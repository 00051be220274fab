package com.ixlefen;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>描述：流工具</p>
 */
public class StreamUtils {

    public static long skipFully(InputStream in, long n) throws IOException {
        Preconditions3.checkNotNull(in);
        Preconditions3.checkArgument(n >= 0);
        long toSkip = n;
        while (toSkip > 0) {
            long skipped = in.skip(toSkip);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    // Reached EOF
                    break;
                } else {
                    // One byte was read, so skipping may continue
                    skipped = 1;
                }
            }
            toSkip -= skipped;
        }
        return n - toSkip;
    }

    /** Reads up to length bytes into buffer at offset, fewer only at the end of the stream; returns the count. */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return total;
    }
}
