/*
 * A WebView that takes part in nested scrolling as a child, handing vertical drag distance to a
 * nested scrolling parent before and after scrolling its own content. The NestedScrollingChild
 * methods all delegate to one helper created in every constructor. onTouchEvent tracks how far the
 * parent has shifted this view during a gesture and corrects touch coordinates by that amount,
 * while onInterceptTouchEvent lets mostly horizontal drags pass through. Scroll changes are also
 * forwarded to an optional listener.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.android.zhuishushenqi.module.task.excitation.ExcitationTask;

public class NestedScrollWebView
  extends WebView
  implements NestedScrollingChild
{
  public static final String TAG = NestedScrollWebView.class.getSimpleName();
  public int lastNestedY;
  public float lastX;
  public float lastY;
  public NestedScrollingChildHelper nestedScrollHelper;
  /**
   * Total distance the nested parent has moved this view in the window since the last ACTION_DOWN.
   * It is added to each event's y so coordinates stay stable while the view itself moves.
   */
  public int nestedOffsetY;
  public final int[] nestedOffsetInWindow = new int[2];
  public final int[] nestedConsumed = new int[2];
  public boolean hasMoved;
  
  public interface OnScrollChangedListener
  {
    void onScrollChanged(int l, int t, int oldl, int oldt);
  }

  public float totalDeltaX;
  public float totalDeltaY;
  public OnScrollChangedListener scrollViewListener = null;
  
  public NestedScrollWebView(Context context)
  {
    super(context);
    initNestedScrolling();
  }
  
  public NestedScrollWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initNestedScrolling();
  }
  
  public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initNestedScrolling();
  }
  
  public final void initNestedScrolling()
  {
    nestedScrollHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(true);
  }
  
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed)
  {
    return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }
  
  public boolean dispatchNestedPreFling(float velocityX, float velocityY)
  {
    return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
  }
  
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow)
  {
    return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }
  
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow)
  {
    return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }
  
  public boolean hasNestedScrollingParent()
  {
    return nestedScrollHelper.hasNestedScrollingParent();
  }
  
  public boolean isNestedScrollingEnabled()
  {
    return nestedScrollHelper.isNestedScrollingEnabled();
  }

  public boolean onInterceptTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {

      case MotionEvent.ACTION_MOVE:
        float curX = ev.getX();
        float curY = ev.getY();
        // Deltas accumulate as absolute values from the last ACTION_DOWN, so back-and-forth motion
        // counts in full rather than cancelling out.
        totalDeltaX += Math.abs(curX - lastX);
        totalDeltaY += Math.abs(curY - lastY);
        lastX = curX;
        lastY = curY;
        // Mostly horizontal drags are not intercepted
        if (totalDeltaX > totalDeltaY) {
          return false;
        }
        break;

      case MotionEvent.ACTION_DOWN:
        totalDeltaY = 0;
        totalDeltaX = 0;
        lastX = ev.getX();
        lastY = ev.getY();
        break;
    }

    return super.onInterceptTouchEvent(ev);
  }

  public boolean onTouchEvent(MotionEvent event) {
    ExcitationTask.INSTANCE.countClick(event);
    boolean returnValue = false;
    // Copy of the event that, on ACTION_MOVE, also receives the window offsets from both
    // dispatches and is what super sees for that move. Other actions pass the original event
    // instead.
    MotionEvent e = MotionEvent.obtain(event);

    final int action = MotionEventCompat.getActionMasked(event);

    if (action == MotionEvent.ACTION_DOWN) {
      nestedOffsetY = 0;
    }

    // eventY is the raw y, taken before the event is shifted by nestedOffsetY.
    int eventY = (int) event.getY();
    event.offsetLocation(0, nestedOffsetY);

    switch (action) {

      case MotionEvent.ACTION_MOVE:
        // A positive deltaY means the finger moved up, so the content should scroll down. The
        // parent gets the first chance at it, and whatever it consumes is subtracted.
        int deltaY = lastNestedY - eventY;

        // Start NestedScroll
        if (dispatchNestedPreScroll(0, deltaY, nestedConsumed, nestedOffsetInWindow)) {
          deltaY -= nestedConsumed[1];
          e.offsetLocation(0, nestedOffsetInWindow[1]);
          nestedOffsetY += nestedOffsetInWindow[1];
        }

        lastNestedY = eventY - nestedOffsetInWindow[1];

        int oldY = getScrollY();
        // Only the top edge is clamped here. With scrollY 10 and deltaY -30, the view consumes -10
        // and the remaining -20 is reported to the parent as unconsumed.
        int newScrollY = Math.max(0, oldY + deltaY);
        int dyConsumed = newScrollY - oldY;
        int dyUnconsumed = deltaY - dyConsumed;

        if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, nestedOffsetInWindow)) {
          lastNestedY -= nestedOffsetInWindow[1];
          e.offsetLocation(0, nestedOffsetInWindow[1]);
          nestedOffsetY += nestedOffsetInWindow[1];
        }
        break;

      case MotionEvent.ACTION_DOWN:
        lastNestedY = eventY;
        // start NestedScroll
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        returnValue = super.onTouchEvent(event);
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
      // A second pointer going down ends the nested scroll just like cancel or up.
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // end NestedScroll
        stopNestedScroll();
        returnValue = super.onTouchEvent(event);
        break;
    }

    if (action == MotionEvent.ACTION_MOVE) {
      returnValue = super.onTouchEvent(e);
      e.recycle();
    }

    return returnValue;
  }

  public void setNestedScrollingEnabled(boolean enabled)
  {
    nestedScrollHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // Runs after the WebView's own scroll handling. With a null listener nothing is forwarded.
    if(scrollViewListener != null) {
      scrollViewListener.onScrollChanged( l, t, oldl, oldt);
    }
  }

  public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
    this.scrollViewListener = scrollViewListener;
  }
  
  public boolean startNestedScroll(int axes)
  {
    return nestedScrollHelper.startNestedScroll(axes);
  }
  
  public void stopNestedScroll()
  {
    nestedScrollHelper.stopNestedScroll();
  }
}
