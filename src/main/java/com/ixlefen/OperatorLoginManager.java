/*
 * Runs a carrier one-click login and reports each outcome to a registered AuthCallback. startAuth
 * first checks that every operator credential is stored in OperatorLoginPrefs, and if one is
 * missing it asks ConfigManager for config. Otherwise, when ReadingSessionState.pageIndex is 2, it
 * picks the device's operator and startOperatorLogin sends control to that operator's SDK flow.
 * Each flow gets an access code or token, and sendTokenRequest wraps it in a signed JSON payload
 * passed to reportSuccess; failures go to reportError. init and setCallback must run before
 * startAuth, because the singleton's context, authnHelper and callback fields are shared by every
 * step.
 */
package com.ixlefen;

import android.content.Context;
import android.os.SystemClock;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatorLoginManager {

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile OperatorLoginManager instance;
    private Context context;
    private AuthCallback callback;
    private AuthnHelper authnHelper;
    /**
     * A private executor used only by sendTokenRequest, so payload building runs on this executor
     * instead of the thread that delivered the SDK result.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Each operator flow resets this at its start, and every elapsed value in those flows is now
     * minus this field. Elapsed values therefore measure from the most recent flow start.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * These three are filled by loadOperatorConfig and read by startOperatorLogin. operatorType
     * stays null until loadOperatorConfig runs, which leads to error 2020.
     */
    String operatorType = null;
    String appId = null;
    String appKey = null;

    /**
     * Double-checked locking: only the first caller takes the lock, and the second null check
     * stops two racing threads from both constructing.
     */
    public static OperatorLoginManager getInstance() {
        if (instance == null) {
            synchronized (OperatorLoginManager.class) {
                if (instance == null) {
                    instance = new OperatorLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 失败回调
     */
    public void reportError(int code, String msg, String data, int sessionId, String reqScene, String traceCode, long seq) {
        // With no callback set, the error is silently dropped.
        if (callback != null) {
            callback.onError(code, msg, data, sessionId, reqScene, traceCode, seq);
        }
    }

    /**
     * seq3 carries the elapsed milliseconds of the flow, not a sequence id.
     */
    public void reportSuccess(int code, String msg, String data, String reqScene, long seq3) {
        if (callback != null) {
            callback.onSuccess3(code, msg, data, reqScene, seq3);
        }
    }

    /**
     * 初始化配置
     */
    public void init(Context ctx, AuthnHelper helper) {
        // context is used for every prefs read and for SDK init. helper is used only by the "CMCC"
        // flow, so it must be set before that flow runs.
        this.context = ctx;
        this.authnHelper = helper;
    }

    /**
     * 设置回调监听
     */
    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * 电信登录实现
     */
    private void startCtccLogin(String msg, String data, String netType, String reqScene) {
        // Through runCtccLogin, msg receives the operator type, data the mobile number, netType
        // the appId and reqScene the appKey.
        startTime = System.currentTimeMillis();
        // 1. 配置参数
        PreMobileHelper.configure(3000,3000, 8000, null);
        // 2. 请求 Token
        PreMobileHelper.requestPreMobile2(context, netType, reqScene, "jy", new PreMobileCallback() {
            @Override
            public void onResult(String result) {
                try {
                    DebugLog.debug("ProcessLogger", "mCTCCLogin（）  onResult(）方法   result==" + result);
                    // Success needs result 0 together with a "data" object. Anything else reports
                    // 2003 and passes the raw result string as both data and trace.
                    JSONObject resultJsonObject = new JSONObject(result);
                    int resultCode = resultJsonObject.optInt("result");
                    JSONObject dataObject = resultJsonObject.optJSONObject("data");
                    // 判断是否成功
                    if (resultCode == 0 && dataObject != null) {
                        String accessCode = dataObject.optString("accessCode");
                        // The operator type goes on as the msg of the later success callback, and
                        // the mobile number goes into the payload.
                        sendTokenRequest(msg, accessCode, data, "CTCC");
                    } else {
                        reportError(2003, msg, result, 11, "2003",result, System.currentTimeMillis() - getStartTime());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.debug("ProcessLogger", "e=" + e.toString());
                    // A malformed result string lands here, also with code 2003, using the
                    // exception class name as the trace value.
                    reportError(2003, msg, "mCTCCAuth()" + e.toString(), 11, "2003", e.getClass().getName(), System.currentTimeMillis() - getStartTime());
                }
            }
        });
    }

    /**
     * Queues a task on the given executor. If any of the eight stored credentials is empty, it
     * reports 1032 when "accOff" is 1 and otherwise resets pageIndex and fetches config. With all
     * credentials present, pageIndex 2 starts the operator login, 0 repeats the accOff check and
     * config fetch, and any other value returns without a callback.
     */
    public void startAuth(ExecutorService executorService, String tag) {
        Runnable aTask = new Runnable() {
            public void run() {
                // Both timestamps are stored before any check, so every error in this task and in
                // startOperatorLogin reports uptime elapsed since this point.
                ReadingSessionState.endWallClock = System.currentTimeMillis();
                ReadingSessionState.endUptime = SystemClock.uptimeMillis();
                try {

                    String cmccAppId = (String) OperatorLoginPrefs.get(getContext(), "cmccAppid", "");
                    String cmccAppKey = (String) OperatorLoginPrefs.get(getContext(), "cmccAppkey", "");
                    String ctccAppId = (String) OperatorLoginPrefs.get(getContext(), "ctccAppid", "");
                    String ctccAppKey = (String) OperatorLoginPrefs.get(getContext(), "ctccAppkey", "");
                    String cuccAppId = (String) OperatorLoginPrefs.get(getContext(), "cuccAppid", "");
                    String cuccAppKey = (String) OperatorLoginPrefs.get(getContext(), "cuccAppkey", "");
                    String appId =  (String) OperatorLoginPrefs.get(getContext(), "appId", "");
                    String appKey =  (String) OperatorLoginPrefs.get(getContext(), "appKey", "");

                    // A single empty value among the eight is enough to take the config-fetch
                    // path.
                    if  (StringUtils3.isEmpty(cmccAppId) ||
                            StringUtils3.isEmpty(cmccAppKey) ||
                            StringUtils3.isEmpty(ctccAppId) ||
                            StringUtils3.isEmpty(ctccAppKey) ||
                            StringUtils3.isEmpty(cuccAppId) ||
                            StringUtils3.isEmpty(cuccAppKey) ||
                            StringUtils3.isEmpty(appId) ||
                            StringUtils3.isEmpty(appKey)) {


                        // The disabled flag is checked before fetching, so a disabled account
                        // never triggers a config request.
                        if (((Integer) OperatorLoginPrefs.get(getContext(), "accOff", 0)).intValue() == 1) {
                            reportError(1032, DeviceInfo.getNetworkType(getContext()), "用户被禁用", 11, "1032", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                            return;
                        }

                        // pageIndex is reset to 0 before the fetch, with 11 passed as the scene
                        // value that every report here also uses.
                        ReadingSessionState.pageIndex = 0;
                        ConfigManager.getInstance().fetchConfig(executorService, 11);
                        return;
                    }

                    // Any non-zero pageIndex other than 2 ends the task without reporting
                    // anything.
                    if (ReadingSessionState.pageIndex != 0) {
                        if (ReadingSessionState.pageIndex == 2) {

                            // This must run before startOperatorLogin, which reads operatorType,
                            // appId and appKey set here.
                            loadOperatorConfig();
                            // tag is the mobile number, and an empty one is reported as error
                            // 2001.
                            if (StringUtils3.isNotEmpty(tag)) {
                                // This queues a further task on the same executor instead of
                                // running the login inline.
                                OperatorLoginManager.getInstance().startOperatorLogin(executorService, tag);
                                return;
                            }
                            reportError(2001, DeviceInfo.getNetworkType(getContext()), "手机号不能为空", 11, "2001", "手机号不能为空", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                        }
                        return;
                    }

                    // Even with all credentials present, pageIndex 0 re-checks the disabled flag
                    // and fetches config again.
                    if (((Integer) OperatorLoginPrefs.get(getContext(), "accOff", 0)).intValue() == 1) {
                        reportError(1032, DeviceInfo.getNetworkType(getContext()), "用户被禁用", 11, "1032", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                        return;
                    }

                    ReadingSessionState.pageIndex = 0;
                    ConfigManager.getInstance().fetchConfig(executorService, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the checks, including a failed cast of a stored value,
                    // becomes error 1014.
                    reportError(1014, DeviceInfo.getNetworkType(getContext()), "openLoginAuthMethod()" + e.toString(), 11, "1014", e.getClass().getName(), SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                }
            }
        };

        // With a null executor, the error is only logged through AuthLogger and the callback is
        // never called.
        if (executorService != null) {
            executorService.execute(aTask);
            return;
        }
        AuthLogger.getInstance().logError(1014, "AuthStart()未初始化");
    }

    /**
     * Called at the start of every startOperatorLogin task, before the operator type is checked.
     */
    public void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * 联通登录实现
     */
    private void startCuccLogin(String data, String tag, String operatorAppId, String operatorAppKey) {
        // Parameters arrive as operator type, mobile, appId and appKey. SDKManager.init takes the
        // key before the id.
        startTime = System.currentTimeMillis();
        SDKManager.init(context, operatorAppKey, operatorAppId);
        DebugLog.debug("ProcessLogger", "mCUCCLogin（）方法   operatorAppId==" + operatorAppId);
        OauthManager.getInstance(context).getAuthoriseCode(8, new CallBack<Object>() {
            @Override
            public void onFailed(int code, int status, String msg, String seq) {
                // The SDK's code becomes the error code, and its status, as a string, takes the
                // reqScene position.
                reportError(code, data, "code=" + code + "s=" + msg + "status=" + status + "seq=" + seq, 11, "" + status, msg, System.currentTimeMillis() - getStartTime());
                DebugLog.debug("ProcessLogger", "mCUCCLogin（）onFailed（）方法  code==" + code + " status==" + status + "  s==" + msg);
            }

            @Override
            public void onSuccess(int code, String msg, int status, Object o, String sequenceId) {
                try {
                    DebugLog.debug("ProcessLogger", "mCUCCLogin（）onSuccess（）方法  seq=" + sequenceId + "    msg=" + msg + "      code=" + code + "     status=" + status + "       response=" + o);

                    // Success needs code 0 and a non-empty accessCode. A null response object
                    // throws on toString and is caught below as 2003.
                    if (code == 0) {
                        String str = o.toString();
                        JSONObject jsonObject = new JSONObject(str);
                        String accessCode = jsonObject.optString("accessCode");
                        if (!accessCode.isEmpty()) {
                            sendTokenRequest(data, accessCode, tag, "CUCC");
                            // The SDK cache is cleared only after a successful hand-off to
                            // sendTokenRequest.
                            ToolUtils.clearCache(getContext());
                            return;
                        } else {
                            reportError(2003, data, toJsonResult(data, code, msg, status, sequenceId), 11, "" + status, msg, System.currentTimeMillis() - getStartTime());
                        }
                    } else {
                        reportError(2003, data, toJsonResult(data, code, msg, status, sequenceId), 11, "" + status, msg, System.currentTimeMillis() - getStartTime());
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    reportError(2003, data, "mCUCCAuth()" + exception.toString(), 11, "2003", exception.getClass().getName(), System.currentTimeMillis() - getStartTime());
                }
            }
        });
    }

    /**
     * 统一启动登录流程
     */
    public void startOperatorLogin(ExecutorService executor, String tag) {

        // 保存参数
        final String mobile = tag;

        executor.execute(new Runnable() {
            @Override
            public void run() {

                notifyStart();

                try {

                    // operatorType is null only if loadOperatorConfig never ran, since its default
                    // branch always assigns a value. This guard also keeps the string switch from
                    // throwing on null.
                    if (getOperatorType() == null) {
                        reportError(2020, DeviceInfo.getNetworkType(getContext()), "非三大运营商，无法使用一键登录", 11, "1020", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                        return;
                    }

                    DebugLog.debug("ProcessLogger", "start（）方法  operatorType=" + getOperatorType());
                    switch (getOperatorType()) {
                        case "CMCC":
                            // Each operator has a switch flag that defaults to 1, meaning enabled.
                            // Any other stored value reports 1001 for that operator.
                            int cmccSwitch = ((Integer) OperatorLoginPrefs.get(getContext(), "cmccSwitch", 1)).intValue();
                            if (cmccSwitch == 1) {
                                // Arguments are operator type, mobile, appId and appKey, in the
                                // order the run wrappers pass straight through.
                                runCmccLogin(getOperatorType(), mobile, getAppId(), getAppKey());
                            } else {
                                reportError(1001, getOperatorType(), "移动运营商通道未开启", 11, "1020", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                            }
                            break;
                        case "CUCC":
                            int cuccSwitch = ((Integer) OperatorLoginPrefs.get(getContext(), "cuccSwitch", 1)).intValue();
                            if (cuccSwitch == 1) {
                                runCuccLogin(getOperatorType(), mobile, getAppId(), getAppKey());
                            } else {
                                reportError(1001, getOperatorType(), "联通运营商通道未开启", 11, "1020", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                            }
                            break;
                        case "CTCC":
                            int ctccSwitch = ((Integer) OperatorLoginPrefs.get(getContext(), "ctccSwitch", 1)).intValue();
                            if (ctccSwitch == 1) {
                                runCtccLogin(getOperatorType(), mobile, getAppId(), getAppKey());
                            } else {
                                reportError(1001, getOperatorType(), "电信运营商通道未开启", 11, "1020", "check_error", SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions such as a non-Integer stored switch value end up as 1014.
                    reportError(1014, DeviceInfo.getNetworkType(getContext()), "start()" + e.toString(), 11, "1014", e.getClass().getName(), SystemClock.uptimeMillis() - ReadingSessionState.endUptime);
                }
            }
        });
    }

    /**
     * The fields are cleared first so nothing from an earlier operator survives. Any name other
     * than "CUCC" or "CTCC" falls to the default and uses the "CMCC" credentials. For example,
     * "CTCC" loads the ctccAppid and ctccAppkey values.
     */
    private void loadOperatorConfig() {
        operatorType = null;
        appId = null;
        appKey = null;
        switch (DeviceInfo.getOperatorName(context)) {
            case "CMCC":
            default:
                operatorType = "CMCC";
                appId = (String) OperatorLoginPrefs.get(context, "cmccAppid", "");
                appKey = (String) OperatorLoginPrefs.get(context, "cmccAppkey", "");
                break;
            case "CUCC":
                operatorType = "CUCC";
                appId = (String) OperatorLoginPrefs.get(context, "cuccAppid", "");
                appKey = (String) OperatorLoginPrefs.get(context, "cuccAppkey", "");
                break;
            case "CTCC":
                operatorType = "CTCC";
                appId = (String) OperatorLoginPrefs.get(context, "ctccAppid", "");
                appKey = (String) OperatorLoginPrefs.get(context, "ctccAppkey", "");
                break;
        }

    }

    /**
     * code and status are stored as strings, and msg or seq is left out when null. For example,
     * code 0, status 1, a null s and seq "a" give an object with code "0", status "1" and seq "a"
     * but no msg. If put fails, the error is reported and the partial object is still returned.
     */
    private String toJsonResult(String msg, int code, String s, int status, String seq) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "" + code);
            jsonObject.put("status", "" + status);
            if (s != null) {
                jsonObject.put("msg", s);
            }
            if (seq != null) {
                jsonObject.put("seq", seq);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            reportError(2003, msg, "CUCCtoJsonString" + exception.toString(), 11, "2003", exception.getClass().getName(), System.currentTimeMillis() - getStartTime());
        }
        return jsonObject.toString();
    }

    /**
     * 发起移动端登录请求
     */
    private void startCmccLogin(String data, String tag, String operatorAppId, String operatorAppKey) {
        // Parameters arrive as operator type, mobile, appId and appKey. This flow needs the
        // AuthnHelper given to init.
        startTime = System.currentTimeMillis();
        authnHelper.mobileAuth(operatorAppId, operatorAppKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int id, JSONObject response) {
                try {
                    if (response != null) {
                        DebugLog.debug("ProcessLogger", "mCMCCLogin（）onGetTokenComplete（）方法  jobj=" + response.toString() + "i=" + id);

                        // Success needs a non-empty token and resultCode 103000. A token with any
                        // other resultCode reports that code as reqScene, while a response without
                        // a token reports "2003".
                        if (response.has("token")) {
                            String token = response.optString("token");
                            int resultCode = response.optInt("resultCode");
                            if (!token.isEmpty() && resultCode == 103000) {
                                sendTokenRequest(data, token, tag, "CMCC");
                            } else {
                                reportError(2003, data, response.toString(), 11, "" + resultCode, ResultParser.extractMessage(response), System.currentTimeMillis() - getStartTime());
                            }
                            return;
                        }
                        reportError(2003, data, response.toString(), 11, "2003", ResultParser.extractMessage(response), System.currentTimeMillis() - getStartTime());
                        return;
                    }
                    // Reached only when the SDK delivers a null response.
                    reportError(2003, data, "SDK获取token失败", 11, "2003", "SDK获取token失败", System.currentTimeMillis() - getStartTime());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    reportError(2003, data, "mCMCCAuth()" + exception.toString(), 11, "2003", exception.getClass().getName(), System.currentTimeMillis() - getStartTime());
                }
            }
        });
    }

    /**
     * Runs on this class's own executor. It signs the eight request fields with the general
     * "appKey" preference, not the operator key, and calls reportSuccess with code 2000. data
     * carries the operator type, and the token also fills the reqScene argument.
     */
    private void sendTokenRequest(String data, String token, String mobile, String telecom) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String timestamp = TimeUtils.getTimestamp();
                String randoms = TimeUtils.generateUuid();
                String device = DeviceInfo.getDeviceInfo();
                // The payload uses the general "appId" and "appKey" preferences rather than the
                // operator-specific ones loaded by loadOperatorConfig.
                String userId = (String) OperatorLoginPrefs.get(getContext(), "appId", new String());
                String pwd = (String) OperatorLoginPrefs.get(getContext(), "appKey", new String());
                // 构建签名参数Map
                Map<String, Object> params = new HashMap<>();
                params.put("appId", userId);
                params.put("accessCode", token);
                params.put("mobile", mobile);
                params.put("telecom", telecom);
                params.put("timestamp", timestamp);
                params.put("randoms", randoms);
                params.put("version", "2.2.1");
                params.put("device", device);
                // sign covers the same eight values later put in the JSON, so any field added to
                // one of them must also be added to the other.
                String sign = CryptoUtils.signParams(params, pwd);
                JSONObject jsonObject = new JSONObject();
                try {
                    // 构建JSON对象
                    jsonObject.put("appId", userId);
                    jsonObject.put("accessCode", token);
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("telecom", telecom);
                    jsonObject.put("timestamp", timestamp);
                    jsonObject.put("randoms", randoms);
                    jsonObject.put("sign", sign);
                    jsonObject.put("version", "2.2.1");
                    jsonObject.put("device", device);


                } catch (JSONException e) {
                    // A JSONException is only printed, and the success callback still fires with
                    // whatever fields were already put.
                    e.printStackTrace();
                }
                String jsonString = jsonObject.toString();
                reportSuccess(2000, data, jsonString, token, System.currentTimeMillis() - getStartTime());
            }
        });
    }

    /**
     * 外部调用接口定义
     */
    public interface AuthCallback {
        void onStart();

        /**
         * These are filled by position from reportError: sessionId maps to errorCode, and every
         * call here passes 11. reqScene maps to errorMessage, traceCode to requestId, and seq to
         * elapsedTime.
         */
        void onError(int code, String msg, String data, int errorCode, String errorMessage, String requestId, long elapsedTime);

        /**
         * reqScene receives the access token on success, and elapsedTime the milliseconds since
         * the flow started.
         */
        void onSuccess3(int code, String msg, String data, String reqScene, long elapsedTime);
    }

    private Context getContext() {
        return context;
    }

    private String getOperatorType() {
        return operatorType;
    }

    /**
     * The run wrappers forward their arguments unchanged, so these names do not match the values:
     * operator type, mobile, appId and appKey arrive in that order.
     */
    private void runCmccLogin(String operatorType, String data, String netType, String reqScene) {
        startCmccLogin(operatorType, data, netType, reqScene);
    }

    private void runCuccLogin(String operatorType, String data, String netType, String reqScene) {
        startCuccLogin(operatorType, data, netType, reqScene);
    }

    private String getAppId() {
        return appId;
    }

    private void runCtccLogin(String operatorType, String data, String netType, String reqScene) {
        startCtccLogin(operatorType, data, netType, reqScene);
    }

    private String getAppKey() {
        return appKey;
    }

    /**
     * Read by callbacks at completion time, so it reflects the latest flow start.
     */
    private long getStartTime() {
        return startTime;
    }

}
