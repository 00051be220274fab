/*
 * Turns teenager mode off once the user enters a phone number and a verification code. Two text
 * watchers gate the buttons: get-code becomes usable at 11 or more trimmed characters, and commit
 * at 4 or more. Get-code starts the presenter's validation with this activity as callback and then
 * requests the unbind code, while onResult and onCountdownTick handle the interface callbacks for
 * errors and the countdown. Commit sends the phone, the code and the presenter's last validation
 * type, and an ok reply stores the mode as off, opens HomeActivity and finishes. The presenter is
 * created in onCreate, and its validator is torn down on back and on destroy.
 */
package com.sollalix.zhuishushenqi.teenager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PostRoot;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.ixlefen.ApiError;
import com.ixlefen.ProgressHandler;
import com.ixlefen.AppConfig;
import com.ixlefen.PhoneLoginCallback;
import com.ixlefen.ResponseCallback;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.StepCounter;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.ToastUtil;
import com.ixlefen.IntentFactory;
import com.zhuishushenqi.R;

public class CloseTeenagerModeActivity extends BaseActivity implements ProgressHandler.ResultCallback, View.OnClickListener, ThirdPartyBinder.BindListener {
    public Button commitButton;
    public EditText codeInput;
    public TextView getCodeButton;
    public EditText phoneInput;
    /**
     * Created in onCreate. It starts validation and supplies the last validation type on commit,
     * and its validator is destroyed on back and on destroy, both of which null-check it.
     */
    public PhoneLoginCallback presenter;
    /**
     * Built in onCreate with this activity for both arguments. onResult passes it the trimmed code
     * text.
     */
    public ThirdPartyBinder codeSender;

