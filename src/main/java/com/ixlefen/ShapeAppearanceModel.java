package com.ixlefen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

/**
 * Data class that holds information about the appearance of an item shape. It supports treating each
 * corner of the item separately.
 *
 * <p>It has a {@link Builder} to support straightforward ways to construct instances of this class.
 */
public class ShapeAppearanceModel {
  /**
   * Shared half-ratio size, built the same way getCornerSize builds sizes from fraction
   * attributes.
   */
  public static final CornerSize HALF_CORNER_SIZE = new RectHeightRatio(0.5f);

  /**
   * The constructors fill all twelve treatment, size and edge fields, so none starts out null.
   */
  public RectDrawer topLeftCorner;
  public RectDrawer topRightCorner;
  public RectDrawer bottomRightCorner;
  public RectDrawer bottomLeftCorner;

  public CornerSize topLeftCornerSize;
  public CornerSize topRightCornerSize;
  public CornerSize bottomRightCornerSize;
  public CornerSize bottomLeftCornerSize;

  public DefaultReveal topEdge;
  public DefaultReveal rightEdge;
  public DefaultReveal bottomEdge;
  public DefaultReveal leftEdge;

  /** Creates a new {@link Builder} with default values. */
  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a {@link Builder} created from the given shape appearance style and overlay style.
   */
  @NonNull
  public static Builder builderFromStyle(Context context, @StyleRes int shapeAppearanceResId, @StyleRes int shapeAppearanceOverlayResId) {
    // An overlay id of 0 means no overlay. Corners with no size attribute fall back to a
    // FixedCornerSize of 0.
    return builderFromStyleWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
  }

  /**
   * Returns a {@link Builder} created from the given shape appearance style and overlay style,
   * using the given default corner size.
   */
  @NonNull
  public static Builder builderFromStyleWithDefault(Context context, @StyleRes int shapeAppearanceResId, @StyleRes int shapeAppearanceOverlayResId, int defaultCornerSize) {
    // The int default is wrapped as a FixedCornerSize, so it stays a fixed pixel size whatever the
    // bounds.
    return builderFromStyleWithDefaultSize(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new FixedCornerSize(defaultCornerSize));
  }

