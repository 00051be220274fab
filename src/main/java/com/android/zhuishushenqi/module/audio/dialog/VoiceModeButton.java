package com.android.zhuishushenqi.module.audio.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One of the voice modes (offline or online) to choose from; the chosen one is shown selected.
 */
public class VoiceModeButton extends TextView {

    public VoiceModeButton(Context context) {
        this(context, null);
    }

    public VoiceModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setModeText(String text) {
        setText(text);
    }

    public void setModeSelected(boolean selected) {
        setSelected(selected);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
