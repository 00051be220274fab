/*
 * Turns a Base64 string into a Drawable. The text is decoded to bytes, and BitmapFactory reads
 * them as a bitmap scaled from a source density to the screen's densityDpi. The bitmap is then
 * wrapped in a BitmapDrawable, and any failure yields null instead of an exception.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class BitmapDrawableLoader {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    public static Drawable loadDrawable(String base64String, Context context) {
        // Uses a fixed source density of 480. On a 240 dpi screen the scale is 240/480, so a
        // 300-pixel-wide image decodes at 150 pixels.
        return decodeDrawable(base64String, context, 480);
    }

    public static Drawable decodeDrawable(String base64String, Context context, int density) {
        Drawable drawable = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(Base64Codec.decode(base64String));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A zero or negative density falls back to 240, so the bytes are treated as drawn for
            // 240 dpi.
            if (density <= 0) {
                density = 240;
            }
            options.inDensity = density;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable th) {
        } finally {
            closeQuietly(bais);
        }
        return drawable;
    }
}
