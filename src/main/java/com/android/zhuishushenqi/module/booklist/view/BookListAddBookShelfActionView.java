/*
 * Provides a toolbar view with a back button, a search input area and a cancel control, and
 * forwards their clicks to two optional listeners. Tapping the input area or cancel raises a
 * search click, and tapping back raises a back click.
 */
package com.android.zhuishushenqi.module.booklist.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.base.BaseLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class BookListAddBookShelfActionView extends BaseLayout implements View.OnClickListener {
    public ImageView backButton;
    public RelativeLayout searchInputLayout;
    public TextView cancelView;
    /**
     * Both listeners are optional; a click whose listener is unset does nothing beyond tracking.
     */
    public BackClickListener backClickListener;
    public SearchClickListener searchClickListener;

    public BookListAddBookShelfActionView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ab_back);
        searchInputLayout = findViewById(R.id.search_input_edit_layout);
        cancelView = findViewById(R.id.search_cancel);

        backButton.setOnClickListener(this);
        searchInputLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.book_list_add_book_shelf;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_back) {
            if(backClickListener!=null){
                backClickListener.onBackClick();
            }
        } else if (id == R.id.search_input_edit_layout || id == R.id.search_cancel) {
            if(searchClickListener!=null){
                searchClickListener.onSearchClick();
            }
        }
        // Tracking runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface BackClickListener{
        void onBackClick();
    }

    public void setOnBackClickListener(BackClickListener backClickListener){
        this.backClickListener=backClickListener;
    }

    public interface SearchClickListener{
        void onSearchClick();
    }

    public void setOnSearchClickListener(SearchClickListener searchClickListener){
        this.searchClickListener=searchClickListener;
    }


}
