// Stand-in for SVGAPlayer's FrameEntity (not served by any reachable registry): where and how visible a sprite is in one frame.
package com.opensource.svgaplayer.proto;

public final class FrameEntity {
    public final Float alpha;
    public final Layout layout;
    public final Transform transform;

    public FrameEntity(Float alpha, Layout layout, Transform transform) {
        this.alpha = alpha;
        this.layout = layout;
        this.transform = transform;
    }

    /** The sprite's box. */
    public static final class Layout {
        public final float x;
        public final float y;
        public final float width;
        public final float height;

        public Layout(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /** The affine transform a b c d tx ty. */
    public static final class Transform {
        public final float a;
        public final float b;
        public final float c;
        public final float d;
        public final float tx;
        public final float ty;

        public Transform(float a, float b, float c, float d, float tx, float ty) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.tx = tx;
            this.ty = ty;
        }
    }
}
