/*
 * Builds the matrix that puts a decoded image upright from its EXIF data and the requested
 * rotation options. getRotationMatrix is the entry point. Mirrored orientations go through
 * getNextOrientation and getOrientationMatrix; all others go through getRotationAngle and a plain
 * rotation.
 */
package com.ixlefen;

import android.graphics.Matrix;

import com.facebook.common.internal.ImmutableList;

public class ExifRotationUtil {
    /**
     * The four mirrored EXIF orientations, ordered so that each extra 90 degrees of rotation moves
     * to the next entry, wrapping around at the end.
     */
    public static final ImmutableList<Integer> ROTATED_EXIF_ORIENTATIONS = ImmutableList.of(
            2,
            7,
            4,
            5
    );

    
    public static int getExifRotation(ExifImageInfo imageInfo) {
        int rotation = imageInfo.getRotation();
        // Any rotation other than 90, 180 or 270 counts as none.
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            return imageInfo.getRotation();
        } else {
            return 0;
        }
    }

    
    public static int getNextOrientation(RotationOptions rotationOptions, ExifImageInfo imageInfo) {
        int exifOrientation = imageInfo.getExifOrientation();
        int indexOf = ROTATED_EXIF_ORIENTATIONS.indexOf(exifOrientation);
        // Example: orientation 2 with a requested rotation of 90, and metadata not used, gives
        // index 0 plus 1, so orientation 7 is returned. When metadata is used, the orientation is
        // kept.
        if (indexOf >= 0) {
            int i = 0;
            if (!rotationOptions.useImageMetadata()) {
                i = rotationOptions.getRotation();
            }
            return (ROTATED_EXIF_ORIENTATIONS.get((indexOf + (i / 90)) % ROTATED_EXIF_ORIENTATIONS.size())).intValue();
        }
        throw new IllegalArgumentException("Only accepts inverted exif orientations");
    }

    
    public static int getRotationAngle(RotationOptions rotationOptions, ExifImageInfo imageInfo) {
        if (!rotationOptions.hasRotation()) {
            return 0;
        }
        int exifRotation = getExifRotation(imageInfo);
        if (rotationOptions.useImageMetadata()) {
            return exifRotation;
        }
        // Example: an EXIF rotation of 270 plus a requested 180 gives 450, which is reduced to 90.
        return (exifRotation + rotationOptions.getRotation()) % 360;
    }

    
    public static Matrix getRotationMatrix(ExifImageInfo imageInfo, RotationOptions rotationOptions) {
        if (ROTATED_EXIF_ORIENTATIONS.contains(imageInfo.getExifOrientation())) {
            return getOrientationMatrix(getNextOrientation(rotationOptions, imageInfo));
        }
        int rotationAngle = getRotationAngle(rotationOptions, imageInfo);
        // Returns null rather than an identity matrix when no rotation is needed.
        if (rotationAngle == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle);
        return matrix;
    }

    
    public static Matrix getOrientationMatrix(int i) {
        Matrix matrix = new Matrix();
        // Orientation 2 only mirrors horizontally. Orientations 7, 4 and 5 rotate by -90, 180 and
        // 90 degrees and then mirror. Any other value returns null.
        if (i != 2) {
            if (i != 7) {
                if (i != 4) {
                    if (i != 5) {
                        return null;
                    }
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    return matrix;
                }
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                return matrix;
            }
            matrix.setRotate(-90.0f);
            matrix.postScale(-1.0f, 1.0f);
            return matrix;
        }
        matrix.setScale(-1.0f, 1.0f);
        return matrix;
    }
}
