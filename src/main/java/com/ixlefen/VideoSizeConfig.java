package com.ixlefen;

/**
 * The height of the book-city video player: 16:9 at the screen's width.
 */
public class VideoSizeConfig {
    public static int videoHeight =
            GlobalConfig.getInstance().getContext().getResources().getDisplayMetrics().widthPixels * 9 / 16;
}
