package com.ixlefen;

import androidx.annotation.NonNull;

/** A drawable whose outline follows a {@link ShapeAppearanceModel}. */
public interface ShapeAppearanceAware {

    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
