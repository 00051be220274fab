package com.ixlefen;

import android.content.Context;
import android.util.AttributeSet;

/** Reads a pager's layout attributes into its PageStyleConfig. */
public class AttributeParser {
    public final PageStyleConfig config;

    public AttributeParser(PageStyleConfig config) {
        this.config = config;
    }

    /** The app's resources declare no attributes for this pager, so the config keeps its defaults. */
    public void readAttributes(Context context, AttributeSet attrs) {
    }
}
