/*
 * Shows a centered popup listing book size rules, highlights the one saved under
 * KEY_CONDITION_SORT_SIZE, and reports a tapped rule's size to the listener before closing. show
 * builds the row views, then the window, then displays it. Building the window also dims the host
 * activity, which the dismiss listener undoes. The context passed in must be an Activity because
 * of the dimming casts.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.module.localbook.rule.LocalBookRuleFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

/**
 * 书籍大小排序弹窗
 *
 */
public class SizeFilterPopup {

    // 正常字体颜色
    public static final int colorNormal = Color.parseColor("#ff666666");
    // 选中字体颜色
    public static final int colorSelected = Color.parseColor("#ffee4745");

    /**
     * Replaced on every show; dismissPopup acts on the latest one.
     */
    public PopupWindow popupWindow;
    /**
     * Read at click time, so a listener set after show still receives selections.
     */
    public SizeSelectListener callback;

    /**
     * 书籍大小排序回调
     */
    public interface SizeSelectListener {
        /**
         * 排序项被选中
         *
         * @param size 书籍大小
         */
        void onSizeRuleSelected(long size);
    }

    public final View createContentView(final Context context, LocalBookRuleFactory.SizeRuleItem[] sizeRuleItems) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_localbook_size_rule_popup, null);
        LinearLayout rootView = (LinearLayout) itemView.findViewById(R.id.ll_size_rule);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.local_book_size_rule_item_height);
        itemLayoutParams.weight = 1;
        // The saved size decides the highlight; ITEM_100K's size is used when nothing is stored.
        long sizeRuleKey = ConfigManager.getInstance().getLongValue("KEY_CONDITION_SORT_SIZE",
                LocalBookRuleFactory.SizeRuleItem.ITEM_100K.getSize());
        for (final LocalBookRuleFactory.SizeRuleItem item : sizeRuleItems) {
            View view = View.inflate(context, R.layout.layout_size_rule_item, null);
            TextView ruleNameTv = (TextView) view.findViewById(R.id.tv_rule_name);
            ruleNameTv.setText(item.getRuleName());
            // Exact match on size, so at most one row is highlighted when rule sizes are distinct.
            ruleNameTv.setTextColor(sizeRuleKey == item.getSize() ? colorSelected : colorNormal);
            BitmapTransformer.setClickListener(view, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is optional; without it a tap only closes the popup.
                    if (callback != null) {
                        callback.onSizeRuleSelected(item.getSize());
                    }
                    dismissPopup(context);
                    // Passes the click to the analytics auto-track helper after the popup is
                    // closed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rootView.addView(view, itemLayoutParams);
        }
        return itemView;
    }

    /**
     * Sets the alpha of the whole activity window; 0.62 dims it behind the popup and 1 restores
     * it.
     */
    public final void setWindowAlpha(Activity context, Float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public void dismissPopup(Context context) {
        try {
            // Does nothing before the first show or once the popup is already closed.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void createPopupWindow(final Context context, View contentView) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.local_book_size_rule_popup_width);
        popupWindow = new PopupWindow(contentView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null transparent background together let a touch
        // outside close the popup and let it take key events.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view must hold focus to receive the key events handled below.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // Dimming starts here, before the popup is shown, and is undone only by the dismiss
        // listener.
        setWindowAlpha((Activity) context, 0.62f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity) context, 1f);
            }
        });
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down event of the Menu key closes the popup; other keys and
                // repeats pass through unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                            if (event.getRepeatCount() == 0) {
                                dismissPopup(context);
                                return true;
                            }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns this so it can be chained before show.
     */
    public SizeFilterPopup setCallback(SizeSelectListener callback) {
        this.callback = callback;
        return this;
    }

    @TargetApi(19)
    public void show(final Context context, View parentView, LocalBookRuleFactory.SizeRuleItem[] sizeRuleItems) {
        // Does nothing for a null context or an empty rule array.
        if (context == null || CollectionUtils.isEmptyArray(sizeRuleItems)) {
            return;
        }
        try {
            View contentView = createContentView(context, sizeRuleItems);
            createPopupWindow(context, contentView);
            if (popupWindow != null) {
                popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
