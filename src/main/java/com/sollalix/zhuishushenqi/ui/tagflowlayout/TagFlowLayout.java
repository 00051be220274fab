package com.sollalix.zhuishushenqi.ui.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixlefen.TagAdapter;

import java.util.Set;
import java.util.TreeSet;

/**
 * Tags from an adapter laid out in wrapping rows. A tap checks or unchecks a tag (no more than
 * the max count checked at once) and then tells the listener.
 */
public class TagFlowLayout extends DXFlowlayout
{
  public interface OnTagClickListener
  {
    boolean onTagClick(View view, int position, DXFlowlayout parent);
  }

  private TagAdapter adapter;
  private int maxSelectCount = -1;
  private OnTagClickListener listener;
  private final Set<Integer> selected = new TreeSet<>();

  public TagFlowLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setMaxSelectCount(int maxSelectCount)
  {
    this.maxSelectCount = maxSelectCount;
  }

  public void setOnTagClickListener(OnTagClickListener listener)
  {
    this.listener = listener;
  }

  /** The positions of the checked tags, in order. */
  public Set<Integer> getSelectedList()
  {
    return new TreeSet<>(this.selected);
  }

  @SuppressWarnings("unchecked")
  public void setAdapter(TagAdapter adapter)
  {
    this.adapter = adapter;
    removeAllViews();
    this.selected.clear();
    for (int i = 0; i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      View tag = adapter.getView(this, i, item);
      TagView frame = new TagView(getContext());
      frame.setLayoutParams(tag.getLayoutParams() != null ? new MarginLayoutParams(tag.getLayoutParams()) : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      frame.addView(tag);
      addView(frame);
      if (adapter.isSelected(i, item)) {
        frame.setChecked(true);
        this.selected.add(i);
      }
      final int position = i;
      frame.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          onTagTapped((TagView) v, position);
        }
      });
    }
  }

  private void onTagTapped(TagView tag, int position)
  {
    if (tag.isChecked()) {
      tag.setChecked(false);
      this.selected.remove(position);
    } else if (this.maxSelectCount < 0 || this.selected.size() < this.maxSelectCount) {
      tag.setChecked(true);
      this.selected.add(position);
    }
    if (this.listener != null) {
      this.listener.onTagClick(tag, position, this);
    }
  }
}
