/*
 * Builds and shows a disclaimer dialog that the user must either accept or leave by closing the
 * host activity. createDialog inflates the layout and turns the two bracketed policy titles in a
 * string resource into red links that open web pages. It keeps the confirm button disabled until
 * the checkbox is ticked and wires confirm, close and back handling. Confirm stores a boolean in
 * ConfigManager, and every dismissal reports protocolKey with whether the box was ticked, so
 * setProtocolKey should be called before the dialog can close.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhuishushenqi.R;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToastBuilder {
    /**
     * Held weakly so the builder does not keep the activity alive; once it is gone, createDialog
     * returns null and show does nothing.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Mirrors the checkbox and is reported as 1 or 0 on dismiss.
     */
    public boolean agreed;
    public String protocolKey;

    public ToastBuilder(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public void setProtocolKey(String protocolKey2) {
        this.protocolKey = protocolKey2;
    }

    public Dialog createDialog() {
        Activity mContext = this.activityRef.get();
        // Adding a dialog window to a finishing or destroyed activity fails, so no dialog is built
        // then.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return null;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_protocal_txt, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialogNoBg).create();
        TextView title = (TextView) contentView.findViewById(R.id.dialog_title);
        TextView content = (TextView) contentView.findViewById(R.id.dialog_content);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        final CheckBox mCheckBox = (CheckBox) contentView.findViewById(R.id.cb_agree_protocol);
        content.setHighlightColor(mContext.getResources().getColor(17170445));
        title.setText("免责声明");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Closing does not count as acceptance: it ends the host activity as well.
                mContext.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String key = mContext.getString(R.string.local_book_read_protocol);
        SpannableString spannableString = new SpannableString(key);
        Pattern pattern = Pattern.compile("《追书神器用户协议》");
        // Only the first occurrence of each title is linked; if the resource text lacks a title,
        // that part stays plain text.
        Matcher matcher = pattern.matcher(spannableString);
        if (matcher.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // Both link spans open a titled web page through IntentFactory from the
                    // activity and color their text with text_red_EE.
                    Intent intent = IntentFactory.createHeartModeWebIntent(mContext, "用户协议", "https://h5.reader.example/agreement/public-user-aggrement.html?cn=追书神器免费版");
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.text_red_EE));
                }
            }, matcher.start(), matcher.end(), 33);
        }
        Pattern pattern2 = Pattern.compile("《追书神器用户隐私保护政策》");
        Matcher matcher2 = pattern2.matcher(spannableString);
        if (matcher2.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    Intent intent = IntentFactory.createHeartModeWebIntent(mContext, "隐私保护政策", "https://h5.reader.example/agreement/public-user-privacy.html?cn=追书神器免费版");
                    mContext.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.text_red_EE));
                }
            }, matcher2.start(), matcher2.end(), 33);
        }
        content.append(spannableString);
        content.append("\n\n     请您在使用前仔细阅读并了解。");
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n");
        sb.append("     ");
        sb.append("若您同意上述用户协议和隐私保护政策，请点击“同意”并开始使用我们的产品和服务。我们必会竭尽全力保护您的隐私和信息安全。");
        content.append(sb.toString());
        // Without LinkMovementMethod the ClickableSpans would draw but not react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        final TextView confirm = (TextView) contentView.findViewById(R.id.tv_dialog_confirm);
        // Starts disabled; the checkbox listener enables it and switches its background only while
        // checked.
        confirm.setEnabled(false);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirm.setBackgroundResource(isChecked ? R.drawable.red_round_button : R.drawable.gray_round_button);
                confirm.setEnabled(isChecked);
                ToastBuilder.this.agreed = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Not cancelable, so back presses and outside taps do not dismiss it on their own. Back is
        // handled by the key listener, which also finishes the activity.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before the content view is set, so this precedes setView.
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setView(contentView, 0, 0, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm is enabled only while the box is checked, so agreed is true when this
                // path dismisses.
                ConfigManager.getInstance().putBoolean("switch_unreachable_book_protocol", true);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal path: confirm, the close icon and the back key.
                EventReporter.getInstance().report(ToastBuilder.this.protocolKey, ToastBuilder.this.agreed ? 1 : 0);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 4 is the back key
                if (keyCode != 4) {
                    return false;
                }
                dialog.dismiss();
                mContext.finish();
                return true;
            }
        });
        return dialog;
    }

    public void show() {
        // createDialog builds a new dialog on each call, so isShowing is false for a fresh dialog
        // and calling show twice shows two dialogs.
        Dialog dialog = createDialog();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
