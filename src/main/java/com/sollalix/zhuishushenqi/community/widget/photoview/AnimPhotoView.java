package com.sollalix.zhuishushenqi.community.widget.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo of the image preview. A tap is reported to the tap listener; on leaving, the
 * photo shrinks back into the rectangle of the thumbnail it was opened from while the background
 * fades out.
 */
public class AnimPhotoView extends PhotoView
{
  public interface OnExitAnimEndListener
  {
    void onExitAnimEnd();
  }

  private PhotoViewAttacher.OnViewTapListener tapListener;
  private final GestureDetector tapDetector;

  public AnimPhotoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    new PhotoViewAttacher(this);
    this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      @Override
      public boolean onSingleTapConfirmed(MotionEvent e)
      {
        if (AnimPhotoView.this.tapListener != null) {
          AnimPhotoView.this.tapListener.onViewTap(AnimPhotoView.this, e.getX(), e.getY());
        }
        return true;
      }
    });
  }

  public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener)
  {
    this.tapListener = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    this.tapDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  /** Shrinks the photo into endRect (screen coordinates) and fades container, then tells listener. */
  public void playExitAnim(Rect endRect, View container, final OnExitAnimEndListener listener)
  {
    int[] location = new int[2];
    getLocationOnScreen(location);
    float scaleX = getWidth() == 0 ? 1 : endRect.width() / (float) getWidth();
    float scaleY = getHeight() == 0 ? 1 : endRect.height() / (float) getHeight();
    setPivotX(0);
    setPivotY(0);
    if (container != null) {
      container.animate().alpha(0).setDuration(250).start();
    }
    animate().scaleX(scaleX).scaleY(scaleY)
        .translationX(endRect.left - location[0])
        .translationY(endRect.top - location[1])
        .setDuration(250)
        .setListener(new AnimatorListenerAdapter()
        {
          @Override
          public void onAnimationEnd(Animator animation)
          {
            if (listener != null) {
              listener.onExitAnimEnd();
            }
          }
        })
        .start();
  }
}
