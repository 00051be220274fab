/*
 * Wraps a Bitmap together with a counted reference that owns its release, and reports its byte
 * size, quality info and display dimensions corrected for rotation and orientation. Constructors
 * either build a new reference from a bitmap and a releaser, or store a clone of a reference the
 * caller passes in. close() detaches the reference under the object lock through
 * clearBitmapReference and closes it outside the lock, so a second close finds null and does
 * nothing. After closing, isClosed is true, decodeBitmap returns null and getWidth/getHeight
 * return 0.
 */
package com.ixlefen;

import android.graphics.Bitmap;

public class CloseableBitmap extends BaseCloseableBitmap implements
        ShareMarker {
    public CloseableReference<Bitmap> bitmapReference;

    public final int rotationAngle;

    public final int exifOrientation;

    /**
     * Volatile so decodeBitmap and the size getters see the null written by clearBitmapReference
     * on another thread without taking the lock.
     */
    public volatile Bitmap bitmap;
    public final PlaybackState qualityInfo;

    public CloseableBitmap(
            Bitmap bitmap,
            Releasable<Bitmap> resourceReleaser,
            PlaybackState qualityInfo,
            int rotationAngle) {
        // Orientation defaults to 0, so only rotationAngle decides whether width and height are
        // swapped.
        this(bitmap, resourceReleaser, qualityInfo, rotationAngle, 0);
    }

    public CloseableBitmap(
            Bitmap bitmap,
            Releasable<Bitmap> resourceReleaser,
            PlaybackState qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        this.bitmap = Preconditions3.checkNotNull(bitmap);
        this.bitmapReference =
                CloseableReference.of(this.bitmap, Preconditions3.checkNotNull(resourceReleaser));
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
    }

    public CloseableBitmap(
            CloseableReference<Bitmap> bitmapReference,
            PlaybackState qualityInfo,
            int rotationAngle) {
        this(bitmapReference, qualityInfo, rotationAngle, 0);
    }

    public CloseableBitmap(
            CloseableReference<Bitmap> bitmapReference,
            PlaybackState qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        // Keeps a clone rather than the passed reference, so closing this object closes the clone
        // and leaves the caller's reference to the caller.
        this.bitmapReference = Preconditions3.checkNotNull(bitmapReference.clone());
        this.bitmap = this.bitmapReference.get();
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
    }

    @Override
    public void close() {
        CloseableReference<Bitmap> reference = clearBitmapReference();
        if (reference != null) {
            reference.close();
        }
    }

    @Override
    public synchronized boolean isClosed() {
        return bitmapReference == null;
    }

    @Override
    public PlaybackState getQualityInfo() {
        return qualityInfo;
    }

    @Override
    public int getSizeInBytes() {
        return BitmapUtils4.getBitmapByteSize(bitmap);
    }

    /**
     * Clones the bitmap reference;
     */
    public synchronized CloseableReference<Bitmap> cloneBitmapReference() {
        return CloseableReference.cloneOrNull(bitmapReference);
    }

    public static int bitmapWidth(Bitmap bitmap) {
        return (bitmap == null) ? 0 : bitmap.getWidth();
    }

    public static int bitmapHeight(Bitmap bitmap) {
        return (bitmap == null) ? 0 : bitmap.getHeight();
    }

    /** Gets the width of this bitmap. */
    @Override
    public int getWidth() {
        // A rotation that is not a multiple of 180, or orientation 5 or 7, swaps the axes: a
        // 400x300 bitmap with rotationAngle 90 (or -90, since -90 % 180 is -90) reports width 300
        // and height 400, while 180 reports width 400.
        if (rotationAngle % 180 != 0 || exifOrientation == 5 || exifOrientation == 7) {
            return bitmapHeight(bitmap);
        } else {
            return bitmapWidth(bitmap);
        }
    }

    /** Gets the height of this bitmap. */
    @Override
    public int getHeight() {
        if (rotationAngle % 180 != 0 || exifOrientation == 5 || exifOrientation == 7) {
            return bitmapWidth(bitmap);
        } else {
            return bitmapHeight(bitmap);
        }
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    /**
     * Gets the underlying bitmap. The bitmap may become null if this
     * {@link CloseableBitmap} is closed from another thread.
     */
    @Override
    public Bitmap decodeBitmap() {
        return bitmap;
    }

    /**
     * Clears the bitmap and its reference in this {@link CloseableBitmap}, leaving it closed.
     * @return the previous bitmap reference
     */
    public final synchronized CloseableReference<Bitmap> clearBitmapReference() {
        // Reading and nulling under the lock means only one caller receives the non-null
        // reference, so it is closed once.
        CloseableReference<Bitmap> reference = bitmapReference;
        bitmapReference = null;
        bitmap = null;
        return reference;
    }
}