  /**
   * Precedence for each corner is the per-corner attribute, then the shared cornerFamily or
   * cornerSize attribute, then the default. The default applies to sizes only; the family default
   * is 0.
   */
  @NonNull
  public static Builder builderFromStyleWithDefaultSize(Context context, @StyleRes int shapeAppearanceResId, @StyleRes int shapeAppearanceOverlayResId, @NonNull CornerSize defaultCornerSize) {
    // With an overlay, the base style becomes the wrapper's theme and the overlay is the style
    // that is read. Values set in the overlay win, and the base style supplies the rest.
    if (shapeAppearanceOverlayResId != 0) {
      context = new ContextThemeWrapper(context, shapeAppearanceResId);
      shapeAppearanceResId = shapeAppearanceOverlayResId;
    }

    // This array must be recycled exactly once. The finally block below does that even if building
    // the result throws.
    TypedArray shapeAppearance =
        context.obtainStyledAttributes(shapeAppearanceResId, R.styleable.ShapeAppearance);
    try {
      int cornerFamily = shapeAppearance.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
      // A corner with no family attribute of its own takes the shared family.
      int cornerFamilyTopLeft = shapeAppearance.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
      int cornerFamilyTopRight = shapeAppearance.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
      int cornerFamilyBottomRight = shapeAppearance.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
      int cornerFamilyBottomLeft = shapeAppearance.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

      CornerSize corner = getCornerSize(shapeAppearance, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
      // A corner with no size attribute of its own takes the shared size, which itself may already
      // be the default.
      CornerSize cornerSizeTopLeft = getCornerSize(shapeAppearance, R.styleable.ShapeAppearance_cornerSizeTopLeft, corner);
      CornerSize cornerSizeTopRight = getCornerSize(shapeAppearance, R.styleable.ShapeAppearance_cornerSizeTopRight, corner);
      CornerSize cornerSizeBottomRight = getCornerSize(shapeAppearance, R.styleable.ShapeAppearance_cornerSizeBottomRight, corner);
      CornerSize cornerSizeBottomLeft = getCornerSize(shapeAppearance, R.styleable.ShapeAppearance_cornerSizeBottomLeft, corner);

      return new Builder()
              .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
              .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
              .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
              .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
    } finally {
      shapeAppearance.recycle();
    }
  }

  /**
   * Returns a {@link Builder} created from the shape appearance styles referenced by the given
   * attribute set.
   *
   * @param context The context.
   * @param attrs The attribute set to check for overriding attributes.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the item. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that supplies default values for
   *     the item. Default values are only used if the default style attribute was unspecified.
   * @return A new ShapeAppearanceModel builder with specified overrides from the attribute set.
   */
  @NonNull
  public static Builder builderFromAttributes(
      @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  /**
   * Returns a {@link Builder} created from the shape appearance styles referenced by the given
   * attribute set.
   *
   * @param context The context.
   * @param attrs The attribute set to check for overriding attributes.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the item. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that supplies default values for
   *     the item, used only if defStyleAttr is 0 or can not be found in the theme. Can be 0 to not
   *     look for defaults.
   * @param defaultCornerSize The size of all corners to use as the default if corner size isn't set
   *     anywhere else.
   * @return A new ShapeAppearanceModel builder with specified overrides from the attribute set.
   */
  @NonNull
  public static Builder builderFromAttributesWithDefault(
      @NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes, int defaultCornerSize) {
    return builderFromAttributesWithDefaultSize(context, attrs, defStyleAttr, defStyleRes, new FixedCornerSize(defaultCornerSize));
  }

  @NonNull
  public static Builder builderFromAttributesWithDefaultSize(@NonNull Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes, @NonNull CornerSize defaultCornerSize) {
    TypedArray a =
        context.obtainStyledAttributes(
            attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
    int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    // Only the two style ids are needed, so the array is recycled before the styles are resolved.
    a.recycle();
    return builderFromStyleWithDefaultSize(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
  }

  /**
   * Returns defaultValue when the attribute is absent or is neither a dimension nor a fraction,
   * for example a plain integer.
   */
  @NonNull
  public static CornerSize getCornerSize(
          TypedArray attributes, int index, @NonNull CornerSize defaultValue) {
    TypedValue value = attributes.peekValue(index);
    if (value == null) {
      return defaultValue;
    }

    if (value.type == TypedValue.TYPE_DIMENSION) {
      // Dimensions become whole pixels. For example, 8dp at density 2.0 gives a FixedCornerSize of
      // 16.
      return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics())
      );
    }
    if (value.type == TypedValue.TYPE_FRACTION) {
      // Using 1 as both base and pbase keeps the raw ratio. For example, "50%" gives 0.5.
      return new RectHeightRatio(value.getFraction(1.0F, 1.0F));
    }
    return defaultValue;
  }

  /**
   * Same defaults as a fresh Builder: default shapes, size 0 on every corner and default edges.
   */
  public ShapeAppearanceModel() {
    topLeftCorner = ShadowHelper.createDefaultShape();
    topRightCorner = ShadowHelper.createDefaultShape();
    bottomRightCorner = ShadowHelper.createDefaultShape();
    bottomLeftCorner = ShadowHelper.createDefaultShape();
    topLeftCornerSize = new FixedCornerSize(0);
    topRightCornerSize = new FixedCornerSize(0);
    bottomRightCornerSize = new FixedCornerSize(0);
    bottomLeftCornerSize = new FixedCornerSize(0);
    topEdge = ShadowHelper.createShadowDrawable();
    rightEdge = ShadowHelper.createShadowDrawable();
    bottomEdge = ShadowHelper.createShadowDrawable();
    leftEdge = ShadowHelper.createShadowDrawable();
  }

  /**
   * Copies references only, so the model and the builder share the same treatment and size
   * objects.
   */
  public ShapeAppearanceModel(@NonNull Builder builder) {
    topLeftCorner = Builder.getTopLeftCorner(builder);
    topRightCorner = Builder.getTopRightCorner(builder);
    bottomRightCorner = Builder.getBottomRightCorner(builder);
    bottomLeftCorner = Builder.getBottomLeftCorner(builder);
    topLeftCornerSize = Builder.getTopLeftCornerSize(builder);
    topRightCornerSize = Builder.getTopRightCornerSize(builder);
    bottomRightCornerSize = Builder.getBottomRightCornerSize(builder);
    bottomLeftCornerSize = Builder.getBottomLeftCornerSize(builder);
    topEdge = Builder.getTopEdge(builder);
    rightEdge = Builder.getRightEdge(builder);
    bottomEdge = Builder.getBottomEdge(builder);
    leftEdge = Builder.getLeftEdge(builder);
  }

  @NonNull
  public DefaultReveal getBottomEdge() {
    return bottomEdge;
  }

  @NonNull
  public RectDrawer getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  @NonNull
  public CornerSize getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  @NonNull
  public RectDrawer getBottomRightCorner() {
    return bottomRightCorner;
  }

  @NonNull
  public CornerSize getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  @NonNull
  public DefaultReveal getLeftEdge() {
    return leftEdge;
  }

  @NonNull
  public DefaultReveal getRightEdge() {
    return rightEdge;
  }

  @NonNull
  public DefaultReveal getTopEdge() {
    return topEdge;
  }

  @NonNull
  public RectDrawer getTopLeftCorner() {
    return topLeftCorner;
  }

  @NonNull
  public CornerSize getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  @NonNull
  public RectDrawer getTopRightCorner() {
    return topRightCorner;
  }

  @NonNull
  public CornerSize getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /**
   * Returns whether all edges are {@link DefaultReveal}, all corner sizes are equal for the given
   * bounds and all corners are {@link CutCornerTreatment}.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public boolean isRoundRect(@NonNull RectF bounds) {
    // Edges must be exactly DefaultReveal; a subclass makes this false. Corners below use
    // instanceof, so subclasses of CutCornerTreatment still count.
    boolean hasSameEdges =
            leftEdge.getClass().equals(DefaultReveal.class)
                    && rightEdge.getClass().equals(DefaultReveal.class)
                    && topEdge.getClass().equals(DefaultReveal.class)
                    && bottomEdge.getClass().equals(DefaultReveal.class);

    // Sizes are resolved for these bounds only and compared with exact float equality. A ratio
    // size and a fixed size can match for one bounds and differ for another.
    float cornerSize = topLeftCornerSize.getCornerSize(bounds);
    boolean hasSameCornerSize = topRightCornerSize.getCornerSize(bounds) == cornerSize
            && bottomLeftCornerSize.getCornerSize(bounds) == cornerSize
            && bottomRightCornerSize.getCornerSize(bounds) == cornerSize;

    boolean hasSameCorners = topRightCorner instanceof CutCornerTreatment
            && topLeftCorner instanceof CutCornerTreatment
            && bottomRightCorner instanceof CutCornerTreatment
            && bottomLeftCorner instanceof CutCornerTreatment;
    return hasSameEdges && hasSameCornerSize && hasSameCorners;
  }

  @NonNull
  public Builder toBuilder() {
    // The builder starts with this model's objects; nothing is deep-copied.
    return new Builder(this);
  }

  /**
   * Returns a copy of this shape appearance model with all corner sizes set to a
   * {@link FixedCornerSize} with the given value.
   */
  @NonNull
  public ShapeAppearanceModel withCornerSize(float cornerSize) {
    // Only the four sizes change. Corner treatments and edges carry over unchanged.
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /** Returns a copy of this shape appearance model with the given {@link CornerSize}. */
  @NonNull
  public ShapeAppearanceModel withCornerSize(@NonNull CornerSize cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /** Returns a copy of this shape appearance model that has transformed sized corners. */
  @NonNull
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public ShapeAppearanceModel transform(@NonNull SizeTransformer sizeTransformer) {
    // Each corner is transformed on its own, while treatments and edges carry over.
    return toBuilder()
        .setTopLeftCornerSize(sizeTransformer.transform(getTopLeftCornerSize()))
        .setTopRightCornerSize(sizeTransformer.transform(getTopRightCornerSize()))
        .setBottomLeftCornerSize(sizeTransformer.transform(getBottomLeftCornerSize()))
        .setBottomRightCornerSize(sizeTransformer.transform(getBottomRightCornerSize()))
        .build();
  }

  /** Interface to transform a {@link CornerSize} returning the transformed version. */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public interface SizeTransformer {
    /**
     * Transforms the supplied size and returns the transformed {@link CornerSize} instance.
     *
     * @param size The supplied size to transform.
     * @return The transformed size.
     */
    @NonNull
    CornerSize transform(@NonNull CornerSize size);
  }

  /** A builder for shape appearance model objects. */
  public static final class Builder {

    /**
     * These defaults must stay in line with the no-argument ShapeAppearanceModel constructor.
     */
    @NonNull
    public RectDrawer topLeftCorner = ShadowHelper.createDefaultShape();
    @NonNull
    public RectDrawer topRightCorner = ShadowHelper.createDefaultShape();
    @NonNull
    public RectDrawer bottomRightCorner = ShadowHelper.createDefaultShape();
    @NonNull
    public RectDrawer bottomLeftCorner = ShadowHelper.createDefaultShape();

    @NonNull
    public CornerSize topLeftCornerSize = new FixedCornerSize(0);
    @NonNull
    public CornerSize topRightCornerSize = new FixedCornerSize(0);
    @NonNull
    public CornerSize bottomRightCornerSize = new FixedCornerSize(0);
    @NonNull
    public CornerSize bottomLeftCornerSize = new FixedCornerSize(0);

    @NonNull
    public DefaultReveal topEdge = ShadowHelper.createShadowDrawable();
    @NonNull
    public DefaultReveal rightEdge = ShadowHelper.createShadowDrawable();
    @NonNull
    public DefaultReveal bottomEdge = ShadowHelper.createShadowDrawable();
    @NonNull
    public DefaultReveal leftEdge = ShadowHelper.createShadowDrawable();

    public Builder() {

    }

    /** Creates a builder with the same values as the given shape appearance model. */
    public Builder(@NonNull ShapeAppearanceModel other) {
      this.topLeftCorner = other.topLeftCorner;
      this.topRightCorner = other.topRightCorner;
      this.bottomRightCorner = other.bottomRightCorner;
      this.bottomLeftCorner = other.bottomLeftCorner;
      this.topLeftCornerSize = other.topLeftCornerSize;
      this.topRightCornerSize = other.topRightCornerSize;
      this.bottomRightCornerSize = other.bottomRightCornerSize;
      this.bottomLeftCornerSize = other.bottomLeftCornerSize;
      this.topEdge = other.topEdge;
      this.rightEdge = other.rightEdge;
      this.bottomEdge = other.bottomEdge;
      this.leftEdge = other.leftEdge;
    }

    /**
     * These static accessors are what the ShapeAppearanceModel(Builder) constructor reads from.
     */
    public static RectDrawer getTopLeftCorner(Builder builder) {
      return builder.topLeftCorner;
    }

    public static RectDrawer getTopRightCorner(Builder builder) {
      return builder.topRightCorner;
    }

    public static RectDrawer getBottomRightCorner(Builder builder) {
      return builder.bottomRightCorner;
    }

    public static RectDrawer getBottomLeftCorner(Builder builder) {
      return builder.bottomLeftCorner;
    }

    public static CornerSize getTopLeftCornerSize(Builder builder) {
      return builder.topLeftCornerSize;
    }

    public static CornerSize getTopRightCornerSize(Builder builder) {
      return builder.topRightCornerSize;
    }

    public static CornerSize getBottomRightCornerSize(Builder builder) {
      return builder.bottomRightCornerSize;
    }

    public static CornerSize getBottomLeftCornerSize(Builder builder) {
      return builder.bottomLeftCornerSize;
    }

    public static DefaultReveal getTopEdge(Builder builder) {
      return builder.topEdge;
    }

    public static DefaultReveal getRightEdge(Builder builder) {
      return builder.rightEdge;
    }

    public static DefaultReveal getBottomEdge(Builder builder) {
      return builder.bottomEdge;
    }

    public static DefaultReveal getLeftEdge(Builder builder) {
      return builder.leftEdge;
    }

    /** Returns the size carried by the corner treatment, or -1 if it has none. */
    public static float getCornerTreatmentSize(RectDrawer cornerTreatment) {
      if (cornerTreatment instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) cornerTreatment).size;
      }
      else if (cornerTreatment instanceof ArcEdgeShape) {
        return ((ArcEdgeShape) cornerTreatment).edgeAngle;
      } else {
        return -1;
      }
    }

    /** Sets the top left corner treatment of the given corner family and the top left corner size. */
    @NonNull
    public Builder setTopLeftCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
      // Order matters: the treatment may set a size from its own value, and the size set next
      // overrides it, so the given cornerSize always wins.
      return setTopLeftCorner(ShadowHelper.createShape(cornerFamily)).setTopLeftCornerSize(cornerSize);
    }

    /**
     * Sets the top left corner treatment. If the treatment carries a size, the top left corner size
     * is set to it as well.
     */
    @NonNull
    public Builder setTopLeftCorner(@NonNull RectDrawer cornerTreatment) {
      this.topLeftCorner = cornerTreatment;
      // The treatment is stored first. Its size, when present, replaces any size set earlier on
      // this corner.
      float treatmentSize = getCornerTreatmentSize(cornerTreatment);
      if (treatmentSize != -1) {
        return setTopLeftCornerSize(treatmentSize);
      } else {
        return this;
      }
    }

    /** Sets the topLeftCornerSize to be a {@link FixedCornerSize} with the given value. */
    @NonNull
    public Builder setTopLeftCornerSize(@Dimension float topLeftCornerSize) {
      this.topLeftCornerSize = new FixedCornerSize(topLeftCornerSize);
      return this;
    }

    /** Sets the {@code topLeftCornerSize}. */
    @NonNull
    public Builder setTopLeftCornerSize(@NonNull CornerSize topLeftCornerSize) {
      this.topLeftCornerSize = topLeftCornerSize;
      return this;
    }

    /** Sets the top right corner treatment of the given corner family and the top right corner size. */
    @NonNull
    public Builder setTopRightCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
      // The treatment goes first so the given cornerSize overrides any size the treatment carries.
      return setTopRightCorner(ShadowHelper.createShape(cornerFamily)).setTopRightCornerSize(cornerSize);
    }

    /**
     * Sets the top right corner treatment. If the treatment carries a size, the top right corner
     * size is set to it as well.
     */
    @NonNull
    public Builder setTopRightCorner(@NonNull RectDrawer cornerTreatment) {
      this.topRightCorner = cornerTreatment;
      // A treatment that carries a size replaces the top right size already set.
      float treatmentSize = getCornerTreatmentSize(cornerTreatment);
      if (treatmentSize != -1) {
        return setTopRightCornerSize(treatmentSize);
      } else {
        return this;
      }
    }

    /** Sets the topRightCornerSize to be a {@link FixedCornerSize} with the given value. */
    @NonNull
    public Builder setTopRightCornerSize(@Dimension float topRightCornerSize) {
      this.topRightCornerSize = new FixedCornerSize(topRightCornerSize);
      return this;
    }

    /** Sets the {@code topRightCornerSize}. */
    @NonNull
    public Builder setTopRightCornerSize(@NonNull CornerSize topRightCornerSize) {
      this.topRightCornerSize = topRightCornerSize;
      return this;
    }

    /**
     * Sets the bottom right corner treatment of the given corner family and the bottom right corner
     * size.
     */
    @NonNull
    public Builder setBottomRightCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
      // The treatment goes first so the given cornerSize overrides any size the treatment carries.
      return setBottomRightCorner(ShadowHelper.createShape(cornerFamily)).setBottomRightCornerSize(cornerSize);
    }

