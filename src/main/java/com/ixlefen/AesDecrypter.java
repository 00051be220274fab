package com.ixlefen;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.lingala.zip4j.exception.ZipException;

/**
 * Decrypts an AES-encrypted zip entry: AES in counter mode, the counter a little-endian block
 * number starting at 1. Keeps the 10-byte authentication code stored after the entry data.
 */
public class AesDecrypter implements Decrypter {
    private final Cipher cipher;
    private final byte[] counter = new byte[16];
    private byte[] keyStream = new byte[16];
    private int keyStreamUsed = 16;
    private byte[] storedMac;

    public AesDecrypter(byte[] aesKey) throws ZipException {
        try {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        } catch (GeneralSecurityException e) {
            throw new ZipException(e);
        }
    }

    @Override
    public int decryptData(byte[] buff, int start, int len) throws ZipException {
        try {
            for (int i = start; i < start + len; i++) {
                if (keyStreamUsed == 16) {
                    for (int j = 0; j < counter.length && ++counter[j] == 0; j++) {
                        // carry into the next byte
                    }
                    keyStream = cipher.doFinal(counter);
                    keyStreamUsed = 0;
                }
                buff[i] ^= keyStream[keyStreamUsed++];
            }
        } catch (GeneralSecurityException e) {
            throw new ZipException(e);
        }
        return len;
    }

    public byte[] getStoredMac() {
        return storedMac;
    }

    public void setStoredMac(byte[] storedMac) {
        this.storedMac = storedMac;
    }
}
