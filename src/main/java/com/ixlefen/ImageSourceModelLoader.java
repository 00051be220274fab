package com.ixlefen;

import android.os.ParcelFileDescriptor;

import com.alimm.tanx.ui.image.glide.Priority;

import java.io.InputStream;

/**
 * Loads a model as an ImageSource: its stream from the stream loader and, when the stream fails or
 * there is no stream loader, its file descriptor from the file descriptor loader.
 */
public class ImageSourceModelLoader<A> implements SizedModelLoader<A, ImageSource> {
    public final SizedModelLoader<A, InputStream> streamLoader;
    public final SizedModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader;

    public ImageSourceModelLoader(SizedModelLoader<A, InputStream> streamLoader,
                                  SizedModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new NullPointerException("At least one of streamLoader and fileDescriptorLoader must be non null");
        }
        this.streamLoader = streamLoader;
        this.fileDescriptorLoader = fileDescriptorLoader;
    }

    @Override
    public ImageTask<ImageSource> load(A model, int width, int height) {
        ImageTask<InputStream> streamFetcher = streamLoader != null ? streamLoader.load(model, width, height) : null;
        ImageTask<ParcelFileDescriptor> fileDescriptorFetcher =
                fileDescriptorLoader != null ? fileDescriptorLoader.load(model, width, height) : null;
        if (streamFetcher == null && fileDescriptorFetcher == null) {
            return null;
        }
        return new ImageSourceTask(streamFetcher, fileDescriptorFetcher);
    }

    public static class ImageSourceTask implements ImageTask<ImageSource> {
        public final ImageTask<InputStream> streamFetcher;
        public final ImageTask<ParcelFileDescriptor> fileDescriptorFetcher;

        public ImageSourceTask(ImageTask<InputStream> streamFetcher, ImageTask<ParcelFileDescriptor> fileDescriptorFetcher) {
            this.streamFetcher = streamFetcher;
            this.fileDescriptorFetcher = fileDescriptorFetcher;
        }

        @Override
        public ImageSource call(Priority priority) throws Exception {
            InputStream is = null;
            if (streamFetcher != null) {
                try {
                    is = streamFetcher.call(priority);
                } catch (Exception e) {
                    if (fileDescriptorFetcher == null) {
                        throw e;
                    }
                }
            }
            ParcelFileDescriptor fileDescriptor = null;
            if (fileDescriptorFetcher != null) {
                try {
                    fileDescriptor = fileDescriptorFetcher.call(priority);
                } catch (Exception e) {
                    if (is == null) {
                        throw e;
                    }
                }
            }
            return new ImageSource(is, fileDescriptor);
        }

        @Override
        public void cleanup() {
            if (streamFetcher != null) {
                streamFetcher.cleanup();
            }
            if (fileDescriptorFetcher != null) {
                fileDescriptorFetcher.cleanup();
            }
        }

        @Override
        public String getId() {
            return streamFetcher != null ? streamFetcher.getId() : fileDescriptorFetcher.getId();
        }

        @Override
        public void cancel() {
            if (streamFetcher != null) {
                streamFetcher.cancel();
            }
            if (fileDescriptorFetcher != null) {
                fileDescriptorFetcher.cancel();
            }
        }
    }
}
