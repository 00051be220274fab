// Stand-in for Fresco HeifExifUtil (Fresco is not run here: it needs its native libraries): reads the EXIF orientation of a HEIF image.
package com.facebook.imageutils;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class HeifExifUtil {
    public static int getOrientation(InputStream inputStream) {
        try {
            return new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
}
