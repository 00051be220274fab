/*
 * Runs a geetest captcha before a register SMS request. attach stores the captcha view and creates
 * the OfflineDownloadController, and isShowing then starts the challenge against captchaUrl. When
 * the challenge returns its validate JSON, the three geetest values, the type, the mobile number
 * and an optional token are POSTed to getSmsUrl(). The HTTP reply decides, on the UI thread,
 * whether the controller resumes or cancels. The outcome is reported to the result callback as a
 * boolean.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.ValidationBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaRegisterValidator extends SmsSenderBase {
    /**
     * Built once per instance, during construction, from getBaseUrl(). A later change to the base
     * URL does not reach a validator that already exists.
     */
    public String captchaUrl = getBaseUrl() + "/captcha/register";
    /**
     * Created only in attach. onDestroy uses it without a null check, so attach must run before
     * onDestroy.
     */
    public OfflineDownloadController geetestDialog;
    public SmsErrorHandler captchaView;

    @Override
    public boolean attach(Context context, ProgressHandler.ResultCallback callback, SmsErrorHandler captchaView) {
        this.captchaView = captchaView;
        geetestDialog = new OfflineDownloadController(context);
        return super.attach(context, callback, captchaView);
    }

    @Override
    public void onDestroy() {
        geetestDialog.stopAll();
    }

    @Override
    public boolean isShowing() {
        if (context != null && geetestDialog != null && !TextUtils.isEmpty(phone) && callback != null && captchaView != null) {
            geetestDialog.download(context, captchaUrl, getSmsUrl(), null, new AbstractAdTracker() {
                @Override
                public void setMessage(String msg) {
                    Logger2.info("dsd", "gt3DialogOnError");
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    CaptchaRegisterValidator.this.geetestDialog.pauseDownload();
                }

                @Override
                public void setStatusCode(int statusCode) {
                }

                @Override
                public void setResponseBody(JSONObject responseBody) {
                }

                @Override
                public void setRequestBody(JSONObject requestBody) {
                }

                @Override
                public void onResult(boolean result, String validate) {
                    Logger2.debug("GeetestValidation gt3GetDialogResult", result + "-" + validate);
                    if (result) {
                        try {
                            final JSONObject jsonObject = new JSONObject(validate);
                            Map params = new HashMap();
                            params.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                            params.put("geetest_validate", jsonObject.getString("geetest_validate"));
                            params.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                            params.put("type", getLoginType());
                            params.put("mobile", phone);
                            // The token is sent only when it is non-empty; type, mobile and
                            // captchaType are always sent.
                            if (!TextUtils.isEmpty(token)) {
                                params.put("token", token);
                            }
                            params.put("captchaType", "geetest");
                            // From here the verdict is reported by this request's callbacks rather
                            // than by the code after the try block.
                            HttpClient.getInstance().send(HttpRequestMethod.POST, getSmsUrl(), params, ValidationBean.class, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (data != null) {
                                        ValidationBean bean = (ValidationBean) data;
                                        boolean isValidated = false;
                                        try {
                                            // isOk decides the verdict. The controller update is
                                            // posted to the UI thread, while the result callback
                                            // is invoked directly from onSuccess.
                                            isValidated = bean.isOk();
                                            final boolean finalIsValidated = isValidated;
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (finalIsValidated) {
                                                        geetestDialog.resumeDownload();
                                                    } else {
                                                        geetestDialog.cancelDownload();
                                                    }
                                                }
                                            });
                                            if (callback != null) {
                                                callback.onResult(isValidated, "");
                                            }
                                            // Returns so that the failure report after the catch
                                            // is not sent as well.
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A null response pauses the controller and then reports
                                        // failure.
                                        geetestDialog.pauseDownload();
                                    }
                                    if (callback != null) {
                                        callback.onResult(false, "");
                                    }
                                }

                                @Override
                                public void onFailure(ApiError error) {
                                    Logger2.debug("validateURL", error.toString());
                                    if (callback != null) {
                                        callback.onResult(false, "");
                                    }
                                }
                            });
                            // Returns once the request has been handed off, so the failure report
                            // below is not also sent for a challenge that passed.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            geetestDialog.pauseDownload();
                        }
                    }
                    // Reached when the challenge failed, or when its JSON could not be parsed.
                    if (callback != null) {
                        callback.onResult(false, "");
                    }
                }

                @Override
                public void setUrl(String url) {
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Builds a new map on each call holding one fixed header.
                    HashMap headers = new HashMap();
                    headers.put("testkey", "12315");
                    return headers;
                }

                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public void setSessionId(String sessionId) {

                }

                @Override
                public Map<String, String> getExtras() {
                    // Tags the extras with type geetest, matching the captchaType sent in the SMS
                    // POST.
                    HashMap extras = new HashMap();
                    extras.put("type", "geetest");
                    return extras;
                }

                @Override
                public void reset() {

                }
            });
            // Set after download has been called. captchaView.increment() then runs once for each
            // challenge that starts.
            geetestDialog.setAutoDownload(true);
            captchaView.increment();
        }
        return false;
    }
}
