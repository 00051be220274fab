package com.android.zhuishushenqi.module.homebookcity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhuishushenqi.R;

/**
 * Title bar of a book-city community list: back on the left (iv_left), the list's title in the
 * middle, and on the right (tv_right) the name of the community area it belongs to.
 */
public class BookCityMoreCommunityActionBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public BookCityMoreCommunityActionBar(Context context) {
        super(context);
        leftView = new ImageView(context);
        leftView.setId(R.id.iv_left);
        leftView.setImageResource(R.drawable.bookdetails_icon_back_24_24);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, left);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(titleView, center);
        rightView = new TextView(context);
        rightView.setId(R.id.tv_right);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, right);
    }

    public void setTitle(String title, String areaName) {
        titleView.setText(title);
        rightView.setText(areaName);
        rightView.setVisibility(TextUtils.isEmpty(areaName) ? GONE : VISIBLE);
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
