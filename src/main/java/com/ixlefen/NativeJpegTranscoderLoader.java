/*
 * Creates the native JPEG transcoder factory through reflection, so this class needs no
 * compile-time dependency on the native module.
 */
package com.ixlefen;

import java.lang.reflect.InvocationTargetException;

/**
 * 加载本地 jpeg 译码器
 */
public final class NativeJpegTranscoderLoader {
        /**
         * Looks up the (int, boolean, boolean) constructor and passes quality, progressive and
         * optimized in that order. Any reflective failure, including a missing class or a
         * constructor that throws, is rethrown as a RuntimeException with the cause attached.
         */
        public static ImageEncoderFactory createNativeJpegTranscoder(
            final int quality, final boolean progressive, final boolean optimized) {
        try {
            final Class<?> jpegTranscoderClass =
                    Class.forName("com.facebook.imagepipeline.nativecode.NativeJpegTranscoderFactory");
            return (ImageEncoderFactory)
                    jpegTranscoderClass
                            .getConstructor(int.class, boolean.class, boolean.class)
                            .newInstance(quality, progressive, optimized);
        } catch (ClassNotFoundException
                | NoSuchMethodException
                | SecurityException
                | InstantiationException
                | InvocationTargetException
                | IllegalAccessException
                | IllegalArgumentException e) {
            throw new RuntimeException(
                    "Dependency ':native-imagetranscoder' is needed to use the default native"
                            + " image transcoder.",
                    e);
        }
    }
}
