/*
 * Shows one recommended book as a card, with the editor date, score, editor comment and cover.
 * bindData stores the item in currentItem, fills the views and reports a book exposure. onClick
 * reads currentItem to decide by view id whether to open the "more" list, the book page, or the
 * reader. Views are found in initViews, which runs from the base constructor before any bind.
 */
package com.android.zhuishushenqi.module.homebookcity.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.homebookcity.cardrecommend.CardBookRecommendActivity;
import com.android.zhuishushenqi.module.homebookcity.widget.CoverViewWithShade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.ixlefen.AccountManager;
import com.ixlefen.BookExposureTracker;
import com.ixlefen.BookCityUtils;
import com.ixlefen.BookItem;
import com.ixlefen.DateUtils2;
import com.ixlefen.BookCityExposureTracker;
import com.ixlefen.ReaderLauncher;
import com.zhuishushenqi.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Description : 卡片推书
 */
public class BookCityCardBookRecommendViewHolder extends BookCityBaseViewHolder<BookItem> implements View.OnClickListener {

    /**
     * Filled by initViews; bindData only writes to them, so every id looked up there must exist in
     * the layout.
     */
    public TextView dayText;
    public TextView monthAndTitleText;
    public TextView titleText;
    public TextView moreText;
    public LinearLayout scoreLayout;
    public TextView scoreText;
    public StarBar starBar;
    public RelativeLayout dashenLayout;
    public ImageView dashenImage;
    public TextView commentAuthorText;
    public TextView commentContentText;
    public CoverViewWithShade coverView;
    public TextView readText;

    /**
     * Last bound item; null until the first bind, and onClick only tracks the click while it is
     * null.
     */
    public BookItem currentItem;

    public BookCityCardBookRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, BookItem data) {
        currentItem = data;
        BookCityBookBean book = data.getBook();

        // When the editor date parses, the day goes in dayText and the month and card title follow
        // it. Otherwise dayText is hidden and only the card title is shown.
        Date date = DateUtils2.parseDate(book.getEditorDate());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dayText.setVisibility(View.VISIBLE);
            dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // Calendar.MONTH is zero-based, so a March date gives 2 and is shown as "3月". The
            // title is passed to the format as an argument.
            monthAndTitleText.setText(String.format(" / %d月 / %s", calendar.get(Calendar.MONTH) + 1, data.getTitle()));
        } else {
            dayText.setVisibility(View.GONE);
            monthAndTitleText.setText(data.getTitle());
        }

        titleText.setText(book.getTitle());

        BookCityBookBean.RatingBean rating = book.getRating();
        // With no rating, both the score text and the stars are hidden, not left with old values.
        if (rating != null) {
            scoreText.setVisibility(View.VISIBLE);
            scoreText.setText(AccountManager.formatScore(rating.getScore()));

            starBar.setVisibility(View.VISIBLE);
            starBar.setIntegerMark(false);
            // The star bar gets half the score, so a score of 8.6 shows as 4.3 stars.
            starBar.setStarMark((float) (rating.getScore() / 2.0));
        } else {
            scoreText.setVisibility(View.GONE);
            starBar.setVisibility(View.GONE);
        }

        // Only showReadType 1 shows the read button; any other value hides it.
        if (data.getShowReadType() == 1) {
            readText.setVisibility(View.VISIBLE);
        } else {
            readText.setVisibility(View.GONE);
        }

        // Only a non-null editor gets the "@" prefix; the else branch passes null, which a
        // TextView shows as empty text.
        if (book.getEditor() != null) {
            commentAuthorText.setText("@" + book.getEditor());
        } else {
            commentAuthorText.setText(book.getEditor());
        }
        commentContentText.setText(book.getEditorComment());
        coverView.setImageUrl(book.getFullCover());

        // This same holder listens to all five views on every bind. onClick tells them apart by id
        // and reads the item from currentItem.
        moreText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        coverView.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        readText.setOnClickListener(this);

        // Exposure is reported on every bind, with the card title and a fixed position of 0.
        BookExposureTracker.trackBookExposure(
                getFragment(),
                data.getTitle(),
                0,
                book
        );
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        dayText = (TextView) view.findViewById(R.id.tv_day);
        monthAndTitleText = (TextView) view.findViewById(R.id.tv_month_and_title);
        moreText = (TextView) view.findViewById(R.id.tv_more);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        scoreLayout = view.findViewById(R.id.ll_score);
        scoreText = (TextView) view.findViewById(R.id.book_score);
        starBar = (StarBar) view.findViewById(R.id.book_star);
        dashenLayout = view.findViewById(R.id.rl_dashen_comment);
        dashenImage = view.findViewById(R.id.iv_dashen);
        commentAuthorText = view.findViewById(R.id.tv_comment_author);
        commentContentText = view.findViewById(R.id.tv_comment_content);
        coverView = (CoverViewWithShade) view.findViewById(R.id.book_cover);
        readText = view.findViewById(R.id.tv_to_read);

        // Forces a white background on the card root whatever the layout sets.
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onDetached() {
        super.onDetached();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every early return below calls trackViewOnClick first, just as the normal end does, so
        // each click is recorded even when nothing opens.
        if (currentItem == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_more:
                // Without a node id the "more" list has nothing to load, so the click does nothing
                // else.
                if (TextUtils.isEmpty(currentItem.getNodeId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(v.getContext(), CardBookRecommendActivity.class);
                intent.putExtra("extra_more_book_note_id", currentItem.getNodeId());
                intent.putExtra("extra_tab_title", getFragment().getTabTitle());
                v.getContext().startActivity(intent);

                break;
            // Title, cover and score area all lead to the same book page.
            case R.id.tv_title:
            case R.id.book_cover:
            case R.id.ll_score:
                BookCityBookBean bookBean = currentItem.getBook();
                // A missing book or empty id stops here, before any click tracking or navigation.
                if (bookBean == null || TextUtils.isEmpty(bookBean.get_id())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                BookExposureTracker.trackBookClick(
                        getFragment(),
                        currentItem.getTitle(),
                        0,
                        null,
                        bookBean
                );

                Intent bookInfoIntent = NewBookInfoActivity.createIntent(v.getContext(), bookBean.get_id());
                // The recommendation source, including this holder's adapter position, is attached
                // to the intent before it is started.
                BookCityExposureTracker.getInstance().attachRecommendSource(bookInfoIntent, getFragment(), currentItem, getAdapterPosition());
                v.getContext().startActivity(bookInfoIntent);
                break;
            case R.id.tv_to_read:
                BookCityBookBean book = currentItem.getBook();
                if (book == null || TextUtils.isEmpty(book.get_id())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The reader needs a BookInfo; if the conversion yields null, no book is opened.
                BookInfo data = BookCityUtils.toBookInfo(book);
                if (data == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                BookExposureTracker.trackBookClick(
                        getFragment(),
                        currentItem.getTitle(),
                        0,
                        null,
                        book
                );

                ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
                param.setFromWhere("书城-卡片推书");
                // The reader is started from the fragment's activity, not from the clicked view's
                // context as the other branches do.
                ReaderLauncher.with(getFragment().getActivity(), param).openBook(data);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
