// Stand-in for Fresco ImageRequestBuilder (Fresco is not run here: it needs its native libraries): builds an ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {
    Uri sourceUri;
    boolean progressiveRenderingEnabled;

    private ImageRequestBuilder(Uri uri) {
        this.sourceUri = uri;
    }

    /** A builder for the image at uri. */
    public static ImageRequestBuilder s(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /** Sets progressive rendering. */
    public ImageRequestBuilder A(boolean enabled) {
        this.progressiveRenderingEnabled = enabled;
        return this;
    }

    /** Builds the request. */
    public ImageRequest a() {
        return new ImageRequest(this);
    }
}
