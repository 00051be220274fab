package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;

public class PayResult2Test {

    @Test
    public void readsTheAlipayResultAndChecksItsSignature() throws Exception {
        String content = "app_id=\"1\"&total_amount=\"6.00\"";
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        PayResult2 result = new PayResult2("resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"}");
        assertEquals("9000", result.getResultStatus());
        String signed = result.getResult().substring(0, result.getResult().indexOf("&sign_type="));
        assertEquals(content, signed);
        assertTrue(RsaVerifier.verify(signed, sign, publicKey));
        assertFalse(RsaVerifier.verify(signed + "x", sign, publicKey));
    }
}
