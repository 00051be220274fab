/*
 * Loads images and asset GIFs into ImageViews through Glide, and skips the request when the
 * caller's Activity is finishing or destroyed. Every load checks the given context with
 * isContextAlive, but then builds the request from the application context returned by
 * getAppContext, so the request is not tied to that Activity's lifecycle. The GIF-with-callback
 * path adds a listener that reads each frame delay by reflection from Glide's internal GIF
 * decoder. It then plays the animation once and runs a callback after the summed duration.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImageLoader3 {

    /**
     * Only Activity contexts can fail this check; any other context, including an application
     * context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if ((context instanceof Activity)) {
            Activity activity = (Activity) context;
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static Context getAppContext() {
        return GlobalConfig.getInstance().getContext();
    }

    public static void loadGif(@NonNull Context context, @NonNull ImageView imageView, String imagePath) {
        if (!isContextAlive(context)) return;
        Glide.with(getAppContext()).asGif().load("file:///android_asset/" + imagePath).into(imageView);
    }
    public static void loadGifThenRun(@NonNull Context context, @NonNull ImageView imageView, String imagePath, Runnable doWhenFinish) {
        if (!isContextAlive(context)) return;
        Glide.with(getAppContext()).asGif().load("file:///android_asset/" + imagePath).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual; doWhenFinish is not run
                // when loading fails.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Walks GifDrawable.state, then GifState.frameLoader, then
                // GifFrameLoader.gifDecoder by reflection, because the per-frame delays are held
                // by that decoder. If any of these classes, fields or the getDelay method cannot
                // be found, the exception is swallowed and doWhenFinish never runs.
                try {
                    Field field1 = GifDrawable.class.getDeclaredField("state");
                    field1.setAccessible(true);

                    Class<?> clazz2 = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    Field f2 = clazz2.getDeclaredField("frameLoader");
                    f2.setAccessible(true);

                    Class<?> clazz3 = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    Field f3 = clazz3.getDeclaredField("gifDecoder");
                    f3.setAccessible(true);

                    Class<?> clazz4 = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                    Object object1 = field1.get(resource);
                    Object object2 = f2.get(object1);
                    Object object3 = f3.get(object2);
                    Method method = clazz4.getDeclaredMethod("getDelay", int.class);
                    method.setAccessible(true);

                    // Limits playback to one loop so that the summed delay matches how long the
                    // animation plays.
                    resource.setLoopCount(1);

                    // Sum the frame delays to get the duration of one loop
                    int delay = 0;
                    int count = resource.getFrameCount(); // GifDrawable里去拿
                    for (int i = 0; i < count; i++) {
                        // getDelay gives each frame's delay in milliseconds, so three frames of
                        // 100 give a 300 ms wait before doWhenFinish is posted to the view.
                        delay += (int) method.invoke(object3, i);
                    }
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (doWhenFinish != null)
                                doWhenFinish.run();
                        }
                    }, delay);
                } catch (Exception ignore) { }
                // Returning false lets Glide still set the drawable on the target.
                return false;
            }
        }).into(imageView);
    }

    public static void loadImage(@NonNull Context context, @NonNull ImageView imageView, String imagePath) {
        if (!isContextAlive(context)) return;
        // Unlike the GIF loaders, imagePath goes to Glide unchanged, so it can be any model Glide
        // accepts, such as a URL or a file path.
        Glide.with(getAppContext()).load(imagePath).into(imageView);
    }

    public static void loadRoundedImage(@NonNull Context context, @NonNull ImageView imageView, String imagePath, int round) {
        if (!isContextAlive(context))
            return;
        // RoundedCorners takes the radius in pixels and is applied to the decoded bitmap.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(round));

        Glide.with(getAppContext()).load(imagePath).apply(requestOptions).into(imageView);

    }
}
