/*
 * A LinearLayout that uses up every touch not handled by its children, so touches never pass
 * through to views beneath it.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SettingWidget extends LinearLayout {


    public SettingWidget(Context context) {
        super(context);
    }

    public SettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SettingWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Returning true claims the gesture, so the later move and up events come here too.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