    /**
     * Sets the bottom right corner treatment. If the treatment carries a size, the bottom right
     * corner size is set to it as well.
     */
    @NonNull
    public Builder setBottomRightCorner(@NonNull RectDrawer cornerTreatment) {
      this.bottomRightCorner = cornerTreatment;
      // A treatment that carries a size replaces the bottom right size already set.
      float treatmentSize = getCornerTreatmentSize(cornerTreatment);
      if (treatmentSize != -1) {
        return setBottomRightCornerSize(treatmentSize);
      } else {
        return this;
      }
    }

    /** Sets the bottomRightCornerSize to be a {@link FixedCornerSize} with the given value. */
    @NonNull
    public Builder setBottomRightCornerSize(@Dimension float bottomRightCornerSize) {
      this.bottomRightCornerSize = new FixedCornerSize(bottomRightCornerSize);
      return this;
    }

    /** Sets the {@code bottomRightCornerSize}. */
    @NonNull
    public Builder setBottomRightCornerSize(@NonNull CornerSize bottomRightCornerSize) {
      this.bottomRightCornerSize = bottomRightCornerSize;
      return this;
    }

    /**
     * Sets the bottom left corner treatment of the given corner family and the bottom left corner
     * size.
     */
    @NonNull
    public Builder setBottomLeftCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
      // The treatment goes first so the given cornerSize overrides any size the treatment carries.
      return setBottomLeftCorner(ShadowHelper.createShape(cornerFamily)).setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Sets the bottom left corner treatment. If the treatment carries a size, the bottom left corner
     * size is set to it as well.
     */
    @NonNull
    public Builder setBottomLeftCorner(@NonNull RectDrawer cornerTreatment) {
      this.bottomLeftCorner = cornerTreatment;
      // A treatment that carries a size replaces the bottom left size already set.
      float treatmentSize = getCornerTreatmentSize(cornerTreatment);
      if (treatmentSize != -1) {
        return setBottomLeftCornerSize(treatmentSize);
      } else {
        return this;
      }
    }

