/*
 * Inflates a bottom panel with three tappable children (question, answer and cancel) and forwards
 * each tap to an OnBottomActionListener registered through setClickListener. The view is the click
 * handler for all three children. Until a listener is set, taps are only reported to analytics
 * tracking.
 */
package com.android.zhuishushenqi.module.bookhelp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class AddBookHelpBottomView extends FrameLayout implements View.OnClickListener {

    public RelativeLayout goQuestionView;
    public RelativeLayout goAnswerView;
    public ImageView cancelView;

    public OnBottomActionListener clickListener;
    public AddBookHelpBottomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddBookHelpBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddBookHelpBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this. The layout is inflated into this view, so the three ids must
     * exist in it; otherwise findViewById returns null and the setOnClickListener calls throw.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_book_bottom_view, this);
        goQuestionView = findViewById(R.id.head_go_question);
        goAnswerView = findViewById(R.id.head_go_answer);
        cancelView = findViewById(R.id.cancel);
        goQuestionView.setOnClickListener(this);
        goAnswerView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // With no listener the tap is still tracked before the early return, so each path calls
        // trackViewOnClick once.
        if (clickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // An id outside the three cases does nothing except reach the tracking call below.
        switch (v.getId()) {
            case R.id.head_go_question:
                clickListener.onQuestionClick();
                break;
            case R.id.head_go_answer:
                clickListener.onAnswerClick();
                break;
            case R.id.cancel:
                clickListener.onCancel();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickListener(OnBottomActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each callback corresponds to one child: head_go_question, head_go_answer and cancel.
     */
    public interface OnBottomActionListener {
        void onQuestionClick();

        void onAnswerClick();

        void onCancel();
    }
}
