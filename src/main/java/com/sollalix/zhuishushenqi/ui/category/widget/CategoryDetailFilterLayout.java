/*
 * Stacks four filter sections (price, state, update time, word count) as flow layouts of chips.
 * bindCondition sends a list to one section by its type code, and populateFlowLayout rebuilds that
 * section. A chip click calls the listener and then restyles only that section's chips.
 * toggleExpanded hides or reveals the state, update-time and word-count sections, while price
 * always stays visible. initView hides the toggle text, so the sections start expanded, and
 * collapsing happens only through a direct toggleExpanded call or once the toggle is shown again.
 */
package com.sollalix.zhuishushenqi.ui.category.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.ixlefen.CollectionUtils;
import com.ixlefen.FilterSelectListener;
import com.ixlefen.FilterViewHelper;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailFilterLayout extends LinearLayout {
    /**
     * Starts true, so initView shows every section.
     */
    public boolean expanded = true;

    public TextView toggleText;

    public SpecifiedFlowLayout priceLayout;
    public SpecifiedFlowLayout stateLayout;
    public SpecifiedFlowLayout updateTimeLayout;
    public SpecifiedFlowLayout wordCountLayout;

    public CategoryDetailFilterLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CategoryDetailFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryDetailFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Works like the category chips toggle, but the arrow is placed after the text instead of
     * before it. Bounds are set because setCompoundDrawables needs them. Only the three lower
     * sections change visibility.
     */
    public final void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            toggleText.setText("收起");
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_arrow_up_gray);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            toggleText.setCompoundDrawables(null, null, icon, null);
        } else {
            toggleText.setText("展开");
            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_small_arrow_down_gray);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            toggleText.setCompoundDrawables(null, null, icon, null);
        }
        setSubLayoutsVisible(expanded);
    }

    public final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.category_detail_filter_layout, this);
        priceLayout = findViewById(R.id.specified_flow_layout_price);
        stateLayout = findViewById(R.id.specified_flow_layout_state);
        updateTimeLayout = findViewById(R.id.specified_flow_layout_update_time);
        wordCountLayout = findViewById(R.id.specified_layout_word_count);
        toggleText = findViewById(R.id.tv_change);
        setupToggleListener(context);
        setSubLayoutsVisible(expanded);
        // The toggle starts hidden, so the expanded state applied just above is what shows by
        // default.
        toggleText.setVisibility(View.GONE);
    }

    public final void setupToggleListener(Context context) {
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleExpanded();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Price is never hidden here; only the other three sections follow the flag.
     */
    public final void setSubLayoutsVisible(boolean visible) {
        if (visible) {
            stateLayout.setVisibility(VISIBLE);
            updateTimeLayout.setVisibility(VISIBLE);
            wordCountLayout.setVisibility(VISIBLE);
        } else {
            stateLayout.setVisibility(GONE);
            updateTimeLayout.setVisibility(GONE);
            wordCountLayout.setVisibility(GONE);
        }
    }

    // 3: price, 4: state, 5: update time, 6: word count
    public void bindCondition(int language, List<FilterCondition> list, FilterSelectListener listener) {
        // An empty list returns at once and leaves that section's current chips untouched.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Codes other than 3 to 6 are ignored. Every case passes false as the multi-mode flag.
        switch (language) {
            case 3: {
                populateFlowLayout(list, priceLayout, false, listener);
                break;
            }

            case 4: {
                populateFlowLayout(list, stateLayout, false, listener);
                break;
            }

            case 5: {
                populateFlowLayout(list, updateTimeLayout, false, listener);
                break;
            }

            case 6: {
                populateFlowLayout(list, wordCountLayout, false, listener);
                break;
            }
        }
    }

    /**
     * Rebuilds one section: the old chips are removed, and a new chip list is made on each call
     * and kept local to this section. A click therefore restyles only the chips of its own
     * section, from the same list that built them.
     */
    public final void populateFlowLayout(final List<FilterCondition> list, SpecifiedFlowLayout layout, final boolean isMultiMode, final FilterSelectListener listener) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        final List<TextView> textViews = new ArrayList<>();
        layout.removeAllViews();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            TextView filterView = FilterViewHelper.createFilterView(getContext(), isMultiMode, list.get(i));
            textViews.add(filterView);
            layout.addView(filterView);
            final int position = i;
            filterView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is optional. Restyling happens after it returns, using the same
                    // list and multi-mode flag that created the chips.
                    if (listener != null) {
                        listener.onFilterSelected(list, position);
                    }
                    FilterViewHelper.bindFilterViews(isMultiMode, list, textViews);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }
}
