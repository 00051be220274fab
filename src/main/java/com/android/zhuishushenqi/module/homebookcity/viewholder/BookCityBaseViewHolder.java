package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlefen.BookCityNativeFragment;

import java.lang.ref.WeakReference;

/**
 * ViewHolder基类
 */
public class BookCityBaseViewHolder<T extends MultiItemEntity> extends BaseViewHolder {
    /**
     * Held weakly so the holder does not keep the fragment alive; get() yields null once it is
     * collected.
     */
    public WeakReference<BookCityNativeFragment> fragment;

    public BookCityBaseViewHolder(View view) {
        super(view);
        // Subclass overrides run before the subclass's field initializers, so fields set in
        // initViews must not have initializers.
        initViews(view);
    }

    public void initViews(View view) {

    }

    public void bindData(Context context, T data) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDetached() {

    }

    public BookCityNativeFragment getFragment() {
        // Throws if setFragment was never called on this holder.
        return fragment.get();
    }

    public void setFragment(BookCityNativeFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }
}
