/*
 * Runs one captcha verification session for a host Android activity. startVerify resets earlier
 * state, builds a new config and dialog, then chains the network stages api1, gettype, get, ajax
 * and api2 through callbacks. Each handler goes on only while the shared running flag is still
 * true and its response is non-null; otherwise it stops the session and shows a numbered error.
 * Every stage writes "1" or "0" into the per-session CaptchaStats, which buildResultJson turns
 * into the nested status JSON handed to the listener. stop and reset cancel pending requests, so
 * callbacks that arrive late are ignored.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极验验证码管理器
 *
 */
public class CaptchaManager {
    /**
     * Receives status codes, messages, request and response bodies. reset sets it to null, so most
     * callbacks check it before use.
     */
    public AbstractAdTracker listener;
    public CaptchaStats stats;              // 统计信息数据模型
    /**
     * Application context, used for network calls and common parameters. activity2 holds the
     * caller's context and is cast to Activity for isFinishing and runOnUiThread, so startVerify
     * must be given an Activity.
     */
    public Context activity;                // 应用上下文
    public Context activity2;
    public CaptchaConfig config;            // 初始化请求的配置信息
    public GeetestDialog dialog;            // 显示弹出框的dialog
    /**
     * Filled from the gettype response, keyed by result type. handleAjax looks up the current ajax
     * status here to size the test. Entries are never cleared between sessions.
     */
    public Map<String, Integer> aspectRatios = new HashMap<>();  // 弹出框的宽度比例

    /**
     * Read in startVerify from the gyroscope recorder and sent with the ajax request; sessionId
     * comes from the activity tracker the same way.
     */
    public String deviceId;            // ajax的参数，
    public String sessionId;       // ajax的参数，
    /**
     * When true, startVerify creates no new dialog and parses configJson instead of requesting
     * api1, so a dialog from an earlier session must already exist.
     */
    public boolean cacheEnabled = false;
    /**
     * Copied from the config at the api1 and ajax stages, then bundled into the test parameters by
     * openTest.
     */
    public String ajaxStatus, resultTypes, userToken, userKey, challenge, gtKey, secCode, language;
    public JSONObject configJson;
    public TripleStringHolder params;

    /**
     * Cleared by stop and by every failing stage. Each handler checks it, so a response that
     * arrives after cancellation or an error does nothing.
     */
    public boolean running = true;          // 是否需要继续进行
    /**
     * Passed to dialog.init. It is separate from the 5000 ms timeout that startVerify sets on the
     * config.
     */
    public int timeout = 15000;
    public boolean debugEnabled = false;

    /**
     * Holds only the application context so the manager does not keep an activity alive.
     */
    public CaptchaManager(Context context) {
        this.activity = context.getApplicationContext();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // Tracker and gyroscope recorder start collecting here; startVerify reads their data
        // before it stops them.
        ActivityTracker.getInstance().start();
        GyroscopeRecorder.getInstance(context.getApplicationContext()).start();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", "unknown");
        // The stored value equals the default "unknown" only when no UUID was saved yet, so a
        // random ID is written once per install.
        if ("unknown".equals(uuid)) {
            sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }
    }

