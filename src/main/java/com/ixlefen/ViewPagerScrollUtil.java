/*
 * Changes a ViewPager2's page scroll duration by swapping its inner RecyclerView's layout manager
 * for a ScrollDurationManger that wraps the original. Reflection then points ViewPager2's own
 * fields at the new manager.
 */
package com.ixlefen;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.provider.ScrollDurationManger;

import java.lang.reflect.Field;

public class ViewPagerScrollUtil {
    public static void setScrollDuration(ViewPager2 viewpager2, int duration) {
        try {
            // The RecyclerView is taken to be the ViewPager2's first child, and overscroll mode 2
            // is OVER_SCROLL_NEVER.
            RecyclerView recyclerView = (RecyclerView) viewpager2.getChildAt(0);
            recyclerView.setOverScrollMode(2);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            ScrollDurationManger layoutManager = new ScrollDurationManger(viewpager2, duration, linearLayoutManager);
            recyclerView.setLayoutManager(layoutManager);
            Field recyclerViewField = RecyclerView.LayoutManager.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            // setLayoutManager detaches the old manager from the RecyclerView, so the
            // mRecyclerView link is restored on the wrapped original.
            recyclerViewField.set(linearLayoutManager, recyclerView);
            Field field = ViewPager2.class.getDeclaredField("mLayoutManager");
            field.setAccessible(true);
            // ViewPager2, its page transformer adapter and its scroll event adapter each keep
            // their own manager reference. All three are repointed, the last two only when
            // present.
            field.set(viewpager2, layoutManager);
            Field f2 = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            f2.setAccessible(true);
            Object transformerAdapter = f2.get(viewpager2);
            if (transformerAdapter != null) {
                Field aLayoutManagerField = transformerAdapter.getClass().getDeclaredField("mLayoutManager");
                aLayoutManagerField.setAccessible(true);
                aLayoutManagerField.set(transformerAdapter, layoutManager);
            }
            Field f3 = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            f3.setAccessible(true);
            Object scrollEventAdapter = f3.get(viewpager2);
            if (scrollEventAdapter != null) {
                Field sLayoutManagerField = scrollEventAdapter.getClass().getDeclaredField("mLayoutManager");
                sLayoutManagerField.setAccessible(true);
                sLayoutManagerField.set(scrollEventAdapter, layoutManager);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
