/*
 * Shows a book-helper answer card. The item view itself is the card view: bindData gives it the
 * fragment and the item and installs a "more" action, and onDetached recycles it.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreCommunityActivity;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookHelperView;
import com.ixlefen.BookAnswerItem;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.OnBookItemMoreClickListener;

public class BookCityBookHelperViewHolder extends BookCityBaseViewHolder<BookAnswerItem> {
    public BookCityBookHelperView bookHelperView;

    public BookCityBookHelperViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        // The whole item view must be a BookCityBookHelperView. Because this runs from the base
        // constructor, any other view type fails with ClassCastException when the holder is built.
        bookHelperView = (BookCityBookHelperView) view;
    }

    @Override
    public void bindData(final Context context, final BookAnswerItem item) {
        bookHelperView.setBelongFragment(getFragment());
        bookHelperView.bind(item);
        // A new listener is installed on each bind, so the click uses the item and context of the
        // latest bind.
        bookHelperView.setOnBookItemMoreClickListener(new OnBookItemMoreClickListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(context, BookCityMoreCommunityActivity.class);
                intent.putExtra("extra_more_book_note_id", item.getNodeId());
                intent.putExtra("extra_tab_title", getFragment().getTabTitle());
                // 83 marks this card in the shared community activity; the list and review holders
                // send 81 and 82 under the same key.
                intent.putExtra("extra_node_title", 83);
                context.startActivity(intent);

                // The tracker is told after the activity is started, with the node name as the
                // label.
                BookCityExposureTracker.getInstance().onTabSelected(getFragment(), item.getNodeName());
            }
        });
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // The base onDetached does nothing, so recycling the card is the only cleanup here.
        bookHelperView.recycle();
    }

}
