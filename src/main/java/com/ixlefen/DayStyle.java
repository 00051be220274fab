package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

/**
 * 天数风格
 *
 */
public final class DayStyle {

  /**
   * The {@link ColorStateList} used to tint the text of this day.
   */
  public final ColorStateList textColor;

  /**
   * The {@link ColorStateList} used to tint the fill of this day, if this day is filled.
   */
  public final ColorStateList fillColor;
  /**
   * Every side is non-negative, which the constructor enforces.
   */
  @NonNull public final Rect insets;

  /**
   * The {@link ColorStateList} used to tint the stroke around this day, if this day has a stroke.
   */
  public final ColorStateList strokeColor;

  /**
   * Width in pixels, with 0 when the style sets none. It is not range-checked.
   */
  public final int strokeWidth;

  /**
   * The {@link ShapeAppearanceModel} of this day.
   */
  public final ShapeAppearanceModel shapeAppearance;

  /**
   * @param fillColor The {@link ColorStateList} used to tint the fill of this day, if this day is
   *     filled.
   * @param strokeColor The {@link ColorStateList} used to tint the stroke around this day, if this day
   *     has a stroke.
   * @param shapeAppearance The {@link ShapeAppearanceModel} of this day.
   */
  public DayStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearance,
      @NonNull Rect insets) {
    // A negative inset on any side throws IllegalArgumentException before any field is set.
    Preconditions.checkArgumentNonnegative(insets.left);
    Preconditions.checkArgumentNonnegative(insets.top);
    Preconditions.checkArgumentNonnegative(insets.right);
    Preconditions.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearance;
  }

  /**
   * Creates a {@link DayStyle} from the MaterialCalendarItem attrs in the given style id. The style
   * id must not be 0.
   */
  @NonNull
  public static DayStyle fromStyle(
      @NonNull Context context, @StyleRes int styleResId) {
    Preconditions.checkArgument(
        styleResId != 0,
        "Cannot create a CalendarItemStyle with a styleResId of 0");
    TypedArray styleable =
        context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
    // Unset insets default to 0. Offsets truncate to whole pixels.
    int insetLeft =
        styleable.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
        styleable.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
        styleable.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        styleable.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    ColorStateList itemFillColor =
        ColorStateListUtils.getColorStateList(
            context, styleable, R.styleable.MaterialCalendarItem_itemFillColor);
    ColorStateList itemTextColor =
        ColorStateListUtils.getColorStateList(
            context, styleable, R.styleable.MaterialCalendarItem_itemTextColor);
    ColorStateList itemStrokeColor =
        ColorStateListUtils.getColorStateList(
            context, styleable, R.styleable.MaterialCalendarItem_itemStrokeColor);
    // getDimensionPixelSize rounds, and keeps any nonzero width at 1 pixel or more.
    int itemStrokeWidth =
        styleable.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    ShapeAppearanceModel itemShapeAppearanceModel =
        ShapeAppearanceModel.builderFromStyle(
                context,
                styleable.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0),
                styleable.getResourceId(
                    R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0))
            .build();
    // Recycled only after the last read, because a recycled TypedArray must not be read again.
    styleable.recycle();
    return new DayStyle(itemFillColor, itemTextColor, itemStrokeColor, itemStrokeWidth,
        itemShapeAppearanceModel, insets);
  }

  public int getBottomInset() {
    return insets.bottom;
  }

  public int getTopInset() {
    return insets.top;
  }

  /**
   * Builds new drawables on every call. The mask shares the day's shape, so the ripple stays
   * inside it.
   */
  public void applyTo(@NonNull TextView view) {
    MaterialShapeDrawable defaultBackground = new MaterialShapeDrawable();
    MaterialShapeDrawable rippleMask = new MaterialShapeDrawable();

    defaultBackground.setShapeAppearanceModel(shapeAppearance);
    rippleMask.setShapeAppearanceModel(shapeAppearance);

    defaultBackground.setFillColor(fillColor);
    defaultBackground.setStroke(strokeWidth, strokeColor);

    view.setTextColor(textColor);

    Drawable background;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 and up, textColor must be non-null. The ripple uses it at alpha 30 out of 255.
      ColorStateList rippleColor = textColor.withAlpha(30);
      background = new RippleDrawable(rippleColor, defaultBackground, rippleMask);
    } else {
      background = defaultBackground;
    }

    // The insets shrink the drawn background inside the view's bounds, leaving the touch area
    // unchanged.
    InsetDrawable insetDrawable =
        new InsetDrawable(
            background,
            insets.left,
            insets.top,
            insets.right,
            insets.bottom);
    ViewCompat.setBackground(view, insetDrawable);
  }
}
