package com.ixlefen;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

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

    /** A group of conditions: multiChoice lets several be selected; expanded is kept for the caller. */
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
            item.setSelected(condition.getState() == SearchFilterCondition.State.SELECTED);
            item.setEnabled(condition.getState() != SearchFilterCondition.State.CANNOTSELECTED);
            item.setOnClickListener(v -> {
                boolean select = condition.getState() != SearchFilterCondition.State.SELECTED;
                if (!multiChoice) {
                    for (SearchFilterCondition other : conditions) {
                        if (other.getState() == SearchFilterCondition.State.SELECTED) {
                            other.setState(SearchFilterCondition.State.CANSELECTED);
                        }
                    }
                    for (int c = 0; c < row.getChildCount(); c++) {
                        row.getChildAt(c).setSelected(false);
                    }
                }
                condition.setState(select ? SearchFilterCondition.State.SELECTED : SearchFilterCondition.State.CANSELECTED);
                v.setSelected(select);
                if (listener != null) {
                    listener.onFilterSelected(conditions, index);
                }
            });
            row.addView(item);
        }
        groupsView.addView(row);
    }

    public void setConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }
}
