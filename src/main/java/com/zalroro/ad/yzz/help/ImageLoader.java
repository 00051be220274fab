/*
 * A single static entry point that passes a context, an image URL and a callback to the
 * dispatcher; being void, it can report results only through the callback.
 */
package com.zalroro.ad.yzz.help;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.util.image.ImageLoader.ImageLoadCallback;

/**
 * Shares its simple name with the util.image ImageLoader whose nested callback it imports, so code
 * using both needs a qualified name.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url,
                                 ImageLoadCallback callback) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13768, null, context, url, callback);
    }
}
