// Stand-in for SVGAPlayer's SVGAVideoEntity (not served by any reachable registry): a decoded SVGA movie.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import com.opensource.svgaplayer.proto.SpriteEntity;

import java.util.List;
import java.util.Map;

public class SVGAVideoEntity {
    private final VideoSize videoSize;
    private final int fps;
    private final int frames;
    private final List<SpriteEntity> sprites;
    private final Map<String, Bitmap> images;

    public SVGAVideoEntity(VideoSize videoSize, int fps, int frames, List<SpriteEntity> sprites,
            Map<String, Bitmap> images) {
        this.videoSize = videoSize;
        this.fps = fps;
        this.frames = frames;
        this.sprites = sprites;
        this.images = images;
    }

    /** The movie's size. */
    public VideoSize h() {
        return videoSize;
    }

    /** The movie's sprites. */
    public List<SpriteEntity> g() {
        return sprites;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public Map<String, Bitmap> getImages() {
        return images;
    }

    public static final class VideoSize {
        private final double width;
        private final double height;

        public VideoSize(double width, double height) {
            this.width = width;
            this.height = height;
        }

        /** The height. */
        public double a() {
            return height;
        }

        /** The width. */
        public double b() {
            return width;
        }
    }
}
