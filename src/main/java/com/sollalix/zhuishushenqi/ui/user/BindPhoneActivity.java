/*
 * Lets a logged-in user link a phone number to the account. Text watchers on the two inputs turn
 * the get-code link and the bind button on or off. Tapping get-code checks the number and calls
 * checkMobile; its result goes through the main-thread handler to handleBindResult. That method
 * either starts the code send through the binder and the validation helper, or shows a confirm
 * dialog or a toast for the error code. Tapping bind sends the number, code, token and last
 * validation type to bindMobile; on success it records the binding, posts events and finishes.
 * Both requests use the token read in initPresenter.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.android.zhuishushenqi.module.login.view.MascotAnimationImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BindPhoneResultEntrty;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;
import com.ixlefen.AlertDialogBuilder;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.AccountUtils;
import com.ixlefen.EventBus;
import com.ixlefen.GetBindPhoneTaskEvent;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.ProgressHandler;
import com.ixlefen.ToastUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.LoginSuccessEvent;
import com.ixlefen.BookApiProvider;
import com.ixlefen.ListenUiUtils;
import com.ixlefen.BindFailedDialog;
import com.ixlefen.IntentFactory;
import com.ixlefen.AppStats;
import com.ixlefen.BindNewEvent;
import com.ixlefen.AccountManager;
import com.ixlefen.PhoneLoginCallback;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.Subscribe;
import com.ixlefen.CommentCallback;
import com.ixlefen.GlobalConfig;
import com.zhuishushenqi.R;

import kotlin.Unit;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, ThirdPartyBinder.BindListener, ProgressHandler.ResultCallback {
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeText;
    public TextView skipText;
    public Button bindButton;
    /**
     * Read from the launch intent in initView. When true, the skip link is shown and onDestroy
     * posts a login-success event for the current account.
     */
    public boolean doTestIn = false;
    public MascotAnimationImageView mascotView;
    public String phoneNumber;
    public String verifyCode;
    public String token;
    /**
     * Set to true after a successful bind, but only when doTestIn is true.
     */
    public boolean phoneBound = false;
    public ThirdPartyBinder bindPresenter;
    /**
     * These origin flags are copied from intent extras in onCreate; with no intent they stay
     * false.
     */
    public boolean fromAuthLogin = false;
    public boolean fromUserInfo = false;
    public boolean fromTaskCenter;
    public PhoneLoginCallback phoneBindManager;
    /**
     * Bound to the main looper so network callbacks can hand results to UI code. Message 1 carries
     * a countdown in arg1; message 2 carries a BindPhoneResultEntrty in obj. Other codes are
     * ignored, and any exception is printed rather than thrown.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        BindPhoneActivity.this.updateCountdown(msg.arg1);
                        break;
                    case 2:
                        BindPhoneResultEntrty result = (BindPhoneResultEntrty) msg.obj;
                        BindPhoneActivity.this.handleBindResult(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rereads the whole field rather than using s. A trimmed length of 11 or more enables
            // the get-code link: 10 digits keeps it disabled, 11 enables it.
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                BindPhoneActivity.this.disableGetCodeButton();
            } else if (phone.length() >= 11) {
                BindPhoneActivity.this.enableGetCodeButton();
            } else {
                BindPhoneActivity.this.disableGetCodeButton();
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
            // Same scheme for the code field with a threshold of 4: "123" disables the bind button
            // and "1234" enables it.
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                BindPhoneActivity.this.disableBindButton();
            } else if (code.length() >= 4) {
                BindPhoneActivity.this.enableBindButton();
            } else {
                BindPhoneActivity.this.disableBindButton();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);

        this.setupTitleBar("绑定手机");

        Intent intent = getIntent();
        if (intent != null) {
            this.fromAuthLogin = intent.getBooleanExtra("isFromAuthLogin", false);
            this.fromUserInfo = intent.getBooleanExtra("isFromUserInfo", false);
            this.fromTaskCenter = intent.getBooleanExtra("isFromTaskCenter", false);
        }
        // initPresenter runs before initView, so the token and binder exist before any click
        // listener is attached.
        this.initPresenter();
        this.initView();
        GeTuiIntentService.sendFeedbackFromActivity(this);
    }

    /**
     * Callback for the failure dialog shown on MOBILE_ONLY. It opens the login screen with source
     * "comment" and returns null in place of a Unit value.
     */
    public Unit trackCommentWrapper() {
        trackComment();
        return null;
    }

    /**
     * Callback for the MOBILE_HAD_BIND dialog; it behaves the same as trackCommentWrapper.
     */
    public Unit trackCommentRetryWrapper() {
        trackCommentRetry();
        return null;
    }

    private Unit trackComment() {
        AccountUtils.startLoginActivityWithSource(this, "comment");
        return null;
    }

    private Unit trackCommentRetry() {
        AccountUtils.startLoginActivityWithSource(this, "comment");
        return null;
    }

    /**
     * Reads the current account's token and builds the binder, with this activity as both listener
     * and callback. If getting the account or token throws, the error is printed and both fields
     * stay null.
     */
    public final void initPresenter() {
        try {
            this.token = AccountManager.getAccount().getToken();
            this.bindPresenter = new ThirdPartyBinder(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether phoneNumber may be bound. A non-null success result is forwarded as
     * message 2, so handleBindResult runs on the main looper. A null result or a failure leaves
     * the screen unchanged.
     */
    public final void requestVerifyCode() {
        CommentCallback callback = new CommentCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = obj;
                    BindPhoneActivity.this.messageHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        };
        BookApiProvider.getInstance().getApiService().checkMobile(this.token, this.phoneNumber, callback);
    }

    /**
     * On an ok result, this starts the send-code step through the binder with the stored number
     * and token. It then moves focus to the code field and runs one start, progress, message and
     * finish cycle on phoneBindManager before logging an analytics event.
     */
    public void handleBindResult(BindPhoneResultEntrty bindPhoneResultEntrty) {
        if (bindPhoneResultEntrty.isOk()) {
            try {
                this.bindPresenter.onSendCodeSuccess(this.phoneNumber, this.token);
                this.codeInput.requestFocus();
                if (this.phoneBindManager != null) {
                    this.phoneBindManager.startValidate(this, this);
                    this.phoneBindManager.notifyProgress(2);
                    this.phoneBindManager.notifyMessage(this.phoneNumber);
                    this.phoneBindManager.finishValidate();

                    SensorsEventTracker.getInstance().track("绑定手机号");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String errCode = bindPhoneResultEntrty.getCode();
                // INVALID_PARAMS and INVALID_CODE go to the bad-code toast. Every other code hides
                // the keyboard and picks a reaction below.
                if (!"INVALID_PARAMS".equals(errCode) && !"INVALID_CODE".equals(errCode)) {
                    this.hideKeyboard();
                    String dialogText = null;
                    if (errCode.equals("INVALID_PARAMS")) {
                        dialogText = "手机号未填写";
                    } else if (errCode.equals("MOBILE_ONLY")) {
                        // MOBILE_ONLY and MOBILE_HAD_BIND show the failure dialog, whose callback
                        // opens the login screen, and return before any alert is built.
                        BindFailedDialog.Companion.show(this.getSupportFragmentManager(), () -> trackCommentWrapper());
                        return;
                    } else if (errCode.equals("MOBILE_HAD_BIND")) {
                        BindFailedDialog.Companion.show(this.getSupportFragmentManager(), () -> trackCommentRetryWrapper());
                        return;
                    } else if (errCode.equals("USER_ALREADY_BIND")) {
                        // USER_ALREADY_BIND and BOTH_BIND build a confirm message that includes
                        // the entered number. Unknown codes leave dialogText null, so nothing is
                        // shown.
                        dialogText = "是否确定用" + this.phoneNumber + "替换目前绑定的手机号？";
                    } else if (errCode.equals("BOTH_BIND")) {
                        dialogText = "已存在账号绑定" + this.phoneNumber + "，是否确定解绑并绑定到当前追书账号下？";
                    }
                    // The alert appears only when there is text and a non-empty number. Its
                    // confirm button repeats the validation cycle used on success; cancel just
                    // closes it.
                    if (dialogText != null && !TextUtils.isEmpty(this.phoneNumber)) {
                        (new AlertDialogBuilder(this)).setTitle("提示").setMessage(dialogText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                if (BindPhoneActivity.getPhoneBindManager(BindPhoneActivity.this) != null) {
                                    BindPhoneActivity.getPhoneBindManager(BindPhoneActivity.this).startValidate(BindPhoneActivity.this, BindPhoneActivity.this);
                                    BindPhoneActivity.getPhoneBindManager(BindPhoneActivity.this).notifyProgress(2);
                                    BindPhoneActivity.getPhoneBindManager(BindPhoneActivity.this).notifyMessage(BindPhoneActivity.getPhoneNumber(BindPhoneActivity.this));
                                    BindPhoneActivity.getPhoneBindManager(BindPhoneActivity.this).finishValidate();
                                    SensorsEventTracker.getInstance().track("绑定青少年模式");
                                }

                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                } else {
                    ToastUtil.show(this, "请输入正确的验证码");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void hideKeyboard() {
        // Hides the soft keyboard using the decor view's window token; if the service is null,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onCountdownTick(int countdown) {
        this.updateCountdown(countdown);
    }

    public final void disableGetCodeButton() {
        // Only clickability and text colour change here; the enabled state is left to
        // updateCountdown.
        this.getCodeText.setClickable(false);
        this.getCodeText.setTextColor(this.getResources().getColor(R.color.text_red_60DC));
    }

    public final void enableGetCodeButton() {
        this.getCodeText.setClickable(true);
        this.getCodeText.setTextColor(this.getResources().getColor(R.color.text_red_DC));
    }

    public final void disableBindButton() {
        // The bind button's state is shown by swapping between two background drawables.
        this.bindButton.setBackground(this.getResources().getDrawable(R.drawable.tel_login_bg_red_24));
        this.bindButton.setClickable(false);
    }

    public final void enableBindButton() {
        this.bindButton.setBackground(this.getResources().getDrawable(R.drawable.tel_login_bg_red_100));
        this.bindButton.setClickable(true);
    }

    /**
     * A positive count shows text such as "45 s" and disables the link. Zero or below restores the
     * get-code label and enables it again. setEnabled(false) keeps the link from firing clicks
     * even if a text watcher makes it clickable mid-count.
     */
    public final void updateCountdown(int countdown) {
        try {
            if (countdown > 0) {
                this.getCodeText.setText(countdown + " s");
                this.getCodeText.setClickable(false);
                this.getCodeText.setEnabled(false);
            } else {
                this.getCodeText.setText("获取验证码");
                this.getCodeText.setClickable(true);
                this.getCodeText.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        this.mascotView = findViewById(R.id.mascot);
        this.phoneInput = findViewById(R.id.et_phone_number);
        this.codeInput = findViewById(R.id.et_phone_number_code);
        this.getCodeText = findViewById(R.id.tv_bind_get_code);
        this.skipText = findViewById(R.id.tv_bind_skip);
        this.bindButton = findViewById(R.id.bt_user_bind_phone);
        this.phoneInput.addTextChangedListener(this.phoneTextWatcher);
        this.codeInput.addTextChangedListener(this.codeTextWatcher);
        // The skip link is only ever made visible here, never hidden.
        this.doTestIn = this.getIntent().getBooleanExtra("doTestIn", false);
        if (this.doTestIn) {
            this.skipText.setVisibility(View.VISIBLE);
        }

        this.getCodeText.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);
        this.skipText.setOnClickListener(this);
        this.findViewById(R.id.tv_open_help).setOnClickListener(this);
        // Only warns that there is no network; the screen still loads.
        if (!ListenUiUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, "当前网络未连接");
        }

        // The manager loads its validation types once; bindPhone later sends the last one with its
        // request.
        this.phoneBindManager = new PhoneLoginCallback();
        // The mascot uses state 3 while the code field is unfocused and state 2 while it has
        // focus.
        this.mascotView.setState(3);
        this.codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BindPhoneActivity.getMascotView(BindPhoneActivity.this).setState(2);
                } else {
                    BindPhoneActivity.getMascotView(BindPhoneActivity.this).setState(3);
                }

            }
        });
        this.phoneBindManager.loadValidationTypes();
    }

    /**
     * Builds an intent with no extras, so all origin flags and doTestIn read as false.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, BindPhoneActivity.class);
    }

    public static MascotAnimationImageView getMascotView(BindPhoneActivity activity) {
        return activity.mascotView;
    }

    /**
     * Event-bus subscriber: after any login success, it asks ActivityProcessor to check the phone
     * binding for the new token and closes this screen.
     */
    @Subscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        ActivityProcessor.getInstance().checkPhoneBound(event.getAccount().getToken());
        this.finish();
    }

    /**
     * Submits the number, code, token and the manager's last validation type with the action
     * "bind". Null results and onFailure do nothing.
     */
    public final void bindPhone() {
        CommentCallback bindPhoneCallback = new CommentCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    BindPhoneResultEntrty entrty = (BindPhoneResultEntrty) result;
                    if (entrty != null) {
                        if (entrty.isOk()) {
                            // On an ok result, the user is marked as bound in the property helper.
                            // The stat is reported, two events are posted, a toast is shown and
                            // the screen finishes.
                            UserPropertyHelper.getInstance().setBindMobile(true);
                            AppStats.INSTANCE.report("rw-bind-phone");
                            EventBus.getStore().post(new GetBindPhoneTaskEvent());
                            ToastUtil.show(BindPhoneActivity.this, "绑定手机成功");

                            // The preference key is the user id plus a fixed suffix; for example,
                            // user id u1 gives the key u1bool_user_has_bindPhone.
                            SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), AccountManager.getUserId() + "bool_user_has_bindPhone", true);
                            EventBus.getStore().post(new BindNewEvent());
                            if (BindPhoneActivity.isDoTestIn(BindPhoneActivity.this)) {
                                BindPhoneActivity.setPhoneBound(BindPhoneActivity.this, true);
                            }

                            BindPhoneActivity.this.finish();
                        } else {
                            String code = entrty.getCode();
                            // An invalid-params or invalid-code error gets the re-enter-code
                            // toast; any other error code gets a generic failure toast.
                            if (!"INVALID_PARAMS".equals(code) && !"INVALID_CODE".equals(code)) {
                                ToastUtil.show(BindPhoneActivity.this, "手机绑定失败");
                            } else {
                                ToastUtil.show(BindPhoneActivity.this, "请输入正确的验证码");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object result) {
            }
        };
        BookApiProvider.getInstance().getApiService().bindMobile(this.phoneNumber, "bind", this.verifyCode, this.token, this.phoneBindManager.getLastValidationType(), bindPhoneCallback);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        try {
            // Every branch ends in the finally block, so the auto-track helper records the click
            // even when a branch returns early or throws.
            int i = v.getId();
            if (i == R.id.tv_bind_get_code) {
                // Rapid repeat taps are dropped before the number is read.
                if (ThirdPartyBinder.isRapidClick()) {
                    return;
                }

                this.phoneNumber = this.phoneInput.getText().toString().trim();
                if (!ThirdPartyBinder.isPhoneNumber(this.phoneNumber)) {
                    ToastUtil.show(this, "请输入合法的手机号！");
                    return;
                }

                this.requestVerifyCode();
            } else if (i == R.id.bt_user_bind_phone) {
                // Both fields are reread at tap time, so edits made after the code request are
                // what get submitted. The number must pass the binder's phone check and the code
                // must be non-blank before the request is sent.
                this.verifyCode = this.codeInput.getText().toString().trim();
                this.phoneNumber = this.phoneInput.getText().toString().trim();
                if (this.phoneNumber != null && !ThirdPartyBinder.isPhoneNumber(this.phoneNumber)) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }

                if (ContentTypeUtils.isBlank(this.verifyCode)) {
                    ToastUtil.show(this, "请输入验证码");
                    return;
                }

                this.bindPhone();
            } else if (i == R.id.tv_bind_skip) {
                // Skip closes the screen. Because the skip link is visible only when doTestIn is
                // true, onDestroy then posts the login event.
                LoginConstants.Source source = (LoginConstants.Source) this.getIntent().getSerializableExtra("KEY_SOURCE");
                this.finish();
            } else if (i == R.id.tv_open_help) {
                // Opens the help page in an in-app web screen with a fixed title.
                this.startActivity(IntentFactory.createHeartModeWebIntent(this, "查看帮助", "https://h5.bookreader.example/public/faq/list_kf.html?cid=85dcb9f479c84d4586a84db210c6dfb1&plversion=4.48"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With doTestIn set, closing the screen in any way posts a login-success event for the
        // current account, carrying the source from the launch intent. A failure there is printed
        // and teardown continues.
        if (this.doTestIn) {
            try {
                LoginSuccessEvent event = new LoginSuccessEvent(AccountManager.getAccount());
                event.setSource((LoginConstants.Source) this.getIntent().getSerializableExtra("KEY_SOURCE"));
                EventBus.getStore().post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (this.phoneBindManager != null) {
            // Releases the validator created in initView.
            this.phoneBindManager.destroyValidator();
        }
    }

    /**
     * Static accessors used by the anonymous inner classes. Each reads or writes the given
     * activity's field, or forwards to the matching instance method; setPhoneBound returns the
     * value it assigned.
     */
    public static boolean isDoTestIn(BindPhoneActivity activity) {
        return activity.doTestIn;
    }

    public static boolean setPhoneBound(BindPhoneActivity activity, boolean phoneBound) {
        return activity.phoneBound = phoneBound;
    }

    public static void handleCountdown(BindPhoneActivity activity, int countdown) {
        activity.updateCountdown(countdown);
    }

    public static PhoneLoginCallback getPhoneBindManager(BindPhoneActivity activity) {
        return activity.phoneBindManager;
    }

    public static String getPhoneNumber(BindPhoneActivity activity) {
        return activity.phoneNumber;
    }

    public static EditText getPhoneInput(BindPhoneActivity activity) {
        return activity.phoneInput;
    }

    public static void handlePhoneInvalid(BindPhoneActivity activity) {
        activity.disableGetCodeButton();
    }

    public static void handlePhoneValid(BindPhoneActivity activity) {
        activity.enableGetCodeButton();
    }

    public static EditText getCodeInput(BindPhoneActivity activity) {
        return activity.codeInput;
    }

    public static void handleCodeInvalid(BindPhoneActivity activity) {
        activity.disableBindButton();
    }

    public static void handleCodeValid(BindPhoneActivity activity) {
        activity.enableBindButton();
    }

    @Override
    public boolean onResult(boolean succees, String errorMsg) {
        try {
            if (!TextUtils.isEmpty(errorMsg)) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        if ("UNUSUAL_USER".equalsIgnoreCase(errorMsg)) {
                            ToastUtil.showWithDuration(BindPhoneActivity.this, "号码异常，请到公众号联系客服处理", 1);
                        } else if ("INVALID_PARAMS".equalsIgnoreCase(errorMsg)) {
                            ToastUtil.showWithDuration(BindPhoneActivity.this, "请输入合法的手机号", 1);
                        } else if ("REATE_LIMITER".equalsIgnoreCase(errorMsg)) {
                            ToastUtil.showWithDuration(BindPhoneActivity.this, "手速太快啦，请稍后再试", 1);
                        } else if ("limit_5".equalsIgnoreCase(errorMsg)) {
                            ToastUtil.showWithDuration(BindPhoneActivity.this, "超过当日限额，明天再来吧", 1);
                        }

                    }
                }, 1000L);
            }

            this.bindPresenter.onSendCodeSuccess(this.phoneNumber, this.token);
            this.codeInput.requestFocus();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void onBindSuccess(String token, String phoneNum) {
    }
}
