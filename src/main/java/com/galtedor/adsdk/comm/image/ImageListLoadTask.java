/*
 * Loads one image URL and shows the same bitmap in several ImageViews. doInBackground checks
 * ImageDiskCache first, falls back to decoding a network stream, and can crop the result to a
 * circle. onPostExecute runs on the main thread and sets the bitmap on every live view. For
 * network loads only, it then writes the unshaped bitmap back to the disk cache on the work
 * executor. loadImage sets the shape before execution, and each instance runs once.
 */
package com.galtedor.adsdk.comm.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galtedor.adsdk.comm.BitmapUtils;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.StreamHelper;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.galtedor.adsdk.download.DownloadManager3;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class ImageListLoadTask extends AsyncTask<String, Void, LoadResult> {

    private static final Executor executor = ThreadPoolHolder.getImageLoadExecutor();

    /**
     * The varargs array is held only weakly, so if nothing else references it, it can be cleared
     * before onPostExecute and then no view is updated.
     */
    private WeakReference<ImageView[]> views;
    private ImageShape shape = null;

    public ImageListLoadTask(ImageView... views) {
        this.views = new WeakReference<>(views);
    }

    /**
     * Only Circle changes the bitmap here, and the source is recycled after conversion. It is
     * called only on the disk-cache path, where the unshaped bitmap is not kept afterwards.
     */
    private Bitmap applyShape(Bitmap bitmap) {
        if (shape != null && shape == ImageShape.Circle) {
            Bitmap tempBitmap = BitmapUtils.toCircle(bitmap);
            bitmap.recycle();
            bitmap = tempBitmap;
        }
        return bitmap;
    }

    @Override
    public LoadResult doInBackground(String... url) {
        LoadResult result = new LoadResult();
        // Start is taken before the disk lookup, so the logged network time also includes the
        // cache check and the stream open.
        long start = System.currentTimeMillis();
        try {
            String imgUrl = url[0];
            if (TextUtils.isEmpty(imgUrl)) {
                DebugLog.warn("ImageListLoadTask", "url =" + imgUrl);
                return result;
            }
            ImageDiskCache imageCache = ImageDiskCache.fromContext(DownloadManager3.getInstance().getContext());
            try {
                // enter sits inside the try so that the finally's exit runs even when the cache
                // read throws or returns early.
                ThreadStatsGuard.getInstance().enter();
                Bitmap diskBitmap = imageCache.get(imgUrl);
                if (diskBitmap != null) {
                    result.bitmap = applyShape(diskBitmap);
                    long duration = System.currentTimeMillis() - start;
                    DebugLog.info("ImageListLoadTask", "load from disk cache time=" + duration);
                    return result;
                }
            } catch (Exception e) {
                DebugLog.error("ImageListLoadTask", "load from disk Exception", e);
                e.printStackTrace();
            } finally {
                ThreadStatsGuard.getInstance().exit();
            }

            InputStream imgStream = StreamHelper.openStream(imgUrl);
            try {
                ThreadStatsGuard.getInstance().enter();
                // decodeStream yields null for undecodable data; originalBitmap then stays null
                // and no cache write follows.
                result.originalBitmap = BitmapFactory.decodeStream(imgStream);
                result.url = imgUrl;
                // Circle is applied without applyShape, so originalBitmap is not recycled and
                // stays unshaped for the disk cache. Round has no effect in this class.
                result.bitmap = shape == ImageShape.Circle
                        ? BitmapUtils.toCircle(result.originalBitmap) : result.originalBitmap;
                long duration = System.currentTimeMillis() - start;
                DebugLog.info("ImageListLoadTask", "load from net cache time=" + duration);
            } catch (Exception e) {
                DebugLog.error("ImageListLoadTask", "load from net Exception", e);
                e.printStackTrace();
            } finally {
                StreamHelper.close(imgStream);
                ThreadStatsGuard.getInstance().exit();
            }
        } catch (Exception e) {
            DebugLog.error("ImageListLoadTask", "load image Exception", e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(LoadResult result) {
        if (this.views != null) {
            ImageView[] views = this.views.get();
            if (views != null && views.length > 0) {
                for (ImageView view : views) {
                    if (view != null) {
                        view.setImageBitmap(result.bitmap);
                    }
                }
            }
        }
        // Only network loads set originalBitmap, so disk hits are not written back. The write goes
        // to the work executor, which keeps disk I/O off the main thread.
        if (result.originalBitmap != null) {
            ThreadPoolHolder.getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageDiskCache imageCache = ImageDiskCache.fromContext(DownloadManager3.getInstance().getContext());
                        imageCache.put(result.url, result.originalBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void loadImage(String imageUlr, ImageShape shape) {
        this.shape = shape;
        this.executeOnExecutor(executor, imageUlr);
    }
}
