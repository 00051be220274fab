/*
 * Shows the result of an ad feedback as three texts: title, description and type. Both
 * constructors inflate layout_ad_feedback_result into this FrameLayout and cache its text views,
 * and callers fill them through setData.
 */
package com.android.zhuishushenqi.module.advert.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

/**
 * @description: 广告反馈结果展示控件
 */
public class AdFeedbackResultView extends FrameLayout {

    private TextView mFeedbackTitleView;
    private TextView mFeedbackDescView;
    private TextView mFeedbackTypeView;

    public AdFeedbackResultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AdFeedbackResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout as children, so the lookups below
        // find the views under the returned root.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ad_feedback_result, this);
        mFeedbackTitleView = contentView.findViewById(R.id.tv_fb_title);
        mFeedbackDescView = contentView.findViewById(R.id.tv_fb_desc);
        mFeedbackTypeView = contentView.findViewById(R.id.tv_fb_type);
    }

    /**
     * Each call overwrites all three texts. The views exist from construction, so it can be called
     * at any time after that.
     */
    public void setData(String title, String desc, String type) {
        mFeedbackTitleView.setText(title);
        mFeedbackDescView.setText(desc);
        mFeedbackTypeView.setText(type);
    }

}
