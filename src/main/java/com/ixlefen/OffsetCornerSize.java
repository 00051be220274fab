/*
 * Computes a corner size as another CornerSize's result plus a fixed offset, never below zero.
 * Equality and hashing cover both the inner size and the offset.
 */
package com.ixlefen;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/** Adds an offset to the {@link CornerSize} of another {@link CornerSize}. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class OffsetCornerSize implements CornerSize {

  public final CornerSize inner;
  public final float offset;

  public OffsetCornerSize(float offset, @NonNull CornerSize inner) {
    // Nested offsets collapse into one, so inner is never an OffsetCornerSize. For example, new
    // OffsetCornerSize(2, new OffsetCornerSize(3, x)) keeps x as inner and 5 as offset.
    while (inner instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) inner).offset;
      inner = ((OffsetCornerSize) inner).inner;
    }
    this.inner = inner;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // An inner size of 4 with offset -6 gives -2, which is raised to 0.
    return Math.max(0, inner.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }

    OffsetCornerSize that = (OffsetCornerSize) o;

    return inner.equals(that.inner) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {inner, offset});
  }
}
