// Stand-in for SVGAPlayer's SpriteEntity (not served by any reachable registry): one image of an SVGA movie and its frames.
package com.opensource.svgaplayer.proto;

import java.util.List;

public final class SpriteEntity {
    public final String imageKey;
    public final List<FrameEntity> frames;
    public final String matteKey;

    public SpriteEntity(String imageKey, List<FrameEntity> frames, String matteKey) {
        this.imageKey = imageKey;
        this.frames = frames;
        this.matteKey = matteKey;
    }
}
