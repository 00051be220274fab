package com.ixlefen;

public interface ImageSource3 {
    public interface BitmapCallback {
    }

    ImageTask<ImageSource3> buildFetcher(ImageSource3 model, int width, int height);
}
