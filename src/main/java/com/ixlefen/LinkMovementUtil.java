package com.ixlefen;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The link movement of texts with tappable spans: taps reach links and tappable images alike; a tap
 * elsewhere on the text reaches what holds it.
 */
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
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout != null) {
            int line = layout.getLineForVertical(y);
            // A touch past the end of its line is off the text, even when the line ends in a link.
            if (x > layout.getLineRight(line)) {
                return false;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            BaseDrawableSpan[] images = buffer.getSpans(offset, offset, BaseDrawableSpan.class);
            if (images.length > 0) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    images[0].onClick(widget);
                }
                return true;
            }
            // A touch off the links is left to the row or card that holds the text.
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
                return false;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
