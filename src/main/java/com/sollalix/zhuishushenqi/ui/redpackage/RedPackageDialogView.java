/*
 * Builds a dialog body where the user types a red-packet code, checks it locally, sends it through
 * RedPackageHelper.verifyRedPacket and reacts to the result. ConvertCodeWatcher switches the
 * submit button's color and clickability as the field empties or fills, and onClick is the only
 * path to a request. A successful verification opens a styled web page for the returned link with
 * the platform parameter appended, then runs the optional callBack set through setCallBack. A
 * rejection or a request failure shows the message in errorView and restores the button.
 */
package com.sollalix.zhuishushenqi.ui.redpackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.VertifyRedPackageModel;
import com.ixlefen.ApiError;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.RedPackageHelper;
import com.ixlefen.RequestCallback;
import com.ixlefen.ShareTextUtils;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

public class RedPackageDialogView extends FrameLayout implements View.OnClickListener{
    public EditText codeEdit;
    public TextView enterButton;
    public TextView errorView;
    /**
     * Kept from initView so onClick and the request callbacks can check connectivity and start
     * activities.
     */
    public Context context;
    /**
     * Optional hook run only after a successful verification has started the web page; when null,
     * nothing runs.
     */
    public Runnable callBack;

    public RedPackageDialogView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RedPackageDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RedPackageDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Adds platform=android as the first query parameter or appends it to an existing query: "/r"
     * becomes "/r?platform=android" and "/r?id=5" becomes "/r?id=5&platform=android". A null url
     * throws.
     */
    public final String appendPlatformParam(String url) {
        return url.contains("?") ? url + "&platform=android" : url + "?platform=android";
    }

    /**
     * Every constructor funnels here, so the layout is inflated and the views bound once per
     * instance, whichever constructor the inflater picks.
     */
    public void initView(Context context){
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_dialog_redpackage,this);
        codeEdit = (EditText) findViewById(R.id.et_convert_code);
        codeEdit.addTextChangedListener(new ConvertCodeWatcher());
        // Consumes key events carrying the Enter key so pressing it does nothing in the field; IME
        // actions without a key event fall through unhandled.
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(keyEvent != null && keyEvent.getKeyCode()== KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
        enterButton = (TextView) findViewById(R.id.tv_convert_enter);
        enterButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable; the watcher makes it
        // clickable again once text is entered.
        enterButton.setClickable(false);
        errorView = (TextView) findViewById(R.id.tv_convert_error);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view){
        if(view.getId()==R.id.tv_convert_enter){
            // The text is trimmed, so a code made only of spaces counts as empty and just shows a
            // toast.
            if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                ToastUtil.show("请输入兑换码");
                // Each early exit reports the click itself because it skips the tracking call at
                // the end.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else if (!NetworkUtils4.isNetworkConnected(context)) {
                ToastUtil.show("网络异常，请检查网络后重试");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else {
                // The button stays disabled until a callback arrives, so repeated taps cannot send
                // duplicate requests.
                enterButton.setText("提交中...");
                enterButton.setClickable(false);
                enterButton.setEnabled(false);
                // The code sent is the typed text with every space removed, then passed through
                // ShareTextUtils.extractBracketedTitle.
                RedPackageHelper.verifyRedPacket(ShareTextUtils.extractBracketedTitle(codeEdit.getText().toString().replaceAll(" ","")), new RequestCallback<VertifyRedPackageModel>() {
                    @Override
                    public void onSuccess(VertifyRedPackageModel data) {
                        try {
                            // Re-enabled before the result is inspected so both outcomes leave the
                            // button usable; any exception in this block is printed and swallowed.
                            enterButton.setClickable(true);
                            enterButton.setEnabled(true);
                            if (data.ok) {
                              errorView.setVisibility(INVISIBLE);
                              // The returned link gets the platform parameter before the web
                              // intent is built with the returned title.
                              Intent intent = IntentFactory.createStyledWebIntent(context,data.title,appendPlatformParam(data.link), 131152);
                              context.startActivity(intent);
                              if(callBack!=null){
                                  callBack.run();
                              }
                          }else {
                              errorView.setVisibility(VISIBLE);
                              errorView.setText(data.message);
                              enterButton.setText("提交红包码");
                          }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // Mirrors the rejected branch of onSuccess: the button becomes usable
                        // again and the API error text is shown.
                        enterButton.setClickable(true);
                        enterButton.setEnabled(true);
                        errorView.setVisibility(VISIBLE);
                        errorView.setText(error.getMessage());
                        enterButton.setText("提交红包码");
                    }
                });

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setCallBack(Runnable callBack) {
        this.callBack = callBack;
    }

    public class ConvertCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An emptied field also hides any earlier error and disables the button; any text
            // makes it clickable and gives it the active color.
            if (TextUtils.isEmpty(s)) {
                enterButton.setTextColor(Color.parseColor("#B7B7BD"));
                errorView.setVisibility(INVISIBLE);
                enterButton.setClickable(false);
            } else {
                enterButton.setTextColor(Color.parseColor("#EE4745"));
                enterButton.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


}
