// Stand-in for FlycoTabLayout CommonTabLayout (not served by any reachable registry): a row of icon tabs that reports the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    private final List<Object> tabEntities = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<MsgView> msgViews = new ArrayList<>();
    private Object listener;
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the tabs: each entity gives getTabTitle, getTabSelectedIcon and getTabUnselectedIcon. */
    public void setTabData(ArrayList<?> entities) {
        tabEntities.clear();
        tabEntities.addAll(entities);
        tabsContainer.removeAllViews();
        titleViews.clear();
        iconViews.clear();
        msgViews.clear();
        Context context = getContext();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            TextView title = new TextView(context);
            title.setText(String.valueOf(call(tabEntities.get(i), "getTabTitle")));
            title.setGravity(Gravity.CENTER);
            column.addView(icon);
            column.addView(title);
            tab.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            MsgView msg = new MsgView(context);
            msg.setVisibility(View.GONE);
            tab.addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> onTabClick(index));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            titleViews.add(title);
            iconViews.add(icon);
            msgViews.add(msg);
        }
        updateTabSelection();
    }

    /** The app's listener takes a newly chosen tab in onDeselected and a tab chosen again in onSelected. */
    private void onTabClick(int index) {
        if (currentTab != index) {
            setCurrentTab(index);
            callListener(listener, index, "onDeselected", "onTabSelect", "onTabSelected");
        } else {
            callListener(listener, index, "onSelected", "onTabReselect", "onTabReselected");
        }
    }

    public void setOnTabSelectListener(Object listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    /** The selected tab. */
    public int g() {
        return currentTab;
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabSelection();
    }

    public TextView getTitleView(int tab) {
        return tab >= 0 && tab < titleViews.size() ? titleViews.get(tab) : null;
    }

    public MsgView getMsgView(int position) {
        return position >= 0 && position < msgViews.size() ? msgViews.get(position) : null;
    }

    /** The badge of a tab. */
    public MsgView h(int position) {
        return getMsgView(position);
    }

    /** Shows text in a tab's badge. */
    public void o(int position, String text) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setText(text);
            msg.setVisibility(View.VISIBLE);
        }
    }

    /** Hides a tab's badge. */
    public void j(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(View.GONE);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setTextColor(selected ? textSelectColor : textUnselectColor);
            Object icon = call(tabEntities.get(i), selected ? "getTabSelectedIcon" : "getTabUnselectedIcon");
            if (icon instanceof Integer && (Integer) icon != 0) {
                iconViews.get(i).setImageResource((Integer) icon);
            }
        }
    }

    private static Object call(Object target, String name) {
        try {
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    static void callListener(Object listener, int index, String... names) {
        if (listener == null) {
            return;
        }
        for (String name : names) {
            try {
                Method method = listener.getClass().getMethod(name, int.class);
                method.setAccessible(true);
                method.invoke(listener, index);
                return;
            } catch (NoSuchMethodException e) {
                // tries the next name
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
