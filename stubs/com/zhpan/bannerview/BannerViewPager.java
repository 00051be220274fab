// Stand-in for BannerViewPager (not served by any reachable registry): a ViewPager2 banner that plays its pages in turn and reports page clicks.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private final List<T> data = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private Lifecycle lifecycle;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int scrollDuration;
    private int indicatorVisibility;
    private int leftRevealWidth;
    private int rightRevealWidth;
    private int pageStyle;
    private float pageScale = 1f;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    public BannerViewPager<T> setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener, boolean clickAtCenterOnly) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Sets the time between pages in milliseconds. */
    public BannerViewPager<T> J(int interval) {
        this.interval = interval;
        return this;
    }

    /** Sets the margin between pages. */
    public BannerViewPager<T> L(int pageMargin) {
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    /** Sets the time a page scroll takes in milliseconds. */
    public BannerViewPager<T> O(int duration) {
        this.scrollDuration = duration;
        return this;
    }

    /** Sets the indicator's visibility. */
    public BannerViewPager<T> I(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    /** Sets how much of the neighbouring pages shows on each side. */
    public BannerViewPager<T> N(int left, int right) {
        this.leftRevealWidth = left;
        this.rightRevealWidth = right;
        viewPager.setPadding(left, 0, right, 0);
        return this;
    }

    /** Sets the page style and the scale of the side pages. */
    public BannerViewPager<T> M(int pageStyle, float pageScale) {
        this.pageStyle = pageStyle;
        this.pageScale = pageScale;
        return this;
    }

    /** Creates the banner over the data: hands it to the adapter's setData, shows it and starts the loop. */
    public void d(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (adapter != null) {
            try {
                Method setData = adapter.getClass().getMethod("setData", List.class);
                setData.invoke(adapter, data);
            } catch (ReflectiveOperationException e) {
                // an adapter without setData keeps its own items
            }
            viewPager.setAdapter(adapter);
        }
        removeCallbacks(loop);
        postDelayed(loop, interval);
    }

    public List<T> getData() {
        return data;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP && onPageClickListener != null
                && event.getEventTime() - event.getDownTime() < android.view.ViewConfiguration.getTapTimeout() * 2L) {
            onPageClickListener.onPageClick(viewPager, viewPager.getCurrentItem());
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
