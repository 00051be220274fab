/*
 * Tab title built from an inflated layout that holds a title TextView and a bubble TextView. onEnd
 * applies the selected size, colour and optional bold, and always hides the bubble. onStart
 * applies the normal style and shows the bubble only if setBubbleText last received non-empty
 * text. The bubble's left margin is derived from the title text and the normal size, so
 * setTitleText and setNormalTitleSize must be called before setBubbleText.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.PagerTitleView;
import com.zhuishushenqi.R;

public class SizeColorMixedChangeTitleView extends RelativeLayout implements PagerTitleView {

    public TextView titleView, bubbleView;
    public String tabId;
    public int tabIndex;//索引

    @Override
    public void onScroll(int index, int totalCount, float enterPercent, boolean leftOrTop) {

    }

    @Override
    public void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onStart(int index, int totalCount) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTitleSize);
        titleView.setTextColor(normalTitleColor);
        if (selectedTypeBold) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Visibility comes from the stored flag, so a bubble that is set or cleared while the tab
        // is selected only appears or disappears at the next onStart.
        if (bubbleShown) {
            bubbleView.setVisibility(VISIBLE);
        } else {
            bubbleView.setVisibility(GONE);
        }
    }

    @Override
    public void onEnd(int index, int totalCount) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTitleSize);
        titleView.setTextColor(selectedTitleColor);
        if (selectedTypeBold) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        bubbleView.setVisibility(GONE);
    }

    public SizeColorMixedChangeTitleView(Context context, int tabIndex) {
        super(context, null);
        // Inflation happens first, so titleView and bubbleView exist before any setter can run.
        initView(context);
        this.tabIndex = tabIndex;
    }

    public float normalTitleSize;
    public float selectedTitleSize;
    public int normalTitleColor;
    public int selectedTitleColor;
    public boolean selectedTypeBold;
    public String titleText;//tab标题

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.book_city_layout_tab_view, this);
        titleView = findViewById(R.id.tv_title);
        bubbleView = findViewById(R.id.tv_bubble);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }


    public boolean bubbleShown;
    public String bubbleText; // 气泡文字

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
        // Empty or null text only clears the flag; the bubble's previous text and margin are left
        // as they were.
        if (TextUtils.isEmpty(bubbleText)) {
            bubbleShown = false;
        } else {
            bubbleView.setText(bubbleText);
            bubbleShown = true;
            updateBubbleMargin();
        }
    }

    /**
     * Starts from 10 dp and, for titles longer than two characters, adds the width of all but the
     * last two characters, measured at normalTitleSize converted to pixels; for "abcde" it adds
     * the width of "abc". The result is written into the bubble's existing layout params object in
     * place.
     */
    public final void updateBubbleMargin() {
        int margin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 10f);
        if (!TextUtils.isEmpty(titleText) && titleText.length() > 2) {
            Paint paint = new Paint();
            paint.setTextSize(DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), normalTitleSize));
            margin = margin + (int) paint.measureText(titleText, 0, titleText.length() - 2);
        }
        LayoutParams layoutParams = (LayoutParams) bubbleView.getLayoutParams();
        layoutParams.leftMargin = margin;
    }


    public void setNormalTitleColor(int normalTitleColor) {
        this.normalTitleColor = normalTitleColor;
    }

    public void setNormalTitleSize(float normalTitleSize) {
        this.normalTitleSize = normalTitleSize;
    }

    public void setSelectedTitleColor(int selectedTitleColor) {
        this.selectedTitleColor = selectedTitleColor;
    }

    public void setSelectedTitleSize(float selectedTitleSize) {
        this.selectedTitleSize = selectedTitleSize;
    }

    public void setSelectedTypeBold(boolean selectedTypeBold) {
        this.selectedTypeBold = selectedTypeBold;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // The text is also kept in titleText so updateBubbleMargin can measure it.
        titleView.setText(titleText);
    }
}
