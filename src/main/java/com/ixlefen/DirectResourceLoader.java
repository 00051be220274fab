/*
 * Adapts an in-memory GifFrameSequence to the sized loader interface. load ignores width and
 * height and wraps the model in a fetcher whose call returns that same object at any priority.
 * Cleanup and cancel do nothing because nothing is opened.
 */
package com.ixlefen;

import com.alimm.tanx.ui.image.glide.Priority;

public class DirectResourceLoader implements SizedModelLoader<GifFrameSequence, GifFrameSequence> {

    public static class DirectResourceFetcher implements ImageTask<GifFrameSequence> {
        public final GifFrameSequence model;

        public DirectResourceFetcher(GifFrameSequence model) {
            this.model = model;
        }

        @Override
        public GifFrameSequence call(Priority priority) {
            return this.model;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public String getId() {
            // The id is the string form of the model's identifier, so equal identifiers give equal
            // ids; a null model throws here.
            return String.valueOf(this.model.getIdentifier());
        }
    }

    @Override
    public ImageTask<GifFrameSequence> load(GifFrameSequence model, int width, int height) {
        return new DirectResourceFetcher(model);
    }
}
