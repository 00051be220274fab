package com.ixlefen;

import android.content.Context;
import android.view.TextureView;

/**
 * The one media player the video views share: its provider, the size of the playing video and the
 * surface it is shown on.
 */
public class AppConfigSingleton {
    private static final AppConfigSingleton INSTANCE = new AppConfigSingleton();

    public static VideoTextureView textureView;

    public DefaultVideoProvider videoProvider = new DefaultVideoProvider();
    public int videoWidth;
    public int videoHeight;

    public static AppConfigSingleton getInstance() {
        return INSTANCE;
    }

    public static void setDataSource(UrlMap source) {
        INSTANCE.videoProvider.setDataSource(source);
    }

    public static void start() {
        INSTANCE.videoProvider.start();
    }

    public static void pause() {
        INSTANCE.videoProvider.pause();
    }

    public static void seekTo(long position) {
        INSTANCE.videoProvider.seekTo(position);
    }

    public void release() {
        videoProvider.release();
        videoWidth = 0;
        videoHeight = 0;
    }

    /** A video surface sized to keep the video's aspect. */
    public static class VideoTextureView extends TextureView {
        public int videoWidth;
        public int videoHeight;

        public VideoTextureView(Context context) {
            super(context);
        }

        public void setVideoSize(int width, int height) {
            if (videoWidth != width || videoHeight != height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }
    }
}
