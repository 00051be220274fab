package com.sollalix.zhuishushenqi.community.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * The pinch-zoom and drag of a photo, as the photo view library does it, with the tap callback
 * the image pager listens to.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher
{
  public interface OnViewTapListener
  {
    void onViewTap(View view, float x, float y);
  }

  public PhotoViewAttacher(ImageView imageView)
  {
    super(imageView);
  }
}
