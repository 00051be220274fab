/*
 * Loads one image URL into a single ImageView, optionally shaped as a circle or a rounded
 * rectangle, and picks a scale type by comparing the view's and the bitmap's aspect ratios.
 * doInBackground reads ImageDiskCache first and otherwise decodes a network stream. onPostExecute
 * runs on the main thread: it notifies an optional LoadFinishListener, shows the bitmap, and for
 * network loads writes the unshaped bitmap to the disk cache on the work executor. For mid-range
 * ratio mismatches, showBitmap starts a BlurTask that paints a blurred copy behind the image. The
 * shape is set through loadImage, once per instance.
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

/**
 * 图片加载类
 */

public class ImageLoadTask extends AsyncTask<String, Void, LoadResult> {
    private static final Executor executor = ThreadPoolHolder.getImageLoadExecutor();
    private WeakReference<ImageView> imageView;
    /**
     * Stays null with the one-argument constructor; onPostExecute then neither calls nor logs the
     * listener.
     */
    private WeakReference<LoadFinishListener> listener;
    private ImageShape shape = null;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
        this.listener = null;
    }

    public ImageLoadTask(ImageView imageView, LoadFinishListener listener) {
        this.imageView = new WeakReference<>(imageView);
        this.listener = new WeakReference<>(listener);
    }


    /**
     * Unlike ImageListLoadTask, this does not recycle the input, so on the network path
     * originalBitmap stays valid for caching. Round uses corner radius 20.
     */
    private Bitmap applyShape(Bitmap bitmap) {
        if (null != shape) {
            if (shape == ImageShape.Circle) {
                bitmap = BitmapUtils.toCircle(bitmap);
            } else if (shape == ImageShape.Round) {
                bitmap = BitmapUtils.toRound(bitmap, 20);
            }
        }
        return bitmap;
    }

    private void showBitmap(ImageView imageView, Bitmap bitmap) {
        try {
            imageView.setImageBitmap(bitmap);
            // Clears any background, such as a blur from an earlier call; BlurTask may set a new
            // one below.
            imageView.setBackground(null);

            // Float division does not throw here. A zero height gives Infinity or NaN, and both
            // skip the first two branches and end at FIT_XY.
            float imageViewXby = (float) imageView.getWidth() / imageView.getHeight();

            // the ratio is taken against the bitmap's aspect ratio
            float diffXy = imageViewXby / ((float) bitmap.getWidth() / bitmap.getHeight());

            // Worked cases: a 1:1 view with a 3:2 bitmap gives 0.67, so CENTER_CROP fills the view
            // by cropping the sides. A 1.8 view with a 1.5 bitmap gives 1.2, so FIT_CENTER leaves
            // side bars and a blur fills them. Ratios between 0.89 and 1.14, or above 1.45, are
            // stretched with FIT_XY.
            if (diffXy <= 0.89f) {
                DebugLog.info("ImageLoadTask", "setImageBitmap 1");
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (diffXy > 1.14f && diffXy <= 1.45f) {
                //高斯模糊
                DebugLog.info("ImageLoadTask", "setImageBitmap 2");
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                BlurTask blurTask = new BlurTask(imageView);
                blurTask.startBlur(bitmap);
            } else {
                DebugLog.info("ImageLoadTask", "setImageBitmap 3");
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } catch (Exception e) {
            DebugLog.error("ImageLoadTask", "setImageBitmap Exception", e);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setBackground(null);
            }
        }

    }

    @Override
    public LoadResult doInBackground(String... url) {
        LoadResult result = new LoadResult();
        // Timing starts before the disk lookup, so the network duration includes the lookup.
        long start = System.currentTimeMillis();
        try {
            String imgUrl = url[0];
            if (TextUtils.isEmpty(imgUrl)) {
                DebugLog.warn("ImageLoadTask", "url =" + imgUrl);
                return result;
            }
            ImageDiskCache imageCache = ImageDiskCache.fromContext(DownloadManager3.getInstance().getContext());
            try {
                // exit in the finally runs whether the cache read succeeds, returns early or
                // throws.
                ThreadStatsGuard.getInstance().enter();
                Bitmap diskBitmap = imageCache.get(imgUrl);
                if (diskBitmap != null) {
                    result.bitmap = applyShape(diskBitmap);
                    long duration = System.currentTimeMillis() - start;
                    DebugLog.info("ImageLoadTask", "load from disk cache time=" + duration);
                    return result;
                }
            } catch (Exception e) {
                DebugLog.error("ImageLoadTask", "load from disk Exception", e);
                e.printStackTrace();
            } finally {
                ThreadStatsGuard.getInstance().exit();
            }

            InputStream imgStream = StreamHelper.openStream(imgUrl);
            try {
                ThreadStatsGuard.getInstance().enter();
                // decodeStream returns null for undecodable data, which leaves originalBitmap null
                // so that no cache write follows.
                result.originalBitmap = BitmapFactory.decodeStream(imgStream);
                result.url = imgUrl;
                result.bitmap = applyShape(result.originalBitmap);
                long duration = System.currentTimeMillis() - start;
                DebugLog.info("ImageLoadTask", "load from net cache time=" + duration);
            } catch (Exception e) {
                DebugLog.error("ImageLoadTask", "load from net Exception", e);
                e.printStackTrace();
            } finally {
                StreamHelper.close(imgStream);
                ThreadStatsGuard.getInstance().exit();
            }
        } catch (Exception e) {
            DebugLog.error("ImageLoadTask", "load image Exception", e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(LoadResult result) {
        ImageView imageView = this.imageView.get();
        if (imageView != null) {
            if (listener != null) {
                LoadFinishListener finish = listener.get();
                // The listener fires only when the view, the listener and the bitmap are all
                // present, and it fires before showBitmap applies the scale type.
                if (finish != null && result.bitmap != null) {
                    DebugLog.info("ImageLoadTask", "load image onLoadFinish");
                    finish.onLoadFinish();
                } else {
                    String log;
                    if (result.bitmap == null) {
                        log = "load image resultBitmap null";
                    } else {
                        log = "load image onPostExecute listener null";
                    }
                    DebugLog.warn("ImageLoadTask", log);
                }
            }
            // Called even with a null bitmap, which clears the view.
            showBitmap(imageView, result.bitmap);
        } else {
            DebugLog.warn("ImageLoadTask", "load image onPostExecute imageview null");
        }
        // Only network loads set originalBitmap, so disk hits are not rewritten. The write runs on
        // the work executor, off the main thread.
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

    /**
     * shape is set before executeOnExecutor so that doInBackground sees it. AsyncTask throws if an
     * instance is executed twice.
     */
    public void loadImage(String imageUlr, ImageShape shape) {
        this.shape = shape;
        this.executeOnExecutor(executor, imageUlr);
    }
}
