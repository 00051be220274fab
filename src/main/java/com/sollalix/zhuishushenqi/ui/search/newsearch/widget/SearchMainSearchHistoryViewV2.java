/*
 * Shows search history as chips in a flow layout limited to two rows, with a clear icon.
 * setHistoryItem wraps each string in a SearchHisotyBean and lets filterFitting drop the entries
 * that would not fit in two rows. It then removes all chips and builds a new TextView for each
 * remaining entry through createHistoryView. filterFitting measures text with a throwaway TextView
 * set up like the chips, so measured widths match the drawn ones. Each chip's tag carries its
 * history string, which onClick, shared by all chips, posts as a SearchHistoryClickEvent.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.search.SearchHisotyBean;
import com.sollalix.zhuishushenqi.ui.category.widget.SpecifiedFlowLayout;
import com.ixlefen.CollectionUtils;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Reserved;
import com.ixlefen.SearchHistoryClickEvent;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMainSearchHistoryViewV2 extends LinearLayout implements View.OnClickListener {

    // 内间距
    public int paddingH = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 12f);
    /**
     * Pixel sizes are converted from dp once per instance; filterFitting and createHistoryView use
     * the same values, so measured and drawn chip widths agree.
     */
    public int paddingV = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 8f);
    // 外间距
    public int marginH = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 5f);
    public int marginV = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 6f);
    /**
     * Read as sp by TextView.setTextSize(float), both in the measuring helper and in each chip.
     */
    public int textSize = 13;

    public ImageView clearIcon;
    public SpecifiedFlowLayout flowLayout;

    public SearchMainSearchHistoryViewV2(Context context) {
        super(context);
        initView(context);
    }

    public SearchMainSearchHistoryViewV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final List<SearchHisotyBean> filterFitting(List<SearchHisotyBean> list) {
        List<SearchHisotyBean> targetList = new ArrayList<SearchHisotyBean>();
        int showCount = list.size();
        // 为了拿到字体宽度
        TextView helper = new TextView(getContext());
        helper.setTextSize(textSize);
        helper.setTextColor(0xFF393C3E);
        // 获取字体宽度
        TextPaint textPaint = helper.getPaint();
        // 获取可用空间
        int freeSpace = flowLayout.getMeasuredWidth();
        // Before the first layout pass the measured width is 0, so every entry is returned and
        // only the flow layout's own two-row limit applies.
        if (freeSpace == 0) {
            return list;
        }
        // 显示行
        int rowIndex = 0;
        // 行宽度
        int rowWidth = 0;
        for (int i = 0; i < showCount; i++) {
            SearchHisotyBean searchHisotyBean = list.get(i);
            String text = searchHisotyBean.getDisplayText();
            float textWidth = textPaint.measureText(text);
            // Each chip costs its text width plus two paddings and two margins. Example with 24 px
            // padding and 10 px margin (68 px extra), a 600 px width and 200 px texts: rows sum
            // 268, then 536, then 804, which overflows and restarts row 1 at 268. The fourth chip
            // fits at 536, and the fifth would open a third row and ends the loop, keeping four.
            rowWidth += (textWidth + (paddingH * 2) + (marginH * 2));
            if (rowWidth > freeSpace) {
                rowIndex++;
                rowWidth = (((int)textWidth) + (paddingH * 2) + (marginH * 2));
            }
            if (rowIndex == 2) {
                // 最多显示2行
                break;
            }
            targetList.add(searchHisotyBean);
        }
        return targetList;
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_main_search_history_view_v2, this);
        clearIcon = findViewById(R.id.iv_garbage);
        flowLayout = findViewById(R.id.flow_layout);
        // Matches the two rows that filterFitting allows.
        flowLayout.setDisplayRowCount(2);
        bindClear();
    }

    public final void bindClear() {
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 移除历史记录
                EventBus.getStore().post(new Reserved());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final TextView createHistoryView(SearchHisotyBean bean) {
        TextView history = new TextView(getContext());
        // 设置内间距
        history.setPadding(paddingH,
                paddingV,
                paddingH,
                paddingV);
        // 设置外间距
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = params.bottomMargin = marginV;
        params.leftMargin = params.rightMargin = marginH;
        history.setLayoutParams(params);
        // 设置文字
        history.setText(bean.getDisplayText());
        history.setTextSize(textSize);
        history.setTextColor(0xFF393C3E);
        // 设置背景
        history.setBackgroundResource(R.drawable.search_main_bg_hot_word_item);
        // 绑定数据
        history.setTag(R.id.search_main_flow_child_view, bean.getHistory());
        // Every chip shares this view's onClick, which reads the tag set just above: the raw
        // history string, while the chip displays getDisplayText.
        history.setOnClickListener(this);
        return history;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A non-String tag throws inside the try; the exception is printed and the click is still
        // tracked.
        try {
            String word = (String) v.getTag(R.id.search_main_flow_child_view);
            EventBus.getStore().post(new SearchHistoryClickEvent(word));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setHistoryItem(List<String> history) {
        if (CollectionUtils.isEmpty(history)) {
            // Clears the old chips so no stale history stays behind the hidden view.
            flowLayout.removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<SearchHisotyBean> list = new ArrayList<SearchHisotyBean>();
        for (String word : history) {
            SearchHisotyBean searchHisotyBean = new SearchHisotyBean(word);
            list.add(searchHisotyBean);
        }
        List<SearchHisotyBean> itemHistoryList = filterFitting(list);
        int showCount = itemHistoryList.size();
        // 移除所有子view
        flowLayout.removeAllViews();
        // Every call discards and recreates all chips, so no tag or listener state carries over
        // between calls.
        for (int i = 0; i < showCount; i++) {
            // 添加子view
            TextView h = createHistoryView(itemHistoryList.get(i));
            flowLayout.addView(h);
        }
    }
}
