package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PostRoot;
import com.sollalix.zhuishushenqi.model.PutRoot;
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerConfirmPassActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The teenager mode: its saved switch, the notice that offers it, and its night-time limit.
 */
public class TeenagerModeHelper {
    private static final String KEY_MODE = "teenager_mode_on";

    public static boolean isTeenagerModeOn() {
        return ConfigManager.getInstance().getBoolean(KEY_MODE, false);
    }

    public static boolean isEnabled() {
        return isTeenagerModeOn();
    }

    public static boolean isTeenagerMode() {
        return isTeenagerModeOn();
    }

    public static void saveTeenagerMode(boolean on) {
        ConfigManager.getInstance().putBoolean(KEY_MODE, on);
    }

    /** Offers the teenager mode once the home screen is up; shown only while the mode is off. */
    public static void shouldShowOpenNotice(Activity activity) {
        if (isTeenagerModeOn() || ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("青少年模式")
                .setMessage("为呵护未成年人健康成长，可在此开启青少年模式。")
                .setPositiveButton("设置青少年模式", (dialog, which) -> startTeenagerConfirmFlow(activity))
                .setNegativeButton("我知道了", null)
                .show();
    }

    /** From the mine page: the password screen sets the password before switching on, and checks it before switching off. */
    public static void startTeenagerConfirmFlow(Context context) {
        Intent intent = new Intent(context, TeenagerConfirmPassActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** In teenager mode reading stops between 22:00 and 6:00: the screen then closes. */
    public static void checkTeenagerOvertime(Activity activity) {
        if (!isTeenagerModeOn() || ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 22 || hour < 6) {
            new AlertDialog.Builder(activity)
                    .setMessage("青少年模式下，22:00至次日6:00无法使用。")
                    .setCancelable(false)
                    .setPositiveButton("我知道了", (dialog, which) -> activity.finish())
                    .show();
        }
    }

    /** The answer of the bind-phone dialog that comes before switching the mode on. */
    public interface TeenagerBindCallback {
        void onConfirm();

        void onCancel();
    }

    /** The mode is switched off later with a code sent to the user's phone: the dialog says so first. */
    public static void showBindPhoneDialog(Activity activity, TeenagerBindCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("青少年模式")
                .setMessage("开启后，关闭青少年模式需验证手机号。")
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .setCancelable(false)
                .show();
    }

    /** Sends the code for switching the mode off (scene 3, login_adolescent) to the phone. */
    public static void unbindTeenagerMode(String phone, PhoneLoginCallback validation) {
        validation.notifyProgress(3);
        validation.notifyMessage(phone);
        validation.finishValidate();
    }

    public static void enableTeenagerMode(ResponseCallback<PostRoot> callback) {
        send(HttpRequestMethod.POST, "/user/teenager/open", new HashMap<>(), PostRoot.class, callback);
    }

    public static void requestTeenagerOff(String mobile, String code, String validationType, ResponseCallback<PostRoot> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("smsCode", code);
        form.put("captchaType", validationType);
        send(HttpRequestMethod.POST, "/user/teenager/close", form, PostRoot.class, callback);
    }

    public static void checkPass(String password, ResponseCallback<PutRoot> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("password", password);
        send(HttpRequestMethod.POST, "/user/teenager/password/check", form, PutRoot.class, callback);
    }

    public static void updatePass(String password, String confirmPassword, ResponseCallback<PutRoot> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("password", password);
        form.put("confirmPassword", confirmPassword);
        send(HttpRequestMethod.PUT, "/user/teenager/password", form, PutRoot.class, callback);
    }

    /** Every teenager-mode request goes with the user's token. */
    private static void send(HttpRequestMethod method, String path, Map<String, String> form, Class<?> responseClass,
                             ResponseCallback<?> callback) {
        form.put("token", AccountManager.getToken());
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder()
                .url(ApiService.getApiHost() + path)
                .method(method)
                .params(form)
                .responseClass(responseClass)
                .callback(callback)
                .build());
    }
}
