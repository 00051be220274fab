/*
 * Inflates a book card and fills it from a BookCityBookBean. Every constructor runs initView,
 * which finds the child views and sets the card's background and padding; a caller then binds data
 * with bindBook and may register click listeners. bindBook keeps the bean and position, so a later
 * tap on the read button can pass both to the OnReadButtonClickListener given to
 * setOnReadButtonClickListener. The overridden setOnClickListener also sends cover taps to the
 * same listener and reports this card, not the cover, as the clicked view.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.ixlefen.BookCityUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.OnReadButtonClickListener;
import com.zhuishushenqi.R;

public class BookCitySingleBookView extends RelativeLayout implements View.OnClickListener {
    public CoverViewWithShade cover;
    public TextView title;
    public TextView shortIntro;
    public TextView author;
    public TextView secondTag;
    public TextView classify;
    public RelativeLayout readButton;

    /**
     * The last book bound and its list position, which onClick hands to the read-button listener;
     * a null bind leaves them unchanged.
     */
    public BookCityBookBean bookBean;
    public int position;

    public OnReadButtonClickListener readButtonListener;


    public BookCitySingleBookView(Context context) {
        super(context);
        initView(context);
    }

    public BookCitySingleBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCitySingleBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_item_single_book_view, this);
        cover = findViewById(R.id.iv_book_cover);
        title = findViewById(R.id.book_title);
        shortIntro = findViewById(R.id.book_short_intro);
        author = findViewById(R.id.book_author);
        secondTag = findViewById(R.id.book_second_tag);
        classify = findViewById(R.id.book_classify);
        readButton = findViewById(R.id.rl_to_read);

        this.setBackground(context.getResources().getDrawable(R.drawable.bg_book_city_book_item));
        // In pixels the padding is 15dp on the left, 7dp at the top and bottom, and 18dp on the
        // right.
        int verticalPadding = DensityUtil2.dpToPx(7);
        this.setPadding(DensityUtil2.dpToPx(15), verticalPadding, DensityUtil2.dpToPx(18), verticalPadding);
    }

    public void releaseCover(){
        if (cover != null){
            cover.clearImage();
        }
    }

    /**
     * A null bean hides the whole card and returns early. Mode 1 shows the read button and wires
     * its clicks to onClick. Any other mode makes the button INVISIBLE, which unlike GONE keeps
     * its space in the row.
     */
    public void bindBook(BookCityBookBean bookBean, String itemTitle, int mode, int position){
        if (bookBean == null){
            this.setVisibility(GONE);
            return;
        }
        if (getVisibility() != VISIBLE){
            this.setVisibility(VISIBLE);
        }
        this.position = position;
        this.bookBean = bookBean;
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        shortIntro.setText(bookBean.getShortIntro());
        author.setText(bookBean.getAuthor());
        // The category label is collapsed when the minor category is null or empty, so it takes no
        // room.
        if (!TextUtils.isEmpty(bookBean.getMinorCate())){
            classify.setVisibility(VISIBLE);
            classify.setText(bookBean.getMinorCate());
        }else{
            classify.setVisibility(GONE);
        }
        // The second tag is filled by the shared helper with the flag true; the horizontal and
        // vertical cards pass false.
        BookCityUtils.bindSearchTag(secondTag, true, this.bookBean,itemTitle);
        if (mode == 1){
            readButton.setVisibility(VISIBLE);
            readButton.setOnClickListener(this);
        }else{
            readButton.setVisibility(INVISIBLE);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the read button gets this view as its listener, so the id check picks it out. The
        // tracking call runs for every click, with or without a listener.
        int id = v.getId();
        if (id == R.id.rl_to_read){
            if (readButtonListener != null){
                readButtonListener.onReadButtonClick(readButton, bookBean, position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The card gets the listener directly. The cover gets a wrapper that calls the listener
        // with the card itself, so the caller sees the same view for either tap. If the cover has
        // not been found yet, only the card is wired.
        super.setOnClickListener(listener);
        if (cover != null) {
            cover.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                     if (listener != null) {
                         listener.onClick(BookCitySingleBookView.this);
                     }
                     SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setOnReadButtonClickListener(OnReadButtonClickListener readButtonListener) {
        this.readButtonListener = readButtonListener;
    }

}
