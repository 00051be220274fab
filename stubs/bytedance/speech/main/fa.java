// Stand-in for the speech SDK text helper: decodes bytes in the given encoding.
package bytedance.speech.main;

import java.nio.charset.StandardCharsets;

public class fa {

    public static String a(byte[] bytes, k1 encoding) {
        return new String(bytes, encoding == k1.Ascii ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8);
    }
}
