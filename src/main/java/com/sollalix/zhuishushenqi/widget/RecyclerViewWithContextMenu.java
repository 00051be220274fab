package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
public class RecyclerViewWithContextMenu extends RecyclerView
{
  public RecyclerViewWithContextMenu(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
