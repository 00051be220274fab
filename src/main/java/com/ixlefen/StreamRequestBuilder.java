/*
 * Merges an InputStream loader and a ParcelFileDescriptor loader for one model type into a single
 * ImageSource-based load provider, which is handed to the parent builder. The loaders and the
 * request factory are kept so that buildRequest can create a RequestBuilderWrapper and let the
 * factory apply its settings to it.
 */
package com.ixlefen;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class StreamRequestBuilder<ModelType> extends GlideRequestBuilder<ModelType> {
  public final SizedModelLoader<ModelType, InputStream> streamLoader;
  public final SizedModelLoader<ModelType, ParcelFileDescriptor> fileLoader;
  public final ModelRequestFactory.Factory factory;

  public StreamRequestBuilder(Class<ModelType> modelClass,
      SizedModelLoader<ModelType, InputStream> streamLoader,
      SizedModelLoader<ModelType, ParcelFileDescriptor> fileLoader, Context context,
      ImageLoader4 glide, RequestTracker requestTracker, RequestLifecycle lifecycle,
      ModelRequestFactory.Factory factory) {
    // Decodes to ImageResource and transcodes to GlideDrawable. The null transcoder makes
    // buildProvider look one up from glide.
    super(context, modelClass, buildProvider(glide, streamLoader, fileLoader, ImageResource.class,
        GlideDrawable.class, null), glide, requestTracker, lifecycle);
    this.streamLoader = streamLoader;
    this.fileLoader = fileLoader;
    this.factory = factory;
  }

  public static <A, Z, R> FixedLoadProvider<A, ImageSource, Z, R> buildProvider(
      ImageLoader4 glide, SizedModelLoader<A, InputStream> streamLoader,
      SizedModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader, Class<Z> resourceClass,
      Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
    // With neither loader there is nothing to load from, so null is returned and the constructor
    // hands the parent a null provider.
    if (streamLoader == null && fileDescriptorLoader == null) {
      return null;
    }

    if (transcoder == null) {
      transcoder = glide.getTranscoder(resourceClass, transcodedClass);
    }
    // The decoder-side provider is looked up for ImageSource input and the requested resource
    // class, while ImageSourceModelLoader wraps both model loaders, either of which may be null
    // here.
    DataLoadProvider<ImageSource, Z> streamBogusLoader = glide.getModelLoader(ImageSource.class, resourceClass);
    ImageSourceModelLoader<A> streamFileModelLoader = new ImageSourceModelLoader<A>(streamLoader, fileDescriptorLoader);
    return new FixedLoadProvider<A, ImageSource, Z, R>(streamFileModelLoader, transcoder, streamBogusLoader);
  }

  public RequestBuilderWrapper<ModelType> buildRequest() {
    ModelRequestFactory.Factory factory = this.factory;
    // The same factory both goes into the wrapper and is applied to it, so the returned object is
    // whatever apply produces.
    return factory.apply(new RequestBuilderWrapper<>(this, streamLoader, fileLoader, factory));
  }
}
