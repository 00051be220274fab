package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.GiveBackPopupListener;
import com.sollalix.zhuishushenqi.model.homebookcity.AccountGiveBackGoldsBean;

/**
 * The popup telling how many gold coins have been given back for the book coins spent; its
 * button closes it through the GiveBackPopupListener.
 */
public class BookCityGiveBackGoldsPopupView extends LinearLayout {
    private final TextView contentView;
    private GiveBackPopupListener listener;

    public BookCityGiveBackGoldsPopupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setText("累计返还金币");
        addView(titleView);
        contentView = new TextView(context);
        addView(contentView);
        TextView knownButton = new TextView(context);
        knownButton.setText("我知道了");
        knownButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
        addView(knownButton);
    }

    public void setGoldsInfo(AccountGiveBackGoldsBean info) {
        if (info != null) {
            contentView.setText("已消费" + info.getCurrency() + "书币，累计返还" + info.getGold() + "金币");
        }
    }

    public void setOnResultPopupListener(GiveBackPopupListener listener) {
        this.listener = listener;
    }
}
