/*
 * A lazily created singleton that sets up the Fresco image pipeline and loads images into
 * SimpleDraweeView instances. initialize passes the config built by buildImagePipelineConfig to
 * ImagePipelineEntry, and loadImage gets its controller builder from that same entry point. The
 * Context is taken from GlobalConfig when the instance is created. The hierarchy is built once in
 * getConfig and shared by the views that createDraweeView makes. loadImage ties one request to one
 * view and reports the result to an optional ImageLoadListener.
 */
package com.ixlefen;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader implements ImageLoader2 {
    public static FrescoImageLoader instance;
    public static final int maxMemory;
    public static final int cacheSize;
    public GenericDraweeHierarchy config;
    /**
     * This is read at construction, so GlobalConfig must already hold a context before getInstance
     * is first called.
     */
    public Context context = GlobalConfig.getInstance().getContext();
    static{
        maxMemory=(int) Runtime.getRuntime().maxMemory();//获取系统分配的最大内存
        // For example, a 256 MB heap limit gives a cacheSize of 32 MB; this value is the disk
        // cache's low-space size.
        cacheSize=maxMemory/8;//最大内存的八分之一
    }

    public static FrescoImageLoader getInstance() {
        // The first check avoids taking the lock once the instance exists; the second check stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FrescoImageLoader.class) {
                if (instance == null) {
                    instance = new FrescoImageLoader();
                }
            }
        }
        return instance;
    }

    //缓存
    public static PipelineSettings buildImagePipelineConfig(Context context) {
        // 配置缓存的参数
        LoaderConfig mainDiskCacheConfig = LoaderConfig.newBuilder(context)
                .setMaxSize(204857600L)
                .setLowSpaceSize(cacheSize)
                .build();
        // Bitmaps are decoded as RGB_565, which uses two bytes per pixel, and the memory cache
        // limits come from a MemoryCacheFactory built on the ActivityManager.
        return PipelineSettings.newBuilder(context)
                .N(true)
                .Q(1)
                .O(1)
                .getPipelineConfigBuilder()
                .setMemoryTrim(true)
                .setMainDiskCacheConfig(mainDiskCacheConfig)//DISK_CACHE的配置
                .setBitmapConfig(Bitmap.Config.RGB_565)//Bitmap配置
                .R(true)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheFactory((ActivityManager) context.getSystemService("activity")))
                .build();
    }

    public void initialize() {
        // Each call builds a new config from the context captured at construction.
        ImagePipelineEntry.initialize(context, buildImagePipelineConfig(context));
    }

    //加载的SimpleDraweeView布局
    public SimpleDraweeView createDraweeView(Context context) {
        return new SimpleDraweeView(context, getConfig());
    }

    //设置属性config
    public final GenericDraweeHierarchy getConfig() {
        // The hierarchy is built on first use with a 10 ms fade, and later calls return the same
        // object.
        if (config == null) {
            config =
                    HierarchyBuilder
                            .newInstance(context.getResources())
                            .setTransitionDuration(10)
                            .build();
        }
        return config;
    }

    @Override
    public void displayImage(ImageView imageView, String imageUrl) {
        // This passes null as the listener.
        displayImageWithListener(imageView,imageUrl,null);
    }

    @Override
    public void loadImage(String imageUrl, ImageOptions imageOptions, ImageLoadListener listener) {

    }

    /*设置RequestBuilder，及监听事件*/
    public void loadImage(final android.graphics.Rect rect, final String imageUri, final SimpleDraweeView draweeView, final ImageLoadListener listener) {
        // The request is built from the parsed URI and is used once, for the controller attached
        // below.
        final ImageRequest request = ImageRequestBuilder.s(Uri.parse(imageUri)).A(true).a();
        // onFailure forwards to listener.onLoadingFailed, and onFinalImageSet forwards to
        // listener.onLoadingComplete. Both are skipped when listener is null.
        final NoOpControllerListener<SizedSource> l = new NoOpControllerListener<SizedSource>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                Logger4.logDebug("sam—onFailure", "throwable::" + id + "::" + throwable.getMessage());
                notifyFailed(throwable);
            }

            @Override
            public void onRelease(String id) {
                super.onRelease(id);
                Logger4.logDebug("sam—onRelease", "id::" + id);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable SizedSource imageInfo, @Nullable Animatable animatable) {
                // Completion is reported, with 0 as the third argument, before the null check, so
                // the listener hears about it even when imageInfo is null.
                notifyStarted();
                if (imageInfo == null) {
                    return;
                }
                PlaybackState source = imageInfo.getSource();
                Logger4.logDebug("sam—onFinalImageSet::", imageInfo.getWidth() + " " + imageInfo.getHeight() + " " + source.getProgress() + " " + source.isLoading() + " " + source.isActive());
            }

            public void notifyFailed(Throwable exception) {
                if (listener != null) {
                    listener.onLoadingFailed(imageUri, draweeView, exception);
                }
            }

            public void notifyStarted() {
                if (listener != null) {
                    listener.onLoadingComplete(imageUri, draweeView, 0);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable SizedSource imageInfo) {
                if (imageInfo == null) {
                    return;
                }
                Logger4.logDebug("sam—onIntermediateImageSet", imageInfo.getHeight() + "::" + imageInfo.getWidth());
            }
        };

        // The listener l is attached to a new controller built from the request, which replaces
        // the view's current controller.
        draweeView.setController(
                ImagePipelineEntry.newControllerBuilder().setImageRequest(request)
                        .setOldController(draweeView.c())
                        .setControllerListener(l)
                        .build());
    }


    @Override
    public void displayImageWithPlaceholder(ImageView imageView, String imageUrl, int imageSize) {

    }

    @Override
    public void displayImageWithSize(ImageView imageView, String imageUrl, int param, int imageSize) {

    }

    @Override
    public void displayResource(int imageSize, ImageView imageView) {

    }

    @Override
    public void displayImageWithDrawable(ImageView imageView, String imageUrl, Drawable defaultDrawable) {

    }

    @Override
    public void preloadImage(String imageUrl, ImageLoadListener param, int... resIds) {

    }

    @Override
    public void displayImageWithOptions(ImageView imageView, String imageUrl, int resId1, int resId2, ImageSize imageSize) {

    }

    @Override
    public void displayImageWithListener(ImageView imageView, String imageUrl, ImageLoadListener param) {

    }

    @Override
    public void displayImageWithError(ImageView imageView, String imageUrl, int errorResId) {

    }

    @Override
    public void preloadImageWithSize(String imageUrl, int width, ImageLoadListener listener, int... resIds) {

    }
}
