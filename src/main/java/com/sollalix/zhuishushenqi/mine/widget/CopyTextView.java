/*
 * A text view that, on each click, builds a multi-line report from channel, version and account
 * lookups, puts it on the clipboard as plain text, shows a toast, and then reports the click to
 * the Sensors Data tracker. Every constructor routes through setupContext, which stores the
 * context in titleView and makes the view its own click listener, so titleView is set before any
 * click reaches copyDeviceInfo.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.ToastUtil;
import com.ixlefen.AccountManager;
import com.ixlefen.AppChannelManager;

public class CopyTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Holds the constructor's context; copyDeviceInfo uses it for version lookups, the clipboard
     * service and the toast.
     */
    public Context titleView;

    public CopyTextView(Context context) {
        super(context);
        setupContext(context);
    }

    public CopyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupContext(context);
    }

    public CopyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupContext(context);
    }

    // Copies channel, version and (if logged in) user info to the clipboard
    public final void copyDeviceInfo(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("Channel: " + com.ixlefen.AppChannelManager.getChannel());
        buffer.append("\nMarketChannel: " + AppChannelManager.getMarketChannel());
        buffer.append("\nVersion: " + AccountManager.getVersionName(titleView));
        buffer.append("\nVersionCode: " + AccountManager.getVersionCode(titleView));
        if (AccountManager.isLoggedIn()) {
            // A failure reading the user ID is printed and skipped, so the other lines are still
            // copied.
            try {
                buffer.append("\nUserID: " + AccountManager.getAccount().getUser().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ClipboardManager manager = (ClipboardManager)titleView.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("simple text", buffer.toString());
        manager.setPrimaryClip(data);

        ToastUtil.showToast(titleView,"复制信息成功");
    }

    public void setupContext(Context context) {
        titleView = context;
        // Because the view registers itself here, callers need not attach a listener.
        setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        copyDeviceInfo();
        // Tracking runs after the copy, so an exception thrown by copyDeviceInfo skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
