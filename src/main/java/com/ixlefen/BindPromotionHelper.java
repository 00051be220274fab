/*
 * Sends logged-in users to the invite web page, or to login otherwise, and submits an invite code
 * for self-binding, reporting the result by toast and an optional callback.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.model.BindPromotionResult;

public class BindPromotionHelper {

	public static void startInviteActivity(Activity act, int sensorPosCode){

		// A null, finishing or destroyed activity makes the call a no-op.
		if (act == null || act.isFinishing() || act.isDestroyed()) {
			return;
		}
		if (!AccountManager.isLogin()) {
			act.startActivity(ZssqLoginActivity.createIntent(act));
			return;
		}

		// The position code is joined with "&", so the base URL is expected to carry a query
		// string already.
		String url = AppConfig3.spreadFreeUrl + "&fromBiCode=" + sensorPosCode;
		String title = "邀请好友，坐享收益";
		act.startActivity(IntentFactory.createHeartModeWebIntent(act, title, url));
	}

	public static void bindSelf(String inviteCode, final BindCallback callback) {
		if (TextUtils.isEmpty(inviteCode)) {
			return;
		}

		if (!AccountManager.isLogin()) {
			return;
		}

		ShareApi.getInstance().bindPromotion(inviteCode, "selfBinding", AccountManager.getAuthToken(), new ObserverHolder.Observer2<BindPromotionResult>() {
			@Override
			public void onFailure(ApiError error) {
				if(callback!=null){
					callback.onFailure();
				}
				ToastUtil.show("绑定失败:" + error.toString());
			}

			@Override
			public void onValue(BindPromotionResult result) {
				// With no callback the response is ignored, so a success shows no toast; failures
				// still toast in onFailure.
				if(callback!=null){
					if(result==null){
						callback.onFailure();
						ToastUtil.show("绑定失败");
						return;
					}
					if (!result.isOk()) {
						callback.onFailure();
						ToastUtil.show(result.getMessage());
					} else {
						callback.onSuccess();
						ToastUtil.show(result.getMessage());
					}
				}
			}
		});
	}

	public interface BindCallback{
		void onFailure();
		void onSuccess();
	}

}
