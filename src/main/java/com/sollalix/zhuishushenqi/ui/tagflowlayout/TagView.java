package com.sollalix.zhuishushenqi.ui.tagflowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The frame around one tag of a TagFlowLayout; it holds whether the tag is chosen.
 */
public class TagView extends FrameLayout implements Checkable
{
  private boolean checked;

  public TagView(Context context)
  {
    super(context);
  }

  /** The adapter's view for the tag. */
  public View getTagView()
  {
    return getChildAt(0);
  }

  @Override
  public boolean isChecked()
  {
    return this.checked;
  }

  @Override
  public void setChecked(boolean checked)
  {
    this.checked = checked;
    refreshDrawableState();
  }

  @Override
  public void toggle()
  {
    setChecked(!this.checked);
  }
}
