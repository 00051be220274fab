package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.feed.HotBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that steps through the banners' titles every few seconds while rolling; a tap
 * hands the banner shown to the listener.
 */
public class TextRollView extends TextView
{
  private static final long ROLL_INTERVAL_MS = 3000;

  public interface OnAdItemClickListener
  {
    void onAdItemClick(HotBannerBean.BannerItemBean itemBean);
  }

  private final List<HotBannerBean.BannerItemBean> items = new ArrayList<>();
  private OnAdItemClickListener listener;
  private int index;
  private boolean rolling;

  private final Runnable rollStep = new Runnable()
  {
    @Override
    public void run()
    {
      if (TextRollView.this.items.size() > 1) {
        show((TextRollView.this.index + 1) % TextRollView.this.items.size());
      }
      postDelayed(this, ROLL_INTERVAL_MS);
    }
  };

  public TextRollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setSingleLine(true);
    setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (TextRollView.this.listener != null && TextRollView.this.index < TextRollView.this.items.size()) {
          TextRollView.this.listener.onAdItemClick(TextRollView.this.items.get(TextRollView.this.index));
        }
      }
    });
  }

  public void setOnAdItemClickListener(OnAdItemClickListener listener)
  {
    this.listener = listener;
  }

  public void setData(List<HotBannerBean.BannerItemBean> banners)
  {
    this.items.clear();
    if (banners != null) {
      this.items.addAll(banners);
    }
    show(0);
  }

  private void show(int position)
  {
    this.index = position;
    setText(position < this.items.size() ? this.items.get(position).title : "");
  }

  public void setRolling(boolean rolling)
  {
    this.rolling = rolling;
    removeCallbacks(this.rollStep);
    if (rolling) {
      postDelayed(this.rollStep, ROLL_INTERVAL_MS);
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    removeCallbacks(this.rollStep);
    super.onDetachedFromWindow();
  }
}
