package com.ixlefen;

/** How a progress mark is drawn: its track and bar colour resources and the progress in percent. */
public class TextStyle {
    public int trackColorRes;
    public int progressColorRes;
    public int progress;
}
