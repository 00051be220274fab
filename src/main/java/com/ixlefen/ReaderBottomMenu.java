package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.peltario.epubreader.view.BookViewManager;
import com.sdk.EpubReaderManager;

/**
 * The epub reader's bottom menu: back, previous chapter, contents (the chapter list of
 * ListViewProvider, shown above the bar), next chapter and buy. Chapter moves go to the toc
 * listener, back to the back listener, buy to the buy listener as action 3.
 */
public class ReaderBottomMenu {
    public interface OnBackListener {
        void onBack(Context context);
    }

    public interface OnTocSelectListener {
        void onTocSelected(int position);
    }

    public interface OnBuyListener {
        void onAction(int actionId);
    }

    private static ReaderBottomMenu instance;
    private OnBackListener backListener;
    private OnTocSelectListener tocSelectListener;
    private OnBuyListener buyListener;
    private LinearLayout bar;
    private RelativeLayout container;

    public static synchronized ReaderBottomMenu getInstance() {
        if (instance == null) {
            instance = new ReaderBottomMenu();
        }
        return instance;
    }

    public void clearInstance() {
        instance = null;
    }

    public void setBackListener(OnBackListener listener) {
        backListener = listener;
    }

    public void setTocSelectListener(OnTocSelectListener listener) {
        tocSelectListener = listener;
    }

    public void setBuyListener(OnBuyListener listener) {
        buyListener = listener;
    }

    /** Puts the bar at the bottom of the layout (built once per layout) and shows it. */
    public void showMenu(Activity activity, RelativeLayout layout) {
        if (bar == null || container != layout) {
            releaseView();
            container = layout;
            bar = new LinearLayout(activity);
            bar.setId(View.generateViewId());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER);
            addButton(activity, "返回", v -> {
                if (backListener != null) {
                    backListener.onBack(activity);
                }
            });
            addButton(activity, "上一章", v -> moveChapter(-1));
            addButton(activity, "目录", v -> toggleContents(activity));
            addButton(activity, "下一章", v -> moveChapter(1));
            addButton(activity, "购买", v -> {
                if (buyListener != null) {
                    buyListener.onAction(3);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(bar, params);
            updateNightMode();
        }
        bar.setVisibility(View.VISIBLE);
    }

    private void addButton(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private void moveChapter(int step) {
        EpubReaderManager.CategoryFile file = BookViewManager.getInstance().getCurrentCategoryFile();
        if (tocSelectListener != null && file != null && file.index + step >= 0) {
            tocSelectListener.onTocSelected(file.index + step);
        }
    }

    /** Shows or hides the chapter list above the bar. */
    private void toggleContents(Activity activity) {
        ListView list = ListViewProvider.getInstance().getListView();
        if (list == null || container == null) {
            return;
        }
        if (list.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, bar.getId());
            container.addView(list, params);
        }
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void hideMenu(Activity activity) {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        ListView list = ListViewProvider.getInstance().getListView();
        if (list != null) {
            list.setVisibility(View.GONE);
        }
    }

    /** Colours the bar for the reading theme: dark at night, light by day. */
    public void updateNightMode() {
        if (bar == null) {
            return;
        }
        boolean night = BookViewManager.getInstance().getViewSetting() != null
                && BookViewManager.getInstance().getViewSetting().getThemeMode() == EpubReaderManager.ThemeMode.Night;
        bar.setBackgroundColor(night ? Color.rgb(0x22, 0x22, 0x22) : Color.rgb(0xf5, 0xf5, 0xf5));
        for (int i = 0; i < bar.getChildCount(); i++) {
            ((Button) bar.getChildAt(i)).setTextColor(night ? Color.LTGRAY : Color.DKGRAY);
        }
    }

    /** Takes the bar off its layout. */
    public void releaseView() {
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        bar = null;
        container = null;
    }
}
