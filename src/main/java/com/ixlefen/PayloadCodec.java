/*
 * Frames a Letter's envelope and body into a byte payload, and reads such payloads back. pack can
 * compress the body. When encryption is on, pack encrypts the body with a per-instance random key
 * and adds that key encrypted under CodecKeys.serverKey. packChunks writes each part as five ASCII
 * length digits followed by its bytes. unpack reads a length-prefixed envelope and body, then
 * decrypts and decompresses the body, in the reverse order of pack.
 */
package com.ixlefen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class PayloadCodec {
    /**
     * A random 24-character key made in the constructor. pack encrypts bodies with it, and unpack
     * decrypts with this same field.
     */
    public String key;
    public boolean encrypted;

    public PayloadCodec(boolean encrypted) {
        this.encrypted = encrypted;
        this.key = RandomUtil.randomString(24);
    }

    public static int parseLength(String lengthStr) {
        return Integer.parseInt(lengthStr);
    }

    /**
     * Zero-pads the length to five digits, so 42 becomes "00042". unpack reads exactly five bytes,
     * so each chunk must be shorter than 100000 bytes.
     */
    public static String formatLength(int length) {
        return String.format(Locale.US, "%05d", length);
    }

    public static byte[] encryptWithKey(String key, String value) {
        return KeyEncryptor.encrypt(key, value);
    }

    public static byte[] encryptBytes(String key, byte[] data) {
        return TripleDesUtil.encryptBytes(key, data);
    }

    /**
     * Returns null when there are no chunks. It also returns null when writing fails, for example
     * on a null chunk, because the exception is only logged. Chunks of 3 and 10 bytes give 5 + 3 +
     * 5 + 10 = 23 bytes.
     */
    public static byte[] packChunks(byte[]... chunks) {
        if (chunks == null || chunks.length == 0) {
            return null;
        }
        DataOutputStream dataOut = null;
        ByteArrayOutputStream byteOut = null;
        byte[] result = null;
        try {
            byteOut = new ByteArrayOutputStream();
            dataOut = new DataOutputStream(byteOut);
            for (byte[] chunk : chunks) {
                dataOut.write(formatLength(chunk.length).getBytes());
                dataOut.write(chunk);
            }
            dataOut.flush();
            result = byteOut.toByteArray();
        } catch (Exception e) {
            SilentLogger.logThrowable(e);
        } finally {
            if (byteOut != null) {
                try {
                    byteOut.close();
                } catch (Exception ignore) {
                }
            }
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (Exception ignore) {
                }
            }
        }
        return result;
    }

    public static byte[] decryptBytes(String key, byte[] data) {
        return TripleDesUtil.decryptBytes(key, data);
    }

    /**
     * Reads five length digits, the envelope, five more length digits, then the body. A body
     * length of zero leaves body null. A parse or read failure is logged and keeps whatever was
     * decoded so far, so the result can hold an envelope with a null body.
     */
    public Letter unpack(BinaryResult binaryResult) {
        ByteArrayInputStream inputStream = null;
        String envelope = null;
        String body = null;
        try {
            inputStream = new ByteArrayInputStream(binaryResult.getData());
            byte[] lengthBuffer = new byte[5];
            inputStream.read(lengthBuffer);
            // parseLength throws NumberFormatException on non-digit bytes, and the catch below
            // absorbs it.
            int envLen = parseLength(new String(lengthBuffer));
            byte[] envBuffer = new byte[envLen];
            inputStream.read(envBuffer);
            envelope = new String(envBuffer);
            lengthBuffer = new byte[5];
            inputStream.read(lengthBuffer);
            int bodyLen = parseLength(new String(lengthBuffer));
            if (bodyLen > 0) {
                byte[] bodyBuffer = new byte[bodyLen];
                inputStream.read(bodyBuffer);
                // Decryption comes before decompression, reversing pack's compress-then-encrypt
                // order. Decompression runs only when binaryResult.isSuccess() is true.
                if (encrypted) {
                    bodyBuffer = decryptBytes(key, bodyBuffer);
                }
                if (binaryResult.isSuccess()) {
                    bodyBuffer = CompressUtil.decompress(bodyBuffer);
                }
                body = new String(bodyBuffer);
            }
        } catch (Exception e) {
            SilentLogger.logThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignore) {

                }
            }
        }
        // Null only when neither part was decoded.
        if (envelope == null && body == null) {
            return null;
        }
        return new Letter(envelope, body);
    }

    /**
     * Returns null for a null letter. The flag in the result records whether compression actually
     * happened: if compress throws, the original body bytes are kept and the flag is false.
     */
    public BinaryResult pack(Letter dataResult, boolean withCompress) {
        if (dataResult == null) {
            return null;
        }
        byte[] envelopeBytes = dataResult.getEnvelope().getBytes();
        byte[] bodyBytes = dataResult.getBody().getBytes();
        boolean compressed = withCompress;
        try {
            if (withCompress) {
                bodyBytes = CompressUtil.compress(bodyBytes);
            }
        } catch (Exception e) {
            compressed = false;
        }
        byte[] packedBytes = null;
        // An encrypted payload has three chunks: the envelope, this instance's key encrypted with
        // CodecKeys.serverKey, and the body encrypted with that key. The envelope itself is never
        // encrypted.
        if (encrypted) {
            byte[] keyBytes = encryptWithKey(key, CodecKeys.serverKey);
            byte[] encryptedBody = encryptBytes(key, bodyBytes);
            packedBytes = packChunks(envelopeBytes, keyBytes, encryptedBody);
        } else {
            packedBytes = packChunks(envelopeBytes, bodyBytes);
        }

        return new BinaryResult(compressed, packedBytes);
    }

}
