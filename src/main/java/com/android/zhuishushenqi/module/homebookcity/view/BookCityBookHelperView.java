/*
 * Shows one BookAnswerItem as an optional title, an optional divider and a single answer card, and
 * opens the answer detail screen when the card is tapped. Each constructor runs initViews after
 * the superclass constructor to look up the three child views. bind then fills them and sets this
 * view as the card's click listener, and onClick routes clicks by view id to the more-listener or
 * to openAnswerDetail.
 */
package com.android.zhuishushenqi.module.homebookcity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.module.homebookcity.widget.BookCityNormalTitleLayout;
import com.android.zhuishushenqi.module.homebookcity.widget.BookCitySingleBookHelpView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.newbookhelp.NewBookHelpAnswerDetailActivity;
import com.ixlefen.BookAnswerItem;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.PostSourceHelper;
import com.zhuishushenqi.R;

public class BookCityBookHelperView extends BookCityItemBaseView<BookAnswerItem> implements View.OnClickListener {

    public BookCityNormalTitleLayout titleLayout;
    public View divider;
    public BookCitySingleBookHelpView helpView;
    public BookAnswerItem data;

    public BookCityBookHelperView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookCityBookHelperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BookCityBookHelperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_city_item_view_book_help;
    }

    @Override
    public void recycle() {
        super.recycle();
        // The card's images are released after the base class recycle.
        helpView.recycleImages();
    }

    public void bind(BookAnswerItem data) {
        this.data = data;
        updateTitleVisibility(data.getShowFlags(), data.getTitle());
        // The answer is bound only when there is a fragment, but the click listener below is set
        // either way, so a tap still reaches openAnswerDetail.
        String sourceTag = BookCityExposureTracker.getInstance().buildSourceTag(getBelongFragment(), data.getTitle());
        if (getBelongFragment() != null) {
            helpView.bindAnswer(data.getAnswer(), sourceTag, getBelongFragment().getPageName(), data.getTitle(), null, getBelongFragment().hashCode());
        }
        helpView.setOnClickListener(this);
    }

    public void initViews() {
        titleLayout = (BookCityNormalTitleLayout) findViewById(R.id.book_city_normal_title_layout);
        divider = findViewById(R.id.book_city_item_divide);
        helpView = (BookCitySingleBookHelpView) findViewById(R.id.first_book_help_view);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // updateTitleVisibility passes this view to titleLayout.setTitle, and the card carries the
        // id first_book_help_view; any other id only gets tracked.
        int id = v.getId();
        if (id == R.id.more) {
            // The more-listener is optional and is skipped when null.
            if (moreClickListener != null) {
                moreClickListener.onMoreClick();
            }
        } else if (id == R.id.first_book_help_view) {
            openAnswerDetail();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void openAnswerDetail() {
        // Any exception while building or starting the intent, for example when data has not been
        // bound yet, is printed and the tap opens nothing.
        try {
            Intent intent = new Intent(context, NewBookHelpAnswerDetailActivity.class);
            intent.putExtra("answerId", data.getAnswer().get_id());
            intent.putExtra("answerCount", data.getAnswer().getCommentCount());
            // Tags the intent with position "B1" and a source tag built the same way bind builds
            // it.
            PostSourceHelper.putPositionAndPath(intent, "B1", BookCityExposureTracker.getInstance().buildSourceTag(getBelongFragment(), data.getTitle()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Bit 1 shows the title, bit 2 shows the divider
    public final void updateTitleVisibility(int flag, String title) {
        // Example: flag 3 shows both, flag 2 hides the title but shows the divider, and flag 0
        // sets both to GONE so they take no space.
        if ((flag & 1) != 0) {
            titleLayout.setVisibility(VISIBLE);
            titleLayout.setTitle(title, true, this);
        } else {
            titleLayout.setVisibility(GONE);
        }

        if ((flag & 2) != 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }
}
