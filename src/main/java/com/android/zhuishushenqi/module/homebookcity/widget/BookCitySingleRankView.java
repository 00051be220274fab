/*
 * Inflates one rank row holding a rank image, book name, popularity and minor category. Each of
 * the two binders shows exactly one of popularity or category. setRankResource sets only the
 * image, so a caller sets the rank and calls one binder separately.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class BookCitySingleRankView extends RelativeLayout {

    public ImageView rankImage;
    public TextView popularity;
    public TextView bookName;
    public TextView minorCategory;


    public BookCitySingleRankView(Context context) {
        super(context);
        initView(context);
    }

    public BookCitySingleRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCitySingleRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_single_rank_view, this);
        rankImage = findViewById(R.id.iv_rank_order);
        popularity = findViewById(R.id.tv_popularity);
        bookName = findViewById(R.id.tv_book_name);
        minorCategory = findViewById(R.id.tv_minor_category);
    }

    public void setRankResource(int res){
        rankImage.setImageResource(res);
    }

    /**
     * Shows the category and hides the popularity. Both visibilities are set on every call, so a
     * row reused after bindNameAndPopularity switches back correctly.
     */
    public void bindNameAndCategory(String name, String category){
        bookName.setText(name);
        minorCategory.setText(category);
        popularity.setVisibility(GONE);
        minorCategory.setVisibility(VISIBLE);
    }

    /**
     * The mirror of bindNameAndCategory: popularity is shown and the category is GONE. Taking a
     * CharSequence lets the caller pass styled text.
     */
    public void bindNameAndPopularity(String name, CharSequence popularityText){
        bookName.setText(name);
        popularity.setText(popularityText);
        popularity.setVisibility(VISIBLE);
        minorCategory.setVisibility(GONE);
    }

}
