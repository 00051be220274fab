/*
 * Inflates a horizontal single-book tile and fills its cover, title, category and tag from a
 * BookCityBookBean through bindBook; releaseCover clears the cover image.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.ixlefen.BookCityUtils;
import com.zhuishushenqi.R;

/**
 * 横向的单本书
 */
public class BookCitySingleHorizontalBookView extends RelativeLayout {
    public CoverViewWithShade cover;
    public TextView title;
    public TextView classify;
    public TextView showDataType;

    public BookCitySingleHorizontalBookView(Context context) {
        super(context);
        initView(context);
    }

    public BookCitySingleHorizontalBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCitySingleHorizontalBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.book_city_single_horizontal_book_view, this);
        cover = findViewById(R.id.book_cover);
        title = findViewById(R.id.book_title);
        classify = findViewById(R.id.book_classify);
        showDataType = findViewById(R.id.book_show_data_type);
    }

    public void releaseCover(){
        if (cover != null){
            cover.clearImage();
        }
    }

    /**
     * bookBean must be non-null, because it is dereferenced without a check. The category label is
     * hidden when empty. The tag goes into showDataType through the shared helper with the flag
     * false.
     */
    public void bindBook(BookCityBookBean bookBean, String itemTitle){
        cover.setImageUrl(bookBean);
        title.setText(bookBean.getTitle());
        if (!TextUtils.isEmpty(bookBean.getMinorCate())){
            classify.setVisibility(VISIBLE);
            classify.setText(bookBean.getMinorCate());
        }else{
            classify.setVisibility(GONE);
        }
        BookCityUtils.bindSearchTag(showDataType, false, bookBean,itemTitle);
    }
}
