/*
 * Shows one book as a card with cover, title and author, plus a close control whose click handler
 * the caller supplies.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

public class BookSpanView extends FrameLayout {

  public View closeButton;
  public CoverView coverView;
  public TextView titleView;
  public TextView authorView;
  public ZssqBookSpan bookSpan;

  public BookSpanView(Context context) {
    super(context);
    initView(context);
  }

  public BookSpanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public BookSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Inflates rich_bookview into this frame and caches its child views; every constructor calls it,
   * so setData can rely on them.
   */
  public final void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.rich_bookview, this);
    closeButton = findViewById(R.id.image_close);
    coverView = findViewById(R.id.cover);
    titleView = findViewById(R.id.title);
    authorView = findViewById(R.id.author);
  }

  /**
   * Keeps the span for later reads and wires the passed listener only to the close control, not to
   * the whole card.
   */
  public void setData(ZssqBookSpan bookSpan, OnClickListener onClickListener) {
    this.bookSpan = bookSpan;
    coverView.setImageUrl(bookSpan);
    titleView.setText(bookSpan.getBookTitle());
    authorView.setText(bookSpan.getAuthor());
    closeButton.setOnClickListener(onClickListener);
  }
}
