// Stand-in for juniversalchardet UniversalDetector (the served jar's members differ from the ones called here): tells a text's charset from its bytes.
package org.mozilla.universalchardet;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class UniversalDetector {
    private static final int SAMPLE_LIMIT = 64 * 1024;

    private final CharsetListener listener;
    private final ByteArrayOutputStream sample = new ByteArrayOutputStream();
    private String detectedCharset;
    private boolean done;
    private boolean started;
    private boolean highBytes;

    public UniversalDetector(CharsetListener listener) {
        this.listener = listener;
    }

    /** Feeds bytes: a byte order mark decides at once, other bytes are sampled. */
    public void c(byte[] buf, int offset, int length) {
        if (done || length <= 0) {
            return;
        }
        if (!started) {
            started = true;
            detectedCharset = fromByteOrderMark(buf, offset, length);
            if (detectedCharset != null) {
                done = true;
                return;
            }
        }
        for (int i = offset; i < offset + length; i++) {
            if ((buf[i] & 0x80) != 0) {
                highBytes = true;
                break;
            }
        }
        int room = SAMPLE_LIMIT - sample.size();
        sample.write(buf, offset, Math.min(room, length));
        if (sample.size() >= SAMPLE_LIMIT) {
            done = true;
        }
    }

    /** Whether enough data was seen. */
    public boolean d() {
        return done;
    }

    /** Ends the data and decides: UTF-8, GB18030 or BIG5 when the sample decodes cleanly as one. */
    public void a() {
        if (detectedCharset == null && highBytes) {
            byte[] bytes = sample.toByteArray();
            for (String name : new String[] {"UTF-8", "GB18030", "BIG5"}) {
                if (decodes(bytes, name)) {
                    detectedCharset = name;
                    break;
                }
            }
        }
        done = true;
        if (detectedCharset != null && listener != null) {
            listener.report(detectedCharset);
        }
    }

    /** The detected charset, or null. */
    public String b() {
        return detectedCharset;
    }

    /** Forgets all data. */
    public void e() {
        sample.reset();
        detectedCharset = null;
        done = false;
        started = false;
        highBytes = false;
    }

    private static String fromByteOrderMark(byte[] buf, int offset, int length) {
        if (length >= 3 && (buf[offset] & 0xFF) == 0xEF && (buf[offset + 1] & 0xFF) == 0xBB
                && (buf[offset + 2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (length >= 2 && (buf[offset] & 0xFF) == 0xFE && (buf[offset + 1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (length >= 2 && (buf[offset] & 0xFF) == 0xFF && (buf[offset + 1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        return null;
    }

    private static boolean decodes(byte[] bytes, String charsetName) {
        // A sample cut at the limit may end inside a character, so up to three trailing bytes are dropped.
        for (int cut = 0; cut < 4 && cut < bytes.length; cut++) {
            try {
                Charset.forName(charsetName).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes, 0, bytes.length - cut));
                return true;
            } catch (CharacterCodingException e) {
                if (bytes.length < SAMPLE_LIMIT) {
                    return false;
                }
            }
        }
        return false;
    }

    public interface CharsetListener {
        void report(String charset);
    }
}
