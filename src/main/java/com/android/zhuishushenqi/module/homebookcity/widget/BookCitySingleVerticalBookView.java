/*
 * Inflates a vertical book tile with a cover, title, activity label and price, and offers four
 * binders, one per display style: title only, a search tag, a free offer or a discount. Each
 * binder sets the cover and title, then sets the activity and price views itself. On a reused tile
 * the state left by the last binder called wins. releaseCover clears the cover image.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.ixlefen.BookCityUtils;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

public class BookCitySingleVerticalBookView extends RelativeLayout {

    public CoverViewWithShade cover;
    public TextView title;
    public TextView activity;
    public TextView price;

    public BookCitySingleVerticalBookView(Context context) {
        super(context);
        initView(context);
    }

    public BookCitySingleVerticalBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCitySingleVerticalBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_single_vertical_book_view, this);
        cover = findViewById(R.id.book_cover);
        title = findViewById(R.id.book_title);
        activity = findViewById(R.id.book_activity);
        price = findViewById(R.id.book_price);
    }

    public void releaseCover(){
        if (cover != null){
            cover.clearImage();
        }
    }

    public void bindTitleOnly(BookCityBookBean bookBean){
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        activity.setVisibility(GONE);
        price.setVisibility(GONE);
    }

    /**
     * The helper sets the activity label's text and visibility; the price is hidden.
     */
    public void bindWithActivity(BookCityBookBean bookBean, String itemTitle){
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        BookCityUtils.bindSearchTag(activity, false, bookBean,itemTitle);
        price.setVisibility(GONE);
    }

    /**
     * Marks the book as free in red and shows its usual price struck through. The strike flag is
     * ORed into the current paint flags, so the other flags are kept.
     */
    public void bindFree(BookCityBookBean bookBean){
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        activity.setText("免费");
        activity.setVisibility(VISIBLE);
        // The colour is looked up through the global context held by GlobalConfig, not through
        // this view's context.
        activity.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
        price.setText(bookBean.getPrice());
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price.setVisibility(VISIBLE);
    }

    public void bindDiscount(BookCityBookBean bookBean){
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        // The discount is multiplied by ten for the label. For example, 0.8 becomes 8.0, because
        // float concatenation prints one decimal place, and then the discount suffix follows.
        activity.setText(bookBean.getDiscount()*10.0F + "折优惠");
        activity.setVisibility(VISIBLE);
        activity.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
        price.setText(bookBean.getPrice());
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price.setVisibility(VISIBLE);
    }
}
