/*
 * Shows a full-width comment box at the bottom of the screen and hands the trimmed text to a
 * registered listener. The constructor inflates the view and wires listeners through initView and
 * bindListeners. showAtView shows or dismisses the popup after a 100 ms delay on the main looper,
 * toggles the keyboard each time, and clears the input. Pressing send runs sendComment, which
 * checks login, phone binding, a 1-second click throttle and text length in that order. Only then
 * does it call the listener, clear the input and dismiss.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.zhuishushenqi.R;

public class CommentInputPopup extends PopupWindow {
    public EditText inputView;
    public TextView sendView;
    public CommentSendListener sendListener;
    public Activity activity;
    public Handler handler;
    public ClickThrottle clickThrottle;

    /**
     * initView runs before activity, handler and clickThrottle are assigned; it only registers
     * listeners, and those fields are read later, when send is clicked or showAtView runs.
     */
    public CommentInputPopup(Activity activity) {
        super(activity);
        initView(activity);
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
        clickThrottle = new ClickThrottle();
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.community_h5_dashen_comment_input_layout, null);
        inputView = (EditText) contentView.findViewById(R.id.et_content);
        sendView = (TextView) contentView.findViewById(R.id.tv_send);
        // Focusable together with INPUT_METHOD_NEEDED lets the EditText take focus and bring up
        // the soft keyboard; ADJUST_RESIZE asks the window to resize for the keyboard.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputView.setInputType(131073);
        inputView.setImeOptions(4);
        bindListeners();
    }

    public final void bindListeners() {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send label takes one color whenever the box holds any character, spaces
                // included, and the other when it is empty; sendComment still rejects
                // whitespace-only text after trimming.
                if (!TextUtils.isEmpty(s)) {
                    sendView.setTextColor(0xFF1667B8);
                } else {
                    sendView.setTextColor(0xFF879099);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                CommentInputPopup.this.sendComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each failed guard returns without clearing the input or dismissing, so the typed draft stays
     * in the box.
     */
    public final void sendComment() {
        if (AccountUtils.isTourist()) {
            AccountUtils.gotoLogin(activity);
            return;
        }
        if (!AccountManager.isPhoneBound()) {
            DialogUtil.showBindPhoneDialog(activity);
            return;
        }
        if (clickThrottle.isFastClick(1000L)) {
            Logger4.logWarn("RetryHelper", "click fast");
            return;
        }
        String text = this.inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(GlobalConfig.getInstance().getContext(), "发送内容不能为空");
            return;
        }
        // The limit counts chars of the trimmed text: 500 passes, while 501 shows the over-limit
        // toast.
        if (text.length() > 500) {
            ToastUtil.showToast(GlobalConfig.getInstance().getContext(), "评论内容不能超过500字");
            return;
        }
        // With no listener set, the text is still cleared and the popup still closes.
        if (this.sendListener != null) {
            sendListener.onSend(text);
        }
        this.inputView.setText("");
        dismiss();
    }

    public void setHint(String str) {
        inputView.setHint(str);
    }

    public void setSendListener(CommentSendListener commentSendListener) {
        this.sendListener = commentSendListener;
    }

    /**
     * If the popup is already showing when the posted runnable runs, it is dismissed instead, so
     * two calls in a row open and then close it. Both paths toggle the keyboard and clear the
     * input.
     */
    public void showAtView(final View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommentInputPopup.this.isShowing()) {
                    CommentInputPopup.this.dismiss();
                } else {
                    CommentInputPopup.this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                PopupUtil.toggleKeyboard(view.getContext());
                inputView.setText("");
                inputView.requestFocus();
            }
        }, 100L);
    }

    /**
     * Receives text that is trimmed, non-empty and at most 500 chars long.
     */
    public interface CommentSendListener {
        void onSend(CharSequence charSequence);
    }
}
