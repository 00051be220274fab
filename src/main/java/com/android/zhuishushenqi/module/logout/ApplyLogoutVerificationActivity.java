/*
 * Verifies phone ownership before account deletion. The user types a phone number and an SMS code,
 * and two text watchers gate the buttons: get-code needs at least 11 trimmed characters, commit
 * needs at least 4. A get-code tap attaches this activity to the PhoneLoginCallback as its
 * ProgressHandler.ResultCallback, whose countdown and result methods below update the button and
 * show errors, and then asks LoginState for a code. Commit passes the phone, the code, two empty
 * strings and the callback's session id to LoginState.submitLogout. The callback is created and
 * initialised in onCreate and released on back press and on destroy.
 */
package com.android.zhuishushenqi.module.logout;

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
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.PhoneLoginCallback;
import com.ixlefen.LoginState;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.ToastUtil;
import com.ixlefen.ProgressHandler;
import com.zhuishushenqi.R;

/**
 * 注销鉴权页面
 */
public class ApplyLogoutVerificationActivity extends BaseActivity implements ProgressHandler.ResultCallback, View.OnClickListener, ThirdPartyBinder.BindListener {
    public Button commitButton;
    public TextView getCodeButton;
    /**
     * Holds the SMS code session; its getSessionId is sent with the commit, so it must exist from
     * onCreate onwards.
     */
    public PhoneLoginCallback smsManager;
    /**
     * Built with this activity as both host and bind listener; on this page it is used only to
     * report a failed code send.
     */
    public ThirdPartyBinder loginVerifier;

    public EditText phoneEdit;
    public EditText codeEdit;

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s and decides on the trimmed length: "138 0013" (8
            // characters) disables get-code, and an 11-digit number enables it.
            String phoneNote = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNote)) {
                onPhoneInvalid();
            } else {
                if (phoneNote.length() >= 11) {
                    onPhoneValid();
                } else {
                    onPhoneInvalid();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    public TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The code follows the same rule with a threshold of 4: "123" keeps commit disabled,
            // and "1234" enables it.
            String codeNote = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(codeNote)) {
                onCodeInvalid();
            } else {
                if (codeNote.length() >= 4) {
                    onCodeValid();
                } else {
                    onCodeInvalid();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_apply_logout_verification);
        setupToolbar("注销登录验证");


        phoneEdit = findViewById(R.id.et_phone_number);
        codeEdit = findViewById(R.id.edit_code);
        getCodeButton = findViewById(R.id.btn_get_code);
        commitButton = findViewById(R.id.commit);
        phoneEdit = findViewById(R.id.et_phone_number);
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        codeEdit.addTextChangedListener(codeTextWatcher);
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        smsManager = new PhoneLoginCallback();
        loginVerifier = new ThirdPartyBinder(this, this);
        // The disable calls come after setOnClickListener because setting a listener makes a view
        // clickable again, which would undo the initial lock.
        disableGetCodeButton();
        disableCommitButton();
        smsManager.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After a back press, release runs there and runs again here once finish leads to
        // destruction.
        if (smsManager != null) {
            smsManager.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (smsManager != null) {
            smsManager.release();
        }
        finish();
    }

    private void onPhoneValid() {
        enableGetCodeButton();
    }

    private void onPhoneInvalid() {
        disableGetCodeButton();

    }

    /**
     * Only clickability and text colour change; the view stays enabled, unlike the commit button,
     * which toggles background, enabled and clickable together.
     */
    public final void disableGetCodeButton() {
        getCodeButton.setClickable(false);
        getCodeButton.setTextColor(getResources().getColor(R.color.text_red_60DC));
    }

    public final void enableGetCodeButton() {
        getCodeButton.setClickable(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.text_red_DC));
    }

    private void onCodeValid() {
        enableCommitButton();
    }

    private void onCodeInvalid() {
        disableCommitButton();
    }

    public final void disableCommitButton() {
        commitButton.setBackground(getResources().getDrawable(R.drawable.tel_login_bg_red_24));
        commitButton.setEnabled(false);
        commitButton.setClickable(false);
    }

    public final void enableCommitButton() {
        commitButton.setBackground(getResources().getDrawable(R.drawable.tel_login_bg_red_100));
        commitButton.setEnabled(true);
        commitButton.setClickable(true);
    }

    @Override
    public void onCountdownTick(int remainTime) {
        updateCountdown(remainTime);
    }


    @Override
    public void onBindSuccess(String authToken, String phone) {
    }

    /**
     * A positive remainTime shows, for example, "59 s" and locks the button; zero or below
     * restores the label and unlocks it, and the text colour is left as it was.
     */
    public final void updateCountdown(int remainTime) {
        try {
            if (remainTime > 0) {
                getCodeButton.setText(remainTime + " s");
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
    public boolean onResult(boolean result, String reason) {
        try {
            // Toasts are posted one second later on a Handler bound to the calling thread's
            // looper; only four reason codes have a message, and any other reason shows nothing.
            if (!TextUtils.isEmpty(reason)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("UNUSUAL_USER".equalsIgnoreCase(reason)) {
                            ToastUtil.show("号码异常，请到公众号联系客服处理");
                        } else if ("INVALID_PARAMS".equalsIgnoreCase(reason)) {
                            ToastUtil.show("请输入合法的手机号");
                        } else if ("REATE_LIMITER".equalsIgnoreCase(reason)) {
                            ToastUtil.show("手速太快啦，请稍后再试");
                        } else if ("limit_5".equalsIgnoreCase(reason)) {
                            ToastUtil.show("超过当日限额，明天再来吧");
                        }
                    }
                }, 1000L);
            }
            // Runs for every result, including success, whether or not a reason was given, and
            // passes the trimmed code text.
            loginVerifier.onSendCodeError(codeEdit.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_get_code) {
            // A rapid repeat get-code tap is only tracked and has no other effect.
            if (ThirdPartyBinder.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String phone = phoneEdit.getText().toString().trim();
            // The callback is attached on every get-code tap, just before the request is made.
            smsManager.attach(this, this);
            LoginState.requestLogoutCode(phone, smsManager);
        } else if (viewId == R.id.commit) {
            // The two empty strings fill the slots that the third-party screen uses for a channel
            // and a token; the session id comes from the SMS callback.
            LoginState.submitLogout(this,
                    phoneEdit.getText().toString().trim(),
                    codeEdit.getText().toString().trim(),
                    "",
                    "",
                    smsManager.getSessionId());
        }
        // Every click, whatever its id, is tracked here; only the rapid get-code tap returns
        // early, after its own tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
