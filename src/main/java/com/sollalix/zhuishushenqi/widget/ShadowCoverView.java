package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixlefen.ImageLoader;

/**
 * A book cover with a shadow under it.
 */
public class ShadowCoverView extends FrameLayout
{
  private final ImageView coverImage;

  public ShadowCoverView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.coverImage = new ImageView(context);
    this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    this.coverImage.setElevation(4 * context.getResources().getDisplayMetrics().density);
    addView(this.coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setImageUrl(String url, int placeholder)
  {
    ImageLoader.getInstance().display(this.coverImage, url, placeholder);
  }
}
