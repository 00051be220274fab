package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixlefen.ImageSize;

/**
 * The cover view of the community screens and their layouts: the reader's cover view under this
 * package's name, with its corner radius readable.
 */
public class NewCoverView extends com.sollalix.zhuishushenqi.reader.txtreader.widget.NewCoverView
{
  public NewCoverView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  /** A cover made in code: it gets its image view at once, as an inflated one does when inflated. */
  public NewCoverView(Context context)
  {
    this(context, null);
    onFinishInflate();
  }

  /** Shows the image at the given size. */
  public void setImageUrlWithSize(String url, int placeholder, ImageSize size)
  {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (size != null && params != null) {
      params.width = size.getWidth();
      params.height = size.getHeight();
      setLayoutParams(params);
    }
    setImageUrl(url, placeholder);
  }

  public float getRadius()
  {
    return this.radius;
  }

  public void setlocalImageUrl(int resId)
  {
    setImageResource(resId);
  }

  public void setImageBitmap(Bitmap bitmap)
  {
    this.coverImage.setImageBitmap(bitmap);
  }

  public Drawable getDrawable()
  {
    return this.coverImage != null ? this.coverImage.getDrawable() : null;
  }
}
