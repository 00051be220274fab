/*
 * Base holder for book-city cards. The constructor calls initViews, so subclasses find their child
 * views before the holder is used. Subclasses override bindData and the lifecycle hooks, which are
 * empty here. The owning fragment is held weakly through setFragment, and getFragment returns it
 * to subclasses and to the click listeners built here.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreBookActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlefen.BookCityNativeFragment;
import com.ixlefen.OnBookItemClickListener;
import com.ixlefen.OnBookItemMoreClickListener;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import java.lang.ref.WeakReference;

/**
 * ViewHolder基类
 */
public class BookCityBaseViewHolder<T extends MultiItemEntity> extends BaseViewHolder {
    /**
     * Null until setFragment is called, so getFragment must not run before that.
     */
    public WeakReference<BookCityNativeFragment> fragment;

    public BookCityBaseViewHolder(View view) {
        super(view);
        // This runs inside super(), before a subclass's field initializers. A subclass field set
        // in initViews must have no initializer, or the initializer would overwrite it afterwards.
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

    /**
     * Returns null once the fragment has been collected; callers such as moreOpener call
     * getTabTitle on the result without a check.
     */
    public BookCityNativeFragment getFragment() {
        return fragment.get();
    }

    public void setFragment(BookCityNativeFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    /** A tapped book of a card opens the book's page. */
    public OnBookItemClickListener bookOpener(final Context context) {
        return new OnBookItemClickListener() {
            @Override
            public void onItemClick(String bookId, int position) {
                // The position argument is ignored; only the book id picks the page.
                context.startActivity(NewBookInfoActivity.createIntent(context, bookId));
            }
        };
    }

    /** A card's "more" opens the page of the node's books under the tab's title. */
    public OnBookItemMoreClickListener moreOpener(final Context context, final String nodeId) {
        return new OnBookItemMoreClickListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(context, BookCityMoreBookActivity.class);
                intent.putExtra("extra_more_book_note_id", nodeId);
                // The tab title is read when "more" is clicked, not when the listener is built.
                intent.putExtra("extra_tab_title", getFragment().getTabTitle());
                context.startActivity(intent);
            }
        };
    }
}
