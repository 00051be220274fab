package com.ixlefen;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** The link movement of texts with tappable spans: taps reach links and tappable images alike. */
public class LinkMovementUtil extends LinkMovementMethod {
    private static LinkMovementUtil instance;

    public static LinkMovementUtil getInstance() {
        if (instance == null) {
            instance = new LinkMovementUtil();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                BaseDrawableSpan[] images = buffer.getSpans(offset, offset, BaseDrawableSpan.class);
                if (images.length > 0) {
                    images[0].onClick(widget);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
