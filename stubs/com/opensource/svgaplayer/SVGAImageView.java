// Stand-in for SVGAPlayer's SVGAImageView (not served by any reachable registry): plays a decoded SVGA movie's sprite frames.
package com.opensource.svgaplayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.SpriteEntity;

public class SVGAImageView extends ImageView {
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new MovieDrawable(videoItem));
    }

    /** Starts playing from the first frame, looping. */
    public void i() {
        Drawable drawable = getDrawable();
        if (drawable instanceof MovieDrawable) {
            play((MovieDrawable) drawable, 0);
        } else if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /** Stops playing, and clears the view when clear is set. */
    public void m(boolean clear) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Shows the frame, and plays on from it when play is set. */
    public void k(int frame, boolean play) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof MovieDrawable)) {
            return;
        }
        MovieDrawable movie = (MovieDrawable) drawable;
        movie.setFrame(frame);
        if (play) {
            play(movie, frame);
        }
    }

    private void play(MovieDrawable movie, int startFrame) {
        m(false);
        int frames = Math.max(1, movie.video.getFrames());
        int fps = Math.max(1, movie.video.getFPS());
        animator = ValueAnimator.ofInt(startFrame, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) (frames - startFrame) * 1000L / fps);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> movie.setFrame((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        m(false);
        super.onDetachedFromWindow();
    }

    /** Draws one frame: each sprite's image in its box, under its transform and alpha. */
    private static final class MovieDrawable extends Drawable {
        final SVGAVideoEntity video;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Matrix matrix = new Matrix();
        private int frame;

        MovieDrawable(SVGAVideoEntity video) {
            this.video = video;
        }

        void setFrame(int frame) {
            this.frame = frame;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            double width = video.h().b();
            double height = video.h().a();
            if (width <= 0 || height <= 0) {
                return;
            }
            float scale = (float) Math.min(getBounds().width() / width, getBounds().height() / height);
            canvas.save();
            canvas.translate(getBounds().left + (float) (getBounds().width() - width * scale) / 2f,
                    getBounds().top + (float) (getBounds().height() - height * scale) / 2f);
            canvas.scale(scale, scale);
            for (SpriteEntity sprite : video.g()) {
                Bitmap bitmap = sprite.imageKey == null ? null : video.getImages().get(sprite.imageKey);
                if (bitmap == null || sprite.frames == null || frame >= sprite.frames.size()) {
                    continue;
                }
                FrameEntity entity = sprite.frames.get(frame);
                if (entity.alpha == null || entity.alpha <= 0 || entity.layout == null) {
                    continue;
                }
                canvas.save();
                if (entity.transform != null) {
                    FrameEntity.Transform t = entity.transform;
                    matrix.setValues(new float[] {t.a, t.c, t.tx, t.b, t.d, t.ty, 0, 0, 1});
                    canvas.concat(matrix);
                }
                paint.setAlpha((int) (entity.alpha * 255));
                FrameEntity.Layout l = entity.layout;
                canvas.drawBitmap(bitmap, null, new RectF(l.x, l.y, l.x + l.width, l.y + l.height), paint);
                canvas.restore();
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
