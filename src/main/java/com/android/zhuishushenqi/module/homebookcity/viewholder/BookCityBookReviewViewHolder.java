/*
 * Shows a book-review card. bindData hands the fragment and item to the card view and sets a
 * "more" action that opens the community list for the item's node. onDetached recycles the card.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.zhuishushenqi.module.homebookcity.activity.BookCityMoreCommunityActivity;
import com.android.zhuishushenqi.module.homebookcity.view.BookCityBookReviewView;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.OnBookItemMoreClickListener;
import com.ixlefen.ReviewItem;

public class BookCityBookReviewViewHolder extends BookCityBaseViewHolder<ReviewItem> {

    public BookCityBookReviewView bookReviewView;

    public BookCityBookReviewViewHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        // Called from the base constructor; a non-BookCityBookReviewView item view fails here with
        // ClassCastException.
        bookReviewView = (BookCityBookReviewView) view;
    }

    @Override
    public void bindData(final Context context, final ReviewItem item) {
        bookReviewView.setBelongFragment(getFragment());
        bookReviewView.bind(item);
        // Installed anew on each bind, so the captured item is always the current one.
        bookReviewView.setOnBookItemMoreClickListener(new OnBookItemMoreClickListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(context, BookCityMoreCommunityActivity.class);
                intent.putExtra("extra_more_book_note_id", item.getNodeId());
                intent.putExtra("extra_tab_title", getFragment().getTabTitle());
                // 82 tells the shared community activity that a review card opened it; 81 and 83
                // come from the list and helper holders.
                intent.putExtra("extra_node_title", 82);
                context.startActivity(intent);

                // This card reports its title to the tracker, where the list and helper cards use
                // the node name.
                BookCityExposureTracker.getInstance().onTabSelected(getFragment(), item.getTitle());
            }
        });
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // The card is recycled after the empty base hook runs.
        bookReviewView.recycle();
    }
}
