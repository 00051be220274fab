/*
 * Inflates the open-confirmation layout into this FrameLayout and sends clicks to an optional
 * listener. The confirm button calls onConfirm and the close icon calls onCancel. With no listener
 * set, clicks are only tracked. Both constructors inflate the layout, so the text fields can be
 * filled right after construction.
 */
package com.sollalix.zhuishushenqi.about.privacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

public class OpenTipsPopupView extends FrameLayout implements View.OnClickListener {

    public TextView titleView, contentView;
    public TextView confirmButton;
    public ImageView closeIcon;
    public OnResultPopupListener listener;

    public OpenTipsPopupView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public OpenTipsPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Both constructors call this method, so the view fields are non-null after construction. This
     * view handles clicks for both the confirm button and the close icon.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.privacy_open_tips_popup_view, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_open_confirm);
        closeIcon = findViewById(R.id.iv_close);
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Unlike the close popup, only the close icon leads to cancel, since this layout has no
        // separate give-up button.
        if (id == R.id.tv_open_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (id == R.id.iv_close) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Tracking runs after the listener for every click, whether or not the id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnResultPopupListener(OnResultPopupListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm comes from the confirm button and onCancel from the close icon.
     */
    public interface OnResultPopupListener {
        void onConfirm();

        void onCancel();
    }
}
