/*
 * Base adapter that sends binding through bindItem, which receives the data item together with the
 * raw adapter position. convert is left empty, so binding happens only here in onBindViewHolder,
 * after the superclass has run.
 */
package com.android.zhuishushenqi.module.homebookcity.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ZSBaseQuickAdapter<T, K extends BaseViewHolder> extends
    BaseQuickAdapter<T, K> {

  public ZSBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
    super(layoutResId, data);
  }

  public ZSBaseQuickAdapter(@Nullable List<T> data) {
    super(data);
  }

  @Override
  public void convert(K helper, T item) {

  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    super.onBindViewHolder(holder, position);
    switch (holder.getItemViewType()) {
      case 0:
        // Adapter positions include header rows, so the data index subtracts them: with one
        // header, position 3 reads item 2, while bindItem still gets 3.
        int index = position - getHeaderLayoutCount();
        bindItem(holder, getItem(index), position);
        break;
      // header, load-more, footer and empty views carry no data item
      case 273:
      case 546:
      case 819:
      case 1365:
        break;
      default:
        bindItem(holder, getItem(position - getHeaderLayoutCount()), position);
        break;
    }
  }

  /**
   * position is the adapter position with header rows included, not the data index.
   */
  public abstract void bindItem(K helper, T item, int position);

}
