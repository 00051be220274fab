/*
 * Handles touches on custom post spans in a TextView. On press it finds the span under the finger,
 * marks it pressed and selects its text, and moving off that span cancels the press. On any other
 * action a pressed span is released and the event goes to LinkMovementMethod for the click.
 * pressedSpan carries the span across the events of one gesture.
 */
package com.ixlefen;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.rich.BaseZssqPostSpan;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    public BaseZssqPostSpan pressedSpan;

    public final BaseZssqPostSpan findSpanAt(TextView textView, Spannable text, MotionEvent ev) {
        // Converts the touch point to layout coordinates: x 120 with left padding 20 and scrollX 0
        // is looked up at x 100.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // Queries a zero-width range at that offset; when spans overlap, the first one returned is
        // used.
        BaseZssqPostSpan[] span = text.getSpans(off, off, BaseZssqPostSpan.class);
        if (span.length > 0) {
            return span[0];
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN. Returning true only when a span was hit claims the
        // gesture.
        if (event.getAction() == 0) {
            this.pressedSpan = findSpanAt(widget, buffer, event);
            BaseZssqPostSpan span = this.pressedSpan;
            if (span != null) {
                span.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(this.pressedSpan), buffer.getSpanEnd(this.pressedSpan));
                return true;
            }
        } else if (event.getAction() == 2) {
            BaseZssqPostSpan currentSpan = findSpanAt(widget, buffer, event);
            if (!(this.pressedSpan == null || currentSpan == this.pressedSpan)) {
                this.pressedSpan.setPressed(false);
                this.pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            BaseZssqPostSpan span = this.pressedSpan;
            if (span != null) {
                span.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            this.pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every other path returns false, including after the release has been handed to the
        // superclass.
        return false;
    }
}
