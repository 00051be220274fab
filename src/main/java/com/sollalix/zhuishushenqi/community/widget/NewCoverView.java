package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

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
