/*
 * Custom RelativeLayout that inflates the full-net book item layout into itself and exposes its
 * cover, title, author-and-category and confirm views as public fields for callers to fill. Every
 * constructor calls initView after super, so the fields are set once construction finishes.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

public class FullNetBookItemView extends RelativeLayout {
    public CoverView coverView;
    public TextView titleView;
    public TextView authorAndCategoryView;
    public TextView confirmView;

    public FullNetBookItemView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Using this view as the parent attaches the inflated views as its children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.search_full_net_book_item_view, this);
        this.coverView = (CoverView) findViewById(R.id.iv_cover);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.authorAndCategoryView = (TextView) findViewById(R.id.tv_author_and_category);
        this.confirmView = (TextView) findViewById(R.id.tv_full_net_confim);
    }

    public FullNetBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullNetBookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
