/*
 * A toolbar for the local-book screen that wires four icons (open folder, search, sort, back) to
 * itself as click handler and passes each tap to an ActionListener set by the host. Sort is
 * handled here: a popup menu of sort rules opens anchored to the sort icon, and only the chosen
 * type reaches the listener through onSortChanged. The listener may be null, in which case taps
 * still record analytics events but trigger nothing else.
 */
package com.android.zhuishushenqi.module.localbook.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.base.BaseLayout;
import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.SortPopupMenu;
import com.ixlefen.TextUtil;
import com.ixlefen.TrackUtil;
import com.zhuishushenqi.R;

public class LocalMainToolbar extends BaseLayout implements View.OnClickListener {
    /**
     * Null is allowed: every use checks it first, so taps before setActionListener only produce
     * tracking.
     */
    public ActionListener listener;

    public LocalMainToolbar(@NonNull Context context) {
        super(context);
    }

    public LocalMainToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalMainToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Registers this toolbar as click listener on each action view, so onClick tells them
        // apart by view id.
        View openFolder = findViewById(R.id.iv_action_openfolder);
        TextUtil.setOnClickListener(openFolder, this);
        View search = findViewById(R.id.iv_action_search);
        TextUtil.setOnClickListener(search, this);
        View sort = findViewById(R.id.iv_action_sort);
        TextUtil.setOnClickListener(sort, this);
        View back = findViewById(R.id.iv_search_back);
        TextUtil.setOnClickListener(back, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_local_main_toolbar;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back icon is the only branch that records no page-element event, while
        // trackViewOnClick at the end runs for every id, unknown ones included.
        int i = v.getId();
        if (i == R.id.iv_action_openfolder) {
            if (listener != null) {
                listener.onOpenFolder();
            }
            TrackUtil.trackPageElement(v, "本地书籍扫描", "文件夹目录");
        } else if (i == R.id.iv_action_search) {
            if (listener != null) {
                listener.onSearch();
            }
            TrackUtil.trackPageElement(v, "本地书籍扫描", "搜索");
        } else if (i == R.id.iv_action_sort) {
            // Sorting is not forwarded directly: the popup opens first and the listener hears only
            // the type picked in it.
            showSortPopup();
            TrackUtil.trackPageElement(v, "本地书籍扫描", "排序");
        } else if (i == R.id.iv_search_back) {
            if (listener != null) {
                listener.onBack();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showSortPopup() {
        // A new popup is built on every tap; the callback reads the listener field when a type is
        // picked, so a listener replaced while the menu is open receives the result.
        SortPopupMenu sortPopupMenu = new SortPopupMenu();
        sortPopupMenu.setListener(new SortPopupMenu.SortListener() {
            @Override
            public void onSortSelected(int type) {
                if (listener != null) {
                    listener.onSortChanged(type);
                }
            }
        });
        // Anchors the menu to the sort icon and fills it from LocalBookRuleFactory's sort rule
        // items.
        sortPopupMenu.showSortMenu(getContext(), findViewById(R.id.iv_action_sort), LocalBookRuleFactory.getSortRuleItems());
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onOpenFolder();
        void onSearch();
        void onBack();
        void onSortChanged(int type);
    }
}
