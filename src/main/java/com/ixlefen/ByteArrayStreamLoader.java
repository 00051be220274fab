package com.ixlefen;

import android.content.Context;

import com.alimm.tanx.ui.image.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

/** Loads a byte array model as an InputStream over the same bytes. */
public class ByteArrayStreamLoader implements SizedModelLoader<byte[], InputStream> {

    @Override
    public ImageTask<InputStream> load(final byte[] model, int width, int height) {
        return new ImageTask<InputStream>() {
            @Override
            public InputStream call(Priority priority) {
                return new ByteArrayInputStream(model);
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return String.valueOf(Arrays.hashCode(model));
            }

            @Override
            public void cancel() {
            }
        };
    }

    public static class Factory implements SizedModelLoaderFactory<byte[], InputStream> {
        @Override
        public SizedModelLoader<byte[], InputStream> build(Context context, ModelLoaderRegistry registry) {
            return new ByteArrayStreamLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
