/*
 * Shows hot search words as tappable chips in a flow layout capped at three rows, with a "more"
 * link that opens the full hot-word screen. Each time data is set, the words are shuffled and then
 * trimmed by measuring their text width against the layout's measured width, so only words that
 * fit in three rows are added. Tapping a chip logs the search and posts a SearchHotWordsClickEvent
 * carrying the word on the shared bus.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.ui.category.widget.SpecifiedFlowLayout;
import com.sollalix.zhuishushenqi.ui.search.NewSearchHotwordActivity;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.BusProvider;
import com.ixlefen.GlobalConfig;
import com.ixlefen.SearchHotWordsClickEvent;
import com.ixlefen.SearchLogger;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchMainHotWordsView extends LinearLayout implements View.OnClickListener {

    /**
     * Chip padding and margins are converted from dp to pixels once per instance, using the global
     * app context. filterFittingWords and createHotWordView both use these values, so a chip's
     * measured width and its laid-out width use the same spacing.
     */
    public int horizontalPadding = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 12.0F);
    public int verticalPadding = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 8.0F);
    public int horizontalMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 5.0F);
    public int verticalMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 6.0F);

    public int textSize = 13;

    public TextView moreText;
    public SpecifiedFlowLayout flowLayout;

    public SearchMainHotWordsView(Context context) {
        super(context);
        init(context);
    }

    public SearchMainHotWordsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchMainHotWordsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_main_search_hot_words_view, this);
        moreText = (TextView) findViewById(R.id.tv_more);
        flowLayout = (SpecifiedFlowLayout) findViewById(R.id.flow_layout);
        // Limits the layout to three rows, the same limit filterFittingWords applies before words
        // are added.
        flowLayout.setDisplayRowCount(3);
        bindMoreClick();
    }

    public final void bindMoreClick() {
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Logs a search-page show, then opens the hot-word list activity.
                SearchLogger.logSearchPageShow();

                Intent intent = new Intent(getContext(), NewSearchHotwordActivity.class);
                getContext().startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * A null or empty list hides the whole view. Collections.shuffle reorders the caller's list in
     * place, so the chips appear in a different order on each call.
     */
    public void setInitHotWordsData(List<SearchHotWordsResult.SearchHotWordsBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //重排顺序
        Collections.shuffle(list);
        list = filterFittingWords(list);
        int count = list.size();

        flowLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView childView = createHotWordView(list.get(i).getWord());
            flowLayout.addView(childView);
        }
    }

    // Keeps only the words that fit into the first three rows of the flow layout
    public final List<SearchHotWordsResult.SearchHotWordsBean> filterFittingWords(List<SearchHotWordsResult.SearchHotWordsBean> hotWordsList) {
        List<SearchHotWordsResult.SearchHotWordsBean> newList = new ArrayList<>();
        int size = hotWordsList.size();
        // A throwaway TextView with the chips' text size gives a paint whose measureText matches
        // the rendered chip text.
        TextView textView = new TextView(getContext());
        textView.setTextSize(textSize);
        textView.setTextColor(0xFF393C3E);
        TextPaint paint = textView.getPaint();
        int maxWidth = flowLayout.getMeasuredWidth();
        if (maxWidth == 0) {
            return hotWordsList;
        }
        int currentWidth = 0;
        int row = 0;
        for (int i = 0; i < size; i++) {
            SearchHotWordsResult.SearchHotWordsBean bean = hotWordsList.get(i);
            String content = bean.getWord();
            int textWidth = (int) paint.measureText(content);
            int spacing = horizontalPadding * 2 + horizontalMargin * 2;
            currentWidth += textWidth;
            currentWidth += spacing;
            // A word that alone is wider than maxWidth still advances the row counter each time it
            // appears.
            if (currentWidth > maxWidth) {
                row++;
                currentWidth = 0;
                currentWidth += textWidth;
                currentWidth += spacing;
            }
            if (row == 3) {
                break;
            }
            newList.add(bean);
        }
        return newList;
    }


    /**
     * The keyword is stored under the search_main_flow_child_view tag key so onClick can read it
     * back. Every chip shares this view as its click listener.
     */
    public final TextView createHotWordView(String keyWoard) {
        TextView childView = new TextView(getContext());
        childView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = marginLayoutParams.bottomMargin = verticalMargin;
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = horizontalMargin;
        childView.setLayoutParams(marginLayoutParams);
        childView.setText(keyWoard);
        childView.setTextSize(textSize);
        childView.setTextColor(0xFF393C3E);
        childView.setTag(R.id.search_main_flow_child_view, keyWoard);
        childView.setBackgroundResource(R.drawable.search_main_bg_hot_word_item);
        childView.setOnClickListener(this);
        return childView;
    }

    /**
     * Reads the keyword from the chip's keyed tag, logs it and posts it on the bus. Any exception
     * is printed and skipped, and the click tracking call still runs afterwards.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            String keyword = (String) v.getTag(R.id.search_main_flow_child_view);
            SearchLogger.logSearchResultShow(keyword);
            BusProvider.getStore().post(new SearchHotWordsClickEvent(keyword));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
