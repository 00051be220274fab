package com.ixlefen;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/** Colours the reader's buy page by theme index (the reader themes' order in ThemeResources). */
public final class ButtonStyler {

    private static Resources resources() {
        return GlobalConfig.getInstance().getContext().getResources();
    }

    public static void applyTitleColor(TextView view, int themeIndex) {
        view.setTextColor(resources().getColor(ThemeResources.readerTitleTextColors[themeIndex]));
    }

    public static void applySmallTitleColor(TextView view, int themeIndex) {
        view.setTextColor(resources().getColor(ThemeResources.settingTextColors[themeIndex]));
    }

    public static void applyChapterTypeColor(TextView view, int themeIndex) {
        view.setTextColor(resources().getColor(ThemeResources.readerTitleTextColors[themeIndex]));
    }

    public static void applyLineBackground(View view, int themeIndex) {
        view.setBackgroundResource(ThemeResources.settingTextColors[themeIndex]);
    }

    public static void applyButtonStyle(Button button, int themeIndex) {
        button.setTextColor(resources().getColor(ThemeResources.buttonTextColors[themeIndex]));
        button.setBackgroundResource(ThemeResources.buttonBgs[themeIndex]);
    }
}
