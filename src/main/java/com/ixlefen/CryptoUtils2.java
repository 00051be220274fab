package com.ixlefen;

/** TokenCache under the name the requests read the third-token header from. */
public class CryptoUtils2 extends TokenCache {

    /**
     * Decrypts a bought chapter's text: code 10002 with the text when it decrypts, -1 when it
     * does not.
     */
    public static DecryptResult buildChapterResult(int order, String content, String key) {
        DecryptResult result = new DecryptResult();
        String text = TokenCipher.decryptChapterContent(content);
        if (text == null) {
            result.setCode(-1);
            result.setMessage("chapter " + order + " not decrypted");
        } else {
            result.setCode(10002);
            result.setContent(text);
        }
        return result;
    }
}
