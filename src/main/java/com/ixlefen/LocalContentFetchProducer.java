/*
 * Fetches encoded image bytes for a request by opening its source URI through the ContentResolver
 * and handing the resulting stream to StreamFetchProducer's stream reader.
 */
package com.ixlefen;

import android.content.ContentResolver;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class LocalContentFetchProducer extends StreamFetchProducer {
    public final ContentResolver contentResolver;

    public LocalContentFetchProducer(Executor executor, PooledByteBufferFactory pooledByteBufferFactory, ContentResolver contentResolver) {
        super(executor, pooledByteBufferFactory);
        this.contentResolver = contentResolver;
    }

    // com.ixlefen.StreamFetchProducer
    @Override
    public ExifImageInfo getEncodedImage(ImageRequest imageRequest) throws IOException {
        Uri uri = imageRequest.getSourceUri();
        // A failure to open the URI leaves this method as the declared IOException, since the
        // resolver's file-not-found exception is a subtype of it.
        InputStream inputStream =  contentResolver.openInputStream(uri);
        return getEncodedImage(inputStream,-1);
    }

    // com.ixlefen.StreamFetchProducer
    @Override
    public String getProducerName() {
        return "QualifiedResourceFetchProducer";
    }
}
