/*
 * Wraps the red-package activity requests and reads their cached result. requestRedPackage loads
 * the activity state, stores it in RedPackageCache and passes it on. isNewUser and
 * canBindRedPacket later read that cache, and both require a logged-in account. verifyRedPacket
 * binds a code and posts RedPackageBoundEvent after a successful bind. In some cases either
 * request is skipped without calling the callback.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.RedPackageActiveModel;
import com.sollalix.zhuishushenqi.model.VertifyRedPackageModel;

public class RedPackageHelper {

    public static void requestRedPackage(final RequestCallback<RedPackageActiveModel> callback) {
        // When the activity is closed, the callback is never called.
        if (isActivityClosed()) {
            return;
        }

        GoldCoinApi.getInstance().loadRedPackageActivity(new ResponseCallback<RedPackageActiveModel>() {
            @Override
            public void onSuccess(RedPackageActiveModel data) {
                // Null data is neither cached nor delivered; with a null callback the result is
                // not cached either.
                if (callback != null && data != null) {
                    RedPackageCache.getInstance().save(data);
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public static boolean isNewUser() {
        if (AccountManager.getAccount() == null) {
            return false;
        }
        // Reads only the cached state, so it returns false until requestRedPackage has stored an
        // ok result with data.
        RedPackageActiveModel active = RedPackageCache.getInstance().get();
        if (active != null && active.ok && active.data != null) {
            return active.data.newuser;
        }
        return false;
    }

    /**
     * 控制新人红包的显示，0 为停止显示
     */
    public static boolean isActivityClosed() {
        // Only the config value "0" closes the activity; a missing or any other value keeps it
        // open.
        Context app = GlobalConfig.getInstance().getContext().getApplicationContext();
        String value = AppConfigUtil.getConfig(app, "new_year_activity_close");
        return "0".equals(value);
    }

    public static boolean canBindRedPacket() {
        if (AccountManager.getAccount() == null) {
            return false;
        }
        RedPackageActiveModel active = RedPackageCache.getInstance().get();
        if (active != null && active.ok && active.data != null) {
            // Both flags are required, e.g. a new user with canBind false gets false.
            return active.data.newuser && active.data.canBind;
        }
        return false;
    }

    public static void verifyRedPacket(String code, final RequestCallback<VertifyRedPackageModel> callback) {
        // A null or empty code returns without a request and without calling the callback.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        GoldCoinApi.getInstance().bindRedPackageCode(code, new ResponseCallback<VertifyRedPackageModel>() {
            @Override
            public void onSuccess(VertifyRedPackageModel data) {
                if (callback != null && data != null) {
                    callback.onSuccess(data);
                }
                // The event is posted independently of the callback, so a successful bind is
                // broadcast even when callback is null.
                if (data != null && data.ok && data.bind) {
                    EventBus.getStore().post(new RedPackageBoundEvent());
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
