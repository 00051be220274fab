/*
 * Multi-type adapter for the native book-city page: it creates a holder for each view type through
 * ViewHolderFactory, and each holder binds its own item. It holds the owning fragment only weakly,
 * gives it to every holder on bind, and calls each holder's detach hook on recycle.
 */
package com.android.zhuishushenqi.module.homebookcity.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.homebookcity.viewholder.BookCityBaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlefen.BookCityNativeFragment;
import com.ixlefen.ViewHolderFactory;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookCityNativeAdapter extends
    BaseMultiItemQuickAdapter<MultiItemEntity, BookCityBaseViewHolder> {

  public WeakReference<BookCityNativeFragment> fragmentRef;

  public BookCityNativeAdapter(List<MultiItemEntity> data, BookCityNativeFragment fragment) {
    super(data);
    // Weak, so the adapter does not keep the fragment alive; get() can return null once the
    // fragment is collected.
    fragmentRef = new WeakReference<>(fragment);
    // Null if the fragment has no activity at construction; convert then binds nothing.
    mContext = fragment.getActivity();
  }

  @Override
  public void convert(BookCityBaseViewHolder helper, MultiItemEntity item) {
    // Set before the null checks, so the holder gets the fragment, possibly null, even when
    // binding is skipped.
    helper.setFragment(fragmentRef.get());
    if (mContext == null || item == null) {
      return;
    }
    helper.bindData(mContext, item);
  }

  @Override
  public BookCityBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    return ViewHolderFactory.createViewHolder(viewType, parent, inflater);
  }

  @Override
  public void onViewRecycled(BookCityBaseViewHolder holder) {
    super.onViewRecycled(holder);
    holder.onDetached();
  }
}
