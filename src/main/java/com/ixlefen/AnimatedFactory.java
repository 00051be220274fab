/*
 * Abstract factory: from a Context it makes a DrawableFactory, and from a Bitmap.Config two kinds
 * of PlayerFactory.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;

public interface AnimatedFactory {
    DrawableFactory createDrawableFactory(Context context);

    PlayerFactory createBitmapFactory(Bitmap.Config config);

    PlayerFactory createAnimatedBitmapFactory(Bitmap.Config config);
}
