// Stand-in for SmartRefreshLayout (not served by any reachable registry): pulls its header down and calls its refresh listener.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Method;

public class SmartRefreshLayout extends ViewGroup {
    private View headerView;
    private Object refreshListener;
    private Object loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean headerTranslationContent = true;
    private float dragRate = 0.5f;
    private Interpolator reboundInterpolator;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the refresh header view. */
    public SmartRefreshLayout Q(Object header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header instanceof View ? (View) header : null;
        if (headerView != null) {
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    /** Sets the refresh listener: its onRefresh(layout) runs when a pull is released past the header. */
    public SmartRefreshLayout M(Object listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(Object listener) {
        return M(listener);
    }

    /** Sets the load-more listener. */
    public SmartRefreshLayout L(Object listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /** Enables or disables pulling down to refresh. */
    public SmartRefreshLayout H(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** Enables or disables loading more. */
    public SmartRefreshLayout F(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header. */
    public SmartRefreshLayout G(boolean enabled) {
        this.headerTranslationContent = enabled;
        return this;
    }

    /** Sets the ratio of header movement to finger movement. */
    public SmartRefreshLayout J(float rate) {
        this.dragRate = rate;
        return this;
    }

    /** Sets the interpolator of the rebound. */
    public SmartRefreshLayout N(Interpolator interpolator) {
        this.reboundInterpolator = interpolator;
        return this;
    }

    /** Finishes the refresh now. */
    public SmartRefreshLayout p() {
        return q(0);
    }

    /** Finishes the refresh now. */
    public SmartRefreshLayout k() {
        return q(0);
    }

    /** Finishes the refresh after delayed milliseconds. */
    public SmartRefreshLayout q(int delayed) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                state = RefreshState.RefreshFinish;
            }
            animateOffsetTo(0);
        }, Math.max(0, delayed));
        return this;
    }

    private int headerHeight() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = content();
        if (content != null) {
            int top = headerTranslationContent ? offset : 0;
            content.layout(0, top, width, top + content.getMeasuredHeight());
        }
        if (headerView != null) {
            int height = headerView.getMeasuredHeight();
            headerView.layout(0, offset - height, width, offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                float dy = event.getY() - downY;
                if (enableRefresh && state != RefreshState.Refreshing && dy > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return enableRefresh;
            case MotionEvent.ACTION_MOVE:
                if (!enableRefresh || state == RefreshState.Refreshing) {
                    return false;
                }
                offset = Math.max(0, (int) ((event.getY() - downY) * dragRate));
                state = offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    state = RefreshState.Refreshing;
                    animateOffsetTo(headerHeight());
                    notifyRefresh();
                } else if (state != RefreshState.Refreshing) {
                    state = RefreshState.None;
                    animateOffsetTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void animateOffsetTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, target);
        if (reboundInterpolator != null) {
            animator.setInterpolator(reboundInterpolator);
        }
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            offset = (Integer) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
        if (target == 0 && state == RefreshState.RefreshFinish) {
            state = RefreshState.None;
        }
    }

    /** Calls the listener's onRefresh with this layout. */
    private void notifyRefresh() {
        if (refreshListener == null) {
            return;
        }
        for (Method method : refreshListener.getClass().getMethods()) {
            if (method.getName().equals("onRefresh") && method.getParameterCount() == 1) {
                Object argument = method.getParameterTypes()[0].isInstance(this) ? this : null;
                try {
                    // The listener is often an anonymous class, whose public methods need this.
                    method.setAccessible(true);
                    method.invoke(refreshListener, argument);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
