package com.peltario.txtreader.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** The battery icon of the reader's footer: its background, filled in the text colour up to the level. */
public class BatteryTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level = 100;

    public BatteryTextView(Context context) {
        super(context);
    }

    public BatteryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The battery level in percent, 0 to 100. */
    public void setBatteryLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int inset = Math.max(2, getHeight() / 6);
        paint.setColor(getCurrentTextColor());
        float right = inset + (getWidth() - inset * 3) * level / 100f;
        canvas.drawRect(inset, inset, right, getHeight() - inset, paint);
    }
}
