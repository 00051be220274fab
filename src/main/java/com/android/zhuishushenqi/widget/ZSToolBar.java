package com.android.zhuishushenqi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.ActivityBinder;
import com.zhuishushenqi.R;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional
 * button (iv_right) on the right.
 */
public class ZSToolBar extends RelativeLayout implements ActivityBinder {
    private final TextView leftButton;
    private final TextView titleView;
    private final ImageView rightButton;
    private final TextView rightText;
    private Activity activity;

    public ZSToolBar(Context context) {
        this(context, null);
    }

    public ZSToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The back button leaves the screen that shows the bar, or the one bound to it.
        activity = context instanceof Activity ? (Activity) context : null;
        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        leftButton.setPadding(padding, 0, padding, 0);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ab_back, 0, 0, 0);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, left);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(titleView, center);
        rightButton = new ImageView(context);
        rightButton.setId(R.id.iv_right);
        rightButton.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, right);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(right));
        leftButton.setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Texts and icons of the left and right buttons; a right icon of 0 or less shows none, a left
     * one keeps the back arrow.
     */
    public void setButtons(String leftText, String rightLabel, int leftIcon, int rightIcon) {
        leftButton.setText(leftText);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(leftIcon > 0 ? leftIcon : R.drawable.ab_back, 0, 0, 0);
        rightButton.setVisibility(rightIcon > 0 ? VISIBLE : GONE);
        if (rightIcon > 0) {
            rightButton.setImageResource(rightIcon);
        }
        rightText.setText(rightLabel);
        rightText.setVisibility(TextUtils.isEmpty(rightLabel) ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        rightText.setOnClickListener(listener);
    }

    /** The back button then leaves this activity. */
    @Override
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void unbindActivity() {
        this.activity = null;
    }
}
