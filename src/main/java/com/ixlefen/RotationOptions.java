package com.ixlefen;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Параметры вращения для декодирования изображений Обозначают следующее с помощью специальных
 * значений <li>Автоматически повернуть EXIF <li>Отсутствие вращения
 */
public class RotationOptions {

    /**
     * Negative sentinels cannot clash with a real angle; -1 means the rotation is read from the
     * image's EXIF data.
     */
    private static final int ROTATE_USE_EXIF = -1;
    /**
     * -2 means the image is left as decoded; hasRotation() is false only for this value.
     */
    public static final int ROTATE_NONE = -2;

    public static final RotationOptions AUTO_EXIF = new RotationOptions(ROTATE_USE_EXIF, false);

    public static final RotationOptions NO_ROTATION =
            new RotationOptions(ROTATE_NONE, false);

    public static final RotationOptions AUTO_EXIF_DEFERRED = new RotationOptions(ROTATE_USE_EXIF, true);

    public final int degrees;
    public final boolean deferred;

    /**
     * Create a new set of rotation options.
     *
     * @param degrees The angle to rotate, or ROTATE_NONE or ROTATE_USE_EXIF.
     * @param deferred Whether rotation is deferred and does not need to be applied to the image.
     */
    public RotationOptions(int degrees, boolean deferred) {
        this.degrees = degrees;
        this.deferred = deferred;
    }

    /**
     * Возвращает параметры автоматического поворота с помощью EXIF
     */
    public static RotationOptions getAutoRotate() {
        return AUTO_EXIF;
    }

    /**
     * Возвращает параметры отложенного автоматического поворота с помощью EXIF
     */
    public static RotationOptions getDeferredAutoRotate() {
        return AUTO_EXIF_DEFERRED;
    }


    /**
     * If rotation is deferred, the image does not need to be rotated as it defers rotation to be
     * handled later.
     */
    public boolean isDeferred() {
        return deferred;
    }

    /**
     * Использовать значение поворота EXIF
     */
    public boolean useImageMetadata() {
        return degrees == ROTATE_USE_EXIF;
    }

    /**
     * Callers must check useImageMetadata() first, because the EXIF sentinel has no angle to
     * return; ROTATE_NONE is still returned as -2.
     */
    public int getRotation() {
        if (useImageMetadata()) {
            throw new IllegalStateException("Rotation is set to use EXIF");
        }
        return degrees;
    }

    /**
     * Есть ли значение поворота?
     */
    public boolean hasRotation() {
        return degrees != ROTATE_NONE;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RotationOptions)) {
            return false;
        }

        RotationOptions that = (RotationOptions) obj;
        // Instances built with the same arguments are equal, so the shared constants need not be
        // compared by reference.
        return this.degrees == that.degrees && this.deferred == that.deferred;
    }

    @Override
    public int hashCode() {
        return HashHelper.hash2(degrees, deferred);
    }

    @Override
    public String toString() {
        // A null Locale applies no localization, e.g. AUTO_EXIF_DEFERRED prints "-1 defer:true".
        return String.format((Locale) null, "%d defer:%b", degrees, deferred);
    }
}
