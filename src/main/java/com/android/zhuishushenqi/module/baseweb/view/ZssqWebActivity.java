package com.android.zhuishushenqi.module.baseweb.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.android.zhuishushenqi.model.event.WXLoginResultEvent;
import com.android.zhuishushenqi.module.task.JustAutoSignInDialog;
import com.ixlefen.AccountManager;
import com.ixlefen.ActivityWebViewClient;
import com.ixlefen.ChromeClient;
import com.ixlefen.CommentInputPopup;
import com.ixlefen.EventBus;
import com.ixlefen.AdStateHolder;
import com.ixlefen.DiskCacheUtil;
import com.ixlefen.LoginHelper;
import com.ixlefen.OnEvent;
import com.ixlefen.SocialLoginUserInfo;
import com.ixlefen.ThirdPartyBinder;
import com.ixlefen.ToolBarView;
import com.ixlefen.ToolbarColorController;
import com.ixlefen.UrlParamParser;
import com.ixlefen.WebToolbarManager;
import com.ixlefen.WebViewConfigurator;
import com.ixlefen.WebViewJsBridge;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sollalix.zhuishushenqi.model.baseweb.H5ChargeEntry;
import com.sollalix.zhuishushenqi.model.task.H5SignInBean;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.baseweb.ZssqWebData;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;
import com.zhuishushenqi.R;

/**
 * The app's web page screen: shows the ZssqWebData passed as "zssq_web_data" in a WebView whose
 * scripts reach the app through the ZssqApi bridge, with the title bar, comment box, sign-in
 * dialog and charge entry that the page's bridge commands drive.
 */
