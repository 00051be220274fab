/*
 * Reads images packaged in the app's assets for StreamFetchProducer. The asset path is the request
 * URI path without its leading slash; getEncodedImage opens it for streaming and passes the length
 * from getAssetLength, which is -1 when the descriptor cannot be opened.
 */
package com.ixlefen;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/** Local asset fetcher for file pooled bytebuffers. */
public class LocalAssetProducer extends StreamFetchProducer {

  public final AssetManager assetManager;

  public LocalAssetProducer(
      Executor executor,
      PooledByteBufferFactory pooledByteBufferFactory,
      AssetManager assetManager) {
    super(executor, pooledByteBufferFactory);
    this.assetManager = assetManager;
  }

  @Override
  public ExifImageInfo getEncodedImage(ImageRequest imageRequest) throws IOException {
    InputStream inputStream = assetManager.open(getFilePath(imageRequest), AssetManager.ACCESS_STREAMING);
    return getEncodedImage(inputStream, getAssetLength(imageRequest));
  }

  @Override
  public String getProducerName() {
    return "LocalAssetFetchProducer";
  }

  public static String getFilePath(ImageRequest imageRequest) {
    // e.g. a URI path "/img/cover.png" becomes "img/cover.png"; an empty path would throw here.
    return imageRequest.q().getPath().substring(1);
  }

  public final int getAssetLength(ImageRequest imageRequest) {
    AssetFileDescriptor fd = null;
    try {
      fd = assetManager.openFd(getFilePath(imageRequest));
      int fileLength = (int) fd.getLength();
      return fileLength;
    }
    catch (IOException e) {
    }
    finally {
      // The descriptor is closed on every path and close errors are ignored; an openFd failure
      // falls through to -1.
      if (fd != null) {
        try {
          fd.close();
        }
        catch (IOException e) {
        }
      }
    }
    return -1;
  }
}