    /** Sets the bottomLeftCornerSize to be a {@link FixedCornerSize} with the given value. */
    @NonNull
    public Builder setBottomLeftCornerSize(@Dimension float bottomLeftCornerSize) {
      this.bottomLeftCornerSize = new FixedCornerSize(bottomLeftCornerSize);
      return this;
    }

    /** Sets the {@code bottomLeftCornerSize}. */
    @NonNull
    public Builder setBottomLeftCornerSize(@NonNull CornerSize bottomLeftCornerSize) {
      this.bottomLeftCornerSize = bottomLeftCornerSize;
      return this;
    }

    /**
     * Sets the corner treatment of the given corner family for all corners, and the given size for
     * all corners.
     */
    @NonNull
    public Builder setAllCorners(int cornerFamily, @Dimension float cornerSize) {
      // Treatments are set before sizes, so the given size wins over any size the treatment
      // carries.
      return setAllCorners(ShadowHelper.createShape(cornerFamily)).setAllCornerSizes(cornerSize);
    }

    /** Sets the given corner treatment to be used for all corners. */
    @NonNull
    public Builder setAllCorners(@NonNull RectDrawer cornerTreatment) {
      // All four corners share this one treatment instance.
      return setTopLeftCorner(cornerTreatment)
              .setTopRightCorner(cornerTreatment)
              .setBottomRightCorner(cornerTreatment)
              .setBottomLeftCorner(cornerTreatment);
    }

