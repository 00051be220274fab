/*
 * Draws a tooltip bubble whose bottom edge carries an arrow and whose text is centered inside it.
 * create() builds the drawable and then runs initAttributes, which reads the style and sets arrow
 * size, colors, padding and minimum size. detachTo records the anchor view's screen x and the
 * window's visible frame, and a layout listener keeps them current. draw shifts the bubble
 * sideways to stay inside that frame and moves the arrow the other way so it stays over the
 * anchor. setProgress scales and fades the bubble for its show animation.
 */
package com.ixlefen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

/**
 * 提示框，包括箭头和文字展示
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TooltipDrawable extends MaterialShapeDrawable
    implements TextWidthMeasurer.StateListener {

  @AttrRes
  public static final int TOOLTIP_STYLE = R.attr.tooltipStyle;

  @StyleRes
  public static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_Tooltip;

  @Nullable
  public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  /**
   * Measures and paints the text and notifies this drawable through onUpdate when its text state
   * changes.
   */
  @NonNull
  public final TextWidthMeasurer textHelper = new TextWidthMeasurer(this);

  @NonNull
  public final Context context;

  @NonNull
  public final View.OnLayoutChangeListener layoutChangeListener =
      new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
          updateAnchor(view);
        }
      };

  @NonNull
  public final Rect visibleFrame = new Rect();

  /**
   * These sizes are in pixels and are read from the style in initAttributes; any attribute that is
   * not set stays 0.
   */
  public int padding;
  public int minWidth;
  public int minHeight;
  public int layoutMargin;
  public int arrowSize;
  /**
   * Screen x of the anchor's left edge, set by updateAnchor; calculateXOffset uses it to decide
   * the sideways shift.
   */
  public int anchorX;

  @Nullable
  public CharSequence text;


  // ==========================================
  //      tooltip动画相关参数
  // ==========================================

  /**
   * 收缩放大x比例
   */
  public float scaleX = 1;

  /**
   * 收缩放大y比例
   */
  public float scaleY = 1;

  /**
   * 起始布局比例
   */
  public final float pivotX = 0.5f;

  public float pivotY = 0.5f;

  /**
   * Opacity factor for the text, applied in drawText only when a text appearance is set.
   */
  public float contentAlpha = 1f;

  @NonNull
  public static TooltipDrawable create(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    TooltipDrawable tooltipDrawable = new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
    // initAttributes must run after construction because it needs context, textHelper and the
    // shape model to be ready.
    tooltipDrawable.initAttributes(attrs, defStyleAttr, defStyleRes);
    return tooltipDrawable;
  }

  public TooltipDrawable(
      @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    this.context = context;

    textHelper.getPaint().density = context.getResources().getDisplayMetrics().density;
    textHelper.getPaint().setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void onUpdate() {
    invalidateSelf();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    canvas.save();

    float offsetX = calculateXOffset();
    // Moves the bubble up by the arrow's extra height. For example, arrowSize 10 gives -(14.14 -
    // 10) = -4.14 px.
    float offsetY = (float) -(arrowSize * Math.sqrt(2) - arrowSize);

    // Scaling pivots on the horizontal center and at pivotY of the height. After setProgress, 1.2
    // puts the pivot just below the bounds, near the arrow.
    canvas.scale(scaleX, scaleY,
        getBounds().left + getBounds().width() * 0.5f,
        getBounds().top + getBounds().height() * pivotY);
    canvas.translate(offsetX, offsetY);

    super.draw(canvas);
    drawText(canvas);

    canvas.restore();
  }

  @Override
  public int getIntrinsicWidth() {
    // The result is text width plus padding on both sides, but never less than minWidth. For
    // example, padding 8 and text 40 give 56, and a minWidth of 64 gives 64.
    return (int) Math.max(2 * padding + getTextWidth(), minWidth);
  }

  @Override
  public int getIntrinsicHeight() {
    return (int) Math.max(textHelper.getPaint().getTextSize(), minHeight);
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // The arrow offset depends on the bounds width, so the bottom edge is rebuilt whenever the
    // bounds change.
    setShapeAppearanceModel(
        getShapeAppearanceModel()
            .toBuilder().setBottomEdge(createArrowShapeModel())
            .build()
    );
  }

  @Override
  public boolean onStateChange(int[] state) {
    return super.onStateChange(state);
  }

  public final float calculateXOffset() {
    // The right edge is checked first and wins. For example, frame right 1080, bounds right 200,
    // anchorX 900 and margin 16 give -36, which shifts the bubble 36 px left.
    int overlapRight = visibleFrame.right - getBounds().right - anchorX - layoutMargin;
    if (overlapRight < 0) {
      return overlapRight;
    }

    // A positive value means the bubble would cross the left side of the frame plus the margin.
    // For example, 0 - 0 - 10 + 16 = 6 shifts it 6 px right.
    int overlapLeft = visibleFrame.left - getBounds().left - anchorX + layoutMargin;
    if (overlapLeft > 0) {
      return overlapLeft;
    }
    return 0;
  }

  public final float calculateTextOffset() {
    textHelper.getPaint().getFontMetrics(fontMetrics);
    // Ascent is negative, so this is half the glyph height above the baseline, as a negative
    // value. For example, ascent -30 and descent 8 give -11, so the baseline goes 11 px below the
    // center.
    return (fontMetrics.descent + fontMetrics.ascent ) / 2;
  }

  public final float calculateTextY(@NonNull Rect bounds) {
    return (float) bounds.centerY() - calculateTextOffset();
  }

  public final DefaultReveal createArrowShapeModel() {
    // The arrow moves opposite to the body shift so it keeps pointing at the anchor. It is clamped
    // so its base stays on the edge: a width of 100 and arrowSize 10 allow up to ±42.9.
    float edgeOffset = -calculateXOffset();
    float maxadvance =
        (float) (getBounds().width() - Math.sqrt(2) * arrowSize) / 2;
    edgeOffset = Math.min(Math.max(edgeOffset, -maxadvance), maxadvance);
    return new OffsetEdgeTreatment(new ArrowEdgeTreatment(arrowSize), edgeOffset);
  }

  public void detachFrom(@Nullable View anchor) {
    if (anchor == null) {
      return;
    }

    // Removing the listener stops later anchor layouts from updating anchorX and visibleFrame.
    anchor.removeOnLayoutChangeListener(layoutChangeListener);

  }

  public void detachTo(@Nullable View anchor) {
    if (anchor == null) {
      return;
    }

    // Position is read once right away, so the first draw uses the current anchor before any
    // layout change fires.
    updateAnchor(anchor);
    anchor.addOnLayoutChangeListener(layoutChangeListener);

  }

  public final void updateAnchor(@NonNull View view) {
    int[] location = new int[2];

    view.getLocationOnScreen(location);
    anchorX = location[0];

    // The visible frame excludes system bars and bounds the sideways shift in calculateXOffset.
    view.getWindowVisibleDisplayFrame(visibleFrame);
  }

  public final void drawText(@NonNull Canvas canvas) {
    if (text == null) {
      return;
    }

    Rect bounds = getBounds();
    int y = (int) calculateTextY(bounds);

    // Apply the text appearance's draw state when one is set.
    if (textHelper.getTextAppearance() != null) {
      // The text appearance is re-resolved against the drawable's current state on every draw, so
      // state colors follow presses and focus.
      textHelper.getPaint().drawableState = getState();
      textHelper.updateDrawState(context);
      textHelper.getPaint().setAlpha((int) (255 * contentAlpha));
    }
    canvas.drawText(text, 0, text.length(), bounds.centerX(), y, textHelper.getPaint());
  }

  public final float getTextWidth() {
    if (text == null) {
      return 0;
    }

    return textHelper.measureWidth(text.toString());
  }

  public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
    pivotY = 1.2f;
    scaleX = progress;
    scaleY = progress;
    // Scale follows progress linearly, while alpha comes from LerpUtils over the same progress.
    contentAlpha = LerpUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, progress);
    invalidateSelf();
  }

  public void setText(@Nullable CharSequence text) {
    // TextUtils.equals treats two nulls as equal, so setting the same text again neither
    // remeasures nor redraws.
    if (!TextUtils.equals(this.text, text)) {
      this.text = text;
      textHelper.setNeedsMeasure(true);
      invalidateSelf();
    }
  }

  public final void initAttributes(
      @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {

    TypedArray a =
        StyledAttributes.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.Tooltip,
            defStyleAttr,
            defStyleRes);
    // arrowSize must be set before createArrowShapeModel, which reads it for the arrow and its
    // clamp.
    arrowSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);
    setShapeAppearanceModel(
        getShapeAppearanceModel()
            .toBuilder().setBottomEdge(createArrowShapeModel())
            .build()
    );
    setText(a.getText(R.styleable.Tooltip_android_text));
    setTextAppearance(
        ColorStateListUtils
            .getTextAppearance(context, a, R.styleable.Tooltip_android_textAppearance));

    final int colorOnBackground =
        ColorBlender
            .getColor(context, R.attr.colorOnBackground, TooltipDrawable.class.getCanonicalName());
    // The default fill is the background color at 90% alpha over colorOnBackground at 60% alpha;
    // it is used only when backgroundTint is not set.
    final int layer1Color =
        ColorBlender.compositeColors(
            ColorUtils.setAlphaComponent(
                ColorBlender
                    .getColor(context, android.R.attr.colorBackground,
                        TooltipDrawable.class.getCanonicalName()),
                (int) (255 * 0.9f)),
            ColorUtils.setAlphaComponent(colorOnBackground, (int) (255 * 0.6)));
    setFillColor(
        ColorStateList.valueOf(
            a.getColor(R.styleable.Tooltip_backgroundTint, layer1Color)));

    setStrokeColor(
        ColorStateList.valueOf(
            ColorBlender
                .getColor(context, R.attr.colorSurface, TooltipDrawable.class.getCanonicalName())));

    padding = a.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
    minWidth = a.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
    minHeight = a.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
    layoutMargin = a.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);
    // The TypedArray is recycled only after every attribute has been read from it.
    a.recycle();
  }

  public void setTextAppearance(@Nullable TextAppearance textAppearance) {
    this.textHelper.setTextAppearance(textAppearance, context);
  }
}
