package com.ixlefen;

/** TokenCache under the name the requests read the third-token header from. */
public class CryptoUtils2 extends TokenCache {
}
