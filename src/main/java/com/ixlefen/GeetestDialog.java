/*
 * Hosts a captcha web page in a dialog: init copies the challenge parameters and calls
 * loadGeetest, which builds the page query string, sizes the dialog from screen metrics and loads
 * the page into a new web view. The page reports back through JsBridge, whose methods swap the
 * content to the web view when ready, pass results and close events to the listener, and show an
 * error screen on failure. The flags loadFinished, ready and pending, shared by the web-view
 * callbacks, the bridge and show/hide, decide whether the ready path or the timeout path wins. The
 * context must be an Activity, since UI work is posted through a cast to one.
 */
package com.ixlefen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.Bind.GT3GifView;
import com.geetest.sdk.Bind.GT3View;
import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestDialog extends Dialog {
    public Context context;
    /**
     * Sent as the lang query parameter; onCreate and showSuccess also switch their texts to
     * English only when this is "en".
     */
    public String language = "zh-cn";
    public String mode = "embed";
    public GT3GtWebView webView;
    public GeetestListener listener;
    public Boolean debugMode = false;
    /**
     * Percentage of the dialog width used for the web view's other side in gtReady; 0 means wrap
     * content.
     */
    public int heightRatio;
    public String captchaId;
    public String challenge;
    public String apiServer;
    public String staticServers;
    public String paramName;
    public String paramValue;
    public int dialogHeight;
    public int dialogWidth;
    public String queryString;
    /**
     * Lets the anonymous runnables below reach the dialog itself without writing
     * GeetestDialog.this.
     */
    public Dialog selfDialog = this;
    public Boolean showing = false;

    public RelativeLayout waitLayout;
    public View waitView;
    public GT3GifView loadingGif;

    public RelativeLayout successLayout;
    public View successView;
    public RelativeLayout overtimeLayout;
    public View overtimeView;
    public TextView overtimeCodeView;
    public TextView overtimeMessageView;

    /**
     * Released right after the success screen dismisses the dialog, and only if the dialog was
     * still showing then.
     */
    public Releasable2 successCallback;

    /**
     * Set by the timeout path; while true, show does nothing and gtReady ignores readiness.
     */
    public boolean loadFinished = false;
    /**
     * Set when the page reports readiness; blocks the timeout handler from replacing the content
     * afterwards.
     */
    public boolean ready = false;
    /**
     * Cleared by the first timeout so the failure is reported once per load.
     */
    public boolean pending = true;

    public GeetestDialog(Context context) {
        super(context);
        this.context = context;
        GtLog.d("Timessss", "进了webview");
    }

    public void init(GtTestParams params, final int timeout, String language, final boolean debugMode) {

        this.captchaId = params.getCaptchaId();
        this.challenge = params.getChallenge();
        // Falls back to the default API host when the server string is empty.
        if ("".equals(params.getApiServer()) || params.getApiServer().length() == 0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = params.getApiServer();
        }
        // Strips only the square brackets from a list-like string, so "[a,b]" is sent as "a,b".
        this.staticServers = params.getStaticServers().replace("[", "").replace("]", "");
        this.paramName = params.getParamName();
        this.paramValue = params.getParamValue();
        this.heightRatio = params.getHeightRatio();
        this.debugMode = debugMode;
        loadGeetest(timeout, language, debugMode);
    }

    /**
     * Resets the load flags before each load so a reload can again be shown, timed out or marked
     * ready.
     */
    public final void loadGeetest(final int timeout, String language, final boolean debugMode) {
        GtLog.d("Geetest", "webviewDialog调用init方法");
        loadFinished = false;
        pending = true;

        StringBuilder urlBuilder = new StringBuilder();
        // The page reads its whole configuration from this query string; the name/value pair is
        // sent both as its own parameter and as the type.
        queryString = urlBuilder.append("?").append("&gt=").append(captchaId).append("&challenge=")
            .append(challenge).append("&lang=").append(this.language).append("&title=")
            .append("&").append(paramName).append("=").append(paramValue).append("&type=")
            .append(paramName).append("&api_server=").append(apiServer).append("&static_servers=")
            .append(staticServers).append("&width=100%").append("&timeout=").append(timeout)
            .append("&debug=").append(debugMode).toString();

        // Sizes are computed up front because gtReady applies them later on the UI thread.
        dialogWidth = calcDialogWidth();
        dialogHeight = calcDialogHeight();

            StringBuilder stringBuilder = new StringBuilder();
        // Debug mode only changes the scheme of the page address from https to http.
        String url = stringBuilder
            .append(debugMode ?
                "http://static.geetest.com/static/appweb/app3-index.html" :
                "https://static.geetest.com/static/appweb/app3-index.html").append(queryString)
            .toString();

        GtLog.log("GtDialog", "url: " + url);

        // Without a context no web view is created and nothing is reported to the listener.
        if (context != null) {

            try {
                webView = new GT3GtWebView(context);
                webView.c();
                android.view.ViewGroup.LayoutParams parameters = new android.view.ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(parameters);

                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                webView.buildLayer();

                // Registers the bridge under "JSInterface", the name the page calls and the name
                // dismiss removes.
                webView.addJavascriptInterface(new JsBridge(), "JSInterface");
                webView.setTimeout(timeout);
                webView.setGtWebViewListener(new GT3GtWebView.b() {
                    @Override
                    public void g(String code, Boolean show) {
                        // Acts only if the page has not reported ready and no earlier timeout was
                        // handled, then shows the error screen and reports the code with its flag.
                        if (!ready) {
                            if (pending == true) {
                                loadFinished = true;
                                pending = false;
                                try {
                                    if (context != null) {
                                        showOvertime(context.getString(ResourceIds.getErrorTextId()), code);
                                    } else {
                                        showOvertime("webview超时", code);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (listener != null) {
                                    listener.onFailure(code, show);
                                }
                            }
                        }
                    }

                    @Override
                    public void a() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void b() {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
                });
            } catch (Exception e) {

                // Any failure while creating or setting up the web view is reported as code
                // "204_3", but only when a listener is set.
                if (listener != null) {
                    GtLog.log("Geetest", "默认浏览器内核丢失，错误码：204_3");
                    try {
                        if (context != null) {
                            showOvertime(context.getString(ResourceIds.getErrorTextId()), "204_3");
                        } else {
                            showOvertime("webview丢失", "204_3");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    listener.onFailure("204_3", false);
                }
            }
        }
    }

    public final float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Starts from a fraction of the screen and clamps it to a dp range chosen by density. Portrait
     * 1080x1920 at density 3.0: 1080*3/4 = 810, times 4/5 = 648 px, that is 216 dp, below 270, so
     * width becomes (int)(269.5*3) = 808 px.
     */
    public final int calcDialogWidth() {
        int minWidth = ScreenUtil.getScreenWidth(getContext());
        int maxWidth = ScreenUtil.getScreenHeight(getContext());
        float curent = getDensity();
        GtLog.log("GtDialog", "scale: " + curent);
        int width;

        // 竖屏
        if (minWidth < maxWidth) {
            float rate1 = (float) 3 / 4;
            // Portrait: three quarters of the screen width.
            width = (int) (minWidth * rate1);
        } else {
            // Landscape: the screen height, the shorter side, is used before the 4/5 factor.
            width = maxWidth;
        }

        float rate = (float) 4 / 5;
        width = (int) (width * rate);

        GtLog.log("GtDialog", "widthPX: " + width);
        GtLog.log("GtDialog", "210dp: " + 210 * curent);
        GtLog.log("GtDialog", "widthDP: " + DensityUtil2.pxToDp(context, width));

        // Clamp the width in dp to a range that depends on the screen density
        if (curent < 1.5) {
            // Each bound is written as bound minus 0.5 dp so the rounded dp value lands just
            // inside the range after truncation.
            if ((int) (width / curent + 0.5f) < 210) {
                width = (int) ((210 - 0.5f) * curent);
            }
            if ((int) (width / curent + 0.5f) > 275) {
                width = (int) ((275 - 0.5f) * curent);
            }

        } else if (curent < 2.0) {
            if ((int) (width / curent + 0.5f) < 230) {
                width = (int) ((230 - 0.5f) * curent);
            }
            if ((int) (width / curent + 0.5f) > 280) {
                width = (int) ((280 - 0.5f) * curent);
            }

        } else if (curent < 3.0) {
            if ((int) (width / curent + 0.5f) < 250) {
                width = (int) ((250 - 0.5f) * curent);
            }
            if ((int) (width / curent + 0.5f) > 340) {
                width = (int) ((340 - 0.5f) * curent);
            }

        } else {
            if ((int) (width / curent + 0.5f) < 270) {
                width = (int) ((270 - 0.5f) * curent);
            }
            if ((int) (width / curent + 0.5f) > 348) {
                width = (int) ((348 - 0.5f) * curent);
            }
        }

        GtLog.log("GtDialog", "width: " + DensityUtil2.pxToDp(context, ScreenUtil.getScreenHeight(context)));
        return width;
    }

    public final int calcDialogHeight() {
        ScreenUtil.getScreenWidth(getContext());
        ScreenUtil.getScreenHeight(getContext());
        // Fixed at 500 dp converted to pixels, for example 1500 px at density 3.0.
        return (int) (500 * getDensity());
    }

    public void setListener(GeetestListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // After a timeout has set loadFinished the dialog stays hidden; hide and dismiss clear the
        // flag again.
        if (!loadFinished) {
            showing = true;
            super.show();
        }
    }

    @Override
    public void hide() {
        // Clearing the flags lets a later show and gtReady work again.
        showing = false;
        loadFinished = false;
        ready = false;
        super.hide();
    }

    @Override
    public void dismiss() {
        showing = false;
        loadFinished = false;
        ready = false;
        // The web view is detached from its parent and destroyed, and its JS bridge removed so the
        // page can no longer call back.
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
        }

        // Skips the real dismiss while the Activity is finishing; the cast means context must be
        // an Activity.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public void shake() {
        // Moves the web view by up to 4 px left and right, two full swings, over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(webView, "translationX",
            0.0f, 2.0f, 4.0f, 2.0f, 0.0f, -2.0f, -4.0f, -2.0f, 0.0f, 2.0f, 4.0f, 2.0f,
            0.0f, -2.0f, -4.0f, -2.0f, 0.0f
        );
        anim.setDuration(500);
        anim.start();
    }

    public void releaseWebView() {
        // Nulling the context makes later bridge calls and showOvertime skip all UI work.
        context = null;
        if (webView != null) {
            webView.destroy();
        }
        // A null web view makes a later gtReady create a fresh one before showing it.
        webView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which the window requires for feature requests.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gt3_wait_progressdialog);

        waitLayout = (RelativeLayout) this.findViewById(R.id.gt3_wait_ll);
        loadingGif = (GT3GifView) this.findViewById(R.id.gt3_wait_iv);
        loadingGif.a();
        loadingGif.setGifResource(new VerifyUiConfig().getIconRes());

        TextView waitTextView = (TextView) findViewById(R.id.gt3_wait_tv2);
        TextView jiedaTextView = (TextView) findViewById(R.id.gt3_wait_tvvv);
        if ("en".equals(language)) {
            waitTextView.setText("Intelligent Verification");
            jiedaTextView.setText("Geetest provides technical support");
        }
        waitView = this.findViewById(R.id.gt3_wait_view1);

        // INVISIBLE keeps the wait views' layout space while hiding them.
        if (new FlagState().getEnabled()) {
            waitLayout.setVisibility(View.VISIBLE);
            waitView.setVisibility(View.VISIBLE);
        } else {
            waitLayout.setVisibility(View.INVISIBLE);
            waitView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the outcome of the captcha; onFailure's Boolean is passed through from the web-view
     * callback, and is true when the page reports ready.
     */
    public interface GeetestListener {
        public void onResult(boolean result, String validate);

        public void onClose();

        public void onStart();

        public void onLoaded();

        public void onFailure(String code, Boolean k);

        public void onOvertime();

        public void onSuccess();

    }

    /**
     * Methods called by the page's script; they may run off the UI thread, so view changes are
     * posted with runOnUiThread.
     */
    public class JsBridge {

        public JsBridge() {
        }

        @JavascriptInterface
        public void gt3Error(String error) {
            GtLog.d("gt3Error", error);
            JSONObject jso = null;
            try {
                // Expects a JSON object with "user_error" and "error_code"; letters are removed
                // from the code, so "e21" becomes "21", which later triggers onOvertime.
                jso = new JSONObject(error);
                String message = jso.getString("user_error");
                String code = jso.getString("error_code");
                showOvertime(message, code.replaceAll("[a-zA-Z]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // jso can be set even when a key was missing, so the code is read again under its own
            // try.
            if (listener != null && jso != null) {
                try {
                    listener.onFailure(jso.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void gtCallBack(String code, String result, String message) {
            GtLog.d("gtCallBack", "gtCallBack-->" + "code: " + code + ", result: " + result + ", message: " + message);

            try {
                // A code that is not a number is logged and no result is delivered.
                final int codeInt = Integer.parseInt(code);

                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // Only code 1 counts as passed; any other number is delivered as a
                                // failed result with the same result text.
                                if (codeInt == 1) {
                                    listener.onResult(true, result);
                                } else {
                                    listener.onResult(false, result);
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
            GtLog.d("gtClose", "gtClose");
            // Dismiss runs on the UI thread, while onClose below is called on the bridge's calling
            // thread without waiting for it.
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (selfDialog != null && selfDialog.isShowing()) {
                            selfDialog.dismiss();
                        }
                    }
                });
            }
            if (listener != null) {
                listener.onClose();
            }
        }

        @JavascriptInterface
        public void gtReady() {
            GtLog.d("gtReady", "gtReady: " + true);
            // Ignored once the timeout path has finished the load.
            if (!loadFinished) {
                ready = true;

                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GtLog.d("gtReady", "gtReady: run, webView: " + webView);
                            // Recreates a web view if releaseWebView cleared it, so the dialog
                            // always has content to show.
                            if (webView == null) {
                                webView = new GT3GtWebView(context);

                                ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                webView.setLayoutParams(parameters);
                            }

                            // Replaces the wait layout with the web view.
                            setContentView(webView);

                            // In portrait the computed width is the web view's width and the ratio
                            // gives its height: width 808 and ratio 120 give height 969.
                            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {   // 竖屏

                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.width = dialogWidth;

                                if (heightRatio != 0) {
                                    layoutParams.height = (int) (dialogWidth * (heightRatio / 100f));
                                } else {
                                    // -2 is WRAP_CONTENT.
                                    layoutParams.height = -2;
                                }

                                webView.setLayoutParams(layoutParams);
                            } else {

                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                // In landscape the computed width becomes the height and the width
                                // is derived by dividing: 808 with ratio 120 gives width 673.
                                layoutParams.height = dialogWidth;
                                if (heightRatio != 0) {
                                    layoutParams.width = (int) (dialogWidth / (heightRatio / 100f));
                                } else {
                                    layoutParams.width = -2;
                                }
                                webView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
                if (listener != null) {
                    listener.onFailure("", true);
                }
            }
        }
    }


    public void showSuccess() {
        // Replaces the current content, so the web view is no longer shown.
        setContentView(R.layout.gt3_success_progressdialog);
        successView = this.findViewById(R.id.gt3_success_view2);
        successLayout = (RelativeLayout) this.findViewById(R.id.gt3_success_lll);
        if ("en".equals(language)) {
            TextView textView = (TextView) this.findViewById(R.id.gt3_success_tv1);
            TextView textViewss = (TextView) this.findViewById(R.id.gt3_success_tvvv);
            textView.setText("Success");
            textViewss.setText("Geetest provides technical support");
        }

        if (new FlagState().getEnabled()) {
            successLayout.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
        } else {
            successLayout.setVisibility(View.INVISIBLE);
            successView.setVisibility(View.INVISIBLE);
        }

        GT3View gifView = (GT3View) this.findViewById(R.id.gt3_success_iv);
        gifView.b();
        // When the success view calls back, the dismiss is posted 10 ms later, but onSuccess is
        // called at once.
        gifView.setGtListener(new GT3View.b() {
            @Override
            public void a() {
                // The Handler uses the Looper of the thread running this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selfDialog != null && selfDialog.isShowing()) {
                            selfDialog.dismiss();
                            if (successCallback != null) {
                                successCallback.release();
                            }
                        }
                    }
                }, 10);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Shows the error screen on the UI thread, then closes the dialog two seconds later from a
     * background thread.
     */
    public void showOvertime(final String strOvertime, final String code) {

        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setContentView(R.layout.gt3_overtime_progressdialog);
                        overtimeView = GeetestDialog.this.findViewById(R.id.gt3_ot_view3);
                        overtimeLayout = (RelativeLayout) GeetestDialog.this.findViewById(R.id.gt3_ot_llll);
                        overtimeCodeView = (TextView) GeetestDialog.this.findViewById(R.id.tv_test_geetest_cord);
                        overtimeMessageView = (TextView) GeetestDialog.this.findViewById(R.id.gt3_ot_tv1);
                        if (overtimeCodeView != null) {
                            // Letters are stripped for display, so "204_3" stays as it is and
                            // "e21" shows as "21".
                            overtimeCodeView.setText(code.replaceAll("[a-zA-Z]", ""));
                        }
                        if (overtimeMessageView != null) {
                            overtimeMessageView.setText(strOvertime + "");
                        }
                        // Any exception while building the error screen is swallowed, so the
                        // delayed close below still runs.
                        if (new FlagState().getEnabled()) {
                            overtimeLayout.setVisibility(View.VISIBLE);
                            overtimeView.setVisibility(View.VISIBLE);
                        } else {
                            overtimeLayout.setVisibility(View.INVISIBLE);
                            overtimeView.setVisibility(View.INVISIBLE);
                        }


                    } catch (Exception e) {
                        // ignored
                    }


                    // A plain thread sleeps for the delay so the UI thread is not blocked.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Checked again after the delay, since the context may have been
                            // released or the Activity finished meanwhile.
                            if ((((Activity) context != null) && !((Activity) context).isFinishing())) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != selfDialog && (selfDialog.isShowing())) {
                                            dismiss();
                                        }
                                        // Only code "21" counts as an overtime; other codes just
                                        // close the dialog.
                                        if ("21".equals(code) && listener != null) {
                                            listener.onOvertime();
                                        }
                                    }
                                });
                            }

                        }
                    }).start();
                }
            });
        }
    }

}