    /**
     * Undoes the constructor's registration and stops both collectors; called from both reset and
     * startVerify.
     */
    public void unregisterCallbacks() {
        ((Application) activity.getApplicationContext()).unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ActivityTracker.getInstance().stop();
        GyroscopeRecorder.getInstance(activity.getApplicationContext()).stop();
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public int getTimeout() {
        return timeout;
    }


    /**
     * Cancels requests before tearing down the dialog. After this dialog is null, so openTest
     * returns early and the dismiss helpers do nothing.
     */
    public void reset() {
        stop();
        unregisterCallbacks();
        listener = null;
        activity2 = null;
        dismissDialog();
        if (dialog != null) {
            dialog.releaseWebView();
        }
        dialog = null;
    }

    /**
     * @param captchaId 验证码ID
     * @param challenge 自带验证码
     * @param lang 语言
     */
    public void startVerify(final Context context, String captchaId, String challenge, String lang, AbstractAdTracker adTracker) {
        GtLog.debug("Geetest", "-----------------------------------------------------------------------");
        GtLog.debug("Geetest", "getGeetest被调用");
        this.listener = adTracker;
        activity2 = context;
        this.sessionId = ActivityTracker.getInstance().getSessionId();
        this.deviceId = GyroscopeRecorder.getInstance(activity2.getApplicationContext()).readData();
        stop();
        unregisterCallbacks();
        // A null language falls back to the device's default language.
        if (lang == null) {
            String string = Locale.getDefault().getLanguage();
            lang = string == null ? "zh" : Locale.getDefault().getLanguage();
        }
        language = lang;
        // Config and stats are recreated on every call, so buildResultJson reports only this
        // attempt.
        config = new CaptchaConfig(captchaId, challenge, lang);
        running = true;
        params = new TripleStringHolder();
        params.setFirst(captchaId);
        params.setSecond(challenge);
        params.setThird(lang);
        stats = new CaptchaStats();
        // The dialog and its listeners are set up only while the host activity is not finishing.
        if (!((Activity) activity2).isFinishing()) {
            // With caching on, the existing dialog is kept and only its listeners are replaced
            // below.
            if (!cacheEnabled) {
                dismissDialog();
                dialog = new GeetestDialog(activity2);
                dialog.setLanguage(lang);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                dialog.show();
            }

            GtLog.debug("Geetest", "正在智能检测...弹框弹出");

            // Status codes sent to the listener: 2 for cancel, 3 for the back key, 1 for onClose.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.setStatusCode(2);
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back-key event (repeat count 0) is handled and consumed;
                    // held-key repeats fall through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (listener != null) {
                            listener.setStatusCode(3);
                        }
                        dismissDialog();
                        return true;
                    }
                    return false;
                }
            });
            dialog.setListener(new GeetestDialog.GeetestListener() {
                // Start times of the last five onStart calls, oldest first.
                public long[] timestamps = new long[5];

                @Override
                public void onStart() {
                    // 重新计时
                    System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1); // 将数据往前挪一位
                    timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
                    if (timestamps[0] >= SystemClock.uptimeMillis() - 5000) {
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        listener.setStatusCode(1);
                    }
                }

                @Override
                public void onResult(boolean b, String s) {
                    // A passed result goes either straight to the listener, if it handles api2
                    // itself, or to an api2 request in "app" mode. A failed result only shakes the
                    // dialog.
                    if (b) {
                        GtLog.info("Geetest", "验证正确，并获取到二次验证的值：" + s);
                        if (listener != null) {
                            if (listener.isEnabled()) {
                                GtLog.debug("Geetest", "用户使用自定义api2");
                                listener.onResult(b, s);
                            } else {
                                listener.setSessionId(s);
                                Map<String, String> headers = (null != listener) ? listener.getHeaders() : null;
                                CaptchaApiClient.requestApi2(context, s, "app", headers, config, new NetRequestCallback<String>() {
                                    @Override
                                    public void onResult(int status, String info, String data) {
                                        handleApi2(data);
                                    }
                                });
                            }
                        }
                    } else {
                        GtLog.debug("Geetest", "验证错误，导致晃动");
                        if (dialog != null) {
                            dialog.shake();
                        }
                    }
                }

                @Override
                public void onFailure(String s, Boolean isSucceed) {
                    // Success records api2 as "1" and builds a response with an empty message, so
                    // no error key is added. Failure records "0" and attaches the message.
                    if (isSucceed) {
                        if (listener != null) {
                            stats.setApi2("1");
                            listener.reset();
                            listener.setResponseBody(buildResultJson(""));
                        }
                    } else {
                        if (listener != null) {
                            stats.setApi2("0");
                            listener.setMessage(s);
                            listener.setResponseBody(buildResultJson(s));
                            GtLog.debug("Geetest", "验证出现异常，错误码：" + s);
                        }
                    }

                }

                @Override
                public void onLoaded() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onOvertime() {

                }
            });
        }
        // This timeout applies to the config's own requests; the dialog uses the timeout field.
        config.setTimeout(5000);
        config.setErrorCallback(new CaptchaConfig.ErrorCallback() {
            @Override
            public void onError(final String title, final String message) {
                running = false;
                if (activity2 == null || ((Activity) activity2).isFinishing()) {
                    dismissDialog();
                    return;
                }
                ((Activity) activity2).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (listener != null) {
                            if (dialog != null) {
                                // Letters are stripped from the message before display, so
                                // "abc123" shows as "123". The listener still gets the full
                                // message.
                                dialog.showOvertime(title, message.replaceAll("[a-zA-Z]", ""));
                            }
                            GtLog.debug("Geetest", "验证码接收到错误代码，错误码为：" + message);
                            listener.setMessage(message);
                            listener.setResponseBody(buildResultJson(message));
                        }
                    }
                });
            }
        });
        // The cached path parses the stored JSON at once with no network round trip.
        if (cacheEnabled) {
            // 直接成功回调
            handleApi1Result(config.parseConfig(configJson));
        } else {
            // 请求config
            String ext = "";
            if (null != listener) {
                ext = ParamUtils.toJsonString(listener.getExtras());
                GtLog.info("Geetest", "api1用户添加参数，参数：" + ext);
            }
            // The api1 argument is the captcha ID followed directly by the extras JSON string. For
            // example, ID "id" and extras {"k":"v"} give id{"k":"v"}.
            CaptchaApiClient.requestApi1(context, new StringBuilder().append(captchaId).append((!TextUtils.isEmpty(ext)) ? ext : "").toString(), config, new NetRequestCallback<JSONObject>() {

                @Override
                public void onResult(int status, String info, JSONObject data) {
                    handleApi1Result(data);
                }
            });
        }
    }

    /**
     * Returns quietly if the host activity is gone. Otherwise the UI work is posted to its UI
     * thread because network callbacks may arrive elsewhere.
     */
    public void showError(final String title, final Integer titleId, final String message) {
        if (activity2 == null || ((Activity) activity2).isFinishing()) {
            return;
        }
        ((Activity) activity2).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With a dialog present, the title comes from the titleId resource and the title
                // string is not used.
                if (dialog != null) {
                    dialog.showOvertime(activity2.getString(titleId), message);
                } else {
                    dialog.showOvertime(title, message);
                }
                if (listener != null) {
                    listener.setMessage(message);
                    listener.setResponseBody(buildResultJson(message));
                }
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Stage keys are nested: each is written only when the stage before it is not "0". For
     * example, with api1 "1", success not "false", type "1" and get "0", the output holds gt,
     * challenge, success, a1, t and g, and stops there.
     */
    public JSONObject buildResultJson(String msg) {
        JSONObject json = new JSONObject();
        try {
            // A successful ajax with type and get still at "0" is the auto-pass case. Both are
            // forced to "1" so the chain can reach a and r.
            if ("1".equals(stats.getAjax()) && "0".equals(stats.getGetType())
                    && "0".equals(stats.getGet())) {
                // 一键通过补充上去err
                stats.setGet("1");
                stats.setGetType("1");
            }
            // 转换二次验证请求状态:success,forbidden
            if ("success".equals(stats.getResult())) {
                // A "success" ajax result implies api2 is "1" even before the api2 response
                // arrives.
                stats.setApi2("1");
            }
            if (!"0".equals(stats.getApi1())) {
                json.put("gt", stats.getGt());
                json.put("challenge", stats.getChallenge());
                json.put("success", stats.getSuccess());
            }
            json.put("a1", stats.getApi1());
            if (!"0".equals(stats.getApi1())) {
                if (!"false".equals(stats.getSuccess())) {
                    json.put("t", stats.getGetType());
                    if (!"0".equals(stats.getGetType())) {
                        json.put("g", stats.getGet());
                        if (!"0".equals(stats.getGet())) {
                            json.put("a", stats.getAjax());
                            if (!"0".equals(stats.getAjax())) {
                                json.put("r", stats.getApi2());
                                if (!"0".equals(stats.getApi2())) {
                                    json.put("re" +
                                            "", stats.getResult());
                                }
                            }
                        }
                    }
                }
            }
            // Empty and "DownTime" messages add no error key.
            if (!"".equals(msg) && !"DownTime".equals(msg)) {
                json.put("error", msg);
            }
            ParamUtils.addCommonParams(activity, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Cancels every pending request. Any callback that still arrives sees running as false.
     */
    public void stop() {
        running = false;
        NetRequestDispatcher.cancelAll();
    }

    /**
     * 更新弹出框大小并显示验证码
     */
    public final void openTest(int ratio) {
        GtLog.debug("Geetest", "openGtTest调用");

        // Does nothing after stop or reset.
        if (!running || null == dialog) {
            return;
        }
        dialog.init(new GtTestParams(gtKey, challenge, userToken, ajaxStatus, userKey, resultTypes, ratio), getTimeout(), config.getProtocol(), isDebugEnabled());
    }

    /**
     * get_type回掉
     */
    public final void handleGetType(JSONObject data) {
        // A null response or a stopped session ends with error code 206.
        if (data != null && running) {
            GtLog.info("Geetest", "gettype请求成功,返回值:" + data);
            stats.setGetType("1");
            try {
                JSONObject results = data.getJSONObject("data");
                // getJSONObject throws when a key is missing. That exception is caught and
                // printed, and the get request below still runs with no new ratios.
                JSONObject ratios = results.getJSONObject("aspect_radio");
                if (ratios != null) {
                    Iterator<String> iterator = ratios.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Each ratio value is expected to unbox as an Integer.
                        int ratioNumber = (int) ratios.get(key);
                        aspectRatios.put(key, ratioNumber);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CaptchaApiClient.requestGet(activity, null, config, new NetRequestCallback<JSONObject>() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    handleGet(data);
                }
            });
        } else {
            running = false;
            stats.setGetType("0");
            showError("网络超时", ResourceIds.getTimeoutStringId(), "206");
            GtLog.debug("Geetest", "gettype接口返回值为null，错误码为：" + 206);
        }
    }

    /**
     * api2回调
     */
    public final void handleApi2(String data) {
        // A non-null api2 body is handed to the listener as its URL. Otherwise the session ends
        // with error 209.
        if (data != null && running) {
            if (listener != null) {
                listener.setUrl(data);
                GtLog.info("Geetest", "api2请求成功(一键通过),返回值:" + data);
            }
        } else {
            running = false;
            new ResourceIds();
            showError("网络超时", ResourceIds.getTimeoutStringId(), "209");
            CaptchaManager.this.listener.setMessage("209");
            GtLog.debug("Geetest", "api2接口返回值为null(一键通过)，错误码为：" + "209");
        }
    }

    /**
     * get回掉
     */
    public final void handleGet(JSONObject data) {
        if (data != null && running) {
            GtLog.info("Geetest", "get请求成功,返回值:" + data);
            // Token and key are copied here so openTest can pass them to the dialog later.
            stats.setGet("1");
            boolean isAutoMode = config.isAutoMode();
            new FlagState().setEnabled(isAutoMode);
            userToken = config.getUserToken();
            userKey = config.getUserKey();
            // Listener default parameters are sent with the ajax request together with the device
            // and session data.
            Map<String, String> params = listener != null ? listener.getDefaultParams() : null;
            CaptchaApiClient.requestAjax(activity, deviceId, sessionId, config, params, new NetRequestCallback<JSONObject>() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    handleAjax(data);
                }
            });
        } else {
            // A null response or a stopped session ends with error 207.
            running = false;
            stats.setGet("0");
            showError("网络超时", ResourceIds.getTimeoutStringId(), "207");
            GtLog.debug("Geetest", "get接口返回值为null，错误码为：" + 207);
        }
    }

    /**
     * Dismisses only a dialog that is showing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void refreshDialog() {
        if (dialog != null) {
            dialog.showSuccess();
        }
    }

    /**
     * ajax回调处理
     */
    public final void handleAjax(JSONObject data) {
        if (data != null && running) {
            GtLog.info("Geetest", "ajax请求成功,返回值:" + data);
            // The ajax status chooses the path: "success" auto-passes, "forbidden" fails with 200,
            // a status found in resultTypes opens the test, and any other status does nothing.
            ajaxStatus = config.getAjaxStatus();
            resultTypes = config.getResultTypes();
            stats.setAjax("1");
            stats.setResult(ajaxStatus);
            if (ajaxStatus.equals("success")) {
                // 走一键通过流程
                secCode = config.getSecCode();
                // The auto-pass result uses the returned secCode as validate and secCode plus a
                // fixed suffix as seccode.
                JSONObject input = new JSONObject();
                try {
                    input.put("geetest_challenge", challenge);
                    input.put("geetest_validate", secCode);
                    input.put("geetest_seccode", secCode + "|jordan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    if (listener.isEnabled()) {
                        GtLog.debug("Geetest", "用户使用自定义api2(一键通过)");
                        listener.onResult(true, input + "");
                    } else {
                        listener.setSessionId(input + "");
                        Map<String, String> headers = (null != listener) ? listener.getHeaders() : null;
                        CaptchaApiClient.requestApi2(activity, null, "one", headers, config, new NetRequestCallback<String>() {
                            @Override
                            public void onResult(int code, String msg, String data) {
                                handleApi2(data);
                            }
                        });
                    }
                    // The response body is built right away, before any api2 request finishes.
                    listener.setResponseBody(buildResultJson(""));
                }
            } else if (ajaxStatus.equals("forbidden")) {
                // 走错误回调
                running = false;
                stats.setAjax("0");
                new ResourceIds();
                showError("网络超时", ResourceIds.getTimeoutStringId(), "200");
                GtLog.debug("Geetest", "ajax接口被forbidden，错误码为：" + 200);
            } else if ((resultTypes.contains(ajaxStatus))) {
                // 显示图片

                if (aspectRatios != null && aspectRatios.size() > 0) {
                    try {
                        openTest(aspectRatios.get(ajaxStatus));
                    } catch (Exception e) {
                        reset();
                    }
                } else {
                    try {
                        // With no ratios at all, the test opens with ratio 0.
                        openTest(0);
                    } catch (Exception e) {
                        reset();
                    }
                }
            }
        } else {
            // A null response or a stopped session ends with error 208.
            stats.setAjax("0");
            running = false;
            new ResourceIds();
            showError("网络超时", ResourceIds.getTimeoutStringId(), "208");
            GtLog.debug("Geetest", "ajax接口返回值为null，错误码为：" + 208);
        }
    }

    public void showVerifyError() {
        if (dialog != null) {
            dialog.showOvertime("验证有误", "");
        }
    }

    public final void handleApi1Result(JSONObject data) {
        // Does nothing while the listener is null, for example after reset.
        if (listener != null) {
            // The raw api1 response, even null, goes to the listener first.
            listener.setRequestBody(data);
            if (data != null && running) {
                GtLog.info("Geetest", "api1请求成功,返回值:" + data);
                stats.setApi1("1");
                // gt and challenge go into stats so buildResultJson can report them.
                stats.setGt(config.getGtKey());
                stats.setChallenge(config.getChallenge());
                stats.setDownFlag(config.isDownTime() + "");
                gtKey = config.getGtKey();
                challenge = config.getChallenge();
                // When the down-time flag is true, the chain continues with a gettype request
                // carrying the gt value and the chosen language.
                if (config.isDownTime()) {
                    CaptchaApiClient.requestGetType(activity, "https://api.geetest.com/gettype.php?" + "gt=" + config.getGtParams().getGt() + "&" + "client_type=android&lang=" + language, config, new NetRequestCallback<JSONObject>() {
                        @Override
                        public void onResult(int code, String msg, JSONObject data) {
                            handleGetType(data);
                        }
                    });
                } else {
                    // set geetest_challenge geetest_validate geetest_seccode
                    JSONObject input = new JSONObject();
                    // Otherwise a result is built locally. Validate is the MD5 hex of the
                    // challenge, and seccode is that hex plus a fixed suffix.
                    String subChallenge = md5(challenge);

                    try {
                        input.put("geetest_challenge", challenge);
                        input.put("geetest_validate", subChallenge);
                        input.put("geetest_seccode", subChallenge + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // api2 downtime
                    if (listener.isEnabled()) {
                        GtLog.debug("Geetest", "用户使用自定义api2(宕机情况)");
                        listener.onResult(true, input + "");
                    } else {
                        listener.setSessionId(input + "");
                        Map<String, String> headers = (null != listener) ? listener.getHeaders() : null;
                        CaptchaApiClient.requestApi2(activity, null, "downTime", headers, config, new NetRequestCallback<String>() {
                            @Override
                            public void onResult(int code, String msg, String data) {
                                handleApi2(data);
                            }
                        });
                    }
                    // The "DownTime" message keeps the error key out of this response.
                    listener.setResponseBody(buildResultJson("DownTime"));
                }
            } else {
                // A null response or a stopped session ends with error 205.
                running = false;
                stats.setApi1("0");
                new ResourceIds();
                showError("网络超时", ResourceIds.getTimeoutStringId(), "205");
                GtLog.debug("Geetest", "api1接口返回值为null，错误码为：" + 205);
            }
        }
    }

    /**
     * MD5加密，32位
     */
    public static String md5(String string) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff gives the unsigned value. A single-digit result is
                // zero-padded, so byte 0x0a gives "0a" and the output is always 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
