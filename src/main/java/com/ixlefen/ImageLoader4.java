/*
 * Builds and holds the process-wide image loader. getInstance creates it once under a lock:
 * manifest modules adjust an ImageLoaderBuilder, the builder constructs the loader, then the
 * modules register extra components on it. The constructor fills three lookup tables: modelLoaders
 * maps a data class and resource class to a decoder, registry maps a model type to a factory for
 * InputStream or ParcelFileDescriptor loaders, and targetTracker maps a resource class to a
 * transcoder. Static getLoader helpers query registry on the singleton, instance methods query the
 * other two, and cache clearing must run on the main thread.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.model.GlideUrl;
import com.alimm.tanx.ui.image.glide.load.DecodeFormat;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class ImageLoader4 {

    /**
     * volatile so the second null check in getInstance sees a fully constructed loader when
     * another thread created it.
     */
    public static volatile ImageLoader4 instance;
    /**
     * Read by parseModules on the first getInstance; setting it false before then skips manifest
     * modules, so neither applyOptions nor registerComponents runs.
     */
    public static boolean manifestParsingEnabled = true;
    public final BitmapPool bitmapPool;
    public final MemoryCache memoryCache;
    public final ResourceEngine diskCache;
    public final DecodeFormat decodeFormat;
    public final BitmapPreFiller streamDecoders;
    public final LoginSupport requestTracker = new LoginSupport();
    public final TranscoderRegistry targetTracker = new TranscoderRegistry();
    public final DataLoadProviderRegistry modelLoaders;
    public final Handler mainHandler;
    public final CenterCropTransformation bitmapEncoder;
    public final ImageResourceTransformation fileDescriptorDecoder;
    public final ImageResourceTransformation fileDecoderFromBitmap;
    public final FitCenterTransformation resourceDecoder;
    public final ModelLoaderRegistry registry;

    /**
     * Field initializers run before this body, so targetTracker already exists for the transcoder
     * registrations; registry must be assigned before the first register call, which writes into
     * it.
     */
    public ImageLoader4(ResourceEngine diskCache, MemoryCache memoryCache, BitmapPool bitmapPool, Context context,
                         DecodeFormat decodeFormat)
    {
        this.diskCache = diskCache;
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.decodeFormat = decodeFormat;
        registry = new ModelLoaderRegistry(context);
        mainHandler = new Handler(Looper.getMainLooper());
        streamDecoders = new BitmapPreFiller(memoryCache, bitmapPool, decodeFormat);
        modelLoaders = new DataLoadProviderRegistry();
        Class inputStreamClass = InputStream.class;
        Class bitmapClass = Bitmap.class;
        // 注册图片解码器
        StreamBitmapModule streamDecoder = new StreamBitmapModule(bitmapPool, decodeFormat);
        // The same streamDecoder is reused inside ImageSourceBitmapProvider below, so ImageSource
        // input decodes through the stream and descriptor decoders registered here.
        modelLoaders.registerConverter(inputStreamClass, bitmapClass, streamDecoder);


        Class fileDescriptorClass = ParcelFileDescriptor.class;
        Class bitmapClassToReference = Bitmap.class;
        // This local shares its name with a field, which is why the field is later assigned
        // through this.
        ParcelFileBitmapCodec fileDescriptorDecoder = new ParcelFileBitmapCodec(bitmapPool, decodeFormat);
        modelLoaders.registerConverter(fileDescriptorClass, bitmapClassToReference, fileDescriptorDecoder);

        Class imageSourceClass = ImageSource.class;
        Class imageSourceBitmapClass = Bitmap.class;
        ImageSourceBitmapProvider bitmapDecoder = new ImageSourceBitmapProvider(streamDecoder, fileDescriptorDecoder);
        modelLoaders.registerConverter(imageSourceClass, imageSourceBitmapClass, bitmapDecoder);


        Class gifInputClass = InputStream.class;
        Class bitmapResourceClass = BitmapResource.class;
        GifDataLoadProvider gifDecoder = new GifDataLoadProvider(context, bitmapPool);
        // Same source class as the stream decoder above but BitmapResource as target, so the two
        // are told apart by the resource class.
        modelLoaders.registerConverter(gifInputClass, bitmapResourceClass, gifDecoder);


        // ImageSource to ImageResource goes through a pair holding both the bitmap and gif
        // decoders.
        modelLoaders.registerConverter(ImageSource.class, ImageResource.class,
                new ImageLoaderPair(bitmapDecoder, gifDecoder, bitmapPool));

        // 注册UriModel Loader
        modelLoaders.registerConverter(InputStream.class, File.class, new StreamFileModelLoader());
        register(File.class, ParcelFileDescriptor.class, new FileDescriptorLoader.Factory());
        register(File.class, InputStream.class, new FileStreamLoader.Factory());
        // int.class and Integer.class are distinct Class objects, so resource ids get a factory
        // under each, for both descriptor and stream targets.
        register(int.class, ParcelFileDescriptor.class, new ResourceIdFileDescriptorLoader.Factory());
        register(int.class, InputStream.class, new ResourceIdStreamLoader.Factory());
        register(Integer.class, ParcelFileDescriptor.class, new ResourceIdFileDescriptorLoader.Factory());
        register(Integer.class, InputStream.class, new ResourceIdStreamLoader.Factory());
        register(String.class, ParcelFileDescriptor.class, new StringFileDescriptorLoader.Factory());
        register(String.class, InputStream.class, new StringStreamLoader.Factory());
        register(Uri.class, ParcelFileDescriptor.class, new UriFileDescriptorLoader.Factory());
        register(Uri.class, InputStream.class, new StreamUriLoader.StreamUriLoaderFactory());
        register(URL.class, InputStream.class, new UrlStreamLoader.UrlLoaderFactory());
        register(GlideUrl.class, InputStream.class, new CachedStreamModelLoader.StreamLoaderFactory());
        Class byteArrayStreamClass = InputStream.class;
        ByteArrayStreamLoader.Factory byteArrayFactory = new ByteArrayStreamLoader.Factory();
        register(byte[].class, byteArrayStreamClass, byteArrayFactory);
        // 注册 bitmap-pooledbitmap transcoder
        targetTracker.register(Bitmap.class, PooledBitmap.class,
                new BitmapDrawableTranscoder(context.getResources(), bitmapPool));
        // 注册 gif transcoder
        targetTracker.register(ImageResource.class, GlideDrawable.class,
                new ImageResourceTranscoder(new BitmapDrawableTranscoder(context.getResources(), bitmapPool)));


        // Center-crop and fit-center transformations, each also wrapped in an
        // ImageResourceTransformation and stored under the fields as named.
        bitmapEncoder = new CenterCropTransformation(bitmapPool);
        fileDecoderFromBitmap = new ImageResourceTransformation(bitmapPool, bitmapEncoder);
        resourceDecoder = new FitCenterTransformation(bitmapPool);
        this.fileDescriptorDecoder = new ImageResourceTransformation(bitmapPool, resourceDecoder);

    }


    public static <T> SizedModelLoader<T, ParcelFileDescriptor> getFileDescriptorLoader(Class<T> modelClass, Context context) {
        return getLoader(modelClass, ParcelFileDescriptor.class, context);
    }

    /**
     * Returns null for a null modelClass after an optional debug log; otherwise it calls
     * getInstance, so the first lookup can build the whole singleton.
     */
    public static <T, Y> SizedModelLoader<T, Y> getLoader(Class<T> modelClass, Class<Y> resourceClass, Context context) {

        if (modelClass == null) {
            if (Log.isLoggable("Glide", Log.DEBUG)) {
                Log.d("Glide", "Unable to load null model, setting placeholder only");
            }
            return null;
        }

        ModelLoaderRegistry registry = getInstance(context).registry;
        return registry.getModelLoader(modelClass, resourceClass);
    }

    public static <T> SizedModelLoader<T, InputStream> getStreamLoader(Class<T> modelClass, Context context) {
        return getLoader(modelClass, InputStream.class, context);
    }

    public static void clearRequest(RequestTarget<?> target) {
        // Must run on the main thread; a target without a request is left untouched, otherwise its
        // request is cleared and detached.
        BitmapUtils4.assertMainThread();
        LoadRequest request = target.getRequest();
        if (request != null) {
            request.clear();
            target.setRequest(null);
        }
    }

    /**
     * Only the application context is kept, so passing an Activity does not tie the singleton to
     * it. applyOptions gets the builder before build and registerComponents gets the built
     * instance after, so module changes reach both stages.
     */
    public static ImageLoader4 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader4.class) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    // 构建ImageLoaderBuilder
                    ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder(applicationContext);
                    // Parsed once and reused for both loops, so each module takes part in both
                    // phases.
                    List<ImageLoaderModule> modules = parseModules(applicationContext);
                    // 1. 应用模块配置
                    for (ImageLoaderModule module : modules) {
                        module.applyOptions(applicationContext, imageLoaderBuilder);
                    }
                    // 2. 构建 ImageLoader
                    instance = imageLoaderBuilder.build();

                    // 3. 注册组件
                    for (ImageLoaderModule module : modules) {
                        module.registerComponents(applicationContext, instance);
                    }
                }
            }
        }

        return instance;
    }

    public static List<ImageLoaderModule> parseModules(Context context) {
        if (manifestParsingEnabled) {
            return new ModuleManifestParser(context).parse();
        } else {
            return Collections.emptyList();
        }
    }


    public static ModelRequestFactory getRetriever(Context context) {
       return RequestFactoryRetriever.getInstance().getRequestFactory(context);

    }

    /**
     * Looks up decoders registered in the constructor, e.g. InputStream and Bitmap gives the
     * stream decoder.
     */
    public <T, Z> DataLoadProvider<T, Z> getModelLoader(Class<T> dataClass, Class<Z> resourceClass) {
       return modelLoaders.getConverter(dataClass, resourceClass);

    }

    /**
     * e.g. Bitmap and PooledBitmap gives the BitmapDrawableTranscoder registered in the
     * constructor.
     */
    public <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass) {
       return targetTracker.getTranscoder(resourceClass, transcodeClass);

    }

    /**
     * Main thread only; empties the memory cache, then the bitmap pool.
     */
    public void clearMemory() {
        BitmapUtils4.assertMainThread();
        memoryCache.clearMemory();
        bitmapPool.clearMemory();
    }


    public BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public ResourceEngine getDiskCache() {
        return diskCache;
    }

    /**
     * putFactory hands back any factory it replaced for the same model and resource pair, and that
     * one is torn down, so later registrations, including those from modules, override the
     * constructor defaults.
     */
    public <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass, SizedModelLoaderFactory<T, Y> factory) {

        SizedModelLoaderFactory removed = registry.putFactory(modelClass, resourceClass, factory);
        if (removed != null) {
            removed.teardown();
        }
    }

    /**
     * Passes the same level to the memory cache, then the bitmap pool, on the main thread only.
     */
    public void trimMemory(int level) {
        BitmapUtils4.assertMainThread();
        memoryCache.trimMemory(level);
        bitmapPool.trimMemory(level);
    }


}
