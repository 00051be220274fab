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
 * A zoomable photo of the image preview. It grows out of the thumbnail it was opened from, a tap
 * is reported to the tap listener, and on leaving it shrinks back into that thumbnail while the
 * background fades out.
 */
public class AnimPhotoView extends PhotoView
{
  public interface OnExitAnimEndListener
  {
    void onExitAnimEnd();
  }

  public interface OnEnterAnimEndListener
  {
    void onEnterAnimEnd();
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

  /** Grows the photo out of startRect (screen coordinates) to its place and fades container in. */
  public void playEnterAnim(Rect startRect, View container, final OnEnterAnimEndListener listener)
  {
    int[] location = new int[2];
    getLocationOnScreen(location);
    setPivotX(0);
    setPivotY(0);
    setScaleX(getWidth() == 0 ? 1 : startRect.width() / (float) getWidth());
    setScaleY(getHeight() == 0 ? 1 : startRect.height() / (float) getHeight());
    setTranslationX(startRect.left - location[0]);
    setTranslationY(startRect.top - location[1]);
    if (container != null) {
      container.setAlpha(0);
      container.animate().alpha(1).setDuration(250).start();
    }
    animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(250)
        .setListener(new AnimatorListenerAdapter()
        {
          @Override
          public void onAnimationEnd(Animator animation)
          {
            if (listener != null) {
              listener.onEnterAnimEnd();
            }
          }
        })
        .start();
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
