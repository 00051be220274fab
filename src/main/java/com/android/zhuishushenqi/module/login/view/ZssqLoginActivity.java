/*
 * Runs the login screen, which switches between a card for the last-used account, a list of
 * third-party login icons, and a phone-number plus SMS-code form. initAllWidget reads the intent
 * extras before building the views, because the first layout shown depends on the "from" extra and
 * on LoginHelper's saved last login type. Each login button first requires the agreement checkbox;
 * if it is unchecked, AllowProtocolDialog runs a callback that ticks the box and starts the same
 * login. Third-party results come back through handleMessage on the activity's Handler, through
 * the event-bus handlers, or through onActivityResult. finish and onDestroy release the validator,
 * the event-bus registration and the pending authorizations.
 */
package com.android.zhuishushenqi.module.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.zhuishushenqi.model.event.WXLoginResultEvent;
import com.android.zhuishushenqi.module.login.LoginConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.push.GeTuiIntentService;
import com.sollalix.zhuishushenqi.reader.txtreader.comment.ReaderEndCommentHelper;
import com.sollalix.zhuishushenqi.ui.dialog.ZsDialogActivity;
import com.ixlefen.AccountUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.LoginManager;
import com.ixlefen.AdConfigStore;
import com.ixlefen.AgreementAcceptAction;
import com.ixlefen.AllowProtocolDialog;
import com.ixlefen.OptionalSdkInitializer;
import com.ixlefen.BasePayPlugin;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.CancelLoginEvent;
import com.ixlefen.EventBus;
import com.ixlefen.EventTracker;
import com.ixlefen.HuaweiAccountHelper;
import com.ixlefen.HuaweiAuth;
import com.ixlefen.ImageLoader;
import com.ixlefen.IntentBuilder;
import com.ixlefen.LoginHelper;
import com.ixlefen.LoginSourceManager;
import com.ixlefen.PhoneLoginCallback;
import com.ixlefen.OnEvent;
import com.ixlefen.NewUserWelfareManager;
import com.ixlefen.ProgressHandler;
import com.ixlefen.QuickLoginHelper;
import com.ixlefen.SocialLoginUserInfo;
import com.ixlefen.StatisticsTracker;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.StringQuad;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.ToastUtil;
import com.ixlefen.TextColorUtils;
import com.ixlefen.IntentFactory;
import com.ixlefen.XiaomiLoginHelper;
import com.zhuishushenqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ZssqLoginActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener, ThirdPartyBinder.BindListener, ProgressHandler.ResultCallback, LoginHelper.AuthHost {
    /**
     * Process-wide flag read and set by launchLogin, so the dialog entry point is chosen only
     * while it is still false.
     */
    public static boolean dialogShown = false;
    public ConstraintLayout defaultContainer;
    public ConstraintLayout phoneLoginContainer;
    public LinearLayout weixinLoginContainer;
    public RelativeLayout weixinLoginButton;
    public TextView closePageView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeButton;
    public Button phoneLoginButton;
    public ConstraintLayout perLoginLayout;
    public ImageView guideImage;
    public CircleImageView userHeadView;
    public TextView lastLoginUserView;
    public Button userPreLoginButton;
    public Button changeUserButton;
    public TextView userAgreementView;
    public AppCompatCheckBox agreementCheckBox;
    public LoginIconView qqLoginIcon;
    public LoginIconView huaweiLoginIcon;
    public LoginIconView weixinLoginIcon;
    public LoginIconView phoneLoginIcon;
    public LoginIconView sinaLoginIcon;
    public LoginIconView otherLoginIcon;
    public TextView loginStatusDesc;
    /**
     * Created in initHelpers with this activity as its Callback, so the login messages posted by
     * LoginHelper.startLogin reach handleMessage; onDestroy sets it to null.
     */
    public Handler handler;

    /**
     * Drives SMS validation: startValidate is called before each code request,
     * getLastValidationType feeds the SMS login, and destroyValidator runs on finish and on
     * release.
     */
    public PhoneLoginCallback loginHelper;
    /**
     * Created with this activity as the BindListener, so its code countdown calls back into
     * onCountdownTick and onResult reports send errors to it.
     */
    public ThirdPartyBinder verifyHelper;
    /**
     * Taken from the "from" extra; "comment" opens the phone form directly, and "sdklogin" makes
     * finish send a broadcast.
     */
    public String fromSource;
    /**
     * Taken from the "KEY_FROM" extra; the value "newUser" makes cancel, failure and back exits
     * route through NewUserWelfareManager.
     */
    public String fromKey;
    /**
     * Set through setAuthTask by the login flow so that onActivityResult can forward results to
     * the running auth plugin; it stays null until then.
     */
    public BasePayPlugin loginCallback;
    /**
     * True after the change-user button swaps the last-login card for the full list; onBackPressed
     * uses it to go back to the card instead of leaving.
     */
    public boolean userChangeMode = false;

    public static Intent createIntent(Context context) {
        return new IntentBuilder().setTarget(context, ZssqLoginActivity.class).build();
    }


    /**
     * Enables the get-code button once the trimmed phone text has at least 11 characters, and
     * disables it when the text is empty or shorter. For example, "13800138000" enables it and
     * "1380013800" does not; inner spaces count toward the length.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s, so the check always sees the whole current
            // text.
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                disableGetCodeButton();
            } else if (phone.length() >= 11) {
                enableGetCodeButton();
            } else {
                disableGetCodeButton();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same scheme for the SMS code: four or more trimmed characters enable the login button, so
     * "1234" enables it and "123" keeps it disabled.
     */
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                disablePhoneLoginButton();
            } else if (code.length() >= 4) {
                enablePhoneLoginButton();
            } else {
                disablePhoneLoginButton();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Called by the login flow to register the plugin that needs activity results; a later call
     * replaces the earlier one.
     */
    @Override
    public void setAuthTask(BasePayPlugin task) {
        loginCallback = task;
    }


    @Override
    public void onBindSuccess(String first, String second) {

    }

    /**
     * Each countdown tick rewrites the get-code button's text with the seconds left.
     */
    @Override
    public void onCountdownTick(int seconds) {
        TextColorUtils.setCountdownText(getCodeButton, seconds);
    }

    /**
     * Public entry used after the agreement is accepted; it runs the same steps as a get-code
     * click with the checkbox forced on.
     */
    public Unit acceptAgreement() {
        checkAgreementAndLogin();
        return null;
    }

    /**
     * Ticks the box before starting validation, so a later tap does not show the agreement dialog
     * again. Then the phone number is submitted.
     */
    private Unit checkAgreementAndLogin() {
        agreementCheckBox.setChecked(true);
        loginHelper.startValidate(this, this);
        LoginHelper.loginWithPhone(this, phoneEdit, loginHelper);
        return null;
    }

    /**
     * Every view must be found before disableGetCodeButton and disablePhoneLoginButton run,
     * because both dereference the buttons looked up here. Both buttons start disabled until the
     * text watchers see enough input.
     */
    public final void initViews() {
        closePageView = findViewById(R.id.tv_close_cur_page);
        defaultContainer = findViewById(R.id.ll_default_container);
        weixinLoginContainer = findViewById(R.id.ll_weixin_login_container);
        // The large button is looked up inside its container and gets its click listener here, not
        // in bindClickListeners.
        weixinLoginButton = weixinLoginContainer.findViewById(R.id.rl_weixin_login);
        weixinLoginButton.setOnClickListener(this);
        phoneLoginContainer = findViewById(R.id.ll_phone_login_container);
        phoneEdit = phoneLoginContainer.findViewById(R.id.edit_phone);
        codeEdit = phoneLoginContainer.findViewById(R.id.edit_code);
        getCodeButton = phoneLoginContainer.findViewById(R.id.btn_get_code);
        phoneLoginButton = phoneLoginContainer.findViewById(R.id.btn_phone_login);
        perLoginLayout = findViewById(R.id.per_login_layout);
        userHeadView = perLoginLayout.findViewById(R.id.cir_user_head);
        userPreLoginButton = perLoginLayout.findViewById(R.id.iv_user_prelogin);
        lastLoginUserView = perLoginLayout.findViewById(R.id.tv_per_login_user_login);
        changeUserButton = perLoginLayout.findViewById(R.id.bt_login_user_change);
        agreementCheckBox = findViewById(R.id.check_login);
        userAgreementView = findViewById(R.id.tv_user_agreement);
        qqLoginIcon = findViewById(R.id.iv_qq);
        weixinLoginIcon = findViewById(R.id.iv_weixin);
        sinaLoginIcon = findViewById(R.id.iv_sina);
        otherLoginIcon = findViewById(R.id.iv_other);
        huaweiLoginIcon = findViewById(R.id.iv_huawei);
        phoneLoginIcon = findViewById(R.id.iv_phone);
        loginStatusDesc = findViewById(R.id.tv_login_status_desc);
        guideImage = findViewById(R.id.iv_guide);
        disableGetCodeButton();
        // The icon and two text views are passed to the ad config store, which takes over how they
        // are shown.
        AdConfigStore.getInstance().bindLoginViews(sinaLoginIcon, (TextView) findViewById(R.id.iv_exp),
                (TextView) findViewById(R.id.tv_info));
        disablePhoneLoginButton();
        updateStatusDesc();
        // The guide hint is shown only while the agreement is not accepted
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            guideImage.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * Any exception is printed and swallowed, so the fields after the failing step stay null;
     * finish null-checks loginHelper for this reason.
     */
    public final void initHelpers() {
        try {
            handler = new Handler(this);
            verifyHelper = new ThirdPartyBinder(this, this);
            // Reports the activity to the push service before the phone validator is set up.
            GeTuiIntentService.sendFeedbackFromActivity(this);
            loginHelper = new PhoneLoginCallback();
            // The validation types are loaded up front so that getLastValidationType has a value
            // when the SMS login runs.
            loginHelper.loadValidationTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        // The activity is finished before the cleanup that follows. The validator is destroyed
        // here and again in releaseResources from onDestroy.
        super.finish();
        if (loginHelper != null) {
            loginHelper.destroyValidator();
        }
        // Only screens opened with from = "sdklogin" notify the caller by broadcast when they
        // close, whatever the login result.
        if (TextUtils.equals(fromSource, "sdklogin")) {
            sendBroadcast((new Intent()).setAction("com.lianyou.openplatform.login.action"));
        }
        // Clears the reader-end login source on every exit so a later login is not attributed to
        // the reader.
        ReaderEndCommentHelper.INSTANCE.setLoginSource("");
    }

    public final void initWindow() {
        try {
            Window win = getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            // Dims the content behind this window to 70 percent; a failure to get the window is
            // printed and ignored.
            lp.dimAmount = 0.7F;
            win.setAttributes(lp);
            final WindowManager manager = (WindowManager) this.getSystemService("window");
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = manager.getDefaultDisplay();
            display.getMetrics(outMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        TextColorUtils.toggleLoginProgress(false, this);
        // The message object is the auth plugin that did the login; its app key and SDK name are
        // passed on to the server login.
        BasePayPlugin plugin = (BasePayPlugin) msg.obj;
        // arg1: 1 = authorized, 2 = failed, 3 = cancelled
        switch (msg.arg1) {
            case 1:
                LoginHelper.loginWithAuthCode(this, plugin.getAppKey(), plugin.getSdkName());
                break;
            case 2:
                ToastUtil.showToast(LoginManager.getInstance().getPlatformName() + "登录失败，建议联系客服");
                // Result code 1 on failure or cancel tells the caller no login happened. A
                // "newUser" entry then continues to the new-user flow before the screen closes.
                setResult(1);
                if ("newUser".equals(fromKey)) {
                    NewUserWelfareManager.routeNewUserByPreference(this);
                }
                finish();
                break;
            case 3:
                ToastUtil.showToast(LoginManager.getInstance().getPlatformName() + "登录取消");
                setResult(1);
                if ("newUser".equals(fromKey)) {
                    NewUserWelfareManager.routeNewUserByPreference(this);
                }
                finish();
        }

        // Returning false lets the Handler run its own handling as well.
        return false;
    }

    /**
     * Order matters: the intent must be read before initView, since showLastLoginInfo checks
     * fromSource. initHelpers runs last, so loginHelper is still null while the views are built.
     */
    @Override
    public void initAllWidget() {
        setBarColor();
        initIntentData();
        initView();
        initHelpers();
    }

    public final void initIntentData() {
        Intent intent = getIntent();
        // Without an intent, both values in the shared LoginSourceManager are reset so that an
        // earlier screen's source is not reused.
        if (null != intent) {
            fromSource = intent.getStringExtra("from");
            fromKey = intent.getStringExtra("KEY_FROM");
            LoginSourceManager.getInstance().setSource((LoginConstants.Source) intent.getSerializableExtra("KEY_SOURCE"));
            LoginSourceManager.getInstance().setPushSourceType((InsideLinkType) intent.getSerializableExtra("push_source_type"));
        } else {
            LoginSourceManager.getInstance().setSource(null);
            LoginSourceManager.getInstance().setPushSourceType(null);
        }

        this.setTitle("");
    }

    /**
     * Builds the window and views, picks the first visible mode from the saved last login type,
     * then wires the listeners and the optional provider icons.
     */
    public final void initView() {
        this.initWindow();
        this.initViews();
        this.showLastLoginInfo(LoginHelper.getLastLoginType());
        // The agreement text is styled with a fixed ARGB color passed as a signed int.
        TextColorUtils.setLoginAgreementText(this, userAgreementView, -7892839);
        this.bindClickListeners();
        TextColorUtils.showXiaomiLoginIcon(otherLoginIcon);
        // The Huawei icon is shown only when HuaweiAuth reports support; otherwise it is GONE and
        // takes no space.
        BitmapTransformer.setVisibility(this.findViewById(R.id.iv_huawei), HuaweiAuth.isSupported() ? View.VISIBLE : View.GONE);
        TextColorUtils.showIfXiaomi(otherLoginIcon, this);
        // The optional SDK config is refreshed before its state.
        OptionalSdkInitializer.getInstance().refreshConfig();
        OptionalSdkInitializer.getInstance().refreshState();
        StatisticsTracker.reportLoginPageShow(null);
    }

    /**
     * Returns true only when the quick-login UI was shown. If the helper is unavailable it returns
     * false and the screen is left as it is; if showing throws, it falls back to the icon list and
     * returns false.
     */
    public final boolean tryShowVerification() {
        if (!QuickLoginHelper.isAvailable(this.getApplicationContext())) {
            return false;
        } else {
            try {
                // The switch callback goes to list mode, which does not call this method again, so
                // the two cannot loop.
                QuickLoginHelper.show(new QuickLoginHelper.Callback() {
                    @Override
                    public void onSwitchLogin() {
                        showLoginMode(false);
                    }
                }, this);
                return true;
            } catch (Exception e) {
                this.showLoginMode(false);
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * The disabled state is shown by a lighter red text color as well as by setEnabled(false).
     */
    public final void disableGetCodeButton() {
        this.getCodeButton.setEnabled(false);
        this.getCodeButton.setTextColor(this.getResources().getColor(R.color.text_red_60DC));
    }

    public final void enableGetCodeButton() {
        this.getCodeButton.setEnabled(true);
        this.getCodeButton.setTextColor(this.getResources().getColor(R.color.btn_bg_red_zs));
    }

    /**
     * The text watchers are attached here, after initViews has already disabled both buttons, so
     * the first keystroke re-evaluates them.
     */
    public final void bindClickListeners() {
        this.changeUserButton.setOnClickListener(this);
        this.qqLoginIcon.setOnClickListener(this);
        this.weixinLoginIcon.setOnClickListener(this);
        this.sinaLoginIcon.setOnClickListener(this);
        this.otherLoginIcon.setOnClickListener(this);
        this.phoneLoginIcon.setOnClickListener(this);
        // The Huawei icon gets its listener through BitmapTransformer, unlike the other icons.
        BitmapTransformer.setOnClickListener(this.huaweiLoginIcon, this);
        this.phoneLoginButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.userPreLoginButton.setOnClickListener(this);
        this.closePageView.setOnClickListener(this);
        this.phoneEdit.addTextChangedListener(this.phoneWatcher);
        this.codeEdit.addTextChangedListener(this.codeWatcher);
        this.phoneLoginContainer.findViewById(R.id.tv_open_help).setOnClickListener(this);
        this.perLoginLayout.findViewById(R.id.tv_open_help_last).setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HuaweiAuth sees every result, and the registered plugin gets it too once setAuthTask has
        // run.
        HuaweiAuth.onActivityResult(this, requestCode, resultCode, data);
        if (this.loginCallback != null) {
            this.loginCallback.onActivityResult(this, requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        if (this.userChangeMode) {
            // Go back from the full login list to the last-login card
            this.defaultContainer.setVisibility(View.GONE);
            this.perLoginLayout.setVisibility(View.VISIBLE);
            this.userChangeMode = false;
        } else {
            EventBus.getStore().post(new CancelLoginEvent());
            if ("newUser".equals(this.fromKey)) {
                NewUserWelfareManager.routeNewUserByPreference(this);
            }

            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.bt_login_user_change) {
            // Change-user mode is recorded before switching to the list, so that back returns to
            // the last-login card.
            this.userChangeMode = true;
            this.showLoginMode(false);
        } else if (id == R.id.iv_qq) {
            if (!TextColorUtils.isChecked(agreementCheckBox)) {
                // The callback is a Kotlin Function0 and runs only after the user accepts in the
                // dialog.
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        agreementCheckBox.setChecked(true);
                        EventTracker.getInstance().setLoginChannel("QQ");
                        // Only this channel and the last-login button show the progress indicator
                        // before startLogin; handleMessage hides it.
                        TextColorUtils.toggleLoginProgress(true, ZssqLoginActivity.this);
                        // Login type 0 is passed with the "QQ" channel label; 1, 2 and 3 go with
                        // the other icons below.
                        LoginHelper.startLogin(ZssqLoginActivity.this, 0, handler);
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            EventTracker.getInstance().setLoginChannel("QQ");
            TextColorUtils.toggleLoginProgress(true, this);
            LoginHelper.startLogin(this, 0, this.handler);
        } else if (id == R.id.iv_weixin) {
            if (!TextColorUtils.isChecked(agreementCheckBox)) {
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        agreementCheckBox.setChecked(true);
                        EventTracker.getInstance().setLoginChannel("微信");
                        LoginHelper.startLogin(ZssqLoginActivity.this, 1, handler);
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            EventTracker.getInstance().setLoginChannel("微信");
            LoginHelper.startLogin(this, 1, this.handler);
        } else if (id == R.id.iv_sina) {
            if (!TextColorUtils.isChecked(agreementCheckBox)) {
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        agreementCheckBox.setChecked(true);
                        EventTracker.getInstance().setLoginChannel("微博");
                        LoginHelper.startLogin(ZssqLoginActivity.this, 2, handler);
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            EventTracker.getInstance().setLoginChannel("微博");
            LoginHelper.startLogin(this, 2, this.handler);
        } else if (id == R.id.iv_other) {
            if (!TextColorUtils.isChecked(agreementCheckBox)) {
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        agreementCheckBox.setChecked(true);
                        EventTracker.getInstance().setLoginChannel("小米");
                        LoginHelper.startLogin(ZssqLoginActivity.this, 3, handler);
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            EventTracker.getInstance().setLoginChannel("小米");
            LoginHelper.startLogin(this, 3, this.handler);
        } else if (id == R.id.btn_phone_login) {
            // The phone and large-button paths use isBoxChecked with true, while the icon paths
            // use isChecked.
            if (!TextColorUtils.isBoxChecked(agreementCheckBox, true)) {
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        agreementCheckBox.setChecked(true);
                        EventTracker.getInstance().setLoginChannel("手机验证码");
                        // The SMS login reads both fields at the time of the call and uses the
                        // validation type remembered by loginHelper.
                        LoginHelper.loginWithSmsCode(ZssqLoginActivity.this, phoneEdit, codeEdit, loginHelper.getLastValidationType());
                        return null;
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            EventTracker.getInstance().setLoginChannel("手机验证码");
            LoginHelper.loginWithSmsCode(this, this.phoneEdit, this.codeEdit, this.loginHelper.getLastValidationType());
        } else if (id == R.id.btn_get_code) {
            // Fast repeated taps are dropped before the agreement check, so no second dialog or
            // code request can start.
            if (ThirdPartyBinder.isRapidClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (!TextColorUtils.isBoxChecked(agreementCheckBox, true)) {
                // The callback here is an AgreementAcceptAction built with this activity, not an
                // inline lambda like the other branches.
                AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new AgreementAcceptAction(this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Validation must be started before the phone number is submitted, the same order as
            // checkAgreementAndLogin.
            this.loginHelper.startValidate(this, this);
            LoginHelper.loginWithPhone(this, this.phoneEdit, this.loginHelper);
        } else if (id == R.id.iv_user_prelogin) {
            TextColorUtils.toggleLoginProgress(true, this);
            // Repeats the saved login type without an agreement check, and records that type's
            // display name as the channel.
            LoginHelper.startLogin(this, LoginHelper.getLastLoginType(), this.handler);
            EventTracker.getInstance().setLoginChannel(LoginConstants.getLoginDisplayName(LoginHelper.getLastLoginType()));
        } else if (id != R.id.tv_close_cur_page) {
            if (id == R.id.tv_open_help || id == R.id.tv_open_help_last) {
                // Both help links open the same FAQ page in the app's web view with the title
                // "查看帮助".
                startActivity(IntentFactory.createHeartModeWebIntent(this,
                        "查看帮助", "https://h5.example/public/faq/list_kf.html?cid=FAQ_CATEGORY_ID&plversion=4.48"));
            } else if (id == R.id.iv_huawei) {
                if (!TextColorUtils.isChecked(agreementCheckBox)) {
                    AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            agreementCheckBox.setChecked(true);
                            HuaweiAuth.login(ZssqLoginActivity.this);
                            return null;
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                HuaweiAuth.login(this);
            } else if (id == R.id.rl_weixin_login) {
                if (!TextColorUtils.isBoxChecked(agreementCheckBox, true)) {
                    AllowProtocolDialog.Companion.show(getSupportFragmentManager(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            agreementCheckBox.setChecked(true);
                            EventTracker.getInstance().setLoginChannel("微信");
                            LoginHelper.startLogin(ZssqLoginActivity.this, 1, handler);
                            return null;
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                EventTracker.getInstance().setLoginChannel("微信");
                LoginHelper.startLogin(this, 1, this.handler);
            } else if (id == R.id.iv_phone) {
                // The phone icon switches to the full phone form, which may also show quick login.
                this.showLoginMode(true);
            }
        } else {
            this.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // After release, all pending authorizations are cancelled and the handler is dropped so no
        // late message reaches this activity.
        super.onDestroy();
        this.releaseResources();
        LoginHelper.cancelAllAuthorizations();
        this.handler = null;
    }

    @OnEvent
    public void onHuaweiLoginEvent(StringQuad event) {
        if (event != null && event.second != null && event.first != null) {
            LoginHelper.loginWithHuaweiAuth(this, event.second, event.first, event.third, event.fourth);
        } else {
            // Missing fields end the screen with result code 1 after a short toast.
            Toast.makeText(this, "授权异常，请重新授权", Toast.LENGTH_SHORT).show();
            this.setResult(1);
            this.finish();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    @OnEvent
    public void onWXLoginResult(final WXLoginResultEvent wxEvent) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == wxEvent) {
                    return;
                }

                SocialLoginUserInfo info = wxEvent.getSocialLoginUserInfo();
                String errorMessage = wxEvent.getErrorMsg();
                if (info != null) {
                    // A user info means the auth succeeded, and its uid and token start the server
                    // login. Otherwise the event's error message is shown.
                    LoginHelper.loginWithAuthCode(ZssqLoginActivity.this, info.getUid(), info.getToken());
                } else {
                    ToastUtil.showErrorToast(errorMessage);
                }

            }
        });
    }

    /**
     * The enabled and disabled states of this button differ in background drawable as well as in
     * setEnabled.
     */
    public final void disablePhoneLoginButton() {
        phoneLoginButton.setBackground(getResources().getDrawable(R.drawable.phone_login_bg_red_24));
        phoneLoginButton.setEnabled(false);
    }

    @Override
    public boolean onResult(boolean success, final String code) {
        try {
            if (!TextUtils.isEmpty(code)) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("UNUSUAL_USER".equalsIgnoreCase(code)) {
                            ToastUtil.showToastWithDuration(ZssqLoginActivity.this, "号码异常，请到公众号联系客服处理", Toast.LENGTH_LONG);
                        } else if ("INVALID_PARAMS".equalsIgnoreCase(code)) {
                            ToastUtil.showToastWithDuration(ZssqLoginActivity.this, "请输入合法的手机号", Toast.LENGTH_LONG);
                        } else if ("REATE_LIMITER".equalsIgnoreCase(code)) {
                            ToastUtil.showToastWithDuration(ZssqLoginActivity.this, "手速太快啦，请稍后再试", Toast.LENGTH_LONG);
                        } else if ("limit_5".equalsIgnoreCase(code)) {
                            ToastUtil.showToastWithDuration(ZssqLoginActivity.this, "超过当日限额，明天再来吧", Toast.LENGTH_LONG);
                        }

                    }
                }, 1000L);
            }

            // Focus moves to the code field, and the binder gets the current trimmed code text
            // through onSendCodeError.
            this.codeEdit.requestFocus();
            this.verifyHelper.onSendCodeError(this.codeEdit.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always returns false, whatever the code.
        return false;
    }

    public final void enablePhoneLoginButton() {
        phoneLoginButton.setBackground(getResources().getDrawable(R.drawable.last_login_bg_red_21));
        phoneLoginButton.setEnabled(true);
    }

    public final void updateStatusDesc() {
        // Guarded because the field stays null until initViews runs.
        if (this.loginStatusDesc == null) {
            return;
        }
        // Tourists get the text asking them to log in; other users get the recommendation text.
        boolean isTourist = AccountUtils.isTourist();
        this.loginStatusDesc.setText(isTourist ? "您当前为游客状态，为了保障您的用户安全、方便阅读，请及时登录" : "个性推荐，精彩书籍尽在追书神器");
    }

    /**
     * Always hides the last-login card. With true, the phone form replaces the large button and
     * the phone icon is swapped for the small weixin icon, so each channel has exactly one entry
     * point; with false, the opposite.
     */
    public final void showLoginMode(boolean isFullMode) {
        this.perLoginLayout.setVisibility(View.GONE);
        this.defaultContainer.setVisibility(View.VISIBLE);
        if (isFullMode) {
            this.phoneLoginContainer.setVisibility(View.VISIBLE);
            this.weixinLoginContainer.setVisibility(View.GONE);
            this.phoneLoginIcon.setVisibility(View.GONE);
            this.weixinLoginIcon.setVisibility(View.VISIBLE);
            // Only full mode tries quick login, which may cover the phone form.
            this.tryShowVerification();
        } else {
            this.phoneLoginContainer.setVisibility(View.GONE);
            this.weixinLoginContainer.setVisibility(View.VISIBLE);
            this.phoneLoginIcon.setVisibility(View.VISIBLE);
            this.weixinLoginIcon.setVisibility(View.GONE);
        }

    }

    public void setBarColor() {
        StatusBarUtils.setLightStatusBar(this);
    }

    /**
     * Type 4 goes to the icon list instead of the card.
     */
    public final void restoreLoginView(int loginType) {
        try {
            if (loginType == 4) {
                this.showLoginMode(false);
                return;
            }

            this.perLoginLayout.setVisibility(View.VISIBLE);
            this.defaultContainer.setVisibility(View.GONE);
            // The avatar loads only when a URL was saved; otherwise the layout's default image
            // stays.
            if (!TextUtils.isEmpty(LoginHelper.getSavedIconUrl())) {
                ImageLoader.getInstance().loadImage(this.userHeadView, LoginHelper.getSavedIconUrl(), R.drawable.user_login_defalut_header);
            }

            // Builds "上次<name>登录" from the type's string resource and adds "：<user>" when a name
            // was saved. With user "abc", the text is "上次" + name + "登录：abc".
            String lastLoginInfo = "上次" + this.getResources().getString(LoginConstants.getLoginTextRes(loginType)) + "登录";
            String loginUserName;
            if (!TextUtils.isEmpty(loginUserName = LoginHelper.getSavedUserName())) {
                lastLoginInfo = lastLoginInfo + "：" + loginUserName;
            }

            this.lastLoginUserView.setText(lastLoginInfo);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showLastLoginInfo(int loginType) {
        // A screen opened from comments always starts in the phone form, whatever the last login.
        // Types 99, 5 and 6 open the icon list, and every other type goes to restoreLoginView.
        if (this.fromSource != null && this.fromSource.equals("comment")) {
            this.showLoginMode(true);
        } else if (loginType != 99 && loginType != 5 && loginType != 6) {
            this.restoreLoginView(loginType);
        } else {
            this.showLoginMode(false);
        }
    }

    public final void releaseResources() {
        try {
            // Unregistering is guarded because it can throw; the helpers below are still cleared
            // if it does.
            EventBus.getStore().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HuaweiAccountHelper.clearInstance();
        XiaomiLoginHelper.cancelLogin();
        if (loginHelper != null) {
            loginHelper.destroyValidator();
        }
    }

    public static void showDialogMessage(Context context, String message) {
        Intent intent = new Intent(context, ZsDialogActivity.class);
        // The message extra is added only when the message is non-null and non-empty, so the
        // dialog activity gets no extra otherwise.
        if (message != null && !message.isEmpty()) {
            intent.putExtra("message", message);
        }
        context.startActivity(intent);
    }

    public static void launchLogin(Context context) {
        Intent intent;
        // The dialog variant is opened at most once per process
        if (AccountManager.shouldShowLoginDialog() && !dialogShown) {
            intent = new Intent(context, ZsDialogActivity.class);
            dialogShown = true;
        } else {
            intent = new Intent(context, ZssqLoginActivity.class);
        }
        context.startActivity(intent);
    }
}
