package com.ixlefen;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/** A request built from a StreamRequestBuilder: keeps its builder, loaders and options factory. */
public class RequestBuilderWrapper<ModelType> {
    public final StreamRequestBuilder<ModelType> builder;
    public final SizedModelLoader<ModelType, InputStream> streamLoader;
    public final SizedModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
    public final ModelRequestFactory.Factory factory;

    public RequestBuilderWrapper(StreamRequestBuilder<ModelType> builder, SizedModelLoader<ModelType, InputStream> streamLoader,
                                 SizedModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader,
                                 ModelRequestFactory.Factory factory) {
        this.builder = builder;
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.factory = factory;
    }
}
