/*
 * Lazily created singleton that holds the chapter-end promotion link configuration and the current
 * user's gender flag for the reader's chapter-end dialog. fetchConfigs first refreshes isMale from
 * the account, then sends a background GET. It stores the response in linkData only when the
 * response is non-null and reports ok, so a failure or a bad reply keeps the previous value.
 * release clears both references and the instance, so the next getInstance call builds a fresh
 * manager with empty state.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.ChapterEndSpreadLinkData;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterEndSpreadDialogFragment;

import java.util.HashMap;

public class ChapterEndSpreadManager {

    public ChapterEndSpreadDialogFragment spreadDialog;
    public ChapterEndSpreadLinkData linkData;
    public boolean isMale;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    public static volatile ChapterEndSpreadManager instance = null;

    public static ChapterEndSpreadManager getInstance() {
        // The outer check avoids locking once the manager exists. The inner check, under the lock,
        // stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (ChapterEndSpreadManager.class) {
                if (instance == null) {
                    instance = new ChapterEndSpreadManager();
                }
            }
        }
        return instance;
    }

    public void updateMaleFlag() {
        Account account = AccountManager.getAccount();
        if (account == null) {
            isMale = false;
            return;
        }
        User user = AccountManager.getAccount().getUser();
        if (user == null) {
            isMale = false;
            return;
        }
        // Only gender flag 1 counts as male. Any other value, or a missing account or user, gives
        // false.
        isMale = user.getGenderFlag() == 1;
    }

    public void release() {
        if (linkData != null) {
            linkData = null;
        }
        if (spreadDialog != null) {
            spreadDialog = null;
        }
        // Code still holding the old reference keeps that object, but getInstance will create and
        // return a new one.
        instance = null;
    }

    public void fetchConfigs() {
        updateMaleFlag();
        final String url = ApiService.getCachedDeviceId() + "/chapterendad/Configs";
        HashMap<String, String> params = new HashMap<>(2);
        params.put("platform", "android");
        params.put("version", "6");
        HttpRequestBody request = new HttpRequestBody.Builder().url(url)
                .params(params).method(HttpRequestMethod.GET)
                .thread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
                .responseType(ChapterEndSpreadLinkData.class).callback(new
                        ResponseCallback<ChapterEndSpreadLinkData>() {
                            @Override
                            public void onSuccess(ChapterEndSpreadLinkData data) {
                                // A null or not-ok response is ignored, leaving linkData at its
                                // earlier value, which may be null.
                                if (data != null && data.isOk()) {
                                    linkData = data;
                                }
                            }
                            @Override
                            public void onFailure(ApiError e) {
                            }
                        }).build();
        HttpClient.getInstance().execute2(request);
    }
}
