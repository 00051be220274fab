/*
 * Corner size given as a fraction of the bounds' height, so corners scale with the rectangle: a
 * ratio of 0.5 on a 40-pixel-tall RectF gives 20. Equality and the hash both depend only on ratio.
 */
package com.ixlefen;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RectHeightRatio implements CornerSize {
  public final float ratio;

  public RectHeightRatio(@FloatRange(from = 0.0D, to = 1.0D) float ratio) {
    this.ratio = ratio;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    return this.ratio * bounds.height();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof RectHeightRatio)) {
      return false;
    } else {
      RectHeightRatio other = (RectHeightRatio)o;
      return this.ratio == other.ratio;
    }
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{this.ratio});
  }
}
