/*
 * Shows a Geetest captcha page in a dialog that hosts a GT3GtWebView. The constructor stores the
 * captcha parameters and calls loadGeetest at once, which builds the web view, query string and
 * URL, computes the width, starts loading and installs a page listener. The page calls back
 * through GtJsInterface, whose methods hop to the owning Activity's UI thread and forward to
 * GeetestListener, while onCreate sizes the web view by orientation. The context must be an
 * Activity, because show, dismiss and the callbacks all cast it. The page listener and gtReady
 * share errorOccurred and gtReadyReceived, so whichever of a load error and readiness comes first
 * suppresses the other.
 */
package com.ixlefen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.geetest.sdk.GT3GtWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestDialog2 extends Dialog {

    public static final String     TAG     = GeetestDialog2.class.getSimpleName();
    public              Context    context;
    public              String     queryString;
    public              GT3GtWebView webView;
    public              String     fullUrl = "";
    public              int        width;
    public              int        height;
    /**
     * Portrait height as a percentage of width; in landscape the width is derived from it instead,
     * and 0 lets the free side wrap its content.
     */
    public              int        heightPercent;
    public              String     captchaId;
    public              String     challenge;
    public              String     productKey;
    public              String     productValue;
    public              String     apiServer;
    public              String     staticServers;
    /*
     * 模式 默认是 embed
     * */
    public              String     mode    = "embed";
    /*
     * 语言 默认是 中文
     * */
    public              String     lang    = "zh-cn";
    public              Boolean    useHttp = false;
    /**
     * Initialised to this; getOwnerDialog returns it for the callbacks' isShowing checks.
     */
    public              Dialog     dialog  = this;
    public              int        timeout = 10000;
    /**
     * Assigned through setListener after construction; every callback checks it for null before
     * using it.
     */
    public              GeetestListener listener;
    /**
     * 是否正在显示
     */
    public              Boolean         showing = false;
    /*
     * 需要区分是否是真的 gtReady ，还是因为gtCallError 或者 网络错误引起的 gtReady
     */
    public              boolean         firstReady      = true;
    /**
     * Set when a failure is reported by the load catch, the page listener or gt3Error; once it is
     * true, gtReady no longer reports readiness.
     */
    public              boolean         errorOccurred   = false;
    /**
     * Set by gtReady when no error came first; it stops the page listener's g from reporting a
     * failure afterwards.
     */
    public              boolean         gtReadyReceived = false;

    public final void loadGeetest(final Context ctx, int timeout, String cookie) {
        try {
            GtLog.log("GtDialog", "cookie: " + cookie);
            webView = new GT3GtWebView(ctx);
            webView.setTimeout(timeout);
            webView.addJavascriptInterface(new GtJsInterface(), "JSInterface");
            // productKey is both the name of the parameter that carries productValue and the value
            // of type, and debug carries useHttp. Values are appended as given, without URL
            // encoding.
            queryString = "?"
                    + "&gt=" + captchaId
                    + "&challenge=" + challenge
                    + "&lang=" + lang
                    + "&title=&"
                    + productKey
                    + "=" + productValue
                    + "&type=" + productKey
                    + "&api_server=" + apiServer
                    + "&static_servers=" + staticServers
                    + "&width=100%"
                    + "&timeout=" + timeout
                    + "&debug=" + useHttp;
            // Only width feeds the layout in onCreate; height is 500 dp in pixels.
            width = computeWidth();
            height = computeHeight();
            // useHttp selects the http scheme instead of https for the same page.
            if (useHttp) {
                fullUrl = "http://static.geetest.com/static/appweb/app3-index.html" + queryString;
            } else {
                fullUrl = "https://static.geetest.com/static/appweb/app3-index.html" + queryString;
            }
            GtLog.log("GtDialog", "url: " + fullUrl);
            webView.c();
            webView.loadUrl(fullUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webView, fullUrl);
            webView.buildLayer();
        } catch (Exception e) {
            // During the constructor's call, listener is still null because setListener can only
            // run after construction. A failure caught then is neither flagged nor reported.
            if (listener != null) {
                errorOccurred = true;
                GtLog.log("Geetest", "webview丢失 错误码：204_3");
                listener.onFailure("webview丢失", "204_3", false);
            }
        }
        // If the GT3GtWebView constructor itself threw, there is no view to attach a listener to.
        if (webView == null) {
            return;
        }
        // a and b forward to onPageLoaded and onPageError whenever a listener is set.
        webView.setGtWebViewListener(new GT3GtWebView.b() {
            @Override
            public void a() {
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }

            @Override
            public void b() {
                if (listener != null) {
                    listener.onPageError();
                }
            }

            @Override
            public void g(final String error, final Boolean isLoad) {
                GtLog.debug(TAG, "gtCallReady-->" + error + ", status" + isLoad);
                if (!gtReadyReceived && firstReady) {
                    errorOccurred = true;
                    firstReady = false;
                    if (listener != null) {
                        if (ctx != null) {
                            listener.onFailure(ctx.getString(ResourceIds.getErrorTextRes()), error, isLoad);
                        } else {
                            GtLog.debug("Geetest", "webview加载阶段出现错误，错误码：" + error);
                            listener.onFailure("webview超时", error, isLoad);
                        }
                    }
                }
            }
        });
    }

    /*
* 计算出 dialog 的理想宽度
* */
    public int computeWidth() {
        // Takes three quarters of the width when the screen is narrower than tall, or else the
        // full height, and keeps four fifths of that. It then clamps the result to a dp range set
        // by density band: below 1.5 to 210–275, below 2 to 230–280, below 3 to 250–340, and
        // 270–348 otherwise.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        float d = getDensity();
        int dialogWidth = 0;
        int dest = 0;
        if (screenWidth < screenHeight) {
            dest = (screenWidth * 3) / 4;
        } else {
            dest = screenHeight;
        }
        // Example: 1080x1920 at density 3 gives dest 810 and 648 px. 648 px rounds to 216 dp,
        // which is under 270, so it becomes (int)(269.5 * 3) = 808.
        dialogWidth = dest * 4 / 5;
        float density = getDensity();
        if (density < 1.5) {// density 1.0
            // Bounds are tested on the width rounded to whole dp. A clamped value is set half a dp
            // inside the bound, then truncated to pixels.
            if ((int) (dialogWidth / d + 0.5f) < 210) {
                dialogWidth = (int) ((209.5f) * d);
            }
            if ((int) (dialogWidth / d + 0.5f) > 275) {
                dialogWidth = (int) ((274.5f) * d);
            }
        } else if (density < 2) {// density 1.5
            if ((int) (dialogWidth / d + 0.5f) < 230) {
                dialogWidth = (int) ((229.5f) * d);
            }
            if ((int) (dialogWidth / d + 0.5f) > 280) {
                dialogWidth = (int) ((279.5f) * d);
            }
        } else if (density < 3) { // density 2.0
            if ((int) (dialogWidth / d + 0.5f) < 250) {
                dialogWidth = (int) ((249.5f) * d);
            }
            if ((int) (dialogWidth / d + 0.5f) > 340) {
                dialogWidth = (int) ((339.5f) * d);
            }

        } else { // density 3.0
            if ((int) (dialogWidth / d + 0.5f) < 270) {
                dialogWidth = (int) ((269.5f) * d);
            }
            if ((int) (dialogWidth / d + 0.5f) > 348) {
                dialogWidth = (int) ((347.5f) * d);
            }
        }
        return dialogWidth;
    }

    /**
     * Always 500 dp converted to pixels, e.g. 1500 at density 3.
     */
    public int computeHeight() {
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());

        return (int) (500 * getContext().getResources().getDisplayMetrics().density);
    }

    public GeetestDialog2(Context context,
                          String id,
                          String challenge,
                          String apiServer,
                          String staticServers,
                          String productKey,
                          String productValue,
                          String lang,
                          int heightPercent,
                          int timeout,
                          String cookie,
                          boolean useHttp) {
        super(context);
        this.lang = lang;
        this.context = context;
        captchaId = id;
        this.challenge = challenge;
        // An empty apiServer falls back to api.geetest.com. apiServer and staticServers must be
        // non-null, because both are dereferenced here.
        if (!apiServer.equals("") && apiServer.length() != 0) {
            this.apiServer = apiServer;
        } else {
            this.apiServer = "api.geetest.com";
        }
        // Strips square brackets from a list-like string before it goes into static_servers, e.g.
        // [a.com,b.com] becomes a.com,b.com.
        this.staticServers = staticServers.replace("[", "").replace("]", "");
        this.productKey = productKey;
        this.productValue = productValue;
        this.heightPercent = heightPercent;
        this.useHttp = useHttp;
        // Loading starts during construction, so webView exists before onCreate uses it as the
        // content view.
        loadGeetest(context, timeout, cookie);
    }

    @Override
    public void dismiss() {
        // showing is cleared even when super.dismiss is skipped for a finishing Activity.
        showing = false;
        if (webView != null) {
            // The web view is detached from its parent and destroyed before the window itself goes
            // away.
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (context != null && ((Activity) context) != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    public void release() {
        // With context null, later show and dismiss skip the Dialog calls. The page callbacks also
        // stop posting to the UI thread, since getOwnerContext then returns null.
        context = null;
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    public void shakeAnimation() {
        // Makes two full left-right sweeps of up to 4 px over 500 ms. webView must be non-null, so
        // this cannot run after release.
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "translationX", 0f, 2f, 4f, 2f, 0f, -2f, -4f, -2f, 0f, 2f, 4f, 2f, 0f, -2f, -4f, -2f, 0f);
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public boolean isShowing() {
        // Reports the real Dialog state, which can differ from showing when show or dismiss
        // skipped its super call.
        return super.isShowing();
    }

    public final float getDensity() {

        return getContext().getResources().getDisplayMetrics().density;
    }


    public void setListener(GeetestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Depends on loadGeetest having built webView. setContentView gives the view the layout
        // params that are adjusted below.
        setContentView(webView);
        // 1 is Configuration.ORIENTATION_PORTRAIT. Portrait keeps the computed width, and with
        // heightPercent set, height becomes that share of it, e.g. 808 at 60 gives 484.
        if (context.getResources().getConfiguration().orientation == 1) {// portrait
            ViewGroup.LayoutParams layoutParam = webView.getLayoutParams();
            layoutParam.width = width;
            if (heightPercent != 0) {
                layoutParam.height = (int) (heightPercent / 100F * (layoutParam.width));
            } else {
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(layoutParam);
        } else {// landscape
            // Landscape swaps roles: the computed width becomes the height and width = height /
            // (heightPercent/100), e.g. 808 at 60 gives 1346. 0 means the width wraps its
            // content.
            ViewGroup.LayoutParams layoutParam = webView.getLayoutParams();
            layoutParam.height = width;
            if (heightPercent != 0) {
                layoutParam.width = (int) (layoutParam.height / (heightPercent / 100F));
            } else {
                layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(layoutParam);
        }
    }

    @Override
    public void show() {
        // showing is set even when super.show is skipped for a finishing Activity.
        showing = true;
        if (context != null && ((Activity) context) != null && !((Activity) context).isFinishing()) {
            super.show();
        }
    }

    /**
     * The page script calls these methods, and WebView runs them off the UI thread. That is why
     * dialog work is posted with runOnUiThread on the owning Activity, and skipped when the
     * Activity is gone or finishing.
     */
    public class GtJsInterface {
        @JavascriptInterface
        public void gt3Error(final String result) {
            GtLog.debug(TAG, "JavascriptInterface gt3Error-->" + result);
            // The dismiss is posted and runs only if the dialog is showing, while the failure
            // report below runs right away on the calling thread.
            if (getOwnerContext(GeetestDialog2.this) != null && !((Activity) getOwnerContext(GeetestDialog2.this)).isFinishing()) {
                ((Activity) getOwnerContext(GeetestDialog2.this)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getOwnerDialog(GeetestDialog2.this) != null && getOwnerDialog(GeetestDialog2.this).isShowing()) {
                            GeetestDialog2.this.dismiss();
                        }
                    }
                });
            }
            try {
                // The error JSON needs user_error and error_code. Letters are stripped from the
                // code, e.g. e21 becomes 21, which also triggers onRetryRequired. On bad JSON or a
                // missing key the error is only printed and no failure is reported.
                JSONObject jsonObject = new JSONObject(result);
                if (listener != null) {
                    errorOccurred = true;
                    listener.onFailure(jsonObject.getString("user_error"), jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                    if ("21".equals(jsonObject.getString("error_code").replaceAll("[a-zA-Z]", ""))) {
                        listener.onRetryRequired();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtCallBack(final String status, final String message, final String message2) {
            GtLog.debug(TAG, "JavascriptInterface gtCallBack-->" + status + ", " + message + ", " + message2);

            try {
                // Status 1 gives onResult(true), any other number gives onResult(false), and a
                // non-numeric status is only printed. message2 is only logged.
                final int s = Integer.parseInt(status);
                if (getOwnerContext(GeetestDialog2.this) != null && !((Activity) getOwnerContext(GeetestDialog2.this)).isFinishing()) {
                    ((Activity) getOwnerContext(GeetestDialog2.this)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (s == 1) {
                                if (listener != null) {
                                    listener.onResult(true, message);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResult(false, message);
                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void gtClose() {
            GtLog.debug(TAG, "JavascriptInterface gtClose");

            if (getOwnerContext(GeetestDialog2.this) != null && !((Activity) getOwnerContext(GeetestDialog2.this)).isFinishing()) {
                ((Activity) getOwnerContext(GeetestDialog2.this)).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // onClose fires only when the dialog was showing and has just been
                        // dismissed here.
                        if (getOwnerDialog(GeetestDialog2.this) != null && getOwnerDialog(GeetestDialog2.this).isShowing()) {
                            GeetestDialog2.this.dismiss();
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void gtReady() {
            GtLog.debug(TAG, "JavascriptInterface gtReady");
            // Readiness is ignored after any reported failure. Otherwise it is recorded so g no
            // longer reports, and passed on as onFailure with empty strings and isUpdate true.
            if (!errorOccurred) {
                gtReadyReceived = true;
                if (getOwnerContext(GeetestDialog2.this) != null && !((Activity) getOwnerContext(GeetestDialog2.this)).isFinishing()) {
                    ((Activity) getOwnerContext(GeetestDialog2.this)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure("", "", true);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Readiness arrives as onFailure with two empty strings and true. onRetryRequired follows an
     * onFailure whose stripped code is 21.
     */
    public interface GeetestListener {
        public void onPageLoaded();

        public void onPageError();

        public void onClose();

        public void onRetryRequired();

        public void onResult(boolean isSuccess, String result);

        public void onFailure(String msg, String internalErrorCode, Boolean isUpdate);
    }

    public static String getTag() {
        return TAG;
    }

    public static GeetestListener getListener(GeetestDialog2 owner) {
        return owner.listener;
    }

    /**
     * A null result after release makes the callbacks skip all UI-thread work.
     */
    public static Context getOwnerContext(GeetestDialog2 owner) {
        return owner.context;
    }

    public static Dialog getOwnerDialog(GeetestDialog2 owner) {
        return owner.dialog;
    }

}
