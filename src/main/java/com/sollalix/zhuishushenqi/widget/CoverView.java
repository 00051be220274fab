/*
 * Shows a book cover with optional badge marks stacked above it. Attributes are read in the
 * constructor, but the image view and badge frame are built only in onFinishInflate, so the
 * setters work only after inflation. Every setImageUrl overload that takes book data ends in the
 * seven-argument form, which loads the cover and, unless teenager mode is on, updates the badges.
 * The marks exist only if teenager mode was off at inflation, and each update checks the mode
 * again.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookCornerBean;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.ui.CornerImageView;
import com.ixlefen.CoverBadgeHelper;
import com.ixlefen.ImageSize;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.ixlefen.TeenagerModeHelper;
import com.zhuishushenqi.R;

public class CoverView extends RelativeLayout
{
  /**
   * 0 when the cover attribute is absent, in which case no initial image is set.
   */
  public final int coverResId;
  public final int frameResId;
  public CornerImageView coverImage;
  public ImageSize imageSize = null;
  /**
   * Defaults to 2 and is handed to CornerImageView when it is created in onFinishInflate.
   */
  public int coverCorner;
  
  public ImageView topLeftMark;
  public ImageView bottomLeftMark;
  public ImageView topRightMark;

  public CoverView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.CoverView);
    this.coverResId = localTypedArray.getResourceId(R.styleable.CoverView_cover, 0);
    this.frameResId = localTypedArray.getResourceId(R.styleable.CoverView_frame, R.drawable.shelf_cover_bg);
    this.coverCorner = localTypedArray.getInteger(R.styleable.CoverView_coverCorner, 2);
    
    localTypedArray.recycle();
  }
  
  /**
   * Adds three hidden marks to the badge frame: top-left, bottom-left with the fixed comic icon,
   * and top-right. START and END gravity follow the layout direction.
   */
  public final void addCornerMarks(Context context, FrameLayout coverFrame) {
	  topLeftMark = new ImageView(context);
	  FrameLayout.LayoutParams categoryMarkLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	  categoryMarkLp.gravity = Gravity.START;
	  
	  topLeftMark.setLayoutParams(categoryMarkLp);
	  topLeftMark.setScaleType(ImageView.ScaleType.FIT_XY);
	  topLeftMark.setVisibility(View.GONE);
	  coverFrame.addView(topLeftMark);
	  
	  bottomLeftMark = new ImageView(context);
	  FrameLayout.LayoutParams contentMarkLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	  contentMarkLp.gravity = (Gravity.LEFT | Gravity.BOTTOM);
	  bottomLeftMark.setLayoutParams(contentMarkLp);
	  bottomLeftMark.setScaleType(ImageView.ScaleType.FIT_XY);
	  bottomLeftMark.setImageResource(R.drawable.ic_corner_comic);
	  bottomLeftMark.setVisibility(View.GONE);
	  coverFrame.addView(bottomLeftMark);
	  
	  topRightMark = new ImageView(context);
	  FrameLayout.LayoutParams lpTopRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	  lpTopRight.gravity = Gravity.END;
	  topRightMark.setLayoutParams(lpTopRight);
	  topRightMark.setScaleType(ImageView.ScaleType.FIT_XY);
	  topRightMark.setVisibility(View.GONE);
	  coverFrame.addView(topRightMark);
  }
  
  /**
   * The bottom-left mark shows only when contentType is "picture". The top-left mark is passed to
   * CoverBadgeHelper along with the other five flags. addCornerMarks must have run first.
   */
  public final void updateCornerMarks(boolean isAllowMonthly, boolean isAllowFree, String contentType, boolean isExclusive,boolean isFirstLaunch,boolean isFinish) {
	  if (contentType != null && "picture".equals(contentType)) {//漫画相关
		  bottomLeftMark.setVisibility(View.VISIBLE);
	  } else {
		  bottomLeftMark.setVisibility(View.GONE);
	  }
	  CoverBadgeHelper.applyCornerIcon(topLeftMark, isAllowMonthly, isAllowFree, isExclusive, isFirstLaunch, isFinish);
  }

  /**
   * The image goes in before the frame so the marks draw over the cover. coverCorner is read here,
   * so setImageCorner only has an effect if called before inflation finishes.
   */
  public void onFinishInflate()
  {
    super.onFinishInflate();

    coverImage = new CornerImageView(getContext(), coverCorner);
    coverImage.setScaleType(ImageView.ScaleType.FIT_XY);

    FrameLayout coverFrame = new FrameLayout(getContext());
    FrameLayout.LayoutParams frameLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
    coverFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    coverImage.setLayoutParams(frameLp);
    if (this.coverResId != 0) {
      coverImage.setImageResource(this.coverResId);
    }
    addView(coverImage);
    addView(coverFrame);
    if ( !TeenagerModeHelper.isTeenagerModeOn()) {
    	addCornerMarks(getContext() , coverFrame);    	
    }
  }

  public void setImageBitmap(Bitmap localBitmap)
  {
    this.coverImage.setImageBitmap(localBitmap);
  }

  public void setImageBitmapWithCornerMark(Bitmap localBitmap , BookCornerBean bookCorner) {
    coverImage.setImageBitmap(localBitmap);
    if ( !TeenagerModeHelper.isTeenagerModeOn()) {
      // isFinish is derived as the opposite of isSerial, as in the other overloads.
      updateCornerMarks(bookCorner.isAllowMonthly(), bookCorner.isAllowFree(), bookCorner.getContentType(), bookCorner.isExclusive(), bookCorner.isFirstLaunch(), !bookCorner.isSerial());
    }
  }
  
  public void setImageCorner(int coverCorner) {
	  this.coverCorner = coverCorner;
  }
  
  public void setImageResource(int paramInt)
  {
    this.coverImage.setImageResource(paramInt);
  }

  public void setImageUrl(String url)
  {
	  this.coverImage.setImageUrl(url);
  }

  /**
   * Once a size is set, the two-argument setImageUrl switches to the size-aware loader.
   */
  public void setSize(ImageSize size) {
	  imageSize = size;
  }
  
  /**
   * The int parameter shadows the imageSize field; the field is the ImageSize given to setSize.
   */
  public void setImageUrl(String url, int imageSize)//通用pic
  {
	  if (this.imageSize != null) {
		  this.coverImage.setImageUrlWithSize(url, imageSize, this.imageSize);
	  } else {
		  this.coverImage.setImageUrl(url, imageSize);
	  }
  }
  
  public void setImageUrl(BookReadRecord record) {
	  // A read record supplies only the monthly flag and the content type; the other badge flags
	  // are passed as false.
	  setImageUrl(record.getFullCover(), record.isAllowMonthly(), false, record.getContentType(), false, false, false);
  }

  public void setImageUrl(BookCornerBean bookCorner) {
	  setImageUrl(bookCorner, bookCorner.getFullCover());
  }
  
  public void setImageUrl(ZssqBookSpan bookSpan) {
	  setImageUrl(bookSpan.getFullCover(), bookSpan.isAllowMonthly(), bookSpan.isAllowFree(), bookSpan.getContentType(), bookSpan.isExclusive(),bookSpan.isFirstLaunch(), !bookSpan.isSerial());
  }
  
  public void setImageUrl(BookSummary book) {
	  setImageUrl(book, book.getFullCover());
  }

  public void setImageUrl(BookSummary book, String fullCover) {
	  setImageUrl(fullCover, book.isAllowMonthly(), book.isAllowFree(), book.getContentType(), book.isExclusive(), book.isFirstLaunch(), !book.isSerial());
  }

  public void setImageUrl(BookCornerBean bookCorner, String fullCover) {
	  setImageUrl(fullCover, bookCorner.isAllowMonthly(), bookCorner.isAllowFree(), bookCorner.getContentType(), bookCorner.isExclusive(),bookCorner.isFirstLaunch(), !bookCorner.isSerial());
  }
  
  /**
   * All badge-bearing overloads end here; the loader gets the cover_default drawable as its second
   * argument.
   */
  public void setImageUrl(String fullCover , boolean isAllowMonthly, boolean isAllowFree, String contentType, boolean isExclusive,boolean isFirstLaunch,boolean isFinish) {
	  coverImage.setImageUrl(fullCover, R.drawable.cover_default);
	  if ( !TeenagerModeHelper.isTeenagerModeOn()) {
		  updateCornerMarks(isAllowMonthly, isAllowFree, contentType, isExclusive, isFirstLaunch, isFinish);		  
	  }
  }
}
