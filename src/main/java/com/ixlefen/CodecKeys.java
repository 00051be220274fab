package com.ixlefen;

/** Keys of the message codec. */
public final class CodecKeys {
    /**
     * The server's RSA public key (Base64). The app keeps it hidden in its code; it is not decoded
     * here, so it stays unset and an encrypted pack carries no session key.
     */
    public static String serverKey;
}
