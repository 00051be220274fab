package com.ixlefen;

import android.os.Build;

/**
 * 根据Android系统版本选择对应实现的工厂类
 */
public class ImageDecoderFactory {

    /**
     * 创建实例
     *
     * @param imageSource 图片源
     * @param bitmapPool 位图池
     * @param request 请求参数
     * @return 与当前系统版本对应的实现
     */
    public static ExecutorSupplier create(ImagePoolProvider imageSource, PlatformDecoder bitmapPool, CloseableReferenceFactory request) {
        // On 5.0+ the pool comes from imageSource and the bitmapPool argument is ignored. Below
        // 3.0 none of the arguments are used.
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+
            return new ReusingBitmapFactory(imageSource.getBitmapPool(), request);
        } else if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // Android 3.0-4.4
            return new LegacyDecoder(new ComponentStore(imageSource.getComponents()), bitmapPool, request);
        } else {
            // Android 3.0 以下
            return new FallbackDecoder();
        }
    }

}
