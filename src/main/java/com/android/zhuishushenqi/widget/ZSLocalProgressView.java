package com.android.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning progress shown while local books are scanned or loaded.
 */
public class ZSLocalProgressView extends ProgressBar {

    public ZSLocalProgressView(Context context) {
        super(context);
    }

    public ZSLocalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
