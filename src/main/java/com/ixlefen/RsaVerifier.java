package com.ixlefen;

import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks the RSA (SHA1) signature of a pay result against the pay platform's public key. */
public class RsaVerifier {

    /** "a=1&b=2" split at the separator into a bundle of its key-value pairs. */
    public static Bundle parseParams(String text, String separator) {
        Bundle bundle = new Bundle();
        for (String pair : text.split(separator)) {
            int index = pair.indexOf('=');
            if (index > 0) {
                bundle.putString(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return bundle;
    }

    /** True when sign (Base64) is the signature of content under the Base64 X.509 public key. */
    public static boolean verify(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
