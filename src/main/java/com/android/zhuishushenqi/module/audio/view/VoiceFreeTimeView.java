package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.VoiceFreeTimer;

/**
 * The listening time left before adverts return, with a button to get more time.
 */
public class VoiceFreeTimeView extends LinearLayout {
    private final TextView timeText;
    private final TextView getTimeButton;

    public VoiceFreeTimeView(Context context) {
        this(context, null);
    }

    public VoiceFreeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        timeText = new TextView(context);
        addView(timeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        getTimeButton = new TextView(context);
        getTimeButton.setText("获取时长");
        addView(getTimeButton);
        refresh();
    }

    public void setOnGetTimeClickListener(View.OnClickListener listener) {
        getTimeButton.setOnClickListener(listener);
    }

    /** Shows the minutes left now. */
    public void refresh() {
        long minutes = (VoiceFreeTimer.getRemainingMillis() + 59_999L) / 60_000L;
        timeText.setText("剩余免费听书时长" + minutes + "分钟");
    }
}
