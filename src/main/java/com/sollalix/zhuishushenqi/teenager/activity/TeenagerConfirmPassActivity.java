/*
 * Handles the teenager-mode password, either checking it to turn the mode off or setting it in two
 * steps to turn the mode on; onCreate picks the flow by whether the mode is currently on. The
 * confirm button's label is the step marker: onClick branches on its text, and the completion
 * listener records input only while it shows the first-step label. When the mode is on, checkPass
 * with ecode 0 opens CloseTeenagerModeActivity. When it is off, the first entry is saved and the
 * field is cleared and relabelled, and a matching second entry is sent with updatePass, after
 * which ecode 0 opens OpenTeenagerModeActivity.
 */
package com.sollalix.zhuishushenqi.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PutRoot;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.view.VerifyEditText;
import com.ixlefen.AccountManager;
import com.ixlefen.ApiError;
import com.ixlefen.AppConfig3;
import com.ixlefen.ResponseCallback;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

public class TeenagerConfirmPassActivity extends BaseActivity implements View.OnClickListener {
    public Button confirmButton;
    /**
     * Stays null until the field is completed while the button shows the first-step label. The
     * confirm step dereferences it, so a null here throws and is rethrown from onClick's catch.
     */
    public String firstPassword;
    public TextView forgetPassView;
    public VerifyEditText passwordInput;
    public TextView descriptionView;
    public TextView titleView;

    public static void startActivity(Activity activity) {
        try {
            Intent intent = new Intent(activity, TeenagerConfirmPassActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.layout_teenager_pass_confim);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
            setToolbarTitle("");
            this.titleView = (TextView) findViewById(R.id.tv_title);
            this.descriptionView = (TextView) findViewById(R.id.tv_des);
            this.confirmButton = (Button) findViewById(R.id.bt_confirm_pass);
            this.passwordInput = (VerifyEditText) findViewById(R.id.verity_pass_word);
            this.forgetPassView = (TextView) findViewById(R.id.tv_forget_pass);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the forgot-password row keeps its
            // space even when hidden.
            if (TeenagerModeHelper.isTeenagerModeOn()) {
                this.titleView.setText("输入密码");
                this.descriptionView.setText("关闭青少年模式，需确认密码");
                this.confirmButton.setText("确定");
                this.forgetPassView.setVisibility(0);
                this.forgetPassView.setText("忘记密码，");
                // Only the appended "点击申诉" part is clickable. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE
                // over its whole length, and tapping it opens a web intent titled as the user
                // agreement.
                SpannableString forgetPassSpan = new SpannableString("点击申诉");
                forgetPassSpan.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View widget) {
                        TeenagerConfirmPassActivity.this.startActivity(IntentFactory.createHeartModeWebIntent(TeenagerConfirmPassActivity.this, "用户协议", "https://h5.example/agreement/public-user-aggrement.html?cn=demo"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the default link drawing and overrides only the color.
                        ds.setColor(TeenagerConfirmPassActivity.this.getResources().getColor(R.color.text_red_EE));
                    }
                }, 0, forgetPassSpan.length(), 33);
                this.forgetPassView.append(forgetPassSpan);
            } else {
                this.confirmButton.setText("下一步");
                this.titleView.setText("设置密码");
                this.descriptionView.setText("开启青少年模式，需要先设置独立密码");
                this.forgetPassView.setVisibility(4);
            }
            this.confirmButton.setOnClickListener(this);
            // A tap on the view itself goes to customer service, separately from the span's own
            // link.
            this.forgetPassView.setOnClickListener(this);
            this.passwordInput.setOnCompleteListener(new VerifyEditText.InputCompleteListener() {
                @Override
                public void onComplete(String password) {
                    // Records only during the set step, so a completion on the confirm step never
                    // overwrites the first entry.
                    if ("下一步".equals(TeenagerConfirmPassActivity.this.confirmButton.getText().toString())) {
                        TeenagerConfirmPassActivity.this.firstPassword = password;
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing resource during setup is rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            String password;
            String firstInput;
            String secondInput;
            switch (v.getId()) {
                case R.id.bt_confirm_pass:
                    // This local holds the button label, not a password, and the label picks the
                    // step.
                    password = this.confirmButton.getText().toString();
                    if ("确定".equals(password)) {
                        // Any non-zero ecode shows the server message when it is not empty and
                        // keeps the user on this screen.
                        TeenagerModeHelper.checkPass(this.passwordInput.getText(), new ResponseCallback<PutRoot>() {
                            @Override
                            public void onSuccess(PutRoot putRoot) {
                                if (putRoot.getEcode() == 0) {
                                    CloseTeenagerModeActivity.startActivity(TeenagerConfirmPassActivity.this);
                                    return;
                                }
                                String message = putRoot.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.show(message);
                                }
                            }

                            @Override
                            public void onFailure(ApiError apiError) {
                                ToastUtil.show(apiError.toString());
                            }
                        });
                        break;
                    } else if ("下一步".equals(password)) {
                        // Fewer than 4 characters, for example 3, shows a prompt and stays on this
                        // step.
                        if (this.passwordInput.getText().length() < 4) {
                            ToastUtil.show("请输入完整密码");
                            break;
                        } else {
                            this.titleView.setText("确认密码");
                            this.descriptionView.setText("确认密码后即可开启青少年模式");
                            this.confirmButton.setText("开启青少年模式");
                            // Clearing and relabelling send the next tap into the confirm branch
                            // below.
                            this.passwordInput.clear();
                            break;
                        }
                    } else if ("开启青少年模式".equals(password)) {
                        // Both locals hold the same second entry, so updatePass receives the same
                        // value twice.
                        firstInput = this.passwordInput.getText();
                        secondInput = firstInput;
                        // Compares the recorded first entry with the second one. On a match the
                        // request is sent; otherwise the mismatch toast is shown, and the label
                        // and input stay as they are.
                        if (this.firstPassword.equals(firstInput)) {
                            TeenagerModeHelper.updatePass(secondInput, secondInput, new ResponseCallback<PutRoot>() {
                                @Override
                                public void onSuccess(PutRoot putRoot) {
                                    // Only ecode 0 navigates. Other codes and failures show
                                    // nothing.
                                    if (putRoot.getEcode() == 0) {
                                        Intent intent = new Intent(TeenagerConfirmPassActivity.this, OpenTeenagerModeActivity.class);
                                        TeenagerConfirmPassActivity.this.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFailure(ApiError apiError) {
                                }
                            });
                            break;
                        }
                        ToastUtil.show("两次密码不一致");
                        break;
                    }
                    // Any other label does nothing.
                    break;
                case R.id.tv_forget_pass:
                    startActivity(IntentFactory.createHeartModeWebIntent(this, "专属客服", AppConfig3.CUSTOMER_SERVICE_URL));
                    break;
            }
        } catch (Exception e) {
            // The click is tracked before rethrowing, so the event is recorded on both normal and
            // failing paths.
            RuntimeException runtimeException = new RuntimeException(e);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            throw runtimeException;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        try {
            // Hides the keyboard against the confirm button before the superclass pause, ignoring
            // any error.
            AccountManager.hideKeyboard(this, this.confirmButton);
        } catch (Exception e) {
        }
        super.onPause();
    }
}
