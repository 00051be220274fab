package com.ixlefen;

/**
 * The outcome of the key store's setup or of a chapter's decryption: a result code (10000 set up,
 * 10002 decrypted), a message and the decrypted text.
 */
public class DecryptResult {
    public int code;
    public String message;
    public String content;

    public int getCode() {
        return code;
    }

    public int code() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String msg() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public String content() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
