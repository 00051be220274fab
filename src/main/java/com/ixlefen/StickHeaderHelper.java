/*
 * Keeps one sticky header shared by the pages of a ViewPager in step with each page's placeholder
 * header. The constructor subscribes to page changes and to the sticky layout's scroll events.
 * attachHeaderLayout stores a placeholder per page position; each layout scroll stores scrollY and
 * rebinds every stored placeholder with it. Scroll events from page lists, RecyclerViews and
 * ScrollViews reach the sticky layout only from the current page, and page swipes and selections
 * push the header's visible height to the affected page's placeholder.
 */
package com.ixlefen;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.view.stickheaderlayout.PlaceHoderHeaderLayout;
import com.sollalix.zhuishushenqi.view.stickheaderlayout.StickHeaderLayout;

import java.util.HashSet;

public class StickHeaderHelper implements ViewPager.OnPageChangeListener, StickHeaderLayout.OnScrollListener {
    public ViewPager viewPager;
    public StickHeaderLayout stickHeaderLayout;
    /**
     * Keyed by page position; attaching again for a position replaces the earlier placeholder.
     */
    public SparseArrayCompat<PlaceHoderHeaderLayout> headerLayouts = new SparseArrayCompat<>();
    /**
     * shouldStickHeader requires the current page to be in this set.
     */
    public HashSet<Integer> pinnedPages = new HashSet<>();
    public int scrollY;
    /**
     * Comes from the sticky layout's onStateChanged, not from the ViewPager, whose state callback
     * does nothing.
     */
    public int pageScrollState;
    public OnPageStateListener scrollListener;

    public StickHeaderHelper(StickHeaderLayout stickHeaderLayout, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.stickHeaderLayout = stickHeaderLayout;
        viewPager.addOnPageChangeListener(this);
        this.stickHeaderLayout.addScrollListener(this);
    }

    @Override
    public void onStateChanged(int state) {
        pageScrollState = state;
        if (scrollListener != null) {
            scrollListener.onPageStateChanged(state);
        }
    }

    @Override
    public void onScrolled(int firstVisibleItem, int totalItemCount) {
        // Kept so placeholders attached or reattached later bind with the latest value instead of
        // zero.
        scrollY = firstVisibleItem;
        // Every stored header is rebound, with its position key as the third argument.
        for (int i = 0; i < headerLayouts.size(); i++) {
            if (null != headerLayouts.valueAt(i)) {
                headerLayouts.valueAt(i).bind(firstVisibleItem, this, headerLayouts.keyAt(i));
            }
        }
    }

    @Override
    public void onOffsetChanged(float offset) {
    }

    public void attachHeaderLayout(final int position, final PlaceHoderHeaderLayout headerLayout, boolean pinned) {
        // A missing sticky layout throws before anything is stored, while a null headerLayout is
        // ignored silently.
        if (stickHeaderLayout == null) {
            throw new IllegalStateException("StickHeaderLayout can not be null");
        }
        if (headerLayout == null) {
            return;
        }
        if (pinned) {
            pinnedPages.add(position);
        }
        headerLayouts.put(position, headerLayout);
        headerLayout.bind(scrollY, this, position);
        // Binds again on each reattach to the window, with scrollY as it is then rather than as it
        // was at registration.
        headerLayout.setOnAttachedToWindowListener(new PlaceHoderHeaderLayout.OnAttachedToWindowListener() {
            @Override
            public void onAttached(PlaceHoderHeaderLayout placeHoderHeaderLayout) {
                headerLayout.bind(scrollY, StickHeaderHelper.this, position);
            }
        });

    }


    public boolean shouldStickHeader() {
        int current = viewPager.getCurrentItem();
        // Example: pageScrollState 0, page 1 current and pinned, layout idle gives true; any
        // positive state or a scrolling layout gives false.
        return pageScrollState <= 0
                && (pinnedPages.contains(current) && (this.stickHeaderLayout == null || !this.stickHeaderLayout.isScrolling()));
    }

    public void dispatchListScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount, final int pageIndex) {
        // Scroll events from pages other than the current one are dropped so they cannot move the
        // shared header.
        if (viewPager.getCurrentItem() == pageIndex) {
            stickHeaderLayout.onListScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount, pageIndex);
        }
    }


    public void dispatchRecyclerScroll(final RecyclerView view, int offset, int pageIndex, boolean scrolled) {
        if (viewPager.getCurrentItem() == pageIndex) {

            stickHeaderLayout.onRecyclerScroll(view, offset, pageIndex, scrolled);
        }
    }

    public void dispatchScrollViewScroll(final ScrollView view, int x, int y, int oldx, int oldy, int pageIndex) {
        if (viewPager.getCurrentItem() == pageIndex) {
            stickHeaderLayout.onScrollViewScroll(view, x, y, oldx, oldy, pageIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     *
     * @param position 当前页面，及你点击滑动的页面
     * @param positionOffset 当前页面偏移的百分比
     * @param positionOffsetPixels 当前页面偏移的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current = viewPager.getCurrentItem();
        // Nonzero pixels only while between pages. Headers are looked up by position key.
        if (positionOffsetPixels > 0) {
            PlaceHoderHeaderLayout headerLayout;
            // ViewPager reports the left page of the visible pair in position, so with current 2,
            // dragging toward page 1 gives position 1 and its placeholder, while dragging toward
            // page 3 gives position 2 and the placeholder of 3.
            if (position < current) {
                headerLayout = headerLayouts.get(position);
            } else {
                headerLayout = headerLayouts.get(position + 1);
            }
            final View header = stickHeaderLayout.getHeaderView();
            //移动过程中相邻页面需要刷新一下
            if (null != headerLayout) {
                // The offset is the header's visible bottom: height 300 and translationY -120 give
                // 180; the last argument is false here and true in onPageSelected.
                headerLayout.updateHeaderOffset((int) (header.getHeight() + header.getTranslationY()), header.getHeight(), false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (headerLayouts == null) return;
        // The header is looked up by its position key.
        final PlaceHoderHeaderLayout headerLayout = headerLayouts.get(position);
        final View header = stickHeaderLayout.getHeaderView();
        if (null != headerLayout) {
            // The newly selected page's placeholder gets the same visible-bottom offset as during
            // swiping.
            headerLayout.updateHeaderOffset((int) (header.getHeight() + header.getTranslationY()), header.getHeight(), true);
        }
    }

    /**
     * 页面状态改变监听器
     */
    public interface OnPageStateListener {
        void onPageStateChanged(int state);
    }
}
