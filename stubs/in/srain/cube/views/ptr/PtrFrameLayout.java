// Stand-in for android-Ultra-Pull-To-Refresh PtrFrameLayout (not served by any reachable registry): pulls its header down and calls its handlers.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {
    private final List<Object> uiHandlers = new ArrayList<>();
    private final int touchSlop;
    private View headerView;
    private Object ptrHandler;
    private boolean enabledNextPtrAtOnce;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the handler asked checkCanDoRefresh(frame, content, header) and told onRefreshBegin(frame). */
    public void setPtrHandler(Object handler) {
        this.ptrHandler = handler;
    }

    /** Adds a handler told onReset, onRefreshPrepare, onRefreshBegin and onRefreshComplete. */
    public void addPtrUIHandler(Object handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setEnabledNextPtrAtOnce(boolean enable) {
        this.enabledNextPtrAtOnce = enable;
    }

    /** The header offset at which a release starts the refresh. */
    public int j() {
        int height = headerView == null ? 0 : headerView.getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Starts a refresh as a release past the header would, or completes it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            refreshComplete();
        } else if (!this.refreshing) {
            this.refreshing = true;
            setOffset(j());
            notifyUi("onRefreshPrepare");
            notifyUi("onRefreshBegin");
            invoke(ptrHandler, "onRefreshBegin", this);
        }
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            notifyUi("onRefreshComplete");
        }
        setOffset(0);
        notifyUi("onReset");
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        }
    }

    private boolean canDoRefresh() {
        Object result = invoke(ptrHandler, "checkCanDoRefresh", this, content(), headerView);
        return Boolean.TRUE.equals(result);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && event.getY() - downY > touchSlop && canDoRefresh()) {
                    dragging = true;
                    notifyUi("onRefreshPrepare");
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
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) {
                    return false;
                }
                setOffset(Math.max(0, (int) ((event.getY() - downY) / 1.7f)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!refreshing && offset >= j()) {
                    refreshing = true;
                    setOffset(j());
                    notifyUi("onRefreshBegin");
                    invoke(ptrHandler, "onRefreshBegin", this);
                } else if (!refreshing) {
                    setOffset(0);
                    notifyUi("onReset");
                }
                return true;
            default:
                return false;
        }
    }

    private void notifyUi(String name) {
        for (Object handler : new ArrayList<>(uiHandlers)) {
            invoke(handler, name, this);
        }
    }

    private static Object invoke(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
