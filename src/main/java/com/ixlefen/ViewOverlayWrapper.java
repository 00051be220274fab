/*
 * Adapts a View's ViewOverlay to the DrawableOverlay interface, passing add and remove straight
 * through. The overlay is fetched once at construction, and View.getOverlay needs API 18.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ViewOverlayWrapper
  implements DrawableOverlay
{
  public final ViewOverlay viewOverlay;
  
  public ViewOverlayWrapper(@NonNull View view)
  {
    viewOverlay = view.getOverlay();
  }
  
  @Override
  public void add(@NonNull Drawable drawable)
  {
    viewOverlay.add(drawable);
  }
  
  @Override
  public void remove(@NonNull Drawable drawable)
  {
    viewOverlay.remove(drawable);
  }
}
