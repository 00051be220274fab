/*
 * Serves images whose source is a data: URI. It decodes the payload in memory and passes the bytes
 * and their length to the inherited StreamFetchProducer stream path. decodeDataUri uses Base64 or
 * percent-decoding, depending on isBase64Header's check of the header.
 */
package com.ixlefen;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class DataUriFetchProducer extends StreamFetchProducer {

    public DataUriFetchProducer(PooledByteBufferFactory pooledByteBufferFactory) {
        super(ThreadExecutors.getDirectExecutor(), pooledByteBufferFactory);
    }

    @Override
    public com.ixlefen.ExifImageInfo getEncodedImage(ImageRequest request) throws IOException {
        // The whole URI is decoded at once, so the full image is held in memory before the stream
        // is built.
        byte[] decodedBytes = decodeDataUri(request.getSourceUri().toString());
        return getEncodedImage(new ByteArrayInputStream(decodedBytes), decodedBytes.length);
    }

    @Override
    public String getProducerName() {
        return "DataFetchProducer";
    }

    @VisibleForTesting
    public static byte[] decodeDataUri(String str) {
        Preconditions3.checkArgument(str.substring(0, 5).equals("data:"));
        // The header is everything before commaIndex and the payload everything after it; if
        // indexOf finds nothing it returns -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int commaIndex = str.indexOf(44);
        String dataString = str.substring(commaIndex + 1, str.length());
        if (isBase64Header(str.substring(0, commaIndex))) {
            return Base64.decode(dataString, 0);
        }
        // Payloads without a Base64 header are percent-decoded and then encoded with the platform
        // default charset.
        return Uri.decode(dataString).getBytes();
    }

    @VisibleForTesting
    public static boolean isBase64Header(String str) {
        if (!str.contains(";")) {
            return false;
        }
        // Only the last ;-separated part counts: "data:image/png;base64" gives true, while
        // "data:text/plain" has no ';' and gives false.
        String[] split = str.split(";");
        return split[split.length - 1].equals("base64");
    }
}
