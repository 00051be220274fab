/*
 * Shows one ReviewItem as an optional title, an optional divider and a single review card with two
 * tap targets. The card opens the review screen, and the book inside it opens the book's info
 * screen. bind stores the item first, then fills the card, registers both listeners and reports an
 * exposure for the review, so bindBookClick sees the new item. onClick routes card and more clicks
 * by view id.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookReviewView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.post.ReviewActivity;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.ReviewItem;
import com.zhuishushenqi.R;

public class BookCityBookReviewView extends BookCityItemBaseView<ReviewItem> implements View.OnClickListener {

    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    public BookCitySingleBookReviewView reviewView;
    /**
     * Read at tap time by openReview and the book listener, so a later bind changes what later
     * taps open.
     */
    public ReviewItem data;

    public BookCityBookReviewView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityBookReviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityBookReviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_book_review;
    }

    @Override
    public void recycle() {
        super.recycle();
        reviewView.recycleImages();
    }

    public void bind(ReviewItem data) {
        this.data = data;
        // The value from getCount() is passed as the title and divider flags.
        updateTitleVisibility(data.getCount(), data.getTitle());
        reviewView.bindReview(data.getReview());
        reviewView.setOnClickListener(this);
        bindBookClick(reviewView);
        // An exposure is reported on every call to bind.
        BookExposureTracker.reportBookReviewExposure(getBelongFragment(), this.data.getTitle(), data.getReview());
    }

    public void initViews() {
        titleLayout = (BookCityNormalTitleLayout) findViewById(R.id.book_city_normal_title_layout);
        divider = findViewById(R.id.book_city_item_divide);
        reviewView = (BookCitySingleBookReviewView) findViewById(R.id.first_book_review_view);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more) {
            if (moreClickListener != null) {
                moreClickListener.onMoreClick();
            }
        } else if (id == R.id.first_book_review_view) {
            openReview();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void openReview() {
        // Exceptions, such as from a review without an author or from unbound data, are printed
        // and the tap opens nothing.
        try {
            Intent intent = new Intent(context, ReviewActivity.class);
            intent.putExtra("extraReviewId", data.getReview().get_id());
            intent.putExtra("post_user_id", data.getReview().getAuthor().get_id());
            // Position "B1" and the fragment-and-title source tag go on the intent, as in the
            // answer card.
            PostSourceHelper.putPositionAndPath(intent, "B1", BookCityExposureTracker.getInstance().buildSourceTag(getBelongFragment(), data.getTitle()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindBookClick(BookCitySingleBookReviewView bookReviewWithBookInfoView) {
        // Without bound data no book listener is set and book taps do nothing; bind avoids this by
        // storing data before calling here.
        if (data == null) {
            return;
        }

        // The listener reads the data field when tapped, not when it is created, so it follows the
        // latest bind.
        bookReviewWithBookInfoView.setOnBookClickListener(new BookCitySingleBookReviewView.OnBookClickListener() {
            @Override
            public void onBookClick(View bookInfo) {
                // A review with no book id ignores the book tap before any report is sent.
                if (TextUtils.isEmpty(data.getReview().getBookId())) {
                    return;
                }

                // 书评来源的点书上报
                BookExposureTracker.reportReviewBookSensors(getBelongFragment(), data.getTitle(), data.getReview());
                String bookId = data.getReview().getBookId();
                Intent intent = NewBookInfoActivity.createIntent(getContext(), bookId);
                // Attaches the fragment, the title, the value 1 and the review id as page source
                // on the book intent.
                BookCityExposureTracker.getInstance().attachPageSourceWithExtra(intent, getBelongFragment(),
                        data.getTitle(), 1, data.getReview().get_id());
                getContext().startActivity(intent);
            }
        });
    }

    // Bit 1 shows the title, bit 2 shows the divider
    public final void updateTitleVisibility(int flag, String title) {
        // Example: flag 2 hides the title with GONE and shows the divider; here the title text is
        // set before the layout is made visible.
        if ((flag & 1) != 0) {
            titleLayout.setTitle(title, true, this);
            titleLayout.setVisibility(VISIBLE);
        } else {
            titleLayout.setVisibility(GONE);
        }

        if ((flag & 2) != 0) {
            divider.setVisibility(VISIBLE);
        }
        else {
            divider.setVisibility(GONE);
        }
    }
}
