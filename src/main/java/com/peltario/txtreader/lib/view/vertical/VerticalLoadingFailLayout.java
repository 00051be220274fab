/*
 * Turns a vertical swipe over this layout into a chapter request. dispatchTouchEvent records the
 * raw Y on press. On release, a drag longer than the touch slop asks the vertical reader's
 * listener for the next chapter when the finger moved up, or for the previous one when it moved
 * down, passing the current chapter index and consuming the release. Any other event, or a release
 * without a reader, helper or listener, goes on to normal dispatch.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.ixlefen.ChapterPage;
import com.ixlefen.VerticalReaderView;

public class VerticalLoadingFailLayout extends RelativeLayout {
    public float downY;
    public int touchSlop;
    public VerticalReaderView verticalReaderLayout;
    public VerticalLoadingFailLayout(Context context) {
        this(context, null);
    }

    public VerticalLoadingFailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLoadingFailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // The scaled touch slop is a pixel distance for this device, the threshold Android uses to
        // tell a drag from a tap.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public float getDragDistance(MotionEvent ev) {
        // The distance is positive when the finger moved up. With a slop of 24 px, pressing at 800
        // and releasing at 700 gives 100, so the next chapter is requested. Releasing at 790 gives
        // 10, which is within the slop, so 0 is returned and nothing happens.
        float dis = downY - ev.getRawY();
        return Math.abs(dis) > touchSlop ? dis : 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates are screen based, so the distance stays correct even if the
                // layout moves during the gesture.
                downY = ev.getRawY();
            } break;
            case MotionEvent.ACTION_UP: {
                float dis = getDragDistance(ev);
                if (dis > 0) {
                    if (verticalReaderLayout != null ) {
                        ChapterPage gestureHelper = verticalReaderLayout.gestureHelper;
                        if (gestureHelper != null) {
                            if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
                                verticalReaderLayout.gestureHelper.getReaderListener().loadNextChapter(verticalReaderLayout.gestureHelper.getCurrentIndex());
                                // Returning true here means the children and the rest of this
                                // layout never get the release.
                                return true;
                            }
                        }
                    }

                } else if (dis < 0) {
                    if (verticalReaderLayout != null ) {
                        ChapterPage gestureHelper = verticalReaderLayout.gestureHelper;
                        if (gestureHelper != null) {
                            if (gestureHelper != null && gestureHelper.getReaderListener() != null) {
                                verticalReaderLayout.gestureHelper.getReaderListener().loadPreviousChapter(verticalReaderLayout.gestureHelper.getCurrentIndex());
                                return true;
                            }
                        }
                    }
                }
            } break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setVerticalReaderLayout(VerticalReaderView verticalReaderLayout) {
        // Until a reader is set, swipes fall through to normal dispatch.
        this.verticalReaderLayout = verticalReaderLayout;
    }
}
