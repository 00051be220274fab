/*
 * Single-line, centred tab title that switches between two text sizes. onEnd applies
 * selectedTitleSize and onStart restores normalTitleSize, both through setTextSize's default
 * scaled-pixel unit. The content-bound methods report where the glyphs sit, so an indicator can be
 * drawn around the text rather than the whole view.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.ixlefen.PagePositionListener;

/**
 * 选中时改变文字大小的标题View
 */
public class SizeChangePagerTitleView extends TextView implements PagePositionListener {

    public float normalTitleSize;
    public float selectedTitleSize;

    public SizeChangePagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    @Override
    public void onScroll(int index, int totalCount, float enterPercent, boolean leftOrTop) {

    }

    @Override
    public void onSettle(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onStart(int index, int totalCount) {
       setTextSize(normalTitleSize);
    }

    @Override
    public void onEnd(int index, int totalCount) {
        setTextSize(selectedTitleSize);
    }

    @Override
    public int getContentTop() {
        // Vertical bounds are in this view's own coordinates: half the height minus half the
        // font's top-to-bottom extent, so a height of 100 and a text height of 40 give 30 here and
        // 70 in getContentBottom.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentRight() {
        // Horizontal bounds add getLeft, so they are in parent coordinates: with left 200, width
        // 120 and text width 50 the right edge is 285, and getContentLeft gives 235.
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int width = bounds.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        int width = bounds.width();
        return getLeft() + getWidth() / 2 - width / 2;
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalTitleSize(float normalTitleSize) {
        this.normalTitleSize = normalTitleSize;
    }

    public void setSelectedTitleSize(float selectedTitleSize) {
        this.selectedTitleSize = selectedTitleSize;
    }
}
