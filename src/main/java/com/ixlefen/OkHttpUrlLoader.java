/*
 * Glide model loader that turns any GlideUrl into an InputStream through OkHttpDataFetcher and an
 * OkHttp Call.Factory. Its factory hands each loader the same Call.Factory, by default one
 * process-wide instance created on first use.
 */
package com.ixlefen;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory client) {
        this.callFactory = client;
    }


    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl also serves as the load key; the network fetch happens later, when Glide
        // runs the fetcher.
        return new ModelLoader.LoadData<>(model, new OkHttpDataFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl.
        return true;
    }

    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile makes the double-checked locking below work: without it, another thread could
         * see a reference to a factory that is not fully built.
         */
        public static volatile Call.Factory defaultCallFactory;

        public Call.Factory callFactory;

        public OkHttpUrlLoaderFactory() {
            this(getDefaultCallFactory());
        }

        public OkHttpUrlLoaderFactory(Call.Factory Factory) {
            this.callFactory = Factory;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        public static Call.Factory getDefaultCallFactory() {
            // Checked once without the lock, then again inside it, so two racing threads still
            // create only one factory.
            if (defaultCallFactory == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = CallFactoryProvider.create();
                    }
                }
            }

            return defaultCallFactory;
        }
    }
}
