package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.sharebook.ShareBookDialogInfo;

import java.util.HashMap;

/**
 * The shelf's book-sharing popups: asks the gold coin host for the popups of the signed-in user
 * and shows each one once per account (ShareBookSettings remembers the shown ones).
 */
public class ShareDialogHelper {
    /** The popups last handed to showShareDialog. */
    private static ShareBookDialogInfo lastInfo;

    public static void requestShareInfo(ShareInfoCallback<ShareBookDialogInfo> callback) {
        request(null, callback);
    }

    /** The popups that go with a master/apprentice bind; params are the stored bind params. */
    public static void requestBindShareInfo(String params, ShareInfoCallback<ShareBookDialogInfo> callback) {
        request(params, callback);
    }

    private static void request(String shareParams, final ShareInfoCallback<ShareBookDialogInfo> callback) {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AccountManager.getToken());
        if (shareParams != null) {
            params.put("params", shareParams);
        }
        HttpRequestBody body = new HttpRequestBody.Builder().url(GoldCoinApi.baseUrl + "/share/book/pop")
                .responseClass(ShareBookDialogInfo.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(params).method(HttpRequestMethod.GET).callback(new RequestCallback<ShareBookDialogInfo>() {
                    @Override
                    public void onSuccess(ShareBookDialogInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        callback.onFailure(error);
                    }
                }).build();
        HttpClient.getInstance().execute2(body);
    }

    /** Shows the first popup not shown before; its button opens the popup's link. */
    public static void showShareDialog(final Activity activity, ShareBookDialogInfo info) {
        if (info != null) {
            lastInfo = info;
        }
        if (activity == null || activity.isFinishing() || info == null || !info.isOk() || info.getPop() == null) {
            return;
        }
        for (final ShareBookDialogInfo.PopBean pop : info.getPop()) {
            if (ShareBookSettings.getInstance().getBoolean(pop.getSettingKey())) {
                continue;
            }
            ShareBookSettings.getInstance().putBoolean2(pop.getSettingKey(), true);
            android.app.AlertDialog.Builder builder = new AlertDialogBuilder(activity).setMessage(pop.getText()).setCancelable(true);
            if (!TextUtils.isEmpty(pop.getLink())) {
                builder.setPositiveButton("确认", (dialog, which) ->
                        activity.startActivity(IntentFactory.createWebIntent(activity, "", pop.getLink())));
            }
            builder.show();
            return;
        }
    }

    /** A book of a popup is on the shelf now: that popup needs showing no more. */
    public static void onBookAddedToShelf(String bookId) {
        ShareBookDialogInfo info = lastInfo;
        if (bookId == null || info == null || info.getPop() == null) {
            return;
        }
        for (ShareBookDialogInfo.PopBean pop : info.getPop()) {
            if (pop.getBooks() != null && pop.getBooks().contains(bookId)) {
                ShareBookSettings.getInstance().putBoolean2(pop.getSettingKey(), true);
            }
        }
    }
}
