/*
 * Applies a font loaded from the app's assets to a text span, reusing already loaded faces from a
 * cache shared by all spans.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class AssetTypefaceSpan extends MetricAffectingSpan {
  /**
   * Static, so every span shares it; at most five faces are held, the least recently used one is
   * evicted first.
   */
  public static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(5);
  public Typeface typeface;

  public AssetTypefaceSpan(Context context, String typefaceName) {
      typeface = typefaceCache.get(typefaceName);
      if (typeface == null) {
          // The application context is used so the span holds no reference to a short-lived
          // context; formatting with "%s" leaves the name unchanged.
          typeface = Typeface.createFromAsset(context.getApplicationContext()
                  .getAssets(), String.format("%s", typefaceName));
          
          typefaceCache.put(typefaceName, typeface);
      }
  }

  @Override
  public void updateDrawState(TextPaint ds) {
      ds.setTypeface(typeface);
  }
  
  @Override
  public void updateMeasureState(TextPaint paint) {
      // Setting the same face for measuring and drawing keeps the measured width equal to the
      // drawn glyphs.
      paint.setTypeface(typeface);
  }
}
