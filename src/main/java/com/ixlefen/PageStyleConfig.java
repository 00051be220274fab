/*
 * Holds page layout and display settings: sizes, margins, offsets, scale, flags and a dash
 * pattern. These are plain fields with getters and setters. The scroll-related calls (duration,
 * start, fling, mode, flip factor, scroll offset and reset) are forwarded to one IndicatorOptions
 * instance that this object creates and owns.
 */
package com.ixlefen;

public class PageStyleConfig {
    public AnimationType animationType;
    public int topMargin;
    public int rightMargin;
    public int pageHeight;
    public int pageWidth;

    /**
     * scrollPosition, flipOffset and currentState all start at 0.
     */
    public int scrollPosition = 0;

    public int flipOffset = 0;

    public int currentState = 0;

    public boolean clipEnabled;

    public float[] dashPattern;

    /**
     * 设置当前页的索引
     */
    public int currentIndex = -1;
    public boolean interactive = false;
    public boolean reversed;
    /**
     * Corner, shadow and fade default to on; interactive, reversed and clipEnabled default to off.
     */
    public boolean cornerEnabled = true;
    public boolean shadowEnabled = true;
    public boolean fadeEnabled = true;



    /**
     * Field initializers run at construction, so scroller exists before any of these forwards can
     * be called, even though it is declared below them.
     */
    public void setScrollDuration(int duration) {
        this.scroller.setScrollDuration(duration);
    }

    public void startScroll(int startX,int endY){
        this.scroller.startScroll(startX,endY);
    }

    public void fling(int startX,int velocityY){
        scroller.fling(startX,velocityY);
    }

    public void setScrollMode(int mode){

        scroller.setScrollMode(mode);
    }

    /**
     * Final, so the instance returned by getScroller is the same one all the forwarding methods
     * use.
     */
    public final IndicatorOptions scroller = new IndicatorOptions();
    /**
     * 20dp is converted to pixels once, at construction, using the density in effect then.
     */
    public int margin = DensityUtil3.dp2px(20.0f);
    /**
     * 当前的缩放比例
     */
    public float scale = 0.85f;
    /**
     * Both offsets start at -1000 until their setters are called.
     */
    public int minOffset = -1000, maxOffset = -1000;


    public void setFlipOffset(int flipOffset){
        this.flipOffset = flipOffset;
    }

    public void setPageWidth(int i){
        this.pageWidth = i;
    }

    public void setMaxOffset(int maxOffset){
        this.maxOffset = maxOffset;
    }

    public void setMargin(int margin){
        this.margin = margin;
    }

    public void setScale(float scale){
        this.scale = scale;
    }

    public void setScrollPosition(int scrollPositon){
        this.scrollPosition = scrollPositon;
    }

    public void setMinOffset(int minOffset){
        this.minOffset = minOffset;
    }

    public void setTopMargin(int topMargin){
        this.topMargin = topMargin;
    }

    public void setRightMargin (int rightMargin){
        this.rightMargin = rightMargin;
    }

    public int getPageHeight(){
        return pageHeight;
    }

    public AnimationType getAnimationType(){
        return animationType;
    }

    public IndicatorOptions getScroller(){
        return scroller;
    }

    public int getFlipOffset(){
        return flipOffset;
    }

    public int getPageWidth(){
        return pageWidth ;
    }

    public int getMaxOffset(){
        return maxOffset;
    }

    public int getCurrentIndex(){
        return currentIndex;
    }
    public int getCurrentState(){
        return currentState;
    }

    public int getMargin(){
        return margin;
    }

    public float getScale(){
        return scale;
    }

    public int getScrollPosition(){
        return scrollPosition;
    }

    public int getMinOffset(){
        return minOffset;
    }

    public int getTopMargin(){
        return topMargin;
    }

    public float[] getDashPattern(){
        return dashPattern;
    }

    public int getRightMargin(){
        return rightMargin;
    }

    public boolean isInteractive(){
        return interactive;
    }

    public boolean isCornerEnabled(){
        return cornerEnabled;
    }

    public boolean isClipEnabled(){
        return clipEnabled;
    }

    public boolean isReversed(){
        return reversed;
    }

    public boolean isShadowEnabled(){
        return shadowEnabled;
    }

    /**
     * Sets the shared scroller's position and then its progress back to zero.
     */
    public void resetScroll(){
        this.scroller.setPosition(0);
        this.scroller.setProgress((float) 0);
    }

    public void setInteractive(boolean interactive){
        this.interactive = interactive;
    }

    public void setClipEnabled(boolean clipEnabled){
        this.clipEnabled = clipEnabled;
    }

    public void setFlipFactor(float flipFactor){
        this.scroller.setFlipFactor(flipFactor);
    }

    public void setPageHeight(int pageHeight){
        this.pageHeight = pageHeight;
    }

    public void setScrollOffset (int scrollOffset){
        this.scroller.setScrollOffset(scrollOffset);
    }

    public static class AnimationType{

    }
}
