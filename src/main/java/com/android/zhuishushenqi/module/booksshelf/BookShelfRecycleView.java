/*
 * RecyclerView that slows only its first fling: the vertical velocity of that fling is divided by
 * eight, so 4000 becomes 500, and later flings pass through unchanged because nothing in this
 * class resets the flag.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BookShelfRecycleView extends RecyclerView {

  public BookShelfRecycleView(Context context) {
    super(context);
  }

  public BookShelfRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BookShelfRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public boolean flingSlowed;

  @Override
  public boolean fling(int velocityX, int velocityY) {
    if (!flingSlowed) {
      flingSlowed = true;
      return super.fling(velocityX, (int) (1f * velocityY / 8));
    } else {
      return super.fling(velocityX, velocityY);
    }
  }

}
