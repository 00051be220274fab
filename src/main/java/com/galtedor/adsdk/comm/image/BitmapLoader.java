package com.galtedor.adsdk.comm.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.galtedor.adsdk.comm.StreamHelper;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;

import java.io.InputStream;

/**
 * Loads the icon of a download notification: sets it, scaled to the given size, as the large
 * icon of the notification builder and hands it to the callback on the main thread.
 */
public final class BitmapLoader {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final BitmapCallback callback;
    private final NotificationCompat.Builder builder;
    private final int width;
    private final int height;

    public BitmapLoader(BitmapCallback callback, NotificationCompat.Builder builder, int width, int height) {
        this.callback = callback;
        this.builder = builder;
        this.width = width;
        this.height = height;
    }

    public void load(final String url) {
        ThreadPoolHolder.getWorkExecutor().execute(() -> {
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = StreamHelper.openStream(url);
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            } catch (Exception ignored) {
            } finally {
                StreamHelper.close(in);
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null && builder != null) {
                    builder.setLargeIcon(result);
                }
                if (callback != null) {
                    callback.onBitmapLoaded(result);
                }
            });
        });
    }
}
