package com.ixlefen;

/** Decrypts an entry's bytes in place, as zip4j's Decrypter does. */
public interface Decrypter extends net.lingala.zip4j.crypto.Decrypter {
}
