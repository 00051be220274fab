package com.android.zhuishushenqi.module.audio.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The playing mark of a voice being previewed; stop() ends its animation.
 */
public class VoiceListenView extends ImageView {

    public VoiceListenView(Context context) {
        super(context);
    }

    public VoiceListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
        setSelected(false);
    }
}