    /** Sets the corner size for all corners to be a {@link FixedCornerSize} with the given value. */
    @NonNull
    public Builder setAllCornerSizes(@Dimension float cornerSize) {
      // Each corner gets its own FixedCornerSize holding the same value.
      return setTopLeftCornerSize(cornerSize)
              .setTopRightCornerSize(cornerSize)
              .setBottomRightCornerSize(cornerSize)
              .setBottomLeftCornerSize(cornerSize);
    }

    /** Sets the corner size for all corners to be the given {@link CornerSize}. */
    @NonNull
    public Builder setAllCornerSizes(@NonNull CornerSize cornerSize) {
      // All four corners share this one CornerSize instance.
      return setTopLeftCornerSize(cornerSize)
              .setTopRightCornerSize(cornerSize)
              .setBottomRightCornerSize(cornerSize)
              .setBottomLeftCornerSize(cornerSize);
    }

    /** Sets the top edge treatment. */
    @NonNull
    public Builder setTopEdge(@NonNull DefaultReveal edge) {
      topEdge = edge;
      return this;
    }

    /** Sets the bottom edge treatment. */
    @NonNull
    public Builder setBottomEdge(@NonNull DefaultReveal edge) {
      bottomEdge = edge;
      return this;
    }

    /** Finalizes the configured shape appearance model. */
    @NonNull
    public ShapeAppearanceModel build() {
      // The new model keeps the builder's objects. Assigning builder fields afterwards does not
      // change the built model.
      return new ShapeAppearanceModel(this);
    }
  }
}
