/*
 * Turns touches outside a dialog's content area into outside touches for the dialog. The content
 * bounds are those of the android.R.id.content view, shifted by the padding given at construction.
 * Touches inside are not consumed.
 */
package com.ixlefen;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchListener implements View.OnTouchListener {
    public final int contentLeft;
    public final int contentTop;
    @NonNull
    public final Dialog dialog;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog2, @NonNull Rect initialPadding) {
        this.dialog = dialog2;
        this.contentLeft = initialPadding.left;
        this.contentTop = initialPadding.top;
        this.touchSlop = ViewConfiguration.get(dialog2.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View contentPanel = view.findViewById(android.R.id.content);
        int left = this.contentLeft + contentPanel.getLeft();
        int right = left + contentPanel.getWidth();
        int top = this.contentTop + contentPanel.getTop();
        if (new RectF((float) left, (float) top, (float) right, (float) (top + contentPanel.getHeight())).contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is edited so the original event stays unchanged, and an up action (1) becomes
        // ACTION_OUTSIDE (4).
        MotionEvent copyEvent = MotionEvent.obtain(event);
        if (event.getAction() == 1) {
            copyEvent.setAction(4);
        }
        // Before API 28 the copy becomes an ACTION_DOWN placed one pixel beyond the window touch
        // slop, above and to the left of the origin. Dialog's own bounds check treats that point
        // as outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            copyEvent.setAction(0);
            int i = this.touchSlop;
            copyEvent.setLocation((float) ((-i) - 1), (float) ((-i) - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(copyEvent);
    }
}
