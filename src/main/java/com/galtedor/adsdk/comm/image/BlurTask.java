/*
 * Blurs a bitmap on the image-load executor and sets the result as the background of an ImageView.
 * ImageLoadTask uses it to fill the space around a FIT_CENTER image. doInBackground runs off the
 * main thread, and onPostExecute applies the result on the main thread, skipping the view if it
 * has been collected.
 */
package com.galtedor.adsdk.comm.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.galtedor.adsdk.comm.BitmapUtils;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private static final Executor executor = ThreadPoolHolder.getImageLoadExecutor();
    /**
     * Held weakly so that a pending blur does not keep a detached view alive.
     */
    private WeakReference<ImageView> imageView;

    public BlurTask(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(Bitmap... params) {
        try {
            Bitmap bitmap = params[0];
            try {
                ThreadStatsGuard.getInstance().enter();
                // Radius 20 is passed straight to BitmapUtils.blur; on any exception the method
                // falls through and returns null.
                return BitmapUtils.blur(bitmap, 20);
            } catch (Exception e) {
                DebugLog.error("ImageLoadTask", "toBlur Exception1", e);
            } finally {
                ThreadStatsGuard.getInstance().exit();
            }
        } catch (Exception e) {
            DebugLog.error("ImageLoadTask", "toBlur Exception2", e);
        }
        return null;
    }

    public void startBlur(Bitmap bitmap) {
        this.executeOnExecutor(executor, bitmap);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        ImageView imageView = this.imageView.get();
        if (imageView != null) {
            DebugLog.info("ImageLoadTask", "blur imageview success " + bitmap);
            imageView.setBackground(new BitmapDrawable(bitmap));
        } else {
            DebugLog.info("ImageLoadTask", "blur imageview null");
        }
    }

}
