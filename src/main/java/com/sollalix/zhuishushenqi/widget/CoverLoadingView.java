/*
 * Extends the cover view by adding a full-size CoverLoadingLayer after inflation. It is added
 * after the parent's image and badge frame, so it draws on top. The layer gets this view's
 * cornerRadius attribute, which defaults to 0 and so turns off the layer's rounded clip.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zhuishushenqi.R;

public class CoverLoadingView extends CoverView
{
  public final float cornerRadius;
  public CoverLoadingLayer loadingLayer;

  public CoverLoadingView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CoverLoadingView);
    this.cornerRadius = localTypedArray.getDimension(R.styleable.CoverLoadingView_cornerRadius, 0.0F);
    localTypedArray.recycle();
  }

  public void onFinishInflate()
  {
    super.onFinishInflate();
    this.loadingLayer = new CoverLoadingLayer(getContext());
    this.loadingLayer.setCornerRadius(this.cornerRadius);
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    this.loadingLayer.setLayoutParams(localLayoutParams);
    this.loadingLayer.setId(R.id.cover_loading);
    addView(this.loadingLayer);
  }
}
