/*
 * Draws a host view inside a circle, and picks one of three drawing strategies from the SDK level
 * once, at class load. The host calls draw with its canvas. Without a valid reveal, draw paints
 * the host normally. With one, it paints a cached bitmap circle (strategy 0), clips to a circular
 * path (strategy 1), or draws the host unclipped (strategy 2), then adds the scrim and a centred
 * overlay. setRevealInfo keeps its own copy of the reveal and rebuilds the clip path. Under
 * strategy 0, buildCache must run before a reveal can be drawn, and destroyCache releases that
 * cache.
 */
package com.ixlefen;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularRevealHelper {

    // 0: bitmap shader circle, 1: clip path, 2: draw host directly
    public static int revealStrategy;
    public final CircularRevealHelper.RevealHost host;
    @NonNull
    public final View hostView;
    @NonNull
    public final Paint scrimPaint;
    @NonNull
    public final Paint bitmapPaint;
    @NonNull
    public final Path clipPath;
    @Nullable
    public Drawable overlayDrawable;
    @Nullable
    public RevealWidget.RevealInfo revealInfo;
    public boolean hasCache;
    public boolean isBuildingCache;

    static {
        // SDK 21 and above get strategy 2, SDK 18 to 20 get path clipping, and older versions get
        // the bitmap shader.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            revealStrategy = 2;
        } else if (sdkInt >= 18) {
            revealStrategy = 1;
        } else {
            revealStrategy = 0;
        }
    }

    public CircularRevealHelper(RevealHost host) {
        this.host = host;
        hostView = (View) host;
        // Cleared so the view runs its own drawing even when it has no background.
        hostView.setWillNotDraw(false);
        clipPath = new Path();
        // Flag 7 combines anti-aliasing, bitmap filtering and dithering.
        bitmapPaint = new Paint(7);
        scrimPaint = new Paint(1);
        // A fully transparent colour keeps shouldDrawScrim false until a scrim colour is set.
        scrimPaint.setColor(0);
    }

    public void buildCache() {
        if (revealStrategy == 0) {
            // While this flag is set, shouldDrawScrim and shouldDrawOverlay return false, so the
            // host's own draw into the cache does not bake the scrim or overlay into the bitmap.
            isBuildingCache = true;
            hasCache = false;
            hostView.buildDrawingCache();
            Bitmap bitmap = hostView.getDrawingCache();
            // When no drawing cache is available, the host is drawn into a new ARGB bitmap; a view
            // with zero width or height gets no bitmap, and the shader is left unchanged.
            if (bitmap == null && hostView.getWidth() != 0 && hostView.getHeight() != 0) {
                bitmap = Bitmap.createBitmap(hostView.getWidth(), hostView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                hostView.draw(canvas);
            }
            if (bitmap != null) {
                bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            isBuildingCache = false;
            hasCache = true;
        }
    }

    public void destroyCache() {
        if (revealStrategy == 0) {
            hasCache = false;
            hostView.destroyDrawingCache();
            bitmapPaint.setShader(null);
            hostView.invalidate();
        }
    }

    public void draw(@NonNull Canvas canvas) {
        // With no reveal, an invalid one, or (under strategy 0) no cache, the host is drawn whole
        // and the scrim covers the full view.
        if (!hasValidReveal()) {
            host.drawHost(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0.0F, 0.0F, (float) hostView.getWidth(), (float) hostView.getHeight(), scrimPaint);
            }
        } else {
            switch(revealStrategy) {
                case 0:
                    // The bitmap shader fills only the circle, so pixels outside the reveal radius
                    // stay unpainted.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, scrimPaint);
                    }
                    break;
                case 1:
                    // The save and restore keep the circular clip from applying to the overlay
                    // drawn afterwards.
                    int restoreCount = canvas.save();
                    canvas.clipPath(clipPath);
                    host.drawHost(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0.0F, 0.0F, (float) hostView.getWidth(), (float) hostView.getHeight(), scrimPaint);
                    }
                    canvas.restoreToCount(restoreCount);
                    break;
                case 2:
                    host.drawHost(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0.0F, 0.0F, (float) hostView.getWidth(), (float) hostView.getHeight(), scrimPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + revealStrategy);
            }
        }
        // The overlay is drawn last, outside any clip, so it stays fully visible on top of the
        // reveal.
        drawOverlay(canvas);
    }

    public final void drawOverlay(@NonNull Canvas canvas) {
        if (shouldDrawOverlay()) {
            Rect rect = overlayDrawable.getBounds();
            // Centres the drawable's bounds on the reveal centre; for example, 40×20 bounds with
            // centre (100, 50) translate the canvas by (80, 40).
            float j = revealInfo.centerX - (float) rect.width() / 2.0F;
            float k = revealInfo.centerY - (float) rect.height() / 2.0F;
            canvas.translate(j, k);
            overlayDrawable.draw(canvas);
            // Undoes the translation so that later drawing on this canvas keeps its original
            // origin.
            canvas.translate(-j, -k);
        }
    }

    @ColorInt
    public int getScrimColor() {
        return scrimPaint.getColor();
    }

    public final float getMaxRevealRadius(@NonNull RevealWidget.RevealInfo revealInfo) {
        return MathUtils.distanceToFurthestCorner(
                revealInfo.centerX,
                revealInfo.centerY,
                0.0F,
                0.0F,
                hostView.getWidth(),
                hostView.getHeight());
    }

    @Nullable
    public RevealWidget.RevealInfo getRevealInfo() {
        if (revealInfo == null) {
            return null;
        } else {
            // Returns a copy so callers cannot change the stored reveal, and an invalid copy gets
            // the largest radius instead.
            RevealWidget.RevealInfo revealInfo = new RevealWidget.RevealInfo(this.revealInfo);
            if (revealInfo.isInvalid()) {
                revealInfo.radius = getMaxRevealRadius(revealInfo);
            }
            return revealInfo;
        }
    }

    public final void updateClipPath() {
        if (revealStrategy == 1) {
            // Rewind empties the path but keeps its storage; with no reveal the path stays empty.
            clipPath.rewind();
            if (revealInfo != null) {
                clipPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, Path.Direction.CW);
            }
        }
        // Invalidates under every strategy, because each of them redraws from the stored reveal.
        hostView.invalidate();
    }

    public boolean isHostOpaque() {
        // The host counts as opaque only when no reveal is drawn, since a reveal can leave the
        // area outside the circle unpainted.
        return host.isOpaque() && !hasValidReveal();
    }

    public void setOverlayDrawable(@Nullable Drawable drawable) {
        overlayDrawable = drawable;
        hostView.invalidate();
    }

    public void setScrimColor(@ColorInt int scrimColor) {
        scrimPaint.setColor(scrimColor);
        hostView.invalidate();
    }

    public void setRevealInfo(@Nullable RevealWidget.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new RevealWidget.RevealInfo(revealInfo);
            } else {
                this.revealInfo.set(revealInfo);
            }
            // A radius that reaches the largest radius (within 1.0E-4) is stored as
            // Float.MAX_VALUE instead of its exact value.
            if (MathUtils.geq(
                    revealInfo.radius,
                    this.getMaxRevealRadius(revealInfo),
                    1.0E-4F)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        updateClipPath();
    }

    public final boolean hasValidReveal() {
        // Strategy 0 also needs a built cache, because it draws from the cached bitmap and not
        // from the host.
        boolean flag = revealInfo == null || revealInfo.isInvalid();
        if (revealStrategy == 0) {
            return !flag && hasCache;
        } else {
            return !flag;
        }
    }

    public final boolean shouldDrawOverlay() {
        return !isBuildingCache && overlayDrawable != null && revealInfo != null;
    }

    public final boolean shouldDrawScrim() {
        return !isBuildingCache && Color.alpha(scrimPaint.getColor()) != 0;
    }

    public interface RevealHost {
        void drawHost(Canvas canvas);

        boolean isOpaque();
    }
}
