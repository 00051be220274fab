// Stand-in for DragSortListView (not served by any reachable registry): a ListView whose items are dragged to a new place after a long press.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class DragSortListView extends ListView {
    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragFrom = AdapterView.INVALID_POSITION;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (!dragEnabled) {
                return false;
            }
            dragFrom = position;
            return true;
        });
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragFrom == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int to = pointToPosition((int) event.getX(), (int) event.getY());
            int from = dragFrom;
            dragFrom = AdapterView.INVALID_POSITION;
            if (to != AdapterView.INVALID_POSITION && dropListener != null) {
                dropListener.drop(from, to);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragFrom = AdapterView.INVALID_POSITION;
        }
        return true;
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
