/*
 * Platform decoder for API 26 and later that counts bitmap bytes while allowing for wide-gamut
 * color spaces. It passes its source, thread limit and buffer pool to the base decoder.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Build;

import androidx.core.util.Pools;

@TargetApi(Build.VERSION_CODES.O)
public class WideGamutBitmapSizer extends BasePlatformDecoder {

  public WideGamutBitmapSizer(BitmapSource bitmapSource, int maxNumThreads,
      Pools.SynchronizedPool decodeBuffers) {
    super(bitmapSource, maxNumThreads, decodeBuffers);
  }

  public static boolean isWideGamut(BitmapFactory.Options options) {
    ColorSpace outColorSpace = options.outColorSpace;
    // Wide gamut needs a known output color space that reports wide gamut and a preferred config
    // other than RGBA_F16. For example, a 100 by 50 wide-gamut image counts 40000 bytes, while an
    // RGBA_F16 request goes to BitmapUtils4.
    return outColorSpace != null && outColorSpace.isWideGamut()
        && options.inPreferredConfig != Bitmap.Config.RGBA_F16;
  }

  @Override
  public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
    // wide-gamut images are decoded as RGBA_F16, 8 bytes per pixel
    return isWideGamut(options)
        ? width * height * 8
        : BitmapUtils4.getBitmapSize(width, height, options.inPreferredConfig);
  }
}
