/*
 * Serves the signed-in user's own data from MineApis.HOST: profile, followers, followings and pay
 * balance. Each call passes the base class's current token to mApi and returns the Flowable from
 * transformFull.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.MineApis;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.mine.FollowerModel;
import com.sollalix.zhuishushenqi.model.mine.FollowingModel;
import com.ixlefen.BaseHttpApi;
import com.ixlefen.AppChannelManager;

import io.reactivex.Flowable;

public class MineRetrofitHelper extends BaseHttpApi<MineApis> {

    public Flowable<UserInfo> getPersonalMes() {
        // A fixed package-style string is sent along with the token, and callers have no parameter
        // to change it.
        return transformFull(mApi.getPersonMes(getCurrentToken(), "com.sollalix.zhuishushenqi.adfree"));
    }

    public Flowable<FollowerModel> getFollowers(String id, int pageStart) {
        // The page size is fixed at 20 for both followers and followings, so callers choose only
        // the id and pageStart.
        return transformFull(mApi.getFollowers(id, getCurrentToken(), pageStart, 20));
    }

    public Flowable<FollowingModel> getFollowings(String id, int pageStart) {
        return transformFull(mApi.getFollowings(id, getCurrentToken(), pageStart, 20));
    }

    public Flowable<PayBalance> getBalance() {
        // This call sends the channel id, whereas other helpers here send the channel name.
        return transformFull(mApi.getBalance(getCurrentToken(), AppChannelManager.getChannelId()));
    }



    /**
     * @return 获取 apis 数据 域名
     */
    @Override
    public String getRequestHost() {
        return MineApis.HOST;
    }
}
