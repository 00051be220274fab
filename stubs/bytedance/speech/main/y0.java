// Stand-in for the speech SDK hash algorithm choice (MD5 is h).
package bytedance.speech.main;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class y0 {

    public static final y0 h = new y0("MD5");

    private final String algorithm;

    private y0(String algorithm) {
        this.algorithm = algorithm;
    }

    /** The digest of the bytes under this algorithm. */
    public byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
