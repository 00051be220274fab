/*
 * Shows an image clipped to a circle. Network loads go through the parent's round-image path with
 * a default avatar placeholder, and local file URIs are decoded and passed through the shared
 * bitmap transformer. A faint filled circle is drawn over the view, sized from the declared layout
 * width.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;

import com.ixlefen.BitmapTransformer;
import com.zhuishushenqi.R;

public class CircularSmartImageView extends CornerImageView
{
  /**
   * Pixel size of the layout_width attribute, or -1 when the attribute is absent; drawMask takes
   * both centre and radius from it.
   */
  public final int layoutWidth;

  public CircularSmartImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // 16842996 is android.R.attr.layout_width
    this.layoutWidth = paramContext.obtainStyledAttributes(paramAttributeSet, new int[] { 16842996 }).getDimensionPixelSize(0, -1);
    paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CircularSmartImageView).recycle();
  }

  @Override
  public void drawMask(Canvas paramCanvas)
  {
    Paint localPaint = new Paint(this.mMaskColor);
    // Alpha 34 of 255 keeps the mask about 13 percent opaque over the image.
    localPaint.setAlpha(34);
    localPaint.setAntiAlias(true);
    // All three values are half the width, so a 96-pixel width gives radius 48 centred at (48,
    // 48); the view's height is not consulted.
    paramCanvas.drawCircle(this.layoutWidth / 2, this.layoutWidth / 2, this.layoutWidth / 2, localPaint);
  }

  @Override
  public void setImageURI(Uri paramUri)
  {
    try
    {
      setImageBitmap(BitmapTransformer.transform(BitmapFactory.decodeFile(paramUri.getPath())));
    }
    catch (Exception localException)
    {
      // A decode or transform failure is only logged, and the previously shown image stays in
      // place.
      localException.printStackTrace();
    }
  }

  @Override
  public void setImageUrl(String paramString, int paramInt)
  {
    // The int argument is ignored here; the placeholder is always the default avatar.
    super.setRoundImageUrl(paramString, R.drawable.avatar_default);
  }
}
