package com.ixlefen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link MaterialShapeDrawable} that cuts a hole out of its canvas using {@code
 * PorterDuff.Mode.DST_OUT}.
 *
 * <p>The hole is the rectangle set with {@link #setBounds(RectF)}; it is empty by default.
 */
public class CutoutDrawable extends MaterialShapeDrawable {

  /**
   * With DST_OUT only the paint's alpha matters, so opaque white erases fully wherever it is
   * drawn.
   */
  @NonNull
  public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public int savedLayerCount;
  /**
   * The cutout rectangle, separate from the drawable's own Drawable bounds.
   */
  @NonNull
  public final RectF bounds;


  public CutoutDrawable() {
    this(null);
  }

  public CutoutDrawable(@Nullable ShapeAppearanceModel shapeAppearanceModel) {
    super(
        shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
    initPaint();

    bounds = new RectF();
  }

  public final void initPaint() {
    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    clearPaint.setColor(Color.WHITE);
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // The layer must exist before drawing so DST_OUT erases only this drawable's pixels, not what
    // lies beneath. restoreLayer must follow.
    prepareLayer(canvas);
    super.draw(canvas);
    canvas.drawRect(bounds, clearPaint);

    restoreLayer(canvas);
  }

  /**
   * Returns true if the {@code bounds} are non-empty, which can be set with {@link
   * #setBounds(RectF)}.
   */
  public boolean hasValidBounds() {
    // RectF.isEmpty is also true for inverted sides, so left >= right or top >= bottom means no
    // cutout.
    return !this.bounds.isEmpty();
  }

  /** Restores the layer saved by {@link #saveLayer(Canvas)} when the callback is not a {@link View}. */
  public final void restoreLayer(@NonNull Canvas canvas) {
    // Must take the same branch as prepareLayer; with a View callback no canvas layer was saved.
    if (!isViewCallback(getCallback())) {
      canvas.restoreToCount(savedLayerCount);
    }
  }

  /**
   * Configures how the shape of the drawable works with how the cutout shape is also drawn. This
   * differs depending on if the callback is a type of {@link View} or not.
   */
  public final void prepareLayer(@NonNull Canvas canvas) {
    Callback callback = getCallback();
    if (isViewCallback(callback)) {
      View view = (View) callback;
      // A View callback gets a hardware layer instead of a canvas layer, and that layer type stays
      // set after drawing.
      if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    } else {
      saveLayer(canvas);
    }
  }

  /** Resets {@link #bounds} to the 0s for the sides. */
  public void resetBounds() {
    setBoundsValues(0, 0, 0, 0);
  }

  /** Saves the current drawing canvas. */
  public final void saveLayer(@NonNull Canvas canvas) {
    // Older APIs need the overload that takes explicit save flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      savedLayerCount =
          canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
    } else {
      savedLayerCount = canvas.saveLayer(
          0,
          0,
          (float) canvas.getWidth(),
          (float) canvas.getHeight(),
          null,
          Canvas.ALL_SAVE_FLAG);
    }
  }

  /** Sets the sides of {@code bounds}, invalidating the drawable if any of them changed. */
  public void setBoundsValues(float left, float top, float right, float bottom) {
    // Invalidates only on a real change, so repeated identical calls cause no redraw.
    if (left != bounds.left
        || top != bounds.top
        || right != bounds.right
        || bottom != bounds.bottom) {
      bounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }

  /**
   * Sets the bounds, which determine where the cutout shape is drawn. An empty bounds cuts out
   * nothing.
   */
  public void setBounds(@NonNull RectF bounds) {
    setBoundsValues(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }


  /** Determines if the {@link Callback} is a {@link View}. */
  public final boolean isViewCallback(Callback callback) {
    return callback instanceof View;
  }

}
