package com.ixlefen;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class BitmapUtils4 {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Room for 32 bytes as hex. The string built is always the full 64 characters, so a 32-byte
     * input fills it exactly.
     */
    public static final char[] tempCharBuffer = new char[64];
    public static final char[] tempHexBuffer = new char[40];

    /**
     * 判断给出的宽高是否都有效
     *
     * @param width  the width in pixels
     * @param height the height in pixels
     */
    public static boolean areValidDimensions(int width, int height) {
        return isPositiveDimension(width) && isPositiveDimension(height);
    }

    /**
     * 判断尺寸是否为正数或Integer.MIN_VALUE
     *
     * @param dimension width or height
     */
    public static boolean isPositiveDimension(int dimension) {
        // Integer.MIN_VALUE passes along with positive values; zero and other negatives fail.
        return dimension > 0 || dimension == Integer.MIN_VALUE;
    }

    /**
     * @param config the {@link android.graphics.Bitmap.Config} to retrieve the size of a pixel of.
     * @return the number of bytes per pixel for the given
     * {@link android.graphics.Bitmap.Config} config.
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        // A null config is treated as ARGB_8888, and unlisted configs also count as 4 bytes.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        int bytesPerPixel;
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case ARGB_8888:
            default:
                bytesPerPixel = 4;
                break;
        }
        return bytesPerPixel;
    }

    /**
     * 根据所需要显示图片的大小和bitmap的bpp就可以计算他的占用内存大小
     *
     * @param width  the width of the Bitmap in pixels
     * @param height the height of the Bitmap in pixels
     * @param config the {@link android.graphics.Bitmap.Config} that will be used to create the
     *               Bitmap to retrieve the byte size of
     * @return the estimated size of a Bitmap based on the given width, height and {@link
     * android.graphics.Bitmap.Config}
     */
    public static int getBitmapSize(int width, int height, Bitmap.Config config) {
        // Example: 1080 x 1920 at ARGB_8888 is 8,294,400 bytes, computed in int.
        return width * height * getBytesPerPixel(config);
    }

    /**
     * 获取bitmap大小, 4.4以下以getRowBytes计算
     * */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapByteSize(Bitmap bitmap) {
        // An NPE from getAllocationByteCount falls back to row bytes * height.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException e) {
                // Do nothing.
            }
        }
        // Used below API 19 or after the NPE; row bytes include any row padding.
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    public static <T> List<T> copyToList(Collection<T> list) {
        // Copies references in iteration order.
        List<T> newList = new ArrayList<>(list.size());
        for (T t : list) {
            newList.add(t);
        }
        return newList;
    }

    /**
     * Bytes to hex string.
     */
    public static String bytesToHexString(byte[] bytes) {
        // Locks the shared buffer so concurrent calls cannot interleave writes before the String
        // copies it.
        synchronized (tempCharBuffer) {
            return bytesToHex(bytes, tempCharBuffer);
        }
    }

    public static String bytesToHex(byte[] msgDigestArray, char[] tempDigestBuffer) {
        for (int i = 0; i < msgDigestArray.length; i++) {
            int unsignedCurrentByte = msgDigestArray[i] & 0xFF;
            // each byte maps to two chars
            tempDigestBuffer[i * 2] = HEX_DIGITS[unsignedCurrentByte >>> 4];
            tempDigestBuffer[i * 2 + 1] = HEX_DIGITS[unsignedCurrentByte & 0x0F];
        }

        return new String(tempDigestBuffer);
    }

    /**
     * ArrayDeque
     */
    public static <T> Queue<T> createQueue(int defaultCapacity) {
        // defaultCapacity is only the initial size; the deque grows as needed.
        return new ArrayDeque<T>(defaultCapacity);
    }

    public static boolean isOnMainThread() {
        // Threads without a looper get null here and so count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotOnMainThread() {
        return !BitmapUtils4.isOnMainThread();
    }

    /**
     * Throws an exception if the the caller thread from which this method is invoked is not the main
     * thread.
     */
    public static void assertMainThread() {
        if (isNotOnMainThread()) {
            // Throws IllegalArgumentException, so callers catching this must use that type.
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

}
