/*
 * When the user is logged in with an account, loads the user's Shitu info with the account token
 * and passes the result or ApiError to the first observer only; with no login or no observers
 * nothing is called back.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.virtualcoin.UserShituInfoBean;

public class ShituInfoLoader extends ObserverHolder{

	public void fetchShituInfo( final ObserverHolder.Observer2... observers) {
		if(AccountManager.isLoggedIn()&&AccountManager.getAccount()!=null){

			GoldCoinApi.getInstance().loadShituInfo(AccountManager.getAccount().getToken(), new ResponseCallback<UserShituInfoBean>() {
				@Override
				public void onSuccess(UserShituInfoBean data) {
					if (observers != null&& observers.length>0) {
						observers[0].onValue(data);
					}
				}

				@Override
				public void onFailure(ApiError apiError) {
					if (observers != null&& observers.length>0) {
						observers[0].onFailure(apiError);
					}
				}
			});
		}

	}

}
