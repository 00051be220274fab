package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of recommended search words; each cell shows a word and opens its book.
 */
public class HotRecommendSearchAdapter extends BaseAdapter
{
  /**
   * A recommended word and its book. show counts how often it was shown; the least shown words
   * sort first, so "change" brings up the others.
   */
  public static class SortWords implements Serializable, Comparable<SortWords>
  {
    private String bookId;
    private String content;
    private int show;

    public String getBookId()
    {
      return this.bookId;
    }

    public String getContent()
    {
      return this.content;
    }

    public int getShow()
    {
      return this.show;
    }

    public void setShow(int show)
    {
      this.show = show;
    }

    @Override
    public int compareTo(SortWords other)
    {
      return Integer.compare(this.show, other.show);
    }
  }

  private final Context context;
  private final List<SortWords> items = new ArrayList<>();

  public HotRecommendSearchAdapter(Context context)
  {
    this.context = context;
  }

  public void setItems(List<SortWords> words)
  {
    this.items.clear();
    if (words != null) {
      this.items.addAll(words);
    }
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
    view.setSingleLine(true);
    view.setText(this.items.get(position).getContent());
    return view;
  }
}
