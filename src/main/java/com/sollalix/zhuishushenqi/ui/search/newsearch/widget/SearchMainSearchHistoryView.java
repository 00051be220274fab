/*
 * Renders search history as a vertical stack of inflated rows under a clear button. setHistoryItem
 * keeps two parallel lists, itemTexts and itemViews, in which index i refers to the same row in
 * container. It inflates only the rows that are missing and removes surplus rows from the end. It
 * then rewrites each row's text and click listener. Row clicks and the clear button post events on
 * the EventBus store instead of changing the view themselves.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventBus;
import com.ixlefen.Reserved;
import com.ixlefen.SearchHistoryClickEvent;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMainSearchHistoryView extends LinearLayout {

    public TextView clearView;
    public LinearLayout container;
    /**
     * Parallel to itemViews, so entry i is the TextView inside itemViews.get(i); both lists are
     * created on the first non-empty call.
     */
    public List<TextView> itemTexts;
    public List<View> itemViews;

    public SearchMainSearchHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public SearchMainSearchHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchMainSearchHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_main_search_history_view, this);
        clearView = findViewById(R.id.tv_history_clear);
        container = findViewById(R.id.ll_search_history_container);
        bindListeners();
    }

    public final void bindListeners() {
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rows are not touched here; they change only when setHistoryItem is called
                // again.
                EventBus.getStore().post(new Reserved());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setHistoryItem(List<String> history) {
        if (CollectionUtils.isEmpty(history)) {
            // Emptying both lists along with the container keeps them in step with it, so the next
            // non-empty call inflates every row afresh.
            container.removeAllViews();
            if (itemTexts != null) {
                itemTexts.clear();
            }
            if (itemViews != null) {
                itemViews.clear();
            }
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (itemTexts == null) {
            // 6 is only an initial capacity; every history entry gets a row.
            itemTexts = new ArrayList<TextView>(6);
        }
        if (itemViews == null) {
            itemViews = new ArrayList<View>(6);
        }
        int showSize = history.size();
        // Example: with 5 rows present, 7 words give subSize 2 and two rows are inflated, while 3
        // words give subSize -2 and rows 4 and 3 are removed.
        int subSize = showSize - itemTexts.size();
        if (subSize > 0) {
            for (int i = 0; i < subSize; i++) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.search_history_list_item, container, false);
                TextView v = rootView.findViewById(R.id.search_history_item);
                itemTexts.add(v);
                itemViews.add(rootView);
                // 添加到容器中
                container.addView(rootView);
            }
        } else if (subSize < 0) {
            // Removing from the highest index down keeps the lower indices valid in both lists.
            for (int i = itemViews.size() - 1; i >= showSize; i--) {
                container.removeView(itemViews.remove(i));
                itemTexts.remove(i);
            }
        }
        for (int i = 0; i < showSize; i++) {
            final String word = history.get(i);
            TextView wordView = itemTexts.get(i);
            wordView.setText(word);
            View itemView = itemViews.get(i);
            // The listener is replaced on every call, so a reused row posts its current word,
            // which is captured in the final local.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventBus.getStore().post(new SearchHistoryClickEvent(word));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
