package com.ixlefen;

/**
 * The settings and live state of a page indicator: how many pages, which one is current and how
 * far the swipe to the next has gone, the colours, sizes and gap of the items, and the style
 * (shape) and slide mode (animation). The dot drawer reads the same values under its own names.
 */
public class IndicatorOptions {
    public int pageSize;
    public int currentPosition;
    public float slideProgress;
    public int normalColor;
    public int checkedColor;
    public float sliderGap;
    public float sliderHeight;
    public float normalSliderWidth;
    public float checkedSliderWidth;
    /** 0 normal, 2 smooth (moving), 3 worm (scale), 4 column, 5 color. */
    public int slideMode;
    /** 2 rect, 4 round rect, any other a circle (the dot drawer). */
    public int indicatorStyle;
    public boolean showIndicatorOneItem;

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public int getCount() {
        return pageSize;
    }

    public boolean isInteractive() {
        return showIndicatorOneItem;
    }

    public float getProgress() {
        return slideProgress;
    }

    public int getActiveColor() {
        return checkedColor;
    }

    public int getInactiveColor() {
        return normalColor;
    }

    public float getSpacing() {
        return sliderGap;
    }

    public float getDotSize() {
        return normalSliderWidth;
    }

    public float getDotDiameter() {
        return checkedSliderWidth;
    }

    public int getAnimationType() {
        return slideMode;
    }

    /** The slot of one item: the wider of the two widths. */
    public float getItemWidth() {
        return Math.max(normalSliderWidth, checkedSliderWidth);
    }

    public float getItemSpacing() {
        return sliderGap;
    }

    /** Sets the indicator style. */
    public void setScrollDuration(int style) {
        indicatorStyle = style;
    }

    /** Sets the colours of the items and of the current item. */
    public void startScroll(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
    }

    /** Sets the widths of the items and of the current item. */
    public void fling(int normal, int checked) {
        normalSliderWidth = normal;
        checkedSliderWidth = checked;
    }

    /** Sets the slide mode. */
    public void setScrollMode(int mode) {
        slideMode = mode;
    }

    /** Sets the current page. */
    public void setPosition(int position) {
        currentPosition = position;
    }

    /** Sets how far the swipe to the next page has gone. */
    public void setProgress(float progress) {
        slideProgress = progress;
    }

    /** Sets the gap between items. */
    public void setFlipFactor(float gap) {
        sliderGap = gap;
    }

    /** Sets the item height. */
    public void setScrollOffset(int height) {
        sliderHeight = height;
    }
}
