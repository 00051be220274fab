/*
 * Marker interface fixing ByteResultCallback's type parameter to Bitmap; it adds no members of its
 * own.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public interface BitmapSource extends ByteResultCallback<Bitmap> {
}
