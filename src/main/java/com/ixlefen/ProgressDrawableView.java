/*
 * View contract for showing a drawable with a progress value and optional animation, plus
 * load-failure, error, completed and reset states.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;

public interface ProgressDrawableView extends BoundedDrawable {
   void showDrawable(Drawable image, float progress, boolean animate);

   void showLoadFailure(Throwable e);

   void showCompletedDrawable(Drawable image);

   void showErrorState(Throwable e);

   void setProgress(float percent, boolean animate);

   void reset();
}
