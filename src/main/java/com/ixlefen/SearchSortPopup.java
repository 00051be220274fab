/*
 * Popup that lists sort options in a vertical container, with one inflated row for each
 * SearchFilterCondition. The selected option shows its check image and a highlight colour. The
 * constructor runs init, so container exists before populateOptions adds rows; each call appends
 * rows. Tapping a row gives the whole list and the row index to the listener and then dismisses
 * the popup.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSortPopup extends BasePopupWindow {

    public Context context;
    public OnSortSelectListener listener;
    public LinearLayout container;

    public SearchSortPopup(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public static OnSortSelectListener getListener(SearchSortPopup popup) {
        return popup.listener;
    }

    public void populateOptions(final List<SearchFilterCondition> conditions) {
        // An empty list, as judged by CollectionUtils.isEmpty, adds no rows.
        if (CollectionUtils.isEmpty(conditions)) {
            return;
        }
        List<View> allViews = new ArrayList<>();
        for (int index = 0; index < conditions.size(); index++) {
            final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.search_result_filter_order_item, null);
            SearchFilterCondition bean = conditions.get(index);
            TextView textView = linearLayout.findViewById(R.id.tv_search_sort);
            ImageView imageView = linearLayout.findViewById(R.id.iv_search_sort_selected);
            textView.setText(bean.getText());
            // Rows that are not selected keep the layout's default text colour and image
            // visibility.
            if (bean.getState() == SearchFilterCondition.State.SELECTED) {
                imageView.setVisibility(View.VISIBLE);
                int color = ContextCompat
                        .getColor(GlobalConfig.getInstance().getContext(),
                                R.color.search_filter_sort_text_state_selected);
                textView.setTextColor(color);
            }
            allViews.add(linearLayout);
            container.addView(linearLayout);
            // The loop variable changes on each pass, so each listener captures a copy of its own
            // index.
            final int finalIndex = index;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap only dismisses the popup.
                    if (listener != null) {
                        listener.onSelected(conditions, finalIndex);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setListener(OnSortSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Full width and content height, with a transparent window background; focusable so the popup
     * takes key input.
     */
    public final void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        container.setBackground(new ColorDrawable(Color.WHITE));
        setContentView(container);
        // This drawable resource replaces the white ColorDrawable set just above as container's
        // background.
        container.setBackgroundResource(R.drawable.bg_search_sort_content);
    }


    public interface OnSortSelectListener {

        /**
         * Receives the full list along with the tapped index, so the listener reads the chosen
         * condition itself.
         */
        void onSelected(List<SearchFilterCondition> sortConditions, int position);
    }
}
