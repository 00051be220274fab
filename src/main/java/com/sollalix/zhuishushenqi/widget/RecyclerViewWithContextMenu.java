package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose items open a context menu; the menu info tells which position was pressed.
 */
public class RecyclerViewWithContextMenu extends RecyclerView
{
  public MenuInfo menuInfo;

  public static class MenuInfo implements ContextMenu.ContextMenuInfo
  {
    private final int position;

    public MenuInfo(int position)
    {
      this.position = position;
    }

    public int getPosition()
    {
      return this.position;
    }
  }

  public RecyclerViewWithContextMenu(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean showContextMenuForChild(View originalView)
  {
    int position = getChildAdapterPosition(originalView);
    if (position < 0) {
      return false;
    }
    this.menuInfo = new MenuInfo(position);
    return super.showContextMenuForChild(originalView);
  }

  @Override
  protected ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return this.menuInfo;
  }
}
