/*
 * Extends ViewPager to track whether a scroll is in progress and which way it is moving, and
 * forwards page events to a single PageChangeCallback. The flags are public and are updated before
 * each event is forwarded, so the callback can read them inside its own handler. Direction comes
 * from comparing each positionOffset with the previous one.
 */
package com.android.zhuishushenqi.module.homebookcity.view.newuserpushbook;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NewUserPushBookViewPager extends ViewPager {

    public boolean scrolling = false;
    public boolean scrollingForward = false;
    public boolean scrollingBackward = false;
    public float lastOffset;
    /**
     * Only one callback is held, and setting it replaces the previous one.
     */
    public PageChangeCallback pageChangeListener;

    public NewUserPushBookViewPager(Context context) {
        super(context, null);
        registerPageListener();
    }

    public NewUserPushBookViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerPageListener();
    }

    public final void registerPageListener() {
        addOnPageChangeListener(pageChangeHandler);
    }


    /**
     * Field initializers run before the constructor bodies, so this handler exists when
     * registerPageListener adds it.
     */
    public OnPageChangeListener pageChangeHandler = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // State changes are dropped while no callback is set, so scrolling keeps its old value
            // until then.
            if (pageChangeListener == null)
                return;
            // Both dragging and settling count as scrolling; only idle clears the flag.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                scrolling = true;
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                scrolling = true;
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrolling = false;
            }
            pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int currentPosition, float positionOffset,
            int positionOffsetPixels) {
            // An offset of 0 means a page is fully settled; it is neither forwarded nor stored as
            // lastOffset.
            if (positionOffset == 0) {
                return;
            }

            // A falling offset means backward and a rising one means forward: 0.5 after 0.3 is
            // forward, and 0.3 after 0.5 is backward. An equal offset clears both flags.
            if (lastOffset > positionOffset) {
                scrollingForward = false;
                scrollingBackward = true;
            } else if (lastOffset < positionOffset) {
                scrollingForward = true;
                scrollingBackward = false;
            } else if (lastOffset == positionOffset) {
                scrollingForward = false;
                scrollingBackward = false;
            }
            lastOffset = positionOffset;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(currentPosition, positionOffset,
                    positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int currentPosition) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
    };


    public void setPageChangeListener(
        PageChangeCallback pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    // Receives the page change events forwarded by this pager
    public interface PageChangeCallback {

        void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int currentPosition);

        void onPageScrollStateChanged(int state);
    }
}