public class ZssqWebActivity extends BaseActivity implements ChromeClient.FileChooserCallback,
        ThirdPartyBinder.BindListener {
    public ZssqWebData webData;
    /** The page's parameters: the same data the page was opened with. */
    public ZssqWebData pageParams;
    public String url;
    public NestedScrollWebView webView;
    public ProgressWebView progressWebView;
    public WebToolbarManager toolbarManager;
    public ToolbarColorController jsHelper;
    public WebViewConfigurator webHelper;
    public CommentInputPopup commentPopup;
    /** The product being charged from the page, named by the page's charge command. */
    public H5ChargeEntry chargeView = new H5ChargeEntry();
    public JustAutoSignInDialog signInDialog;
    /** Set by the page once something was bought; the screen then reports RESULT_OK. */
    public boolean purchased;
    private ThirdPartyBinder binder;
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object data = getIntent().getExtras() != null ? getIntent().getExtras().get("zssq_web_data") : null;
        webData = data instanceof ZssqWebData ? (ZssqWebData) data : new ZssqWebData();
        pageParams = webData;
        url = webData.getUrl();
        RelativeLayout container = new RelativeLayout(this);
        container.setId(R.id.rl_page_ontainer);
        RelativeLayout webContainer = new RelativeLayout(this);
        webContainer.setId(R.id.rl_web_container);
        progressWebView = new ProgressWebView(this);
        webContainer.addView(progressWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(webContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(container);
        webView = progressWebView.getWebView();
        jsHelper = new ToolbarColorController();
        jsHelper.init(webData, this);
        toolbarManager = new WebToolbarManager(new ToolBarView(null, webData.getTitle()), this, webData);
        webHelper = new WebViewConfigurator(this);
        webView = webHelper.initView(webView);
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(webHelper.createChromeClient());
        webView.setDownloadListener(webHelper.createDownloadListener(webData));
        webView.addJavascriptInterface(new WebViewJsBridge(this, webView, jsHelper), "ZssqApi");
        webHelper.setFileChooserCallback(this);
        EventBus.getStore().register(this);
        UrlParamParser.getInstance().loadPage(webView, webData);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getStore().unregister(this);
        dismissSignInDialog();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (purchased) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    public void setTitleText(String title) {
        webData.setTitle(title);
        if (toolbarManager != null && toolbarManager.titleText != null) {
            toolbarManager.titleText.setText(title);
        }
    }

    /** Page exposure is reported only while this page is in front. */
    public boolean isSensorsReady() {
        return resumed && webData != null;
    }

    /** The floating audio player stays hidden over full-screen pages (style 2). */
    public boolean shouldHideFloatingPlayer() {
        return webData != null && webData.getPageStyle() == 2;
    }

    /** Clears the comment box once it has been shown for a new comment. */
    public void refreshCommentState() {
        if (commentPopup != null && commentPopup.inputView != null) {
            commentPopup.inputView.setText("");
        }
    }

    /** The user chose a new reading preference: the page is loaded again with it. */
    public void resetUserLikecate() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Keeps the reading preference the page chose as the new user's sex. */
    public void saveGender(String gender) {
        NewUserAttribute attribute = AdStateHolder.getInstance().getNewUserAttribute();
        if (attribute == null) {
            attribute = (NewUserAttribute) DiskCacheUtil.readFromFile("new_user_attribute");
        }
        if (attribute == null) {
            attribute = new NewUserAttribute();
        }
        attribute.setSex(gender);
        AdStateHolder.getInstance().setNewUserAttribute(attribute);
        DiskCacheUtil.writeToFile(attribute, "new_user_attribute");
    }

    public void showSignInDialog(H5SignInBean bean) {
        if (bean == null || isFinishing()) {
            return;
        }
        dismissSignInDialog();
        signInDialog = new JustAutoSignInDialog(this);
        signInDialog.setScene(2);
        signInDialog.showWithInfo(bean.dialogInfo);
        signInDialog.setOnDismissListener(dialog -> loadScript(
                bean.dialogClose.callback + "({\"event\": \"" + bean.dialogClose.param.event + "\"})"));
        signInDialog.setCallback(new JustAutoSignInDialog.SignCallback() {
            @Override
            public void onResult(int result, String jsText) {
                String status = result == 2 ? "fail" : result == 0 ? "reset" : "success";
                loadScript(bean.videoSDK.callback + "({\"event\": \"" + bean.videoSDK.param.event
                        + "\",\"data\":{\"result\":{\"status\": \"" + status + "\",\"msg\":\"" + jsText
                        + "\", \"imei\": \"" + AccountManager.getDeviceId() + "\"}}})");
            }

            @Override
            public void onRefresh() {
                loadScript("HybridApi._Event.emitTemp({\"event\":\"refreshContent\"})");
            }
        });
    }

    public void updateSignInDialog(H5SignInBean bean) {
        if (signInDialog != null && bean != null) {
            signInDialog.applyInfo(bean.dialogInfo, true);
        }
    }

    private void dismissSignInDialog() {
        if (signInDialog != null && signInDialog.isDialogShowing()) {
            signInDialog.dismissDialog();
        }
    }

    /** Starts a WeChat login; its answer binds WeChat to this account. */
    public void bindWechat() {
        binder = new ThirdPartyBinder(this, this);
        LoginHelper.startLogin(this, 1, null);
    }

    @OnEvent
    public void onWXLoginResult(WXLoginResultEvent event) {
        SocialLoginUserInfo info = event != null ? event.getSocialLoginUserInfo() : null;
        if (binder != null && info != null) {
            binder.bindAccount("weixin", info.getUid(), info.getToken(), "");
        }
    }

    @Override
    public void onBindSuccess(String type, String openId) {
        loadScript("HybridApi._Event.emitTemp({\"event\":\"refreshContent\"})");
    }

    @Override
    public void onCountdownTick(int span) {
    }

    private void loadScript(String script) {
        if (webView != null) {
            String js = "javascript:" + script;
            webView.loadUrl(js);
            SensorsDataAutoTrackHelper.loadUrl2(webView, js);
        }
    }

    @Override
    public void onCustomViewShow(View customView) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressWebView.setProgress(newProgress);
    }

    @Override
    public void onPageFinishedHook(WebView view, String title) {
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(webData.getTitle())) {
            setTitleText(title);
        }
    }

    @Override
    public void onSecondaryAction() {
    }
}
