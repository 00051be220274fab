package com.ixlefen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;

/**
 * The local-book size filter: the size rules in a bottom popup; the chosen rule's size goes to the
 * listener.
 */
public class SizeRulePopup {

    public interface SizeSelectListener {
        void onSizeRuleSelected(long rule);
    }

    private SizeSelectListener callback;
    private PopupWindow popup;

    public SizeRulePopup setCallback(SizeSelectListener callback) {
        this.callback = callback;
        return this;
    }

    public void show(Activity activity, View parent, LocalBookRuleFactory.SizeRuleItem[] items) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final LocalBookRuleFactory.SizeRuleItem item : items) {
            TextView row = new TextView(activity);
            row.setText(item.getRuleName());
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(v -> {
                popup.dismiss();
                if (callback != null) {
                    callback.onSizeRuleSelected(item.getSize());
                }
            });
            list.addView(row);
        }
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
