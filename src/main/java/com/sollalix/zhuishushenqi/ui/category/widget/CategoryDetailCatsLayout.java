/*
 * Shows a set of category filter conditions as clickable chips in a SpecifiedFlowLayout that is
 * limited to two rows until expanded. bindConditions rebuilds the chips and wires each click to
 * the caller's FilterSelectListener, then to FilterViewHelper, which restyles every current chip.
 * onMeasure shows the expand control only when the flow holds more than two rows. toggleExpanded
 * switches between the two-row limit and no limit.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.FilterSelectListener;
import com.ixlefen.FilterViewHelper;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailCatsLayout extends FrameLayout {
    public SpecifiedFlowLayout flowLayout;
    public RelativeLayout changeContainer;
    public TextView changeText;

    /**
     * Starts false, matching the two-row limit that initView sets; toggleExpanded flips it.
     */
    public boolean expanded;
    /**
     * Chips from the latest bindConditions call, shared with every click handler so restyling
     * covers the whole current set. The list is created on first use and is cleared, not replaced,
     * on each rebind.
     */
    public List<TextView> itemViews;

    public CategoryDetailCatsLayout(Context context) {
        super(context);
        initView(context);
    }

    public CategoryDetailCatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryDetailCatsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Expanding raises the row limit to Integer.MAX_VALUE so every row shows; collapsing goes back
     * to two. The arrow icon needs explicit bounds because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, does not size the drawable itself.
     */
    public final void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            changeText.setText("收起");
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_arrow_up_gray);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            changeText.setCompoundDrawables(icon, null, null, null);

            flowLayout.setDisplayRowCount(Integer.MAX_VALUE);
        } else {
            changeText.setText("展开");
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_arrow_down_gray);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            changeText.setCompoundDrawables(icon, null, null, null);

            flowLayout.setDisplayRowCount(2);
        }
    }

    /**
     * Every constructor calls this, so the layout is inflated and the collapsed two-row state
     * applied however the view is created.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.category_detail_cats_layout, this);
        flowLayout = findViewById(R.id.specified_flow_layout);
        flowLayout.setDisplayRowCount(2);
        changeText = findViewById(R.id.tv_change);
        changeContainer = findViewById(R.id.rl_change_container);
        changeContainer.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleExpanded();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * An empty list hides the whole view and leaves earlier chips in place. Otherwise the view is
     * shown and the chips are rebuilt from scratch.
     */
    public void bindConditions(List<FilterCondition> conditions, FilterSelectListener listener) {
        if (CollectionUtils.isEmpty(conditions)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }
        flowLayout.removeAllViews();
        flowLayout.setLastSpace(DensityUtil2.dp2px(52.0F));
        int count = conditions.size();
        for (int i = 0; i < count; i++) {
            TextView filterView = FilterViewHelper.createFilterView(getContext(), false, conditions.get(i));
            itemViews.add(filterView);
            flowLayout.addView(filterView);
            // The index is copied to a final local so each chip's handler reports its own
            // position.
            final int position = i;
            filterView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is optional. Chips are restyled from the conditions after it
                    // returns.
                    if (listener != null) {
                        listener.onFilterSelected(conditions, position);
                    }
                    FilterViewHelper.bindFilterViews(false, conditions, itemViews);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Reads the row count after super.onMeasure has measured the children. For example, three rows
     * show the toggle and two rows hide it.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rowCount = flowLayout.getRowCount();
        if (rowCount > 2) {
            changeContainer.setVisibility(VISIBLE);
        } else {
            changeContainer.setVisibility(GONE);
        }
    }
}
