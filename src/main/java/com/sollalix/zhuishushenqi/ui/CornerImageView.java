/*
 * Image view with rounded corners whose radius is kept in pixels and handed to the shared image
 * loader on every network load. The radius comes from a 2 dp default, an integer dp count, or a
 * dimension attribute read from XML. Local file URIs skip the loader and go straight through the
 * bitmap transformer.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import com.ixlefen.BitmapTransformer;
import com.ixlefen.DensityUtil2;
import com.ixlefen.ImageLoader;
import com.ixlefen.ImageSize;
import com.zhuishushenqi.R;

public class CornerImageView extends SmartImageView
{
  /**
   * Corner radius in pixels, already converted from dp by the constructors and passed unchanged to
   * each loader call.
   */
  public int radius;

  public CornerImageView(Context paramContext)
  {
    super(paramContext);
    this.radius = DensityUtil2.dp2px(paramContext, 2.0F);
  }

  public CornerImageView(Context paramContext, int paramInt)
  {
    super(paramContext);
    // paramInt is a count of dp, converted here to pixels.
    this.radius = DensityUtil2.dp2px(paramContext, paramInt);
  }

  public CornerImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CornerSmartImageView);
    try
    {
      // getDimension already returns pixels, so the 2.0F fallback is 2 pixels, not 2 dp as in the
      // context-only constructor.
      this.radius = ((int)localTypedArray.getDimension(localTypedArray.getIndex(R.styleable.CornerSmartImageView_radius), 2.0F));
    }
    catch (Exception localException)
    {
      // If reading fails, radius keeps its default of 0 and construction still completes.
      localException.printStackTrace();
    }
    // Recycled outside the try, so it happens whether or not the read threw.
    localTypedArray.recycle();
  }

  @Override
  public void setImageURI(Uri paramUri)
  {
    // Unlike the circular subclass, exceptions here are not caught and reach the caller.
    setImageBitmap(BitmapTransformer.transform(BitmapFactory.decodeFile(paramUri.getPath())));
  }

  @Override
  public void setImageUrl(String paramString, int paramInt)
  {
    // paramInt goes to the loader unchanged, together with the pixel radius.
    ImageLoader.getInstance().load(this, paramString, paramInt, this.radius);
  }

  public void setImageUrlWithSize(String paramString, int paramInt, ImageSize paramImageSize)
  {
    ImageLoader.getInstance().loadWithSize(this, paramString, paramInt, this.radius, paramImageSize);
  }
}
