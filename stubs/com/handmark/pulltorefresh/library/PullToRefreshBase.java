// Stand-in for Android-PullToRefresh PullToRefreshBase (not served by any reachable registry): pulls its header down and calls its refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private int headerHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The refreshable view. */
    public final T x() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    /** Shows the refreshing header without calling the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        refreshing = true;
        headerLayout.refreshing();
        setHeaderScroll(doScroll ? -headerHeight() : 0);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.pullToRefresh();
        setHeaderScroll(0);
    }

    /** Ends the refresh. */
    public final void M() {
        onRefreshComplete();
    }

    private boolean pullAllowed() {
        return pullToRefreshEnabled && mode != Mode.DISABLED && mode != Mode.PULL_FROM_END && !refreshing;
    }

    private int headerHeight() {
        if (headerHeight == 0) {
            headerHeight = headerLayout.getHeight();
        }
        return headerHeight;
    }

    private void setHeaderScroll(int value) {
        scrollTo(0, value);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        headerHeight = headerLayout.getHeight();
        if (!refreshing && !beingDragged) {
            setHeaderScroll(headerHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The refreshable view fills the layout below the hidden header.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        refreshableView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - initialY > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pulled = Math.max(0, Math.round((event.getY() - initialY) / 2f));
                setHeaderScroll(headerHeight() - pulled);
                if (pulled >= headerHeight()) {
                    headerLayout.releaseToRefresh();
                } else {
                    headerLayout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (getScrollY() <= 0) {
                    refreshing = true;
                    headerLayout.refreshing();
                    setHeaderScroll(0);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    setHeaderScroll(headerHeight());
                }
                return true;
            default:
                return false;
        }
    }

    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The refresh listener under its short name: a(view) is its onRefresh. */
    public interface h<V extends View> extends OnRefreshListener<V> {
        void a(PullToRefreshBase<V> refreshView);

        @Override
        default void onRefresh(PullToRefreshBase<V> refreshView) {
            a(refreshView);
        }
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The last-item listener under its short name: a() is its onLastItemVisible. */
    public interface e extends OnLastItemVisibleListener {
        void a();

        @Override
        default void onLastItemVisible() {
            a();
        }
    }
}
