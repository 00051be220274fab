package com.sollalix.zhuishushenqi.community.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlefen.ImageLoader;
import com.zhuishushenqi.R;

/**
 * The app's title bar: a back arrow that closes the screen, a centred title, an optional small
 * book cover and any extra views the screen adds.
 */
public class YJToolBar extends Toolbar
{
  private final TextView titleView;
  private ImageView coverView;

  public YJToolBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setNavigationIcon(R.drawable.ab_back);
    setNavigationOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (getContext() instanceof Activity) {
          ((Activity) getContext()).finish();
        }
      }
    });
    this.titleView = new TextView(context);
    this.titleView.setSingleLine(true);
    this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    this.titleView.setTextSize(18);
    addView(this.titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  public void setGravityTitle(String title)
  {
    this.titleView.setText(title);
    this.titleView.setVisibility(VISIBLE);
  }

  public YJToolBar hideGravityTitle()
  {
    this.titleView.setVisibility(GONE);
    return this;
  }

  public YJToolBar hideBackIcon()
  {
    setNavigationIcon(null);
    return this;
  }

  /** Fills the bar with the screen's own view. */
  public YJToolBar addExtraChildView(View view)
  {
    addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return this;
  }

  /** Shows the book's cover at the end of the bar (none for an empty url); a tap calls listener. */
  public void setBookCoverInfo(String coverUrl, OnClickListener listener)
  {
    if (this.coverView == null) {
      this.coverView = new ImageView(getContext());
      int size = (int) (32 * getResources().getDisplayMetrics().density);
      addView(this.coverView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }
    this.coverView.setOnClickListener(listener);
    if (TextUtils.isEmpty(coverUrl)) {
      this.coverView.setVisibility(GONE);
    } else {
      this.coverView.setVisibility(VISIBLE);
      ImageLoader.getInstance().display(this.coverView, coverUrl, R.drawable.cover_default);
    }
  }
}