    /**
     * A positive count shows as a label such as "30 s" and locks the button. Zero or less restores
     * the get-code label and unlocks it. Any exception is printed and swallowed.
     */
    public final void updateCountdown(int sec) {
        try {
            if (sec > 0) {
                getCodeButton.setText(sec + " s");
                getCodeButton.setClickable(false);
                getCodeButton.setEnabled(false);
            } else {
                getCodeButton.setText("获取验证码");
                getCodeButton.setClickable(true);
                getCodeButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountdownTick(int sec) {
        updateCountdown(sec);
    }

    /**
     * Changes only clickability and text color. The enabled flag is toggled by updateCountdown,
     * not here.
     */
    public final void disableGetCode() {
        getCodeButton.setClickable(false);
        getCodeButton.setTextColor(getResources().getColor(R.color.text_red_60DC));
    }

    public final void enableGetCode() {
        getCodeButton.setClickable(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.text_red_DC));
    }

    /**
     * Swaps in the dimmed background and clears both enabled and clickable, and enableCommit
     * restores all three together.
     */
    public final void disableCommit() {
        commitButton.setBackground(getResources().getDrawable(R.drawable.tel_login_bg_red_24));
        commitButton.setEnabled(false);
        commitButton.setClickable(false);
    }

    public final void enableCommit() {
        commitButton.setBackground(getResources().getDrawable(R.drawable.tel_login_bg_red_100));
        commitButton.setEnabled(true);
        commitButton.setClickable(true);
    }

    /**
     * Releases the validator first, then finishes directly without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        if (this.presenter != null) {
            this.presenter.destroyValidator();
        }
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String phone;
        String code;
        // Every path except the rapid-click return falls through to the single tracking call at
        // the end.
        switch (v.getId()) {
            case R.id.btn_get_code:
                // A rapid repeat tap is still tracked, but no validation or request is started.
                if (ThirdPartyBinder.isRapidClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                phone = this.phoneInput.getText().toString().trim();
                // Validation is started before the unbind-code request, with this activity passed
                // for both callback arguments.
                this.presenter.startValidate(this, this);
                TeenagerModeHelper.unbindTeenagerMode(phone, this.presenter);
                break;
            case R.id.commit:
                code = this.codeInput.getText().toString().trim();
                phone = this.phoneInput.getText().toString().trim();
                // The validation type recorded by the presenter is sent along with the trimmed
                // phone and code.
                TeenagerModeHelper.requestTeenagerOff(phone, code, this.presenter.getLastValidationType(), new ResponseCallback<PostRoot>() {
                    @Override
                    public void onSuccess(PostRoot postRoot) {
                        // A null reply is treated as a network problem, and a non-ok reply shows
                        // its code text.
                        if (postRoot == null) {
                            ToastUtil.show("网络异常，请稍后再试");
                        } else if (postRoot.isOk()) {
                            // The local flag is cleared before HomeActivity opens, and this screen
                            // then finishes so back does not return to it.
                            TeenagerModeHelper.saveTeenagerMode(false);
                            StepCounter.getInstance().setStageSeventy();
                            Intent intent = new Intent(CloseTeenagerModeActivity.this, HomeActivity.class);
                            CloseTeenagerModeActivity.this.startActivity(intent);
                            CloseTeenagerModeActivity.this.finish();
                        } else {
                            ToastUtil.show(postRoot.getCode());
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        ToastUtil.show(apiError.toString());
                    }
                });
                break;
            case R.id.can_not_get_code:
                startActivity(IntentFactory.createHeartModeWebIntent(this, "收不到验证码？", AppConfig.faqUrl));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_close_teenager);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setToolbarTitle("青少年模式");
        this.codeInput = (EditText) findViewById(R.id.edit_code);
        this.getCodeButton = (TextView) findViewById(R.id.btn_get_code);
        this.commitButton = (Button) findViewById(R.id.commit);
        this.phoneInput = (EditText) findViewById(R.id.et_phone_number);
        // The watcher fields are assigned by field initializers during construction, so they
        // already exist here.
        this.phoneInput.addTextChangedListener(this.phoneWatcher);
        this.codeInput.addTextChangedListener(this.codeWatcher);
        this.getCodeButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        findViewById(R.id.can_not_get_code).setOnClickListener(this);
        this.presenter = new PhoneLoginCallback();
        this.codeSender = new ThirdPartyBinder(this, this);
        disableGetCode();
        disableCommit();
        this.presenter.loadValidationTypes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because onBackPressed also destroys the validator before finish, a back press leads to
        // the teardown running twice.
        if (this.presenter != null) {
            this.presenter.destroyValidator();
        }
    }

    /**
     * Reads the whole field rather than the changed span, and surrounding spaces do not count. For
     * example, 10 trimmed characters keep get-code locked and 11 unlock it.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNumber = CloseTeenagerModeActivity.this.phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                CloseTeenagerModeActivity.this.disableGetCode();
            } else if (phoneNumber.length() >= 11) {
                CloseTeenagerModeActivity.this.enableGetCode();
            } else {
                CloseTeenagerModeActivity.this.disableGetCode();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Applies the same rule to the code field with a threshold of 4: 3 characters keep commit
     * locked, and 4 or more unlock it.
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String codeNumber = CloseTeenagerModeActivity.this.codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(codeNumber)) {
                CloseTeenagerModeActivity.this.disableCommit();
            } else if (codeNumber.length() >= 4) {
                CloseTeenagerModeActivity.this.enableCommit();
            } else {
                CloseTeenagerModeActivity.this.disableCommit();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Launch helper. A failure to start is printed and ignored.
     */
    public static void startActivity(Activity activity) {
        try {
            Intent intent = new Intent(activity, CloseTeenagerModeActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on every path, whatever success says. The hint is posted on a Handler bound to
     * the calling thread's looper. The code sender is told of an error with the current trimmed
     * code text even when errorCode is empty.
     */
    @Override
    public boolean onResult(boolean success, final String errorCode) {
        try {
            if (!TextUtils.isEmpty(errorCode)) {
                // Show the hint for the error code a second later
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Codes are matched case-insensitively, and any code not listed here shows
                        // no message.
                        if ("UNUSUAL_USER".equalsIgnoreCase(errorCode)) {
                            ToastUtil.show("号码异常，请到公众号联系客服处理");
                        } else if ("INVALID_PARAMS".equalsIgnoreCase(errorCode)) {
                            ToastUtil.show("请输入合法的手机号");
                        } else if ("REATE_LIMITER".equalsIgnoreCase(errorCode)) {
                            ToastUtil.show("手速太快啦，请稍后再试");
                        } else if ("limit_5".equalsIgnoreCase(errorCode)) {
                            ToastUtil.show("超过当日限额，明天再来吧");
                        }
                    }
                }, 1000);
            }
            this.codeSender.onSendCodeError(this.codeInput.getText().toString().trim());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * No action is taken on a bind success.
     */
    @Override
    public void onBindSuccess(String code1, String code2) {
    }
}
