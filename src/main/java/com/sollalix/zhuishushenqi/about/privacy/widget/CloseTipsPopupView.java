/*
 * Inflates the close-confirmation layout into this FrameLayout and sends clicks to an optional
 * listener. The close button calls onConfirm, while the give-up text and the close icon both call
 * onCancel. If no listener is set, clicks are only passed to analytics tracking. Both constructors
 * inflate the layout, so setTitleAndContent can be used as soon as the view exists.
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

public class CloseTipsPopupView extends FrameLayout implements View.OnClickListener {

    public TextView titleView, contentView;
    public TextView closeButton, giveUpButton;
    public ImageView closeIcon;
    public OnResultPopupListener listener;

    public CloseTipsPopupView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CloseTipsPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Both constructors call this method, so every view field is set once construction finishes.
     * This view is the click listener for all three clickable children.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.privacy_close_tips_popup_view, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        closeButton = findViewById(R.id.tv_close);
        giveUpButton = findViewById(R.id.tv_give_up_close);
        closeIcon = findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only three ids are handled here, and two of them (give-up text and close icon) lead to
        // the same onCancel result.
        int id = v.getId();
        if (id == R.id.tv_close) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (id == R.id.tv_give_up_close || id == R.id.iv_close) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Runs after any listener callback, for every click, even when the id matched none of the
        // branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnResultPopupListener(OnResultPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the user's choice: onConfirm comes from the close button, and onCancel comes from
     * the give-up text or the close icon.
     */
    public interface OnResultPopupListener {
        void onConfirm();

        void onCancel();
    }
}
