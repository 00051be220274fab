package com.ixlefen;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * The search filter panel: groups of conditions, each under its title; a tap selects a condition
 * (or toggles it, in a multi-choice group) and the confirm button hands all groups back.
 */
public class FilterPopupWindow extends PopupWindow {

    public interface OnFilterSelectListener {
        void onFilterSelected(List<SearchFilterCondition> updatedConditions, int selectedIndex);
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(View confirmedView, SparseArray<List<SearchFilterCondition>> filterGroups);
    }

    private final Context context;
    private final LinearLayout groupsView;
    private final SparseArray<List<SearchFilterCondition>> groups = new SparseArray<>();
    private OnFilterConfirmListener confirmListener;

    public FilterPopupWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        groupsView = new LinearLayout(context);
        groupsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(groupsView);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onFilterConfirm(v, groups);
            }
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** A group of conditions; a tap hands the item to the listener, which selects by the group's rules (multiChoice and expanded are kept for the caller). */
    public void addFilterGroup(final List<SearchFilterCondition> conditions, int groupId, String title, final boolean multiChoice,
            boolean expanded, final OnFilterSelectListener listener) {
        if (conditions == null) {
            return;
        }
        groups.put(groupId, conditions);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        groupsView.addView(titleView);
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < conditions.size(); i++) {
            final int index = i;
            final SearchFilterCondition condition = conditions.get(i);
            TextView item = new TextView(context);
            item.setText(condition.getText());
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // The caller's rules (one or several, a cap) set the group's states.
                listener.onFilterSelected(conditions, index);
                showStates(row, conditions);
            });
            row.addView(item);
        }
        showStates(row, conditions);
        // A row longer than the window scrolls sideways.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        groupsView.addView(scroll);
    }

    /** Each item shows its state: selected in red, one that can't be selected (its tap shows the caller's tip) in light grey. */
    private void showStates(LinearLayout row, List<SearchFilterCondition> conditions) {
        for (int c = 0; c < row.getChildCount(); c++) {
            SearchFilterCondition.State state = conditions.get(c).getState();
            TextView item = (TextView) row.getChildAt(c);
            item.setSelected(state == SearchFilterCondition.State.SELECTED);
            item.setTextColor(context.getResources().getColor(state == SearchFilterCondition.State.SELECTED
                    ? R.color.search_filter_sort_text_state_selected : state == SearchFilterCondition.State.CANNOTSELECTED
                    ? R.color.search_filter_text_state_cannot_selected : R.color.text_gray_88));
        }
    }

    public void setConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }
}
