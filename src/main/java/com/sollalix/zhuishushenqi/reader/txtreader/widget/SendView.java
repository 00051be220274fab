/*
 * A tappable input bar: it inflates a layout with a text view and a container, and a tap on the
 * container runs a Runnable supplied by the caller unless clicks have been disabled; every tap is
 * reported to analytics. setEtHint writes the hint as the view's actual text at 13sp, and
 * clearContent empties it and hides the soft keyboard.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.UiUtils;
import com.zhuishushenqi.R;

public class SendView extends FrameLayout {
    public Context context;
    public TextView contentView;
    public Runnable commentRunnable;
    public boolean clickEnabled =true;
    public SendView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * One-way switch; nothing here turns clicks back on except writing the public field directly.
     */
    public void disableClick() {
        clickEnabled = false;
    }

    public SendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void clearContent() {
        contentView.setText("");
        UiUtils.hideSoftInput(context, contentView);
    }

    public void init(Context context) {
        this.context = context;
        // Inflated with no root, so the layout's own layout_ attributes are not applied and
        // addView gives it this FrameLayout's default params.
        View v = View.inflate(context, R.layout.view_send_view, null);
        contentView = v.findViewById(R.id.send_content);
        v.findViewById(R.id.bottom_container).setOnClickListener(v1 -> onContainerClick(v1));
        addView(v);
    }

    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        // Needs setCommentRun to have been called before any tap while clicks are enabled.
        if (clickEnabled)
            commentRunnable.run();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCommentRun(Runnable runnable) {
        this.commentRunnable = runnable;
    }

    public void setEtHint(String hint) {
        if (contentView != null) {
            // setTextSize with a bare float uses sp units; the hint is set as real text, not as a
            // TextView hint.
            contentView.setTextSize(13);
            contentView.setText(hint);
        }
    }
}
