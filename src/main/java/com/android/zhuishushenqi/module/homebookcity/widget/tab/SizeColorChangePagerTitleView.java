/*
 * Single-line, centred tab title whose size, colour and, optionally, weight change with selection:
 * onEnd applies the selected values and onStart the normal ones. Sizes are applied in dp, not in
 * setTextSize's default unit. The bounds methods locate the rendered text, with vertical edges
 * relative to this view and horizontal edges relative to the parent, so an indicator can wrap the
 * text itself.
 */
package com.android.zhuishushenqi.module.homebookcity.widget.tab;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixlefen.PagePositionListener;

public class SizeColorChangePagerTitleView extends TextView implements PagePositionListener {


    public SizeColorChangePagerTitleView(Context context) {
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
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTitleSize);
        setTextColor(normalTitleColor);
        // The typeface is touched only when bold switching is enabled, so with the flag off any
        // typeface set elsewhere is kept in both states.
        if (selectedTypeBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onEnd(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTitleSize);
        setTextColor(selectedTitleColor);
        if (selectedTypeBold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // This is the centre minus half the font height; getHeight() / 2 is integer division, so
        // an odd height of 101 still centres on 50.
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
        Rect bounds = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bounds);
        // Measures the current text at the paint's current size, so after onEnd the bounds reflect
        // the selected size.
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

    /**
     * All five fields default to zero or false, and a colour of 0 is fully transparent, so both
     * colours must be set before onStart or onEnd runs.
     */
    public float normalTitleSize;
    public float selectedTitleSize;
    public int normalTitleColor;
    public int selectedTitleColor;
    public boolean selectedTypeBold;

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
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
}
