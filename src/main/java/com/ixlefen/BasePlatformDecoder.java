/*
 * Decodes encoded images into bitmaps, reusing pooled bitmap memory and pooled 16 KiB scratch
 * buffers. Each decode first reads the image bounds to build BitmapFactory options. JPEG input is
 * optionally cut to a length and wrapped when no end marker is found. Both entry points then call
 * decodeWithPool, which takes a pooled bitmap sized by the subclass's getBitmapSize unless a
 * hardware config applies, optionally decodes only a region, and wraps the result so it goes back
 * to the pool when released. A RuntimeException during decoding triggers one retry with ARGB_8888
 * when another config was requested.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.facebook.imagepipeline.platform.PreverificationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@TargetApi(11)
public abstract class BasePlatformDecoder implements PlatformDecoder {
  /**
   * Log tag passed to FLog when region decoding fails.
   */
  public static final Class<?> TAG = BasePlatformDecoder.class;
  /**
   * Passed to PrefixedInputStream to wrap JPEG data that hasEndMarker reports as incomplete.
   */
  public static final byte[] JPEG_EOI_BYTES = {-1, -39};

  public final BitmapSource bitmapPool;
  @VisibleForTesting
  public final Pools.SynchronizedPool<ByteBuffer> byteBufferPool;
  /**
   * Created only on API 26 (O) and later. On older devices it is null, which turns off the
   * hardware-bitmap path in decodeWithPool.
   */
  public final PreverificationHelper preverificationHelper =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
          new PreverificationHelper() :
          null;

  /**
   * The byte count a decoded bitmap of this size and options needs. decodeWithPool uses it to
   * request a pooled bitmap.
   */
  public abstract int getBitmapSize(int width, int height, BitmapFactory.Options options);

  public BasePlatformDecoder(
      BitmapSource bitmapPool,
      int bufferCount,
      Pools.SynchronizedPool byteBufferPool) {
    this.bitmapPool = bitmapPool;
    this.byteBufferPool = byteBufferPool;
    // Fills the shared pool with bufferCount 16384-byte buffers up front, so decodes rarely need
    // to allocate.
    for (int i = 0; i < bufferCount; i++) {
      this.byteBufferPool.release(ByteBuffer.allocate(16384));
    }
  }

  public static BitmapFactory.Options createBitmapOptions(ExifImageInfo encodedImage,
      Bitmap.Config bitmapConfig) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = encodedImage.getSampleSize();
    // The first pass only reads the header to fill outWidth and outHeight. A value of -1 means the
    // header could not be read, and this is reported as IllegalArgumentException.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(encodedImage.getInputStream(), null, options);
    if (options.outWidth == -1 || options.outHeight == -1) {
      throw new IllegalArgumentException();
    }
    // Switches to a real decode. The mutable flag lets the result serve as a reusable inBitmap.
    options.inJustDecodeBounds = false;
    options.inDither = true;
    options.inPreferredConfig = bitmapConfig;
    options.inMutable = true;
    return options;
  }

  @Override
  public CloseableReference<Bitmap> decodeWithColorSpace(
          ExifImageInfo encodedImage,
          Bitmap.Config bitmapConfig,
          Rect regionToDecode,
          ColorSpace colorSpace) {
    BitmapFactory.Options options = createBitmapOptions(encodedImage, bitmapConfig);
    // A retry happens only when the request was not already ARGB_8888. The recursive call passes
    // ARGB_8888, so at most one retry occurs: an RGB_565 failure is retried once, and a second
    // failure is rethrown.
    boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeWithPool(
          encodedImage.getInputStream(),
          options,
          regionToDecode, colorSpace);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        return decodeWithColorSpace(
            encodedImage,
            Bitmap.Config.ARGB_8888,
            regionToDecode, colorSpace);
      }
      throw re;
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeJpeg(ExifImageInfo encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, int length) {
    return decodeJpegWithColorSpace(encodedImage, bitmapConfig, regionToDecode, length, null);
  }

  @Override
  public CloseableReference<Bitmap> decodeJpegWithColorSpace(
      ExifImageInfo encodedImage,
      Bitmap.Config bitmapConfig,
      Rect regionToDecode,
      int length,
      ColorSpace colorSpace) {
    final boolean isJpegComplete = encodedImage.hasJpegEndMarker(length);
    BitmapFactory.Options options = createBitmapOptions(encodedImage, bitmapConfig);
    InputStream jpegDataStream = encodedImage.getInputStream();
    Preconditions3.checkNotNull(jpegDataStream);
    // The stream is cut to length only when it holds more bytes than that.
    if (encodedImage.getStreamSize() > length) {
      jpegDataStream = new LengthLimitedInputStream(jpegDataStream, length);
    }
    if (!isJpegComplete) {
      jpegDataStream = new PrefixedInputStream(jpegDataStream, JPEG_EOI_BYTES);
    }
    boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeWithPool(
              jpegDataStream,
              options,
              regionToDecode,
              colorSpace);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        return decodeJpegWithColorSpace(
                encodedImage,
                Bitmap.Config.ARGB_8888,
                regionToDecode,
                length,
                colorSpace);
      }
      throw re;
    } finally {
      try {
        jpegDataStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public final CloseableReference<Bitmap> decodeWithPool(
      InputStream inputStream,
      BitmapFactory.Options options,
      Rect regionToDecode,
      ColorSpace colorSpace) {
    Preconditions3.checkNotNull(inputStream);
    int targetWidth = options.outWidth;
    int targetHeight = options.outHeight;
    // With a region, the target size is the region scaled by the sample size. For example, an
    // 800x600 region at inSampleSize 2 gives 400x300.
    if (regionToDecode != null) {
      targetWidth = regionToDecode.width() /options.inSampleSize;
      targetHeight =regionToDecode.height() / options.inSampleSize;
    }

    boolean canUseHardwareBitmapConfig =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        preverificationHelper != null &&
        preverificationHelper.shouldUseHardwareBitmapConfig(options.inPreferredConfig);
    Bitmap bitmap;
    // A full-image hardware decode leaves inBitmap null, so nothing is taken from the pool and the
    // bitmap is immutable.
    if (regionToDecode == null && canUseHardwareBitmapConfig) {
      // Hardware bitmap config: immutable and not taken from the pool
      options.inMutable = false;
      bitmap = null;
    } else {
      // Region decodes cannot use the hardware config, so ARGB_8888 is forced to allow a pooled,
      // reconfigurable bitmap.
      if(regionToDecode != null && canUseHardwareBitmapConfig) {
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      }
      int sizeInBytes = getBitmapSize(targetWidth, targetHeight, options);
      bitmap = bitmapPool.get(sizeInBytes);
      // A null from the pool is treated as a hard failure rather than a reason to decode without
      // reuse.
      if (bitmap == null) {
        throw new NullPointerException("BitmapPool.get returned null");
      }
    }
    options.inBitmap = bitmap;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On API 26 and later, the color space defaults to sRGB when none is given.
      options.inPreferredColorSpace = colorSpace != null ? colorSpace : ColorSpace.get(ColorSpace.Named.SRGB);
    }

    // An empty pool yields a fresh buffer. The finally block releases whichever buffer was used
    // back into the pool.
    ByteBuffer byteBuffer = byteBufferPool.acquire();
    if (byteBuffer == null) {
      byteBuffer = ByteBuffer.allocate(16384);
    }
    Bitmap decodedBitmap = null;
    try {
      options.inTempStorage = byteBuffer.array();
      // Region decoding needs API 19 and a pooled bitmap. The bitmap is reshaped to the target
      // size first. If the region decoder throws IOException, the error is logged and
      // decodedBitmap stays null, so the full-stream decode below runs.
      if (Build.VERSION.SDK_INT >= 19 && regionToDecode != null && bitmap != null) {
        BitmapRegionDecoder decoder = null;
        try {
          bitmap.reconfigure(targetWidth, targetHeight, options.inPreferredConfig);
          decoder = BitmapRegionDecoder.newInstance(inputStream, true);
          decodedBitmap = decoder.decodeRegion(regionToDecode, options);
        }catch (IOException e){
          FLog.e(TAG, "Could not decode region %s, decoding full bitmap instead.", regionToDecode);
        }finally {
          if(decoder != null){
            decoder.recycle();
          }
        }
      }
      if(decodedBitmap == null){
        decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
      }
    } catch (IllegalArgumentException e) {
      // The pooled bitmap goes back to the pool. The stream is rewound and decoded with default
      // options, and that result is wrapped with BitmapReleaser rather than the pool. If the
      // stream cannot be reset, or the decode returns null, the original exception is rethrown.
      if (bitmap != null) {
        bitmapPool.release(bitmap);
      }
      try {
        inputStream.reset();
        final Bitmap bitmapWithoutOptions = BitmapFactory.decodeStream(inputStream);
        if (bitmapWithoutOptions != null) {
          return CloseableReference.of(bitmapWithoutOptions, BitmapReleaser.getInstance());
        } else {
          throw e;
        }
      } catch (IOException ioException) {
        // reset did not work. throw the original exception
        throw e;
      }

    } catch (RuntimeException re) {
      if (bitmap != null) {
        bitmapPool.release(bitmap);
      }
      throw re;
    } finally {
      byteBufferPool.release(byteBuffer);
    }
    // When a pooled bitmap was supplied, the decoder must have written into it. A different result
    // is recycled, the pooled bitmap is released, and decoding fails with IllegalStateException.
    if (bitmap != null && bitmap != decodedBitmap) {
      bitmapPool.release(bitmap);
      decodedBitmap.recycle();
      throw new IllegalStateException();
    }
    // The pool is the releaser, so closing the reference returns the bitmap to bitmapPool.
    return CloseableReference.of(decodedBitmap, bitmapPool);
  }
}
