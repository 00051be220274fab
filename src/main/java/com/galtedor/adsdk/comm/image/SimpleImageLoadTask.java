/*
 * Single-view loader with no logging, no scale-type logic and no listener. It reads the disk cache
 * first, then decodes from the network, with optional Round or Circle shaping. onPostExecute sets
 * the bitmap on the view if the view still exists. For network loads, it then writes the unshaped
 * bitmap to ImageDiskCache on the work executor. loadImage sets the shape before the one allowed
 * execution.
 */
package com.galtedor.adsdk.comm.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galtedor.adsdk.comm.BitmapUtils;
import com.galtedor.adsdk.comm.StreamHelper;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.galtedor.adsdk.download.DownloadManager3;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class SimpleImageLoadTask extends AsyncTask<String, Void, LoadResult> {

    private final WeakReference<ImageView> imageView;
    private static final Executor executor = ThreadPoolHolder.getImageLoadExecutor();
    private ImageShape shape = null;

    public SimpleImageLoadTask(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }

    /**
     * Round uses corner radius 100, larger than ImageLoadTask's 20. Any other non-null shape
     * returns the bitmap unchanged, and the input is not recycled.
     */
    private Bitmap applyShape(Bitmap bitmap) {
        if (shape == null) {
            return bitmap;
        }
        return shape == ImageShape.Round ? BitmapUtils.toRound(bitmap, 100) :
                shape == ImageShape.Circle ? BitmapUtils.toCircle(bitmap) : bitmap;
    }

    @Override
    public LoadResult doInBackground(String... url) {
        LoadResult result = new LoadResult();
        String imgUrl = url[0];
        try {
            // An empty or null URL returns an empty result, so onPostExecute clears the view and
            // skips caching.
            if (TextUtils.isEmpty(imgUrl)) {
                return result;
            }
            ImageDiskCache imageCache = ImageDiskCache.fromContext(DownloadManager3.getInstance().getContext());
            try {
                // exit in the finally runs on every way out of this block, including the early
                // return on a cache hit.
                ThreadStatsGuard.getInstance().enter();
                Bitmap diskBitmap = imageCache.get(imgUrl);
                if (diskBitmap != null) {
                    result.bitmap = applyShape(diskBitmap);
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ThreadStatsGuard.getInstance().exit();
            }

            InputStream imgStream = StreamHelper.openStream(imgUrl);
            try {
                ThreadStatsGuard.getInstance().enter();
                // A null decode leaves originalBitmap null, and onPostExecute then skips the cache
                // write.
                result.originalBitmap = BitmapFactory.decodeStream(imgStream);
                result.url = imgUrl;
                result.bitmap = applyShape(result.originalBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                StreamHelper.close(imgStream);
                ThreadStatsGuard.getInstance().exit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(LoadResult result) {
        ImageView imageView = this.imageView.get();
        // setImageBitmap(null) clears the view when loading failed.
        if (imageView != null)
            imageView.setImageBitmap(result.bitmap);
        // Disk hits leave originalBitmap null, so only network results are stored, keyed by URL,
        // off the main thread.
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

    public void loadImage(String imageUlr) {
        this.loadImage(imageUlr, null);
    }

    public void loadImage(String imageUlr, ImageShape shape) {
        this.shape = shape;
        this.executeOnExecutor(executor, imageUlr);
    }
}
