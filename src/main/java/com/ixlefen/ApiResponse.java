/*
 * Parses a JSON error envelope into an error code, message and request id, and maps playback error
 * codes to user-facing text. parse always returns an object: for empty input the fields keep their
 * defaults, and a JSON failure puts the exception message into errMsg.
 */
package com.ixlefen;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponse {

    public String reqId;
    public int errCode;
    public String errMsg;

    public static ApiResponse parse(String json) {
        ApiResponse response = new ApiResponse();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("err_code")) {
                    response.errCode = jsonObject.optInt("err_code");
                }
                if (jsonObject.has("err_msg")) {
                    // err_msg is read as an object; when it holds a plain string, optJSONObject
                    // yields null and errMsg stays null.
                    response.errMsg = extractErrMsg(jsonObject.optJSONObject("err_msg"));
                }
                if (jsonObject.has("reqid")) {
                    response.reqId = jsonObject.optString("reqid");
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.errMsg = e.getMessage();
            }
        }
        return response;
    }

    /**
     * Prefers the "message" field and otherwise returns the whole object as JSON text. It returns
     * null for null input.
     */
    public static String extractErrMsg(JSONObject errMsgObject) {
        if (errMsgObject != null) {
            try {
                if (errMsgObject.has("message")) {
                    return errMsgObject.optString("message");
                }
                return errMsgObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Codes 3030 and 3032 share one message, as do 4000 and 4001; any unlisted code falls back to
     * the generic retry text.
     */
    public static String getPlayErrorMessage(int code) {
        switch (code) {
            case 3003:
                return "听书使用人数过多，请稍后重试";
            case 3011:
                return "文本内容无法朗读";
            case 3030:
            case 3032:
                return "请求超时，请稍后重试";
            case 4000:
            case 4001:
                return "当前网络环境不稳定，请稍后重试";
            default:
                return "播放遇到了错误，请重试";
        }
    }
}
