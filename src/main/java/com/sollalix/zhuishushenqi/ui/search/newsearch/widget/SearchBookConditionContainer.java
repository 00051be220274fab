/*
 * Sort-and-filter bar for search results: it inflates its layout, keeps references to the sort and
 * filter areas, their labels and their up and down arrow icons, and starts hidden. setSortActive
 * and setFilterActive each show one of their area's two arrows, the up arrow when active and the
 * down arrow otherwise. setOnClickListener hands one listener to both areas, so that listener has
 * to tell them apart by the clicked view. The container stays hidden until a caller makes it
 * visible.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

public class SearchBookConditionContainer extends RelativeLayout {
    public RelativeLayout sortContainer;
    public RelativeLayout filterContainer;
    public TextView sortText;
    public TextView filterText;
    public ImageView sortDownIcon;
    public ImageView sortUpIcon;
    public ImageView filterDownIcon;
    public ImageView filterUpIcon;

    public SearchBookConditionContainer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called by every constructor after super; the fields are only usable once this has run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_search_book_condition_container, this);
        this.sortContainer = (RelativeLayout) findViewById(R.id.rl_sort);
        this.sortText = (TextView) findViewById(R.id.tv_sort);
        this.sortDownIcon = (ImageView) findViewById(R.id.iv_sort_down);
        this.sortUpIcon = (ImageView) findViewById(R.id.iv_sort_up);
        this.filterContainer = (RelativeLayout) findViewById(R.id.rl_filter);
        this.filterText = (TextView) findViewById(R.id.tv_filter);
        this.filterDownIcon = (ImageView) findViewById(R.id.iv_filter_down);
        this.filterUpIcon = (ImageView) findViewById(R.id.iv_filter_up);
        // 8 is View.GONE, so a new container takes no space until shown.
        setVisibility(8);
    }

    /**
     * Only the sort label can be changed here; the filter label keeps its layout text.
     */
    public void setSortText(String sortText) {
        this.sortText.setText(sortText);
    }

    /**
     * 0 is VISIBLE and 8 is GONE; true shows up and hides down, false the reverse, so after either
     * call one sort arrow is visible.
     */
    public void setSortActive(boolean isActive) {
        if (isActive) {
            this.sortDownIcon.setVisibility(8);
            this.sortUpIcon.setVisibility(0);
            return;
        }
        this.sortDownIcon.setVisibility(0);
        this.sortUpIcon.setVisibility(8);
    }

    /**
     * Same toggling as setSortActive, applied to the filter arrows.
     */
    public void setFilterActive(boolean isActive) {
        if (isActive) {
            this.filterDownIcon.setVisibility(8);
            this.filterUpIcon.setVisibility(0);
            return;
        }
        this.filterDownIcon.setVisibility(0);
        this.filterUpIcon.setVisibility(8);
    }

    // Clicks go to the sort and filter areas rather than the container itself.
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // The container itself gets no listener here, so a click outside both areas is not
        // delivered; passing null clears both areas' listeners.
        this.sortContainer.setOnClickListener(listener);
        this.filterContainer.setOnClickListener(listener);
    }

    public SearchBookConditionContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchBookConditionContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
