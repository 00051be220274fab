package com.ixlefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network or a local file into views, or for a listener. The placeholder
 * shows at once, the bitmap is fetched off the main thread and kept in a memory cache; rounded
 * and circle forms clip the view to its outline. A failed load leaves the placeholder.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /** Splash images fill their frame. */
    public static final int DISPLAY_MODE_FILL = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private LruCache<String, Bitmap> cache;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Makes the cache (an eighth of the heap) and the loading threads. */
    public static void init() {
        INSTANCE.ensureStarted();
    }

    private synchronized void ensureStarted() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
            int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            cache = new LruCache<String, Bitmap>(kb) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
        }
    }

    /** Fetches the bitmap of a URL or file path and reports it on the main thread. */
    private void fetch(String uri, ImageView view, ImageLoadListener listener) {
        ensureStarted();
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        if (TextUtils.isEmpty(uri)) {
            if (listener != null) {
                listener.onLoadingFailed(uri, view, new IllegalArgumentException("no image address"));
            }
            return;
        }
        Bitmap cached = cache.get(uri);
        if (cached != null) {
            deliver(uri, view, cached, listener);
            return;
        }
        executor.execute(() -> {
            try {
                Bitmap bitmap = decode(uri);
                if (bitmap == null) {
                    throw new IllegalStateException("not an image: " + uri);
                }
                cache.put(uri, bitmap);
                main.post(() -> deliver(uri, view, bitmap, listener));
            } catch (Exception e) {
                if (listener != null) {
                    main.post(() -> listener.onLoadingFailed(uri, view, e));
                }
            }
        });
    }

    private static Bitmap decode(String uri) throws Exception {
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }

    private static void deliver(String uri, ImageView view, Bitmap bitmap, ImageLoadListener listener) {
        if (view != null && uri.equals(view.getTag(view.getId()))) {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoadingComplete(uri, view, bitmap);
        }
    }

    /** Shows the placeholder (0 for none) and loads the image into the view. */
    private void into(ImageView view, String uri, int placeholder, ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        view.setTag(view.getId(), uri);
        fetch(uri, view, listener);
    }

    private void rounded(ImageView view, String uri, int placeholder, int radius) {
        if (view != null && radius > 0) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View v, android.graphics.Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
        }
        into(view, uri, placeholder, null);
    }

    private void circle(ImageView view, String uri, int placeholder) {
        if (view != null) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new android.view.ViewOutlineProvider() {
                @Override
                public void getOutline(android.view.View v, android.graphics.Outline outline) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                }
            });
        }
        into(view, uri, placeholder, null);
    }

    public void display(ImageView view, String uri) {
        into(view, uri, 0, null);
    }

    public void display(ImageView view, String uri, int placeholder) {
        into(view, uri, placeholder, null);
    }

    public void display(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    public void display(ImageView view, String uri, ImageLoadListener listener) {
        into(view, uri, 0, listener);
    }

    /** The whole image inside the view, centred. */
    public void displayFitCenter(ImageView view, String uri) {
        if (view != null) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        into(view, uri, 0, null);
    }

    public void displayImage(ImageView view, String uri, int placeholder) {
        into(view, uri, placeholder, null);
    }

    public void displayImage(ImageView view, String uri, int placeholder, ImageLoadListener listener) {
        into(view, uri, placeholder, listener);
    }

    public void displayRoundImage(ImageView view, String uri, int placeholder) {
        circle(view, uri, placeholder);
    }

    public void displayCornerImage(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    public void displayRoundedImage(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    public void displayImageWithSize(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    /** The image as the view's background rather than its content. */
    public void displayBackground(ImageView view, String uri, int placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder != 0) {
            view.setBackgroundResource(placeholder);
        }
        fetch(uri, null, new ImageLoadingAdapter() {
            @Override
            public void onLoadingComplete(String imageUri, android.view.View v, Bitmap loadedImage) {
                view.setBackground(new BitmapDrawable(view.getResources(), loadedImage));
            }
        });
    }

    public void load(ImageView view, String uri, int placeholder) {
        into(view, uri, placeholder, null);
    }

    public void load(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    /** As load with a radius; the image is scaled to the view, so the target size needs no work of its own. */
    public void loadWithSize(ImageView view, String uri, int placeholder, int radius, ImageSize size) {
        rounded(view, uri, placeholder, radius);
    }

    public static void load(String uri, ImageView view) {
        INSTANCE.into(view, uri, 0, null);
    }

    public void loadImage(ImageView view, String uri, int placeholder) {
        into(view, uri, placeholder, null);
    }

    public void loadCircle(ImageView view, String uri, int placeholder) {
        circle(view, uri, placeholder);
    }

    public void loadRounded(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    public void loadRoundedImage(ImageView view, String uri, int placeholder, int radius) {
        rounded(view, uri, placeholder, radius);
    }

    /** A GIF shows its first frame here; the placeholder shows until it arrives. */
    public void loadGif(ImageView view, String uri, BitmapDrawable placeholder) {
        if (view != null && placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        into(view, uri, 0, null);
    }

    public void loadImage(String uri, ImageLoadListener listener) {
        fetch(uri, null, listener);
    }

    public void loadBitmapWithCallback(String uri, ImageLoadListener listener) {
        fetch(uri, null, listener);
    }

    /** The bitmap, with its corners rounded by the radius in pixels (0 for none). */
    public void loadImage(String uri, int radius, ImageLoadListener listener) {
        fetch(uri, null, radius <= 0 ? listener : new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, android.view.View view, Throwable error) {
                listener.onLoadingFailed(imageUri, view, error);
            }

            @Override
            public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, roundCorners(loadedImage, radius));
            }
        });
    }

    public void loadImage(String uri, GlideRequestOptions options, ImageLoadListener listener) {
        fetch(uri, null, listener);
    }

    private static Bitmap roundCorners(Bitmap source, int radius) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new android.graphics.RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }

    /** The view the splash shows its ad image in. */
    public SimpleDraweeView createDraweeView(Activity activity) {
        SimpleDraweeView view = new SimpleDraweeView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /** A splash ad image from its cached file, filling the frame (rect) it is shown in. */
    public void loadImage(Rect rect, String fileName, ImageView view, ImageLoadListener listener) {
        into(view, fileName, 0, new ImageLoadListener() {
            @Override
            public void onLoadingFailed(String imageUri, android.view.View v, Throwable error) {
                listener.onLoadingFailed(imageUri, v, error);
            }

            @Override
            public void onLoadingComplete(String imageUri, android.view.View v, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, v, loadedImage);
                listener.onLoadingComplete(imageUri, v, DISPLAY_MODE_FILL);
            }
        });
    }
}
