package com.ixlefen;

/**
 * Where one tab title lies in the navigator: its frame (first/second position = left/right,
 * first/second span = top/bottom) and its content inside the padding (third/fourth).
 */
public class LayoutItem {
    public int firstPosition;
    public int firstSpan;
    public int secondPosition;
    public int secondSpan;
    public int thirdPosition;
    public int thirdSpan;
    public int fourthPosition;
    public int fourthSpan;

    /** The frame's width: the distance to the next tab when the tabs are laid side by side. */
    public int getStep() {
        return secondPosition - firstPosition;
    }
}
