/*
 * Requests invite data for the current user, or for an empty user id when not logged in, and adds
 * the ua string only when it is non-empty. On a valid response, each non-empty field of the doc is
 * stored in ConfigManager under its own "shitu_" key, and an InviteGroupEvent is posted when group
 * is present. InviteRequestDoneEvent is posted after every successful callback, even when the bean
 * is null, not ok or has no doc, but it is not posted on failure.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.InviteIDBean;

import java.util.HashMap;

/**
 * * 邀请请求
 *
 */
public class InviteRequest extends ObserverHolder {

    public String ua;

    public InviteRequest(String ua) {
        this.ua = ua;
    }

    public void requestInvite(Observer2... observers) {
        try {
            String userId = "";
            if (AccountManager.isLoggedIn()) {
                userId = AccountManager.getUserId();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userId", userId);

            if (!TextUtils.isEmpty(ua)) {
                hashMap.put("ua", ua);
            }

            // MAINTHREAD is passed so the callback's event posting and config writes happen on the
            // UI thread.
            GoldCoinApi.getInstance().requestSpringboard(hashMap, HttpRequestBody.HttpUiThread.MAINTHREAD, new ResponseCallback<InviteIDBean>() {
                @Override
                public void onSuccess(InviteIDBean inviteIDBean) {
                    try {
                        // Each field is stored only if it is non-empty, so an empty value never
                        // overwrites one saved earlier.
                        if (!(inviteIDBean == null || !inviteIDBean.isOk() || inviteIDBean.getDoc() == null)) {
                            String promoter = inviteIDBean.getDoc().getPromoter();
                            String group = inviteIDBean.getDoc().getGroup();
                            String prentice = inviteIDBean.getDoc().getPrentice();
                            String params = inviteIDBean.getDoc().getParams();
                            if (!TextUtils.isEmpty(promoter)) {
                                ConfigManager.getInstance().put("shitu_id", promoter);
                            }
                            if (!TextUtils.isEmpty(group)) {
                                ConfigManager.getInstance().put("shitu_group", group);
                            }
                            if (!TextUtils.isEmpty(prentice)) {
                                ConfigManager.getInstance().put("shitu_prentice", prentice);
                            }
                            if (!TextUtils.isEmpty(params)) {
                                ConfigManager.getInstance().put("shitu_params", params);
                            }

                            if (!TextUtils.isEmpty(group)) {
                                EventBus.getStore().post(new InviteGroupEvent());
                            }
                        }
                        EventBus.getStore().post(new InviteRequestDoneEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                    // A failed request stores nothing and leaves the user signed in.
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
