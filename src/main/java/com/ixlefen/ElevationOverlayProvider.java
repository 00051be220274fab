package com.ixlefen;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

/** Util class for applying surface color overlays based on elevation. */
public class ElevationOverlayProvider {

  /** A multiplier for calculating the overlay alpha based on elevation. */
  private static final float OVERLAY_ALPHA_MULTIPLIER = 4.5f;

  /** A base alpha added to the overlay for any positive elevation. */
  private static final float OVERLAY_MINIMUM_ALPHA = 2;

  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int surfaceColor;

  public final float displayDensity;

  public ElevationOverlayProvider(@NonNull Context context) {
    this.elevationOverlayEnabled = ThemeAttrs.getBooleanAttr(context, R.attr.elevationOverlayEnabled, false);
    this.elevationOverlayColor =
        ColorBlender.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    this.surfaceColor = ColorBlender.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  /**
   * Calculates the overlay alpha value based on the elevation. This value will be constrained
   * between {@code 0.0} and {@code 1.0}.
   */
  public float calculateOverlayAlpha(float elevation) {
    // Zero density or non-positive elevation gives no overlay at all, not the 2% minimum.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }

    // With density 2 and elevation 8: log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, giving an alpha
    // of 0.0924. The result is capped at 1.0.
    float alphaFraction = (float) Math.log1p(elevation / displayDensity);
    return Math.min(alphaFraction * OVERLAY_ALPHA_MULTIPLIER + OVERLAY_MINIMUM_ALPHA, 100f) / 100f;
  }

  /**
   * Overlays the {@code elevationOverlayColor} on top of the provided {@code backgroundColor} with
   * an alpha based on the provided {@code elevation} and returns the result. The alpha of the
   * original {@code backgroundColor} will always be preserved.
   */
  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    float elevationOverlayAlphaFraction = calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    // Layering is done on the opaque color and the original alpha is put back afterwards, so the
    // overlay never changes transparency.
    int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int opaqueOverlaidBackgroundColor = ColorBlender.layer(opaqueBackgroundColor, elevationOverlayColor,
        elevationOverlayAlphaFraction);

    return ColorUtils.setAlphaComponent(opaqueOverlaidBackgroundColor, backgroundAlpha);
  }

  /**
   * Similar to {@link #compositeOverlay(int, float)}, if {@code elevationOverlay} is enabled and
   * {@code color} is {@code colorSurface}.
   */
  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    if (elevationOverlayEnabled && isSurfaceColor(backgroundColor)) {
      return compositeOverlay(backgroundColor, elevation);
    }

    return backgroundColor;
  }

  /**
   * Returns {@code true} if {@code elevationOverlay} is enabled.
   */
  public boolean isOverlayEnabled() {
    return elevationOverlayEnabled;
  }

  public final boolean isSurfaceColor(@ColorInt int color) {
    // The alpha is forced to 255 before comparing, so a match is possible only when surfaceColor
    // itself is fully opaque.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }
}
